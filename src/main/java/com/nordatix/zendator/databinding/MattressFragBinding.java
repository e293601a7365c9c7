/*
 * Holds typed references to twelve views of one layout so callers can reach them directly instead
 * of searching the view tree. The class is abstract: a subclass builds it by passing each view in,
 * and after that the fields never change.
 */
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
    public final LinearLayout airBagStateLayout;

    @NonNull
    public final Button firstPressButton;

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

    /**
     * Called only by a subclass, which supplies each view already cast to its field type. The
     * parameter order must match the order in which the subclass passes its slots; several
     * neighbours share the type Button, so a swap would compile but wire the wrong button.
     */
    protected MattressFragBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout airBagStateLayout
            , Button firstPressButton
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
        // Java requires this call before the fields are assigned; it hands the root view and the
        // observed-field count to the library base class.
        super(bindingComponent, root, localFieldCount);
        this.airBagStateLayout = airBagStateLayout;
        this.firstPressButton = firstPressButton;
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
