/*
 * Holds six views of one screen as public final fields, so callers reach them without lookups; the
 * Impl subclass finds the views and passes them up through the protected constructor, which sets
 * each field once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout wifi_input_act: the views that the code reaches, as final fields.
 */
public abstract class WifiInputActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout b;

    @NonNull
    public final EditText c;

    @NonNull
    public final EditText d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final LinearLayout f;

    protected WifiInputActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout a
            , LinearLayout b
            , EditText c
            , EditText d
            , LinearLayout e
            , LinearLayout f
    ) {
        // The base constructor has to run first; localFieldCount tells it how many observable
        // fields the binding will track.
        super(bindingComponent, root, localFieldCount);
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
