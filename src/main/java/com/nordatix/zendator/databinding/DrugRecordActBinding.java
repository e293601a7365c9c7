/*
 * Holds nine views of drug_record_act, from the toolbar and header through the list to the count
 * text and submit button. DrugRecordActBindingImpl resolves them and hands them to the protected
 * constructor in the same order as the fields, which is alphabetical by id.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout drug_record_act: the views that the code reaches, as final fields.
 */
public abstract class DrugRecordActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView countText;

    /**
     * Typed as plain View, so callers must cast it before they can use any widget-specific method.
     */
    @NonNull
    public final View headerView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout toolbarLayout;

    /**
     * Argument order must match the casts in DrugRecordActBindingImpl, because both sides are
     * positional and several neighbours share a type. Swapping two TextView arguments would still
     * compile but would put the wrong view in each field.
     */
    protected DrugRecordActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout contentLayout
            , TextView countText
            , View headerView
            , RecyclerView recyclerView
            , Button submitButton
            , TextView subtitleText
            , TextView titleText
            , LinearLayout toolbarLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.headerView = headerView;
        this.recyclerView = recyclerView;
        this.submitButton = submitButton;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.toolbarLayout = toolbarLayout;
    }
}
