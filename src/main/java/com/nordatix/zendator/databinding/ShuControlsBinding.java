/*
 * Holds direct references to the nineteen views of the shu_controls layout: fourteen buttons, a
 * status text, three level images and two plain views. A subclass locates them and passes them to
 * the protected constructor. The constructor stores each one in a public final field. Nothing here
 * reacts to clicks or updates the views; callers work through the fields.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout shu_controls: the views that the code reaches, as final fields.
 */
public abstract class ShuControlsBinding extends ViewDataBinding {

    @NonNull
    public final Button alarmButton;

    @NonNull
    public final TextView alarmText;

    @NonNull
    public final Button footDownButton;

    @NonNull
    public final Button footUpButton;

    /**
     * Typed as a plain View, so the layout may use any view class for this id.
     */
    @NonNull
    public final View footView;

    @NonNull
    public final Button gravityButton;

    @NonNull
    public final Button headDownButton;

    @NonNull
    public final Button headUpButton;

    /**
     * Also a plain View. Callers needing a specific subclass must cast it themselves.
     */
    @NonNull
    public final View headView;

    @NonNull
    public final Button lactationButton;

    @NonNull
    public final Button lieFlatButton;

    @NonNull
    public final Button readButton;

    @NonNull
    public final Button shakeButton;

    /**
     * The three level images are declared, and passed to the constructor, in alphabetical order:
     * One, Three, Two. They are not in numeric order.
     */
    @NonNull
    public final ImageView shakeLevelOne;

    @NonNull
    public final ImageView shakeLevelThree;

    @NonNull
    public final ImageView shakeLevelTwo;

    @NonNull
    public final Button snoreButton;

    @NonNull
    public final Button viewingButton;

    @NonNull
    public final Button yogaButton;

    /**
     * The parameters follow alphabetical field order. Fourteen of them are Buttons and three are
     * ImageViews. A subclass that passes them in any other order would bind the wrong view without
     * any cast error, for example swapping shakeLevelThree and shakeLevelTwo.
     */
    protected ShuControlsBinding(Object bindingComponent, View root, int localFieldCount
            , Button alarmButton
            , TextView alarmText
            , Button footDownButton
            , Button footUpButton
            , View footView
            , Button gravityButton
            , Button headDownButton
            , Button headUpButton
            , View headView
            , Button lactationButton
            , Button lieFlatButton
            , Button readButton
            , Button shakeButton
            , ImageView shakeLevelOne
            , ImageView shakeLevelThree
            , ImageView shakeLevelTwo
            , Button snoreButton
            , Button viewingButton
            , Button yogaButton
    ) {
        // The subclass passes zero, because no fields are observed.
        super(bindingComponent, root, localFieldCount);
        this.alarmButton = alarmButton;
        this.alarmText = alarmText;
        this.footDownButton = footDownButton;
        this.footUpButton = footUpButton;
        this.footView = footView;
        this.gravityButton = gravityButton;
        this.headDownButton = headDownButton;
        this.headUpButton = headUpButton;
        this.headView = headView;
        this.lactationButton = lactationButton;
        this.lieFlatButton = lieFlatButton;
        this.readButton = readButton;
        this.shakeButton = shakeButton;
        this.shakeLevelOne = shakeLevelOne;
        this.shakeLevelThree = shakeLevelThree;
        this.shakeLevelTwo = shakeLevelTwo;
        this.snoreButton = snoreButton;
        this.viewingButton = viewingButton;
        this.yogaButton = yogaButton;
    }
}
