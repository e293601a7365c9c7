/*
 * Exposes the back icon, progress bar, status bar, two text views and content frame of an inflated
 * new_sport_sug_act layout through public final fields. A generated subclass supplies the views to
 * the protected constructor. The constructor passes the root and the number of observed fields to
 * ViewDataBinding and then stores each view once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout new_sport_sug_act: the views that the code reaches, as final fields.
 */
public abstract class NewSportSugActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final LinearLayout statusBar;

    @NonNull
    public final TextView tvTip;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout content;

    /**
     * Argument order must match slots 1 through 6 as the subclass casts them, with content last
     * even though its id sits in the same table as the others.
     */
    protected NewSportSugActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivBack
            , ProgressBar progress
            , LinearLayout statusBar
            , TextView tvTip
            , TextView tvTitle
            , FrameLayout content
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.progress = progress;
        this.statusBar = statusBar;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.content = content;
    }
}
