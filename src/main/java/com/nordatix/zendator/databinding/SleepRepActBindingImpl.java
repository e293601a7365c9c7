/*
 * Finds the sleep_rep_act views and hands them to SleepRepActBinding as typed fields. The public
 * constructor asks mapBindings for a 16-slot array: the root plus the 15 ids in the static table.
 * The private constructor casts slots 1 to 15 into superclass arguments and keeps the root
 * LinearLayout from slot 0. A single dirty flag links invalidateAll, executeBindings and
 * hasPendingBindings; with no variables or observed fields, each rebind only clears that flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import nordatix.zendator.app.view.SleepView;

/**
 * Binding for layout sleep_rep_act: maps its views by id; it has no variables.
 */
public class SleepRepActBindingImpl extends SleepRepActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the ids in alphabetical order, from calendarList at 1 through
        // totalSleepText at 15, and each number must equal the argument position the private
        // constructor reads.
        sViewsWithIds.put(com.nordatix.zendator.R.id.calendarList, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.dateText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deepSleepContinuityText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.endTimeText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.noDataView, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.pieChart, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.respiratoryQualityText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sleepEndText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sleepRatingText, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sleepStartText, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sleepView, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.startTimeText, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.statusBarView, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.totalSleepText, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at start, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SleepRepActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private SleepRepActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 14 are cast only to View, so any view type passes there, while slot 7 must
        // be a PieChart and slot 12 a SleepView or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (View) bindings[6]
                , (PieChart) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (SleepView) bindings[12]
                , (TextView) bindings[13]
                , (View) bindings[14]
                , (TextView) bindings[15]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings has already read the root's tag; clearing it frees the tag, and setRootTag
        // then records this binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a coming frame instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the value; true is returned for every id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 makes hasPendingBindings return false: the flag is -1 at field init,
            // 0x1 after invalidateAll and 0 here.
            mDirtyFlags = 0;
        }
    }
}
