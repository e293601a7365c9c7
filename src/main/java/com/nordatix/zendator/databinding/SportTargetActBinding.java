/*
 * Holds six views of an inflated layout as final fields: a Button, a LinearLayout, two TextViews,
 * a flyco CommonTabLayout and a gzuliyujiang WheelView. The constructor builds the ViewDataBinding
 * base first, then assigns each field once from its parameter. Callers must pass views in
 * parameter order; subtitleView and titleView share a type, so swapping them would still compile.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.github.gzuliyujiang.wheelview.widget.WheelView;

/**
 * Binding for layout sport_target_act: the views that the code reaches, as final fields.
 */
public abstract class SportTargetActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final WheelView wheelView;

    protected SportTargetActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout contentLayout
            , TextView subtitleView
            , CommonTabLayout tabLayout
            , TextView titleView
            , WheelView wheelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.tabLayout = tabLayout;
        this.titleView = titleView;
        this.wheelView = wheelView;
    }
}
