/*
 * Abstract binding for the a_demo_act layout. It holds the circle progress, close icon and title
 * bar views as public non-null final fields, set once by the subclass constructor from the mapped
 * views.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nordatix.zendator.app.view.CircleProgress;

/**
 * Binding for layout a_demo_act: the views that the code reaches, as final fields.
 */
public abstract class ADemoActBinding extends ViewDataBinding {

    @NonNull
    public final CircleProgress circleProgress;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView titleBar;

    /**
     * localFieldCount passes through to ViewDataBinding; the three views follow in the order the
     * implementation casts them.
     */
    protected ADemoActBinding(Object bindingComponent, View root, int localFieldCount
            , CircleProgress circleProgress
            , ImageView ivClose
            , TextView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.circleProgress = circleProgress;
        this.ivClose = ivClose;
        this.titleBar = titleBar;
    }
}
