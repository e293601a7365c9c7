package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout content_frag: the views that the code reaches, as final fields.
 */
public abstract class ContentFragBinding extends ViewDataBinding {

    protected ContentFragBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
