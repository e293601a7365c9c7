/*
 * Keeps ten views of the warn_set_act layout in public final fields: two plain Views, three
 * LinearLayouts, four Switches and one TextView. A subclass looks each view up and casts it. The
 * protected constructor then passes the root and local field count to ViewDataBinding and assigns
 * each field once, so none change afterwards.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout warn_set_act: the views that the code reaches, as final fields.
 */
public abstract class WarnSetActBinding extends ViewDataBinding {

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final LinearLayout firstOptionLayout;

    @NonNull
    public final Switch firstSwitch;

    @NonNull
    public final LinearLayout fourthOptionLayout;

    @NonNull
    public final Switch fourthSwitch;

    @NonNull
    public final LinearLayout secondOptionLayout;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final Switch thirdSwitch;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final View topDivider;

    /**
     * Parameters follow alphabetical id order, matching bindings[1] to bindings[10]; the four
     * Switch arguments, and the two View arguments, can be swapped without a compile error yet
     * bind the wrong widget.
     */
    protected WarnSetActBinding(Object bindingComponent, View root, int localFieldCount
            , View bottomDivider
            , LinearLayout firstOptionLayout
            , Switch firstSwitch
            , LinearLayout fourthOptionLayout
            , Switch fourthSwitch
            , LinearLayout secondOptionLayout
            , Switch secondSwitch
            , Switch thirdSwitch
            , TextView titleBar
            , View topDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.firstOptionLayout = firstOptionLayout;
        this.firstSwitch = firstSwitch;
        this.fourthOptionLayout = fourthOptionLayout;
        this.fourthSwitch = fourthSwitch;
        this.secondOptionLayout = secondOptionLayout;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.titleBar = titleBar;
        this.topDivider = topDivider;
    }
}
