/*
 * Holds direct references to the seven views of the setting_act layout: a back image, a title and
 * five clickable rows. A subclass finds the views and passes them to the protected constructor,
 * which stores each one in a public final field.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout setting_act: the views that the code reaches, as final fields.
 */
public abstract class SettingActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout cancellation;

    @NonNull
    public final LinearLayout language;

    @NonNull
    public final LinearLayout logout;

    @NonNull
    public final LinearLayout privacyPolicy;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final LinearLayout userAgreement;

    /**
     * The parameters are in alphabetical order of field name. The subclass must keep this order,
     * because the five LinearLayouts share a type and a swap would not fail any cast.
     */
    protected SettingActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , LinearLayout cancellation
            , LinearLayout language
            , LinearLayout logout
            , LinearLayout privacyPolicy
            , TextView titleBar
            , LinearLayout userAgreement
    ) {
        // The subclass passes zero, since no fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.cancellation = cancellation;
        this.language = language;
        this.logout = logout;
        this.privacyPolicy = privacyPolicy;
        this.titleBar = titleBar;
        this.userAgreement = userAgreement;
    }
}
