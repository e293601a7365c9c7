package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout yyc2_crib_layout: the views that the code reaches, as final fields.
 */
public abstract class Yyc2CribLayoutBinding extends ViewDataBinding {

    protected Yyc2CribLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
