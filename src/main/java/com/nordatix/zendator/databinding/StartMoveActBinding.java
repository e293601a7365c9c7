/*
 * Carries nine views of an inflated layout as final fields: two Buttons, two TextViews, three
 * CheckBoxes, an EditText and a CommonTabLayout. The constructor first passes bindingComponent,
 * root and localFieldCount to ViewDataBinding, and only then assigns each field once. Parameters
 * follow alphabetical field order, which the implementation mirrors slot by slot. The three
 * CheckBox parameters sit side by side, so reordering them compiles but binds each field to a
 * different box.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding for layout start_move_act: the views that the code reaches, as final fields.
 */
public abstract class StartMoveActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView evaluationText;

    @NonNull
    public final CheckBox highIntensityBox;

    @NonNull
    public final CheckBox lowIntensityBox;

    @NonNull
    public final CheckBox mediumIntensityBox;

    @NonNull
    public final EditText pefInput;

    @NonNull
    public final Button startButton;

    @NonNull
    public final CommonTabLayout tabLayout;

    @NonNull
    public final TextView titleBar;

    protected StartMoveActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , TextView evaluationText
            , CheckBox highIntensityBox
            , CheckBox lowIntensityBox
            , CheckBox mediumIntensityBox
            , EditText pefInput
            , Button startButton
            , CommonTabLayout tabLayout
            , TextView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.evaluationText = evaluationText;
        this.highIntensityBox = highIntensityBox;
        this.lowIntensityBox = lowIntensityBox;
        this.mediumIntensityBox = mediumIntensityBox;
        this.pefInput = pefInput;
        this.startButton = startButton;
        this.tabLayout = tabLayout;
        this.titleBar = titleBar;
    }
}
