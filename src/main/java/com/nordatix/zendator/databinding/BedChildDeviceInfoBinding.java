/*
 * Holds six views of bed_child_device_info as public final fields, named after their ids as they
 * stand, a to f. The protected constructor fills them once from the views the subclass casts out
 * of the mapBindings array, after passing the root and the observed-field count to
 * ViewDataBinding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout bed_child_device_info: the views that the code reaches, as final fields.
 */
public abstract class BedChildDeviceInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final TextView c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final LinearLayout f;

    /**
     * Arguments arrive in the same order as slots 1 to 6 in the subclass, so reordering them would
     * put views in the wrong fields.
     */
    protected BedChildDeviceInfoBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , TextView c
            , LinearLayout d
            , LinearLayout e
            , LinearLayout f
    ) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
