/*
 * Keeps six views of the activity_device_search layout, four LinearLayout and two TextView, as
 * final fields that ActivityDeviceSearchBindingImpl fills once through the protected constructor.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout activity_device_search: the views that the code reaches, as final fields.
 */
public abstract class ActivityDeviceSearchBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final LinearLayout c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    /**
     * Parameters map one to one onto the fields of the same name; a through d must be
     * LinearLayout, and e and f must be TextView.
     */
    protected ActivityDeviceSearchBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , LinearLayout c
            , LinearLayout d
            , TextView e
            , TextView f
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
