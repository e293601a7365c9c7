/*
 * Gives direct access to thirteen views of light_set_act: an ImageView, a view typed only as View,
 * five RadioButtons with their RadioGroup, a LinearLayout named relativeLayout and four Switches.
 * The implementing subclass passes them in one call after mapping the layout, and each lands in a
 * final, non-null field. The layout decides whether the radio buttons sit inside radioGroup and so
 * exclude each other. This class keeps each button and the group as separate references.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout light_set_act: the views that the code reaches, as final fields.
 */
public abstract class LightSetActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageButton;

    @NonNull
    public final View linearLayout2;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    @NonNull
    public final RadioButton radioButton4;

    @NonNull
    public final RadioButton radioButton5;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final Switch switchOption1;

    @NonNull
    public final Switch switchOption2;

    @NonNull
    public final Switch switchOption3;

    @NonNull
    public final Switch switchOption4;

    protected LightSetActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageButton
            , View linearLayout2
            , RadioButton radioButton1
            , RadioButton radioButton2
            , RadioButton radioButton3
            , RadioButton radioButton4
            , RadioButton radioButton5
            , RadioGroup radioGroup
            , LinearLayout relativeLayout
            , Switch switchOption1
            , Switch switchOption2
            , Switch switchOption3
            , Switch switchOption4
    ) {
        // ViewDataBinding receives the root and a local field count first; the thirteen views are
        // stored only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.linearLayout2 = linearLayout2;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioGroup = radioGroup;
        this.relativeLayout = relativeLayout;
        this.switchOption1 = switchOption1;
        this.switchOption2 = switchOption2;
        this.switchOption3 = switchOption3;
        this.switchOption4 = switchOption4;
    }
}
