/*
 * Declares the nine height_prediction_act views that code reaches, as public final fields: two
 * EditText inputs, result and hint labels, layouts and a back button. A generated subclass passes
 * the views it finds to the protected constructor. That constructor hands bindingComponent, root
 * and localFieldCount to ViewDataBinding and copies each view into the field of the same name.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout height_prediction_act: the views that the code reaches, as final fields.
 */
public abstract class HeightPredictionActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final EditText femaleHeightInput;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final EditText maleHeightInput;

    @NonNull
    public final TextView resultText;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView unitText;

    /**
     * Parameter order must match field order. femaleHeightInput and maleHeightInput are both
     * EditText, so swapping them compiles but makes each field point to the other input.
     */
    protected HeightPredictionActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , EditText femaleHeightInput
            , LinearLayout fourthLayout
            , TextView hintText
            , EditText maleHeightInput
            , TextView resultText
            , LinearLayout secondLayout
            , TextView titleBar
            , TextView unitText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.femaleHeightInput = femaleHeightInput;
        this.fourthLayout = fourthLayout;
        this.hintText = hintText;
        this.maleHeightInput = maleHeightInput;
        this.resultText = resultText;
        this.secondLayout = secondLayout;
        this.titleBar = titleBar;
        this.unitText = unitText;
    }
}
