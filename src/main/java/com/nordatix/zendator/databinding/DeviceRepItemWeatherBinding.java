package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_rep_item_weather: the views that the code reaches, as final fields.
 */
public abstract class DeviceRepItemWeatherBinding extends ViewDataBinding {

    protected DeviceRepItemWeatherBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
