package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout empty_order_item: the views that the code reaches, as final fields.
 */
public abstract class EmptyOrderItemBinding extends ViewDataBinding {

    protected EmptyOrderItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
