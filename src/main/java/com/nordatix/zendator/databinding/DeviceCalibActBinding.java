/*
 * Keeps fourteen views of device_calib_act in final fields, each assigned once in the protected
 * constructor. The subclass finds the views and passes them by position, after the shared binding
 * arguments that go straight to ViewDataBinding. The fields carry no logic of their own.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout device_calib_act: the views that the code reaches, as final fields.
 */
public abstract class DeviceCalibActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final ImageView b;

    @NonNull
    public final ImageView c;

    @NonNull
    public final ImageView d;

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
    public final LinearLayout k;

    @NonNull
    public final LinearLayout l;

    @NonNull
    public final LinearLayout m;

    @NonNull
    public final LinearLayout n;

    /**
     * Matching is by position alone. The n-th of the fourteen view parameters must be the view
     * cast from binding slot n in the subclass. Adding, removing or reordering a parameter has to
     * be mirrored in the subclass's casts and id table, or views land in the wrong fields or fail
     * their casts.
     */
    protected DeviceCalibActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , ImageView b
            , ImageView c
            , ImageView d
            , LinearLayout e
            , LinearLayout f
            , LinearLayout g
            , TextView h
            , TextView i
            , TextView j
            , LinearLayout k
            , LinearLayout l
            , LinearLayout m
            , LinearLayout n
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
        this.n = n;
    }
}
