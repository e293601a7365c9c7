/*
 * Holds seventeen views of an inflated layout as final fields named a to q: a and b are
 * LinearLayouts, and c through q are TextViews. The constructor builds the ViewDataBinding base,
 * then assigns each field once from the parameter of the same name. Callers pass array slots 1 to
 * 17 in this parameter order, so slot 3 becomes c and slot 17 becomes q. Fifteen parameters share
 * TextView, so a reorder would compile yet put values in the wrong views.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout start_move_result_act: the views that the code reaches, as final fields.
 */
public abstract class StartMoveResultActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final TextView c;

    @NonNull
    public final TextView d;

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

    @NonNull
    public final TextView l;

    @NonNull
    public final TextView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final TextView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final TextView q;

    protected StartMoveResultActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , TextView c
            , TextView d
            , TextView e
            , TextView f
            , TextView g
            , TextView h
            , TextView i
            , TextView j
            , TextView k
            , TextView l
            , TextView m
            , TextView n
            , TextView o
            , TextView p
            , TextView q
    ) {
        // localFieldCount is passed through unchanged; the implementation shown supplies 0.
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
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
        this.q = q;
    }
}
