/*
 * Holds the three views of the player_act layout as public final fields, among them a
 * StandardGSYVideoPlayer from the GSYVideoPlayer library. PlayerActBindingImpl resolves them and
 * sets them once through the constructor.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Binding for layout player_act: the views that the code reaches, as final fields.
 */
public abstract class PlayerActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;

    /**
     * The parameter order must match slots 1 to 3 in PlayerActBindingImpl; a slot holding the
     * wrong view type fails at its cast.
     */
    protected PlayerActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout contentLayout
            , StandardGSYVideoPlayer videoPlayer
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.videoPlayer = videoPlayer;
    }
}
