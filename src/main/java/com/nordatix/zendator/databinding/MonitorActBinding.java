/*
 * Keeps fourteen view references of one layout as final fields, each passed in once by a subclass
 * constructor. Callers read them directly instead of searching the view tree.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nordatix.zendator.app.view.EmptyControlVideo;

/**
 * Binding for layout monitor_act: the views that the code reaches, as final fields.
 */
public abstract class MonitorActBinding extends ViewDataBinding {

    @NonNull
    public final EmptyControlVideo b;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout f;

    @NonNull
    public final LinearLayout g;

    @NonNull
    public final LinearLayout h;

    @NonNull
    public final LinearLayout i;

    @NonNull
    public final LinearLayout j;

    @NonNull
    public final LinearLayout k;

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
    public final TextView q;

    /**
     * The argument order must match the slot order the subclass uses, 1 through 14. Several
     * neighbouring parameters share a type, so a swapped pair would compile and still bind the
     * wrong view.
     */
    protected MonitorActBinding(Object bindingComponent, View root, int localFieldCount
            , EmptyControlVideo b
            , LinearLayout d
            , LinearLayout f
            , LinearLayout g
            , LinearLayout h
            , LinearLayout i
            , LinearLayout j
            , LinearLayout k
            , TextView l
            , LinearLayout m
            , TextView n
            , TextView o
            , TextView p
            , TextView q
    ) {
        // Java requires this call first; it gives the base class the root and the number of
        // observed fields before the view fields are set.
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.d = d;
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
