package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout b_crib_br_layout: the views that the code reaches, as final fields.
 */
public abstract class BCribBrLayoutBinding extends ViewDataBinding {

    protected BCribBrLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
