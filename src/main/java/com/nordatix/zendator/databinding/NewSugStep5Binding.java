/*
 * Holds six EditTexts and one TextView from an inflated new_sug_step5 layout in public final
 * fields. The generated subclass casts each from its mapped slot and passes it in. The constructor
 * stores the views after ViewDataBinding has received the root and the field count.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout new_sug_step5: the views that the code reaches, as final fields.
 */
public abstract class NewSugStep5Binding extends ViewDataBinding {

    @NonNull
    public final EditText etJuli;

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

    @NonNull
    public final TextView tvLevel;

    /**
     * The six EditText parameters share one type, so only their position ties each to the right
     * view. The order must follow the subclass's slots 1 to 6, with tvLevel at 7.
     */
    protected NewSugStep5Binding(Object bindingComponent, View root, int localFieldCount
            , EditText etJuli
            , EditText etShiminganyasuo
            , EditText etXinlv
            , EditText etXueyaHigh
            , EditText etXueyaLow
            , EditText etXueyang
            , TextView tvLevel
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etJuli = etJuli;
        this.etShiminganyasuo = etShiminganyasuo;
        this.etXinlv = etXinlv;
        this.etXueyaHigh = etXueyaHigh;
        this.etXueyaLow = etXueyaLow;
        this.etXueyang = etXueyang;
        this.tvLevel = tvLevel;
    }
}
