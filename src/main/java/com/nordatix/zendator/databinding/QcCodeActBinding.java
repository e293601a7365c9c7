package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout qc_code_act: the views that the code reaches, as final fields.
 */
public abstract class QcCodeActBinding extends ViewDataBinding {

    protected QcCodeActBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
