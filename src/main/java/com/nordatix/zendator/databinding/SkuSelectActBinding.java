/*
 * Holds the four views of sku_select_act that the app reaches: a back button, two RecyclerView
 * lists and a title text. The subclass fills them once in its constructor from views found by
 * mapBindings, and as final fields they stay fixed.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout sku_select_act: the views that the code reaches, as final fields.
 */
public abstract class SkuSelectActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final TextView titleBar;

    protected SkuSelectActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , RecyclerView firstList
            , RecyclerView secondList
            , TextView titleBar
    ) {
        // localFieldCount passes through to ViewDataBinding; the subclass gives 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.firstList = firstList;
        this.secondList = secondList;
        this.titleBar = titleBar;
    }
}
