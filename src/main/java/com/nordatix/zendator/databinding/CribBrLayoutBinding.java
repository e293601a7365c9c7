package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout crib_br_layout: the views that the code reaches, as final fields.
 */
public abstract class CribBrLayoutBinding extends ViewDataBinding {

    protected CribBrLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
