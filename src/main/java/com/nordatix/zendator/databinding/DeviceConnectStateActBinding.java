/*
 * Exposes nine named views of device_connect_state_act as final fields, so callers reach them
 * without lookups. A subclass finds the views and passes them by position to the protected
 * constructor. That constructor forwards the shared binding arguments to ViewDataBinding first,
 * then stores each view exactly once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_connect_state_act: the views that the code reaches, as final fields.
 */
public abstract class DeviceConnectStateActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final TextView titleText;

    /**
     * The nine view parameters are sorted by id name, from actionLayout to titleText, which is
     * also the slot order 1 to 9 in the subclass. Keep the parameters, the casts and the id table
     * in step when the layout changes.
     */
    protected DeviceConnectStateActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout actionLayout
            , Button backButton
            , LinearLayout contentLayout
            , LinearLayout footerLayout
            , LinearLayout headerLayout
            , ImageView iconImage
            , Button primaryButton
            , Button secondaryButton
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.iconImage = iconImage;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
    }
}
