/*
 * Holds 28 views of sport_det_act as final fields: 21 TextView, 5 LinearLayout and 2 LineChart
 * from MPAndroidChart. The subclass passes them once through the constructor, in parameter order,
 * and the references never change after that.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for layout sport_det_act: the views that the code reaches, as final fields.
 */
public abstract class SportDetActBinding extends ViewDataBinding {

    /**
     * Upper-case A and B are fields separate from lower-case a and b, since Java names are
     * case-sensitive; A is a TextView while a is a LinearLayout.
     */
    @NonNull
    public final TextView A;

    @NonNull
    public final TextView B;

    @NonNull
    public final LinearLayout a;

    /**
     * b and c are the only LineChart fields; a and d through g are LinearLayout, and every other
     * field is a TextView.
     */
    @NonNull
    public final LineChart b;

    @NonNull
    public final LineChart c;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final LinearLayout f;

    @NonNull
    public final LinearLayout g;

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

    @NonNull
    public final TextView r;

    @NonNull
    public final TextView s;

    @NonNull
    public final TextView t;

    @NonNull
    public final TextView u;

    @NonNull
    public final TextView v;

    @NonNull
    public final TextView w;

    @NonNull
    public final TextView x;

    @NonNull
    public final TextView y;

    @NonNull
    public final TextView z;

    /**
     * Parameter order decides where each view goes: the subclass passes its slots 1 through 28 in
     * this order, so A gets slot 1 and z gets slot 28. Reordering parameters between fields of the
     * same type would compile and run but put views in the wrong fields.
     */
    protected SportDetActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView A
            , TextView B
            , LinearLayout a
            , LineChart b
            , LineChart c
            , LinearLayout d
            , LinearLayout e
            , LinearLayout f
            , LinearLayout g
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
            , TextView r
            , TextView s
            , TextView t
            , TextView u
            , TextView v
            , TextView w
            , TextView x
            , TextView y
            , TextView z
    ) {
        // localFieldCount goes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.A = A;
        this.B = B;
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
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
