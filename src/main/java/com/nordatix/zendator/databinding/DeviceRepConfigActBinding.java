/*
 * Holds the three views of layout device_rep_config_act, a RecyclerView, a CommonTabLayout and a
 * TextView, as final non-null fields on a ViewDataBinding, so code that holds the binding reaches
 * them without lookups.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding for layout device_rep_config_act: the views that the code reaches, as final fields.
 */
public abstract class DeviceRepConfigActBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final TextView titleBar;

    /**
     * A subclass maps the views and passes them here; each field is assigned once and never
     * changes.
     */
    protected DeviceRepConfigActBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , CommonTabLayout tabLayout
            , TextView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }
}
