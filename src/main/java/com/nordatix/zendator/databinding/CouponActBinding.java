/*
 * Holds the four coupon_act views that callers use, each set once and never reassigned. A subclass
 * finds the views and passes them to the protected constructor, which hands the shared binding
 * arguments to ViewDataBinding before it stores any view.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout coupon_act: the views that the code reaches, as final fields.
 */
public abstract class CouponActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button button;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Views are matched by position, not name. The parameters are sorted by id name (backButton,
     * button, contentLayout, recyclerView), and the subclass casts binding slots 1 to 4 in that
     * same order.
     */
    protected CouponActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , Button button
            , LinearLayout contentLayout
            , RecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.button = button;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
