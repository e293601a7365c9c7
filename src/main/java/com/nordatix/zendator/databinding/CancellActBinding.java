/*
 * Exposes five views of the cancell_act layout as public final fields, set once by the subclass
 * constructor in parameter order. rootLayout is one of these five views and is separate from the
 * root view that the binding is built from.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout cancell_act: the views that the code reaches, as final fields.
 */
public abstract class CancellActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    protected CancellActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , CheckBox checkBox
            , LinearLayout headerLayout
            , LinearLayout rootLayout
            , TextView titleText
    ) {
        // The subclass passes 0 for localFieldCount because nothing here is observed.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.checkBox = checkBox;
        this.headerLayout = headerLayout;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }
}
