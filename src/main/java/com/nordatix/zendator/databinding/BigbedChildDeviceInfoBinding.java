/*
 * Holds sixteen views of bigbed_child_device_info as public final fields, named after their ids as
 * they stand. The protected constructor receives them in the order they are declared and stores
 * each one once, after passing the root and the observed-field count to ViewDataBinding. Callers
 * then read these fields directly instead of looking the views up by id.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout bigbed_child_device_info: the views that the code reaches, as final fields.
 */
public abstract class BigbedChildDeviceInfoBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final LinearLayout c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final TextView g;

    @NonNull
    public final TextView h;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView j;

    @NonNull
    public final LinearLayout k;

    @NonNull
    public final LinearLayout l;

    @NonNull
    public final LinearLayout m;

    @NonNull
    public final LinearLayout n;

    @NonNull
    public final LinearLayout o;

    @NonNull
    public final LinearLayout p;

    @NonNull
    public final LinearLayout q;

    @NonNull
    public final LinearLayout r;

    /**
     * Each argument goes to the field of the same name, so argument order is the only link between
     * a passed view and its field. Many parameters share a type, so a swapped pair would still
     * compile and bind the wrong view.
     */
    protected BigbedChildDeviceInfoBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout b
            , LinearLayout c
            , LinearLayout d
            , LinearLayout e
            , TextView g
            , TextView h
            , TextView i
            , TextView j
            , LinearLayout k
            , LinearLayout l
            , LinearLayout m
            , LinearLayout n
            , LinearLayout o
            , LinearLayout p
            , LinearLayout q
            , LinearLayout r
    ) {
        // ViewDataBinding uses localFieldCount as the number of observed fields it tracks, and the
        // views are assigned only after it returns.
        super(bindingComponent, root, localFieldCount);
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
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
        this.r = r;
    }
}
