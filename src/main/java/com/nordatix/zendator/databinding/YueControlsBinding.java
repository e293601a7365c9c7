/*
 * Holds thirteen LinearLayouts of layout yue_controls in public final fields a to m. The protected
 * constructor that YueControlsBindingImpl calls sets them once, and they are never reassigned.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout yue_controls: the views that the code reaches, as final fields.
 */
public abstract class YueControlsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final LinearLayout c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout e;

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
    public final LinearLayout l;

    @NonNull
    public final LinearLayout m;

    /**
     * Arguments arrive in slot order 1 to 13, with a in slot 1 and m in slot 13. Because all
     * thirteen share one type, a reordered argument list still compiles and silently binds views
     * to the wrong fields.
     */
    protected YueControlsBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , LinearLayout c
            , LinearLayout d
            , LinearLayout e
            , LinearLayout f
            , LinearLayout g
            , LinearLayout h
            , LinearLayout i
            , LinearLayout j
            , LinearLayout k
            , LinearLayout l
            , LinearLayout m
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
        this.l = l;
        this.m = m;
    }
}
