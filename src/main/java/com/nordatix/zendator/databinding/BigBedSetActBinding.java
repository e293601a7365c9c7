/*
 * Holds six views of big_bed_set_act as public final fields: a back Button, a title TextView and
 * four LinearLayouts. The subclass casts them from the array built by mapBindings, and the
 * protected constructor stores each one once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout big_bed_set_act: the views that the code reaches, as final fields.
 */
public abstract class BigBedSetActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final LinearLayout rootCardLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Parameter order matches slots 1 to 6 in the subclass. Four share the LinearLayout type, so a
     * swap would still compile and bind the wrong view.
     */
    protected BigBedSetActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout actionLayout
            , Button backButton
            , LinearLayout contentLayout
            , LinearLayout headerLayout
            , LinearLayout rootCardLayout
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.actionLayout = actionLayout;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.rootCardLayout = rootCardLayout;
        this.titleText = titleText;
    }
}
