/*
 * Holds direct references to five views of the share_details_act layout: two lists, a text field,
 * a button and a title. A subclass passes them to the protected constructor, which stores each one
 * in a public final field.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout share_details_act: the views that the code reaches, as final fields.
 */
public abstract class ShareDetailsActBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView firstList;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final RecyclerView secondList;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView titleBar;

    /**
     * The subclass must keep this alphabetical order. firstList and secondList share a type, so
     * swapping them would go undetected.
     */
    protected ShareDetailsActBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView firstList
            , EditText inputField
            , RecyclerView secondList
            , Button submitButton
            , TextView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.firstList = firstList;
        this.inputField = inputField;
        this.secondList = secondList;
        this.submitButton = submitButton;
        this.titleBar = titleBar;
    }
}
