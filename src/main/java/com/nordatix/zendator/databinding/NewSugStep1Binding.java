/*
 * Holds the input views of an inflated new_sug_step1 layout: three EditTexts, two CheckBoxes and
 * two TextViews in public final fields. The generated subclass casts each view from its mapped
 * slot and passes it to the constructor. The constructor stores each view once, after
 * ViewDataBinding has been given the root and the field count.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout new_sug_step1: the views that the code reaches, as final fields.
 */
public abstract class NewSugStep1Binding extends ViewDataBinding {

    @NonNull
    public final EditText etHeight;

    @NonNull
    public final EditText etName;

    @NonNull
    public final EditText etWeight;

    @NonNull
    public final CheckBox rbFemale;

    @NonNull
    public final CheckBox rbMale;

    @NonNull
    public final TextView tvBirthDate;

    @NonNull
    public final TextView tvProject;

    /**
     * Parameter order must match the subclass casts for slots 1 to 7. The two CheckBoxes and the
     * three EditTexts share types, so a swap there would compile yet bind the wrong views.
     */
    protected NewSugStep1Binding(Object bindingComponent, View root, int localFieldCount
            , EditText etHeight
            , EditText etName
            , EditText etWeight
            , CheckBox rbFemale
            , CheckBox rbMale
            , TextView tvBirthDate
            , TextView tvProject
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etHeight = etHeight;
        this.etName = etName;
        this.etWeight = etWeight;
        this.rbFemale = rbFemale;
        this.rbMale = rbMale;
        this.tvBirthDate = tvBirthDate;
        this.tvProject = tvProject;
    }
}
