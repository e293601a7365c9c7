/*
 * Declares typed handles for ten views of my_play_list_act: three LinearLayouts, two Buttons, a
 * BlurView, a RecyclerView, two ImageViews and a TextView. It only stores what a subclass passes
 * to its protected constructor, in public final fields set once.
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

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout my_play_list_act: the views that the code reaches, as final fields.
 */
public abstract class MyPlayListActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final Button backButton;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView roundedImage;

    @NonNull
    public final TextView scrollTitle;

    @NonNull
    public final ImageView secondImage;

    /**
     * rootLayout comes first and the rest follow in alphabetical order. Passing views in another
     * order still compiles wherever types coincide, such as the two Buttons or the two ImageViews,
     * and crosses those fields.
     */
    protected MyPlayListActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout
            , Button actionButton
            , Button backButton
            , BlurView blurView
            , LinearLayout footerLayout
            , LinearLayout headerLayout
            , RecyclerView recyclerView
            , ImageView roundedImage
            , TextView scrollTitle
            , ImageView secondImage
    ) {
        // localFieldCount goes to the base binding before any field is set.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.blurView = blurView;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.roundedImage = roundedImage;
        this.scrollTitle = scrollTitle;
        this.secondImage = secondImage;
    }
}
