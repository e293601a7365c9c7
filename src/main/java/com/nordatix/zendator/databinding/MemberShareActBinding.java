/*
 * Keeps typed references to three views of one layout, set once by a subclass constructor and
 * never reassigned.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout member_share_act: the views that the code reaches, as final fields.
 */
public abstract class MemberShareActBinding extends ViewDataBinding {

    @NonNull
    public final View linearLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout relativeLayout;

    /**
     * Parameters arrive in the order the subclass reads its array slots, 1 through 3.
     */
    protected MemberShareActBinding(Object bindingComponent, View root, int localFieldCount
            , View linearLayout
            , RecyclerView recyclerView
            , LinearLayout relativeLayout
    ) {
        // Must run first; the base class takes the root and the observed-field count.
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
    }
}
