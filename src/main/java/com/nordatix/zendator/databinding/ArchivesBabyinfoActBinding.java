/*
 * Holds typed references to six views of the archives_babyinfo_act layout as public final fields:
 * three EditText inputs, two TextViews and a LinearLayout. ArchivesBabyinfoActBindingImpl finds
 * the views and passes them to the protected constructor, which assigns each field once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout archives_babyinfo_act: the views that the code reaches, as final fields.
 */
public abstract class ArchivesBabyinfoActBinding extends ViewDataBinding {

    @NonNull
    public final EditText heightInput;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final TextView saveText;

    @NonNull
    public final LinearLayout submitLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText weightInput;

    /**
     * heightInput, nameInput and weightInput are all EditText, so they must stay in the same order
     * as the subclass's casts. Otherwise the fields would be swapped without any compile error.
     */
    protected ArchivesBabyinfoActBinding(Object bindingComponent, View root, int localFieldCount
            , EditText heightInput
            , EditText nameInput
            , TextView saveText
            , LinearLayout submitLayout
            , TextView titleText
            , EditText weightInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.heightInput = heightInput;
        this.nameInput = nameInput;
        this.saveText = saveText;
        this.submitLayout = submitLayout;
        this.titleText = titleText;
        this.weightInput = weightInput;
    }
}
