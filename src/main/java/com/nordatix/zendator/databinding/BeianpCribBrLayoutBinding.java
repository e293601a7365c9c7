package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout beianp_crib_br_layout: the views that the code reaches, as final fields.
 */
public abstract class BeianpCribBrLayoutBinding extends ViewDataBinding {

    protected BeianpCribBrLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
