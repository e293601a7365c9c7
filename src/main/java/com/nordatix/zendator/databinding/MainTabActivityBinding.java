/*
 * Holds the views of the main tab screen as public final fields. These are a PageNavigationView
 * from an external tab-strip library, two FrameLayout containers, an icon and a text view.
 * MainTabActivityBindingImpl supplies them in slot order 1 to 5.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;

/**
 * Binding for layout main_tab_activity: the views that the code reaches, as final fields.
 */
public abstract class MainTabActivityBinding extends ViewDataBinding {

    @NonNull
    public final PageNavigationView navigationView;

    @NonNull
    public final FrameLayout containerFramelayout;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final ImageView ivAiGrowIcon;

    @NonNull
    public final TextView tvMyMessage;

    /**
     * Arguments follow the subclass's slots 1 to 5; localFieldCount goes to the base class and is
     * 0 in the subclass.
     */
    protected MainTabActivityBinding(Object bindingComponent, View root, int localFieldCount
            , PageNavigationView navigationView
            , FrameLayout containerFramelayout
            , FrameLayout contentFrame
            , ImageView ivAiGrowIcon
            , TextView tvMyMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.navigationView = navigationView;
        this.containerFramelayout = containerFramelayout;
        this.contentFrame = contentFrame;
        this.ivAiGrowIcon = ivAiGrowIcon;
        this.tvMyMessage = tvMyMessage;
    }
}
