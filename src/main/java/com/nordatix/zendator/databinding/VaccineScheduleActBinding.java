/*
 * Keeps six views of the vaccine_schedule_act layout, three LinearLayouts, one RecyclerView and
 * two TextViews, in public final fields. The protected constructor fills them once from views its
 * subclass found, after handing the root to ViewDataBinding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout vaccine_schedule_act: the views that the code reaches, as final fields.
 */
public abstract class VaccineScheduleActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final RecyclerView c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final LinearLayout g;

    /**
     * Order must line up with the subclass's casts of bindings[1] to bindings[6]; the three
     * LinearLayout arguments can be swapped without a compile error.
     */
    protected VaccineScheduleActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , RecyclerView c
            , LinearLayout d
            , TextView e
            , TextView f
            , LinearLayout g
    ) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }
}
