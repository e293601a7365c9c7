/*
 * Declares typed handles for twenty-two views of the music_play_act layout: two LinearLayouts, a
 * BlurView, eight Buttons, seven ImageViews and four TextViews. The abstract class only stores
 * what a subclass passes to its protected constructor, in public final fields. Each field is set
 * exactly once and never changes afterwards.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout music_play_act: the views that the code reaches, as final fields.
 */
public abstract class MusicPlayActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout blurRoot;

    @NonNull
    public final BlurView blurView;

    /**
     * Typed as ImageView even though the other btn fields are Buttons, so Button calls such as
     * setText are not available on it.
     */
    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final Button btnMusicPopup;

    @NonNull
    public final Button btnNext;

    @NonNull
    public final Button btnPlayList;

    @NonNull
    public final Button btnPrevious;

    @NonNull
    public final Button btnSetDefault;

    @NonNull
    public final Button btnTimer;

    @NonNull
    public final Button btnVolumeDown;

    @NonNull
    public final Button btnVolumeUp;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivDefault;

    @NonNull
    public final ImageView ivPlayMode;

    @NonNull
    public final ImageView ivPlayState;

    @NonNull
    public final ImageView ivVolume;

    @NonNull
    public final LinearLayout statusBar;

    @NonNull
    public final TextView tvClassification;

    @NonNull
    public final TextView tvPlaySource;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views are matched by position. With eight Buttons and seven ImageViews side by side,
     * swapping two of the same type compiles and silently crosses their fields.
     */
    protected MusicPlayActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout blurRoot
            , BlurView blurView
            , ImageView btnBack
            , Button btnMusicPopup
            , Button btnNext
            , Button btnPlayList
            , Button btnPrevious
            , Button btnSetDefault
            , Button btnTimer
            , Button btnVolumeDown
            , Button btnVolumeUp
            , ImageView ivBackground
            , ImageView ivCover
            , ImageView ivDefault
            , ImageView ivPlayMode
            , ImageView ivPlayState
            , ImageView ivVolume
            , LinearLayout statusBar
            , TextView tvClassification
            , TextView tvPlaySource
            , TextView tvTime
            , TextView tvTitle
    ) {
        // The base binding is set up before the fields are assigned; localFieldCount sizes its
        // table of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.blurRoot = blurRoot;
        this.blurView = blurView;
        this.btnBack = btnBack;
        this.btnMusicPopup = btnMusicPopup;
        this.btnNext = btnNext;
        this.btnPlayList = btnPlayList;
        this.btnPrevious = btnPrevious;
        this.btnSetDefault = btnSetDefault;
        this.btnTimer = btnTimer;
        this.btnVolumeDown = btnVolumeDown;
        this.btnVolumeUp = btnVolumeUp;
        this.ivBackground = ivBackground;
        this.ivCover = ivCover;
        this.ivDefault = ivDefault;
        this.ivPlayMode = ivPlayMode;
        this.ivPlayState = ivPlayState;
        this.ivVolume = ivVolume;
        this.statusBar = statusBar;
        this.tvClassification = tvClassification;
        this.tvPlaySource = tvPlaySource;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }
}
