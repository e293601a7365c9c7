/*
 * Holds three views of sport_run_stop_act as final fields: an action button, a content
 * LinearLayout and a Switch. The subclass supplies them once through the constructor, and they
 * never change afterwards.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout sport_run_stop_act: the views that the code reaches, as final fields.
 */
public abstract class SportRunStopActBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * An android.widget.Switch, so its on/off state is read and set through the CompoundButton
     * methods.
     */
    @NonNull
    public final Switch runSwitch;

    protected SportRunStopActBinding(Object bindingComponent, View root, int localFieldCount
            , Button actionButton
            , LinearLayout contentLayout
            , Switch runSwitch
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.runSwitch = runSwitch;
    }
}
