/*
 * Exposes the two views of the plate_act layout as public final fields. PlateActBindingImpl
 * resolves the views and sets them once through the constructor.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout plate_act: the views that the code reaches, as final fields.
 */
public abstract class PlateActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Arguments must match the slot order of PlateActBindingImpl: contentLayout is slot 1 and
     * recyclerView is slot 2.
     */
    protected PlateActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout contentLayout
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
