/*
 * Holds references to six views of one layout, namely a Button, two TextViews and three
 * LinearLayouts. Each is set once through the protected constructor.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout monitor_set: the views that the code reaches, as final fields.
 */
public abstract class MonitorSetBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout albumItem;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView permissionStateText;

    @NonNull
    public final LinearLayout playbackItem;

    @NonNull
    public final LinearLayout storagePermissionItem;

    @NonNull
    public final TextView titleBar;

    /**
     * Receives the views in the order the subclass reads slots 1 to 6. Swapping two parameters of
     * the same type would compile but wire the wrong view.
     */
    protected MonitorSetBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout albumItem
            , Button backButton
            , TextView permissionStateText
            , LinearLayout playbackItem
            , LinearLayout storagePermissionItem
            , TextView titleBar
    ) {
        // Base class setup comes first, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.albumItem = albumItem;
        this.backButton = backButton;
        this.permissionStateText = permissionStateText;
        this.playbackItem = playbackItem;
        this.storagePermissionItem = storagePermissionItem;
        this.titleBar = titleBar;
    }
}
