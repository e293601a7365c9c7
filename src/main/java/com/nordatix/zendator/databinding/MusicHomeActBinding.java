/*
 * Holds typed references to eleven views of one layout, among them a BlurView and a
 * SmartRefreshLayout from those libraries. Each is set once by a subclass constructor, and callers
 * read the fields directly instead of searching the view tree.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout music_home_act: the views that the code reaches, as final fields.
 */
public abstract class MusicHomeActBinding extends ViewDataBinding {

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ImageView firstImageView;

    /**
     * Typed as LinearLayout: the subclass casts its slot to that type, so the view must be a
     * LinearLayout or a subclass of one.
     */
    @NonNull
    public final LinearLayout firstRelativeLayout;

    @NonNull
    public final ImageView imageButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ImageView roundedImageView;

    @NonNull
    public final TextView scrollTextView;

    @NonNull
    public final ImageView secondImageView;

    @NonNull
    public final LinearLayout secondRelativeLayout;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    @NonNull
    public final ImageView thirdImageView;

    /**
     * Five parameters are ImageViews and two are LinearLayouts, so the order must follow the
     * subclass's slots 1 to 11. A swap among same-typed parameters compiles but binds the wrong
     * view.
     */
    protected MusicHomeActBinding(Object bindingComponent, View root, int localFieldCount
            , BlurView blurView
            , ImageView firstImageView
            , LinearLayout firstRelativeLayout
            , ImageView imageButton
            , RecyclerView recyclerView
            , ImageView roundedImageView
            , TextView scrollTextView
            , ImageView secondImageView
            , LinearLayout secondRelativeLayout
            , SmartRefreshLayout smartRefreshLayout
            , ImageView thirdImageView
    ) {
        // Base class setup comes first, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.blurView = blurView;
        this.firstImageView = firstImageView;
        this.firstRelativeLayout = firstRelativeLayout;
        this.imageButton = imageButton;
        this.recyclerView = recyclerView;
        this.roundedImageView = roundedImageView;
        this.scrollTextView = scrollTextView;
        this.secondImageView = secondImageView;
        this.secondRelativeLayout = secondRelativeLayout;
        this.smartRefreshLayout = smartRefreshLayout;
        this.thirdImageView = thirdImageView;
    }
}
