/*
 * Holds 15 views of sport_sug_act as final fields: 3 LinearLayout (a, d and m) and 12 TextView.
 * The constructor sets them once, and they never change.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout sport_sug_act: the views that the code reaches, as final fields.
 */
public abstract class SportSugActBinding extends ViewDataBinding {

    /**
     * The names are not a contiguous run of letters; there is no b or c here, unlike in
     * SportDetActBinding.
     */
    @NonNull
    public final LinearLayout a;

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

    @NonNull
    public final TextView l;

    @NonNull
    public final LinearLayout m;

    @NonNull
    public final TextView n;

    @NonNull
    public final TextView o;

    @NonNull
    public final TextView p;

    @NonNull
    public final TextView v;

    /**
     * Parameter order decides which view lands in which field; since 12 parameters share the
     * TextView type, passing them in another order would compile and run but fill the wrong
     * fields.
     */
    protected SportSugActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout d
            , TextView e
            , TextView f
            , TextView g
            , TextView h
            , TextView i
            , TextView j
            , TextView k
            , TextView l
            , LinearLayout m
            , TextView n
            , TextView o
            , TextView p
            , TextView v
    ) {
        // localFieldCount goes straight to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.a = a;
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
        this.v = v;
    }
}
