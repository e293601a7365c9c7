package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mattress_frag: the views that the code reaches, as final fields.
 */
public abstract class MattressFragBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout airBagStateLayout;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final LinearLayout c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final LinearLayout f;

    @NonNull
    public final Button firstPressButton;

    @NonNull
    public final LinearLayout g;

    @NonNull
    public final LinearLayout h;

    @NonNull
    public final LinearLayout i;

    @NonNull
    public final LinearLayout j;

    @NonNull
    public final LinearLayout k;

    @NonNull
    public final TextView l;

    @NonNull
    public final Button leftSideButton;

    @NonNull
    public final Button legModeButton;

    @NonNull
    public final Button relaxModeButton;

    @NonNull
    public final Button rightSideButton;

    @NonNull
    public final Button secondPressButton;

    @NonNull
    public final ImageView sideImage;

    @NonNull
    public final TextView sideText;

    @NonNull
    public final Button soothingModeButton;

    @NonNull
    public final Button thirdPressButton;

    @NonNull
    public final Button wakeModeButton;

    protected MattressFragBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout airBagStateLayout
            , LinearLayout b
            , LinearLayout c
            , LinearLayout d
            , LinearLayout e
            , LinearLayout f
            , Button firstPressButton
            , LinearLayout g
            , LinearLayout h
            , LinearLayout i
            , LinearLayout j
            , LinearLayout k
            , TextView l
            , Button leftSideButton
            , Button legModeButton
            , Button relaxModeButton
            , Button rightSideButton
            , Button secondPressButton
            , ImageView sideImage
            , TextView sideText
            , Button soothingModeButton
            , Button thirdPressButton
            , Button wakeModeButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.airBagStateLayout = airBagStateLayout;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.firstPressButton = firstPressButton;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.leftSideButton = leftSideButton;
        this.legModeButton = legModeButton;
        this.relaxModeButton = relaxModeButton;
        this.rightSideButton = rightSideButton;
        this.secondPressButton = secondPressButton;
        this.sideImage = sideImage;
        this.sideText = sideText;
        this.soothingModeButton = soothingModeButton;
        this.thirdPressButton = thirdPressButton;
        this.wakeModeButton = wakeModeButton;
    }
}
