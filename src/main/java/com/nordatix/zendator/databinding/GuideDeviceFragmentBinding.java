/*
 * Declares the three Button views of guide_device_fragment that code reaches, as public final
 * fields. The generated subclass passes them to the protected constructor in the order addDevice,
 * addMode, bindDevice. All three share one type, so a swap would compile and bind the wrong
 * button.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout guide_device_fragment: the views that the code reaches, as final fields.
 */
public abstract class GuideDeviceFragmentBinding extends ViewDataBinding {

    @NonNull
    public final Button addDeviceButton;

    @NonNull
    public final Button addModeButton;

    @NonNull
    public final Button bindDeviceButton;

    protected GuideDeviceFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , Button addDeviceButton
            , Button addModeButton
            , Button bindDeviceButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addDeviceButton = addDeviceButton;
        this.addModeButton = addModeButton;
        this.bindDeviceButton = bindDeviceButton;
    }
}
