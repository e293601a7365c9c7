package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_rep_item_risk: the views that the code reaches, as final fields.
 */
public abstract class DeviceRepItemRiskBinding extends ViewDataBinding {

    protected DeviceRepItemRiskBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
