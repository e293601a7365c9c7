/*
 * Holds the back image, a sliding tab strip, a title text and a ViewPager of one layout as final
 * fields assigned once in the constructor. Linking the tab strip to the pager is left to callers;
 * nothing here connects them.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for layout order_list_act: the views that the code reaches, as final fields.
 */
public abstract class OrderListActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final ViewPager viewPager;

    protected OrderListActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivBack
            , SlidingTabLayout tabLayout
            , TextView titleBar
            , ViewPager viewPager
    ) {
        // Parameters arrive in alphabetical field order, the same order as the subclass's slots 1
        // to 4.
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }
}
