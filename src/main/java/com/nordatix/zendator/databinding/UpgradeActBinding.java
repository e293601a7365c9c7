/*
 * Exposes a close ImageView, a content TextView and a LinearLayout as public final fields, set
 * once by the protected constructor that UpgradeActBindingImpl calls with slots 1 to 3.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout upgrade_act: the views that the code reaches, as final fields.
 */
public abstract class UpgradeActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final LinearLayout dialogLayout;

    protected UpgradeActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView closeButton
            , TextView contentText
            , LinearLayout dialogLayout
    ) {
        // ViewDataBinding receives localFieldCount first; the subclass passes 0, so it watches no
        // observables.
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.contentText = contentText;
        this.dialogLayout = dialogLayout;
    }
}
