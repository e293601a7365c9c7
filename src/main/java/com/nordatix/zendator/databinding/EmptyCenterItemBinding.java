package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout empty_center_item: the views that the code reaches, as final fields.
 */
public abstract class EmptyCenterItemBinding extends ViewDataBinding {

    protected EmptyCenterItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
