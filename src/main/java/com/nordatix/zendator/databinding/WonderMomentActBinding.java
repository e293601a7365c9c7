/*
 * Exposes nine views of one screen as public final fields for callers to use directly, among them
 * a RecyclerView, a SmartRefreshLayout and two buttons. The Impl subclass locates each view and
 * hands it to the protected constructor, which stores it once, and the fields never change
 * afterwards.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout wonder_moment_act: the views that the code reaches, as final fields.
 */
public abstract class WonderMomentActBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    protected WonderMomentActBinding(Object bindingComponent, View root, int localFieldCount
            , Button actionButton
            , Button backButton
            , LinearLayout contentLayout
            , TextView footerText
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , TextView subtitleText
            , TextView titleBar
            , TextView titleText
    ) {
        // This call must come before the field writes; localFieldCount tells the base how many
        // observable fields to track.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.subtitleText = subtitleText;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }
}
