package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout one_login_activity: the views that the code reaches, as final fields.
 */
public abstract class OneLoginActivityBinding extends ViewDataBinding {

    protected OneLoginActivityBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
