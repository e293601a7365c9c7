package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout yao_layout: the views that the code reaches, as final fields.
 */
public abstract class YaoLayoutBinding extends ViewDataBinding {

    protected YaoLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
