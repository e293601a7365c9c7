package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_rep_item_calendar: the views that the code reaches, as final fields.
 */
public abstract class DeviceRepItemCalendarBinding extends ViewDataBinding {

    protected DeviceRepItemCalendarBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
