/*
 * Keeps seven views of the virtual_act layout, a TextView, five LinearLayouts and a
 * BottomOffsetLayout, in public final fields. The subclass finds and casts them, and the protected
 * constructor stores each one after handing the root and local field count to ViewDataBinding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nordatix.zendator.app.view.BottomOffsetLayout;

/**
 * Binding for layout virtual_act: the views that the code reaches, as final fields.
 */
public abstract class VirtualActBinding extends ViewDataBinding {

    @NonNull
    public final TextView H;

    @NonNull
    public final LinearLayout a;

    @NonNull
    public final LinearLayout d;

    @NonNull
    public final LinearLayout e;

    @NonNull
    public final LinearLayout j;

    @NonNull
    public final LinearLayout p;

    @NonNull
    public final BottomOffsetLayout w;

    /**
     * The five LinearLayout parameters share a type, so only their order ties each one to the
     * right slot from bindings[2] to bindings[6].
     */
    protected VirtualActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView H
            , LinearLayout a
            , LinearLayout d
            , LinearLayout e
            , LinearLayout j
            , LinearLayout p
            , BottomOffsetLayout w
    ) {
        super(bindingComponent, root, localFieldCount);
        this.H = H;
        this.a = a;
        this.d = d;
        this.e = e;
        this.j = j;
        this.p = p;
        this.w = w;
    }
}
