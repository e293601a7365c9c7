/*
 * Holds the seven views of the pay_act layout as public final fields, which the protected
 * constructor assigns once. PayActBindingImpl resolves the views and passes them in. No data is
 * bound here.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout pay_act: the views that the code reaches, as final fields.
 */
public abstract class PayActBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountTextView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button button;

    @NonNull
    public final TextView hintTextView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final TextView statusTextView;

    /**
     * Parameters must keep the order PayActBindingImpl uses for slots 1 to 7. The two Buttons and
     * the three TextViews could be swapped without a compile error, which would wire the wrong
     * views.
     */
    protected PayActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView amountTextView
            , Button backButton
            , Button button
            , TextView hintTextView
            , ImageView imageView
            , LinearLayout relativeLayout
            , TextView statusTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.amountTextView = amountTextView;
        this.backButton = backButton;
        this.button = button;
        this.hintTextView = hintTextView;
        this.imageView = imageView;
        this.relativeLayout = relativeLayout;
        this.statusTextView = statusTextView;
    }
}
