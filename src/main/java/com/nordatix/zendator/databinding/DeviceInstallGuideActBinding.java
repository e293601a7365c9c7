/*
 * Holds six views of device_calib's sibling layout device_install_guide_act in final fields,
 * assigned once in the protected constructor in the order a, b, c, d, e, g. The shared binding
 * arguments go to ViewDataBinding before any view is stored.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_install_guide_act: the views that the code reaches, as final fields.
 */
public abstract class DeviceInstallGuideActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView g;

    /**
     * The subclass casts binding slots 1 to 6 in this parameter order, so g is filled from slot 6;
     * reordering here without changing the subclass would swap views.
     */
    protected DeviceInstallGuideActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , ImageView c
            , LinearLayout d
            , TextView e
            , TextView g
    ) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.g = g;
    }
}
