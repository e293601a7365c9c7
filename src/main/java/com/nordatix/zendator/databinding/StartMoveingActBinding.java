/*
 * Holds eleven views of an inflated layout as final fields named a to k: a through d are
 * LinearLayouts and e through k are TextViews. The constructor builds the ViewDataBinding base
 * with the given component, root and localFieldCount, then assigns each field once from the
 * parameter of the same name. Callers must pass views in this parameter order; same-typed
 * neighbours such as e and f would still compile if swapped, yet bind the wrong view.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout start_moveing_act: the views that the code reaches, as final fields.
 */
public abstract class StartMoveingActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final LinearLayout c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final TextView e;

    @NonNull
    public final TextView f;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView j;

    @NonNull
    public final TextView k;

    protected StartMoveingActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , LinearLayout c
            , LinearLayout d
            , TextView e
            , TextView f
            , TextView g
            , TextView h
            , TextView i
            , TextView j
            , TextView k
    ) {
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
    }
}
