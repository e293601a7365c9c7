/*
 * Exposes the five views of address_list_act as public final fields, fixed once by the protected
 * constructor that AddressListActBindingImpl calls with the views it found by id.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout address_list_act: the views that the code reaches, as final fields.
 */
public abstract class AddressListActBinding extends ViewDataBinding {

    @NonNull
    public final Button addButton;

    @NonNull
    public final RecyclerView addressList;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    /**
     * Stores each argument as given, in the same order as the fields; the base constructor runs
     * first and keeps the root and binding component.
     */
    protected AddressListActBinding(Object bindingComponent, View root, int localFieldCount
            , Button addButton
            , RecyclerView addressList
            , Button backButton
            , LinearLayout emptyLayout
            , LinearLayout loadingLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addButton = addButton;
        this.addressList = addressList;
        this.backButton = backButton;
        this.emptyLayout = emptyLayout;
        this.loadingLayout = loadingLayout;
    }
}
