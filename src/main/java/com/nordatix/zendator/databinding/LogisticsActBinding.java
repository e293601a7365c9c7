/*
 * Exposes the seven views of the logistics layout as public final fields: a back button, four text
 * views, a title and a RecyclerView for a list. LogisticsActBindingImpl resolves the views and
 * passes them to the constructor in slot order 1 to 7. The fields are then fixed for the life of
 * the binding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout logistics_act: the views that the code reaches, as final fields.
 */
public abstract class LogisticsActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView companyText;

    @NonNull
    public final TextView deliveryTimeText;

    @NonNull
    public final TextView numberText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView titleBar;

    /**
     * Parameter order follows bindings slots 1 to 7 in the subclass; localFieldCount is forwarded
     * and is 0 there.
     */
    protected LogisticsActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , TextView companyText
            , TextView deliveryTimeText
            , TextView numberText
            , RecyclerView recyclerView
            , TextView statusText
            , TextView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.companyText = companyText;
        this.deliveryTimeText = deliveryTimeText;
        this.numberText = numberText;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.titleBar = titleBar;
    }
}
