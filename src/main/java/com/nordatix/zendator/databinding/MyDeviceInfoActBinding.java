/*
 * Holds the parts of my_device_info_act that the code reaches: four child bindings, each typed to
 * an included layout, plus two LinearLayouts and a TextView. All seven are final and set once by a
 * subclass through the protected constructor. The child bindings are bindings in their own right,
 * so the views inside an included layout are reached through them.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout my_device_info_act: the views that the code reaches, as final fields.
 */
public abstract class MyDeviceInfoActBinding extends ViewDataBinding {

    @NonNull
    public final ChildDeviceInfoBinding a;

    @NonNull
    public final BedChildDeviceInfoBinding b;

    @NonNull
    public final BigbedChildDeviceInfoBinding c;

    @NonNull
    public final ChildDeviceWristbandBinding d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final LinearLayout h;

    @NonNull
    public final TextView i;

    protected MyDeviceInfoActBinding(Object bindingComponent, View root, int localFieldCount
            , ChildDeviceInfoBinding a
            , BedChildDeviceInfoBinding b
            , BigbedChildDeviceInfoBinding c
            , ChildDeviceWristbandBinding d
            , LinearLayout e
            , LinearLayout h
            , TextView i
    ) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.h = h;
        this.i = i;
    }
}
