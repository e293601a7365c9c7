/*
 * Keeps six views of the warn_touch_act layout, one Button and five TextViews, in public final
 * fields. The protected constructor assigns each once, after ViewDataBinding receives the root.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout warn_touch_act: the views that the code reaches, as final fields.
 */
public abstract class WarnTouchActBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSave;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView tvBreath;

    @NonNull
    public final TextView tvCry;

    @NonNull
    public final TextView tvFace;

    @NonNull
    public final TextView tvHeart;

    /**
     * The five TextView parameters must stay in the order of bindings[2] to bindings[6]; a swap
     * still compiles. Casting happens in the subclass, so a type mismatch fails there, not here.
     */
    protected WarnTouchActBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnSave
            , TextView titleBar
            , TextView tvBreath
            , TextView tvCry
            , TextView tvFace
            , TextView tvHeart
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.titleBar = titleBar;
        this.tvBreath = tvBreath;
        this.tvCry = tvCry;
        this.tvFace = tvFace;
        this.tvHeart = tvHeart;
    }
}
