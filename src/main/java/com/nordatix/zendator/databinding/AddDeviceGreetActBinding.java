/*
 * Keeps eight views of the add_device_greet_act layout as public final fields: a LinearLayout, a
 * FrameLayout, two RelativeLayout, two ImageView and two TextView. All are fixed once the
 * protected constructor has stored them.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout add_device_greet_act: the views that the code reaches, as final fields.
 */
public abstract class AddDeviceGreetActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout tabBar;

    @NonNull
    public final FrameLayout addDeviceContainer;

    @NonNull
    public final ImageView leftTabIcon;

    @NonNull
    public final ImageView rightTabIcon;

    @NonNull
    public final TextView leftTabText;

    @NonNull
    public final TextView rightTabText;

    @NonNull
    public final RelativeLayout leftTab;

    @NonNull
    public final RelativeLayout rightTab;

    /**
     * Unlike the other bindings here, the parameters are not alphabetical but follow field
     * declaration order, with tabBar first. The left and right pairs share types, so crossing them
     * compiles but binds the wrong side.
     */
    protected AddDeviceGreetActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout tabBar
            , FrameLayout addDeviceContainer
            , ImageView leftTabIcon
            , ImageView rightTabIcon
            , TextView leftTabText
            , TextView rightTabText
            , RelativeLayout leftTab
            , RelativeLayout rightTab
    ) {
        // ViewDataBinding takes root and localFieldCount; the views themselves are stored only in
        // this class.
        super(bindingComponent, root, localFieldCount);
        this.tabBar = tabBar;
        this.addDeviceContainer = addDeviceContainer;
        this.leftTabIcon = leftTabIcon;
        this.rightTabIcon = rightTabIcon;
        this.leftTabText = leftTabText;
        this.rightTabText = rightTabText;
        this.leftTab = leftTab;
        this.rightTab = rightTab;
    }
}
