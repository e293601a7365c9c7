/*
 * Abstract binding that holds nine view references for one layout: an image, two RecyclerViews, a
 * RelativeLayout, a ConstraintLayout, a RoundedImageView, a second image and two TextViews. A
 * subclass finds these views and passes them to the constructor. The constructor hands the binding
 * component, root and local field count to ViewDataBinding and stores each view in a public final
 * field.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

public abstract class Tabbar4FragmentBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ImageView topImage;
    @androidx.annotation.NonNull
    public final RecyclerView listRecycler;
    @androidx.annotation.NonNull
    public final RecyclerView gridRecycler;
    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;
    @androidx.annotation.NonNull
    public final ConstraintLayout panelLayout;
    @androidx.annotation.NonNull
    public final RoundedImageView roundAvatar;
    @androidx.annotation.NonNull
    public final ImageView badgeImage;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;

    /**
     * The nine views arrive in a fixed parameter order and are assigned once. Because the fields
     * are final, a subclass must pass the right view for each position, as none can be swapped
     * later. _localFieldCount goes straight to ViewDataBinding.
     */
    protected Tabbar4FragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        ImageView topImage, RecyclerView listRecycler, RecyclerView gridRecycler, 
        RelativeLayout contentLayout, ConstraintLayout panelLayout, RoundedImageView roundAvatar, 
        ImageView badgeImage, TextView titleText, TextView subtitleText) {
            super(_bindingComponent, _root, _localFieldCount);
            this.topImage = topImage;
            this.listRecycler = listRecycler;
            this.gridRecycler = gridRecycler;
            this.contentLayout = contentLayout;
            this.panelLayout = panelLayout;
            this.roundAvatar = roundAvatar;
            this.badgeImage = badgeImage;
            this.titleText = titleText;
            this.subtitleText = subtitleText;
    }
}
