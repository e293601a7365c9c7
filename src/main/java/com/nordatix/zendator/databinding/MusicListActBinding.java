/*
 * Declares typed handles for nineteen views of the music_list_act layout, so screens can use them
 * without looking each one up by id. The class is abstract and only stores what it is given. A
 * subclass finds the views, casts them and passes them to the protected constructor, which saves
 * each into a public final field. The fields are final and set once there, so a caller can keep
 * the binding and read any field after construction; nothing here reassigns them.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout music_list_act: the views that the code reaches, as final fields.
 */
public abstract class MusicListActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout blurSourceRoot;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivMoreSpecies;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivPlayOptions;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final LinearLayout llEdit;

    @NonNull
    public final LinearLayout llPlayer;

    @NonNull
    public final LinearLayout llRecord;

    @NonNull
    public final LinearLayout tabBar;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvEdit;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Views are matched by position, not by name, so a subclass must pass them in exactly this
     * order. Swapping two views of the same type, such as two ImageViews, still compiles but
     * leaves each field pointing at the other's view.
     */
    protected MusicListActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout blurSourceRoot
            , BlurView blurView
            , ImageView ivBack
            , ImageView ivCover
            , ImageView ivMoreSpecies
            , ImageView ivPlay
            , ImageView ivPlayOptions
            , ImageView ivSearch
            , LinearLayout llEdit
            , LinearLayout llPlayer
            , LinearLayout llRecord
            , LinearLayout tabBar
            , SlidingTabLayout tabLayout
            , TextView titleBar
            , TextView tvCancel
            , TextView tvDelete
            , TextView tvEdit
            , TextView tvTitle
            , ViewPager viewPager
    ) {
        // The base binding is set up with localFieldCount before any field below is assigned; the
        // count sizes its table of observed local fields.
        super(bindingComponent, root, localFieldCount);
        // Each assignment stores a reference only; the view stays part of the inflated hierarchy
        // that it came from.
        this.blurSourceRoot = blurSourceRoot;
        this.blurView = blurView;
        this.ivBack = ivBack;
        this.ivCover = ivCover;
        this.ivMoreSpecies = ivMoreSpecies;
        this.ivPlay = ivPlay;
        this.ivPlayOptions = ivPlayOptions;
        this.ivSearch = ivSearch;
        this.llEdit = llEdit;
        this.llPlayer = llPlayer;
        this.llRecord = llRecord;
        this.tabBar = tabBar;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
        this.tvCancel = tvCancel;
        this.tvDelete = tvDelete;
        this.tvEdit = tvEdit;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
