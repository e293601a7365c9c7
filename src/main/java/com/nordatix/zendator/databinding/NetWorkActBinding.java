/*
 * Gives typed access to the views of an inflated net_work_act layout: two ImageViews and nine
 * TextViews in public final fields. The generated subclass locates each view and passes it to the
 * constructor. The constructor hands the root and the local field count to ViewDataBinding before
 * storing the views.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout net_work_act: the views that the code reaches, as final fields.
 */
public abstract class NetWorkActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView connectStateText;

    @NonNull
    public final TextView ipText;

    @NonNull
    public final TextView lossText;

    @NonNull
    public final TextView macText;

    @NonNull
    public final TextView qualityText;

    @NonNull
    public final TextView rssiText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final ImageView wifiLevelIcon;

    @NonNull
    public final TextView wifiNameText;

    @NonNull
    public final TextView wifiStatusText;

    /**
     * Parameters come in the order the subclass casts its mapped array, slots 1 to 11. Because the
     * types overlap, swapping two TextView arguments would still compile yet wire a field to the
     * wrong view.
     */
    protected NetWorkActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , TextView connectStateText
            , TextView ipText
            , TextView lossText
            , TextView macText
            , TextView qualityText
            , TextView rssiText
            , TextView titleBar
            , ImageView wifiLevelIcon
            , TextView wifiNameText
            , TextView wifiStatusText
    ) {
        // The superclass must be set up before any field is assigned, so the views are stored only
        // after this call.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.connectStateText = connectStateText;
        this.ipText = ipText;
        this.lossText = lossText;
        this.macText = macText;
        this.qualityText = qualityText;
        this.rssiText = rssiText;
        this.titleBar = titleBar;
        this.wifiLevelIcon = wifiLevelIcon;
        this.wifiNameText = wifiNameText;
        this.wifiStatusText = wifiStatusText;
    }
}
