/*
 * Holds the back button, content layout and recycler view of drug_info_act for callers.
 * DrugInfoActBindingImpl finds these views and passes them to the protected constructor, which
 * stores each one as given.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout drug_info_act: the views that the code reaches, as final fields.
 */
public abstract class DrugInfoActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    protected DrugInfoActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout contentLayout
            , RecyclerView recyclerView
    ) {
        // localFieldCount goes straight to ViewDataBinding, which sizes its observable-field
        // tracking from it; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
    }
}
