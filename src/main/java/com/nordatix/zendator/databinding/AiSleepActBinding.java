/*
 * Holds typed references to seventeen views of the ai_sleep_act layout as public final fields.
 * They include the app's CircleProgress view, a Lottie animation view, a RecyclerView and a
 * CommonTabLayout. AiSleepActBindingImpl looks the views up and hands them to the protected
 * constructor, which assigns each field once, and callers then read the fields directly instead of
 * searching the view tree.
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

import com.airbnb.lottie.LottieAnimationView;
import com.flyco.tablayout.CommonTabLayout;
import nordatix.zendator.app.view.CircleProgress;

/**
 * Binding for layout ai_sleep_act: the views that the code reaches, as final fields.
 */
public abstract class AiSleepActBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    public final Button backButton;

    @NonNull
    public final CircleProgress circleProgress;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final LinearLayout lightLayout;

    @NonNull
    public final LinearLayout musicLayout;

    @NonNull
    public final LinearLayout sceneLayout;

    @NonNull
    public final RecyclerView sceneList;

    @NonNull
    public final LottieAnimationView sleepAnimation;

    @NonNull
    public final TextView songText;

    @NonNull
    public final Button startButton;

    @NonNull
    public final TextView stateText;

    @NonNull
    public final CommonTabLayout timeTabLayout;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView typeImage;

    /**
     * Arguments follow the alphabetical order of the field names and must line up with the casts
     * in AiSleepActBindingImpl. Several arguments share a type: six TextViews, three
     * LinearLayouts, two Buttons and two ImageViews. A swap within one of these groups would
     * compile but bind the wrong view. localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected AiSleepActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView actionText
            , Button backButton
            , CircleProgress circleProgress
            , ImageView coverImage
            , LinearLayout lightLayout
            , LinearLayout musicLayout
            , LinearLayout sceneLayout
            , RecyclerView sceneList
            , LottieAnimationView sleepAnimation
            , TextView songText
            , Button startButton
            , TextView stateText
            , CommonTabLayout timeTabLayout
            , TextView timeText
            , TextView titleBar
            , TextView titleText
            , ImageView typeImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionText = actionText;
        this.backButton = backButton;
        this.circleProgress = circleProgress;
        this.coverImage = coverImage;
        this.lightLayout = lightLayout;
        this.musicLayout = musicLayout;
        this.sceneLayout = sceneLayout;
        this.sceneList = sceneList;
        this.sleepAnimation = sleepAnimation;
        this.songText = songText;
        this.startButton = startButton;
        this.stateText = stateText;
        this.timeTabLayout = timeTabLayout;
        this.timeText = timeText;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.typeImage = typeImage;
    }
}
