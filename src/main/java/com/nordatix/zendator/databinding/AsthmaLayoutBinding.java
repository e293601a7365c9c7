package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout asthma_layout: the views that the code reaches, as final fields.
 */
public abstract class AsthmaLayoutBinding extends ViewDataBinding {

    protected AsthmaLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
