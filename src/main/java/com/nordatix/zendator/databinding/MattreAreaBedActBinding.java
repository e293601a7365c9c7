/*
 * Stores five view references for the mattre_area_bed_act layout in public final fields, set once
 * by a subclass through the constructor. Two of them are typed as plain View rather than a layout
 * class.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout mattre_area_bed_act: the views that the code reaches, as final fields.
 */
public abstract class MattreAreaBedActBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox firstCheckBox;

    /**
     * Typed as View, so layout-specific methods need a cast at the call site; the same holds for
     * secondLinearLayout.
     */
    @NonNull
    public final View firstLinearLayout;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final CheckBox secondCheckBox;

    @NonNull
    public final View secondLinearLayout;

    /**
     * localFieldCount is forwarded unchanged to the base class.
     */
    protected MattreAreaBedActBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox firstCheckBox
            , View firstLinearLayout
            , LinearLayout relativeLayout
            , CheckBox secondCheckBox
            , View secondLinearLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstCheckBox = firstCheckBox;
        this.firstLinearLayout = firstLinearLayout;
        this.relativeLayout = relativeLayout;
        this.secondCheckBox = secondCheckBox;
        this.secondLinearLayout = secondLinearLayout;
    }
}
