/*
 * Keeps seven views of the warning_log_details layout, two ImageViews, four TextViews and a
 * LinearLayout, in public final fields. The protected constructor hands the root and local field
 * count to ViewDataBinding and then stores each view its subclass passes in, once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout warning_log_details: the views that the code reaches, as final fields.
 */
public abstract class WarningLogDetailsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView detail;

    @NonNull
    public final ImageView snapshot;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView type;

    @NonNull
    public final LinearLayout videoLayout;

    /**
     * Argument order matches bindings[1] to bindings[7] in the subclass; the two ImageViews or any
     * of the four TextViews can be swapped without a compile error.
     */
    protected WarningLogDetailsBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , TextView detail
            , ImageView snapshot
            , TextView time
            , TextView titleBar
            , TextView type
            , LinearLayout videoLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.detail = detail;
        this.snapshot = snapshot;
        this.time = time;
        this.titleBar = titleBar;
        this.type = type;
        this.videoLayout = videoLayout;
    }
}
