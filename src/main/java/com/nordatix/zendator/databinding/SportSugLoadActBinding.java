package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout sport_sug_load_act: the views that the code reaches, as final fields.
 */
public abstract class SportSugLoadActBinding extends ViewDataBinding {

    protected SportSugLoadActBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
