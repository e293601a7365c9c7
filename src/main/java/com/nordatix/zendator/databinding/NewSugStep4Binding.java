/*
 * Holds the five EditTexts of an inflated new_sug_step4 layout in public final fields. A generated
 * subclass casts them from mapped slots and passes them in. The constructor hands the root to
 * ViewDataBinding and then stores each view.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout new_sug_step4: the views that the code reaches, as final fields.
 */
public abstract class NewSugStep4Binding extends ViewDataBinding {

    @NonNull
    public final EditText etShiminganyasuo;

    @NonNull
    public final EditText etXinlv;

    @NonNull
    public final EditText etXueyaHigh;

    @NonNull
    public final EditText etXueyaLow;

    @NonNull
    public final EditText etXueyang;

    /**
     * All five parameters are EditTexts, so the compiler cannot catch a reordering. The order must
     * match the subclass's slots 1 to 5 exactly, or a field would point at another input.
     */
    protected NewSugStep4Binding(Object bindingComponent, View root, int localFieldCount
            , EditText etShiminganyasuo
            , EditText etXinlv
            , EditText etXueyaHigh
            , EditText etXueyaLow
            , EditText etXueyang
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etShiminganyasuo = etShiminganyasuo;
        this.etXinlv = etXinlv;
        this.etXueyaHigh = etXueyaHigh;
        this.etXueyaLow = etXueyaLow;
        this.etXueyang = etXueyang;
    }
}
