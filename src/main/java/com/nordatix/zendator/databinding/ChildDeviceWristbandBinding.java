/*
 * Holds three views of the child_device_wristband layout, two LinearLayouts and a TextView, as
 * final fields. The subclass constructor sets them once, in parameter order.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout child_device_wristband: the views that the code reaches, as final fields.
 */
public abstract class ChildDeviceWristbandBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final TextView c;

    protected ChildDeviceWristbandBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , TextView c
    ) {
        // localFieldCount comes from the subclass, which passes 0.
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
