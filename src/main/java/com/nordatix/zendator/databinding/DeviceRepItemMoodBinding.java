package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_rep_item_mood: the views that the code reaches, as final fields.
 */
public abstract class DeviceRepItemMoodBinding extends ViewDataBinding {

    protected DeviceRepItemMoodBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
