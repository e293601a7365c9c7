/*
 * Holds the system_log_act views as public final fields. They are assigned once by the protected
 * constructor, which SystemLogActBindingImpl calls with the views it found in the inflated layout.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout system_log_act: the views that the code reaches, as final fields.
 */
public abstract class SystemLogActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button backButton;

    @NonNull
    public final RecyclerView logList;

    /**
     * One of two RecyclerViews in this layout, with logList as the other, so pick the field by
     * name.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A pull-to-refresh container from the SmartRefreshLayout library.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout toolbar;

    /**
     * Parameter order matches the declaration order and the subclass's positional casts. title,
     * titleBar and titleText are all TextViews, so swapping them would compile without error.
     */
    protected SystemLogActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , Button backButton
            , RecyclerView logList
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , TextView title
            , TextView titleBar
            , TextView titleText
            , LinearLayout toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.backButton = backButton;
        this.logList = logList;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }
}
