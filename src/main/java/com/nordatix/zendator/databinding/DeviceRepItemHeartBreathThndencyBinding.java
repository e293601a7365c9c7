package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_rep_item_heart_breath_thndency: the views that the code reaches, as final fields.
 */
public abstract class DeviceRepItemHeartBreathThndencyBinding extends ViewDataBinding {

    protected DeviceRepItemHeartBreathThndencyBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
