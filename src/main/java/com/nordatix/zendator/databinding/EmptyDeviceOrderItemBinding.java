/*
 * Holds the two TextViews of empty_device_order_item: a tip text and one named emptyGoMall.
 * EmptyDeviceOrderItemBindingImpl casts them from its binding array and passes them in that order.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout empty_device_order_item: the views that the code reaches, as final fields.
 */
public abstract class EmptyDeviceOrderItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyTipText;

    @NonNull
    public final TextView emptyGoMall;

    protected EmptyDeviceOrderItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView emptyTipText
            , TextView emptyGoMall
    ) {
        // localFieldCount is passed straight to ViewDataBinding; the Impl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.emptyTipText = emptyTipText;
        this.emptyGoMall = emptyGoMall;
    }
}
