/*
 * Abstract binding for the about_act layout. It holds the back button, the environment, service
 * phone, upgrade and version rows with their text views, and the title bar as public non-null
 * fields. The subclass constructor sets them once. Being final, the fields always point at the
 * views found when the binding was built.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout about_act: the views that the code reaches, as final fields.
 */
public abstract class AboutActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout envItem;

    @NonNull
    public final LinearLayout envLayout;

    @NonNull
    public final TextView envText;

    @NonNull
    public final LinearLayout servicePhoneItem;

    @NonNull
    public final TextView servicePhoneText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final LinearLayout upgradeItem;

    @NonNull
    public final LinearLayout versionItem;

    @NonNull
    public final TextView versionText;

    /**
     * The ten views arrive in the same order as slots 1 to 10 of the implementation's bindings
     * array; adding a view means keeping that order in both classes.
     */
    protected AboutActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout envItem
            , LinearLayout envLayout
            , TextView envText
            , LinearLayout servicePhoneItem
            , TextView servicePhoneText
            , TextView titleBar
            , LinearLayout upgradeItem
            , LinearLayout versionItem
            , TextView versionText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.envItem = envItem;
        this.envLayout = envLayout;
        this.envText = envText;
        this.servicePhoneItem = servicePhoneItem;
        this.servicePhoneText = servicePhoneText;
        this.titleBar = titleBar;
        this.upgradeItem = upgradeItem;
        this.versionItem = versionItem;
        this.versionText = versionText;
    }
}
