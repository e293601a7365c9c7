/*
 * Exposes the fifteen views of the past_overview_act layout as public final fields, so screen code
 * reaches them without looking them up by id. The protected constructor, which
 * PastOverviewActBindingImpl calls after resolving the views from the inflated tree, assigns each
 * field once. The class binds no data itself. The @NonNull marks rest on the subclass passing a
 * view for every argument.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout past_overview_act: the views that the code reaches, as final fields.
 */
public abstract class PastOverviewActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView diaperText;

    @NonNull
    public final TextView discomfortText;

    @NonNull
    public final TextView foodText;

    @NonNull
    public final TextView headText;

    @NonNull
    public final TextView heightText;

    @NonNull
    public final TextView medicineText;

    @NonNull
    public final TextView milkText;

    /**
     * A RecyclerView, so its adapter and layout manager must be set by the code that owns this
     * binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout selectDate;

    @NonNull
    public final TextView smellyText;

    @NonNull
    public final TextView temperatureText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView weightText;

    /**
     * The argument order must match the order in which PastOverviewActBindingImpl casts slots 1 to
     * 15. Most arguments are TextViews, so swapping two of them would still compile but wire the
     * wrong view. localFieldCount tells ViewDataBinding how many observable fields to track; the
     * subclass passes 0.
     */
    protected PastOverviewActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , TextView dateText
            , TextView diaperText
            , TextView discomfortText
            , TextView foodText
            , TextView headText
            , TextView heightText
            , TextView medicineText
            , TextView milkText
            , RecyclerView recyclerView
            , LinearLayout selectDate
            , TextView smellyText
            , TextView temperatureText
            , TextView titleBar
            , TextView weightText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.dateText = dateText;
        this.diaperText = diaperText;
        this.discomfortText = discomfortText;
        this.foodText = foodText;
        this.headText = headText;
        this.heightText = heightText;
        this.medicineText = medicineText;
        this.milkText = milkText;
        this.recyclerView = recyclerView;
        this.selectDate = selectDate;
        this.smellyText = smellyText;
        this.temperatureText = temperatureText;
        this.titleBar = titleBar;
        this.weightText = weightText;
    }
}
