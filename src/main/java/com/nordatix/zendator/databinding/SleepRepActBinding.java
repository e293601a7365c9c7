/*
 * Holds the 15 views of sleep_rep_act that the app reaches, as final fields. They range from a
 * calendar RecyclerView and an MPAndroidChart PieChart to a SleepView and a set of TextViews. The
 * subclass supplies them once through the constructor, in parameter order, and the fields never
 * change after that. Nothing here sets text or chart data on them.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import nordatix.zendator.app.view.SleepView;

/**
 * Binding for layout sleep_rep_act: the views that the code reaches, as final fields.
 */
public abstract class SleepRepActBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView calendarList;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView deepSleepContinuityText;

    @NonNull
    public final TextView endTimeText;

    /**
     * Typed only as View, so anything beyond View methods needs a cast by the caller.
     */
    @NonNull
    public final View noDataView;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final TextView respiratoryQualityText;

    @NonNull
    public final TextView sleepEndText;

    @NonNull
    public final TextView sleepRatingText;

    @NonNull
    public final TextView sleepStartText;

    /**
     * SleepView is an app class from another package; only its reference is stored.
     */
    @NonNull
    public final SleepView sleepView;

    @NonNull
    public final TextView startTimeText;

    /**
     * Another plain View, like noDataView.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final TextView totalSleepText;

    /**
     * Parameter order must match the slot order the subclass passes. Many parameters share a type
     * (the TextViews, and noDataView with statusBarView), so a mix-up would compile and run but
     * put views in the wrong fields.
     */
    protected SleepRepActBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView calendarList
            , LinearLayout contentLayout
            , TextView dateText
            , TextView deepSleepContinuityText
            , TextView endTimeText
            , View noDataView
            , PieChart pieChart
            , TextView respiratoryQualityText
            , TextView sleepEndText
            , TextView sleepRatingText
            , TextView sleepStartText
            , SleepView sleepView
            , TextView startTimeText
            , View statusBarView
            , TextView totalSleepText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calendarList = calendarList;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.deepSleepContinuityText = deepSleepContinuityText;
        this.endTimeText = endTimeText;
        this.noDataView = noDataView;
        this.pieChart = pieChart;
        this.respiratoryQualityText = respiratoryQualityText;
        this.sleepEndText = sleepEndText;
        this.sleepRatingText = sleepRatingText;
        this.sleepStartText = sleepStartText;
        this.sleepView = sleepView;
        this.startTimeText = startTimeText;
        this.statusBarView = statusBarView;
        this.totalSleepText = totalSleepText;
    }
}
