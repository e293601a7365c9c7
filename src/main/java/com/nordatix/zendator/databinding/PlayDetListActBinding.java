/*
 * Exposes the sixteen views of the play_det_list_act layout as public final fields: four Buttons,
 * three ImageViews, five TextViews, a LinearLayout, a RecyclerView, a SmartRefreshLayout and a
 * BlurView from the eightbitlab blurview library. PlayDetListActBindingImpl resolves each view
 * from the inflated tree and passes it to the protected constructor, which assigns every field
 * once. The class binds no data of its own.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout play_det_list_act: the views that the code reaches, as final fields.
 */
public abstract class PlayDetListActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    /**
     * A BlurView from the eightbitlab library; it keeps the exact type so that library's calls can
     * be made on it directly.
     */
    @NonNull
    public final BlurView blurView;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final Button moreButton;

    @NonNull
    public final Button playAllButton;

    @NonNull
    public final ImageView playListCover;

    @NonNull
    public final TextView playListDesc;

    @NonNull
    public final TextView playListName;

    @NonNull
    public final ImageView playPauseButton;

    @NonNull
    public final LinearLayout playingBar;

    @NonNull
    public final ImageView playingCoverImg;

    @NonNull
    public final TextView playingTitleText;

    /**
     * A SmartRefreshLayout kept as its own type so the refresh library's API can be called on it
     * directly.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView songRecycler;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    /**
     * The argument order must match slots 1 to 16 in PlayDetListActBindingImpl. Several arguments
     * share a type, such as playListCover, playPauseButton and playingCoverImg, all ImageViews, so
     * swapping two of them would compile but wire the wrong view. localFieldCount is passed as 0
     * by the subclass.
     */
    protected PlayDetListActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , BlurView blurView
            , Button deleteButton
            , Button moreButton
            , Button playAllButton
            , ImageView playListCover
            , TextView playListDesc
            , TextView playListName
            , ImageView playPauseButton
            , LinearLayout playingBar
            , ImageView playingCoverImg
            , TextView playingTitleText
            , SmartRefreshLayout refreshLayout
            , RecyclerView songRecycler
            , TextView titleBar
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.blurView = blurView;
        this.deleteButton = deleteButton;
        this.moreButton = moreButton;
        this.playAllButton = playAllButton;
        this.playListCover = playListCover;
        this.playListDesc = playListDesc;
        this.playListName = playListName;
        this.playPauseButton = playPauseButton;
        this.playingBar = playingBar;
        this.playingCoverImg = playingCoverImg;
        this.playingTitleText = playingTitleText;
        this.refreshLayout = refreshLayout;
        this.songRecycler = songRecycler;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }
}
