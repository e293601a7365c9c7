/*
 * Keeps three views of my_device_act, two LinearLayouts and a RecyclerView, in final fields that a
 * subclass fills once through the protected constructor.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout my_device_act: the views that the code reaches, as final fields.
 */
public abstract class MyDeviceActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final RecyclerView c;

    @NonNull
    public final LinearLayout d;

    /**
     * b, c and d are taken by position; c is the only RecyclerView.
     */
    protected MyDeviceActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout b
            , RecyclerView c
            , LinearLayout d
    ) {
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
    }
}
