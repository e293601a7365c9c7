/*
 * Builds the binding for past_overview_act: mapBindings fills a 16-slot array from the view tree,
 * with each id in sViewsWithIds fixing its view's slot. The private constructor then hands slots 1
 * to 15 to PastOverviewActBinding in order and keeps slot 0, the root LinearLayout. A single
 * dirty-flag word connects the lifecycle methods: construction and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reads it. With no variables and no observable
 * fields, a rebind only resets that word.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout past_overview_act: maps its views by id; it has no variables.
 */
public class PastOverviewActBindingImpl extends PastOverviewActBinding {

    /**
     * Null because the layout pulls in no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The slots run 1 to 15 in the same order as the superclass constructor parameters. Adding
        // a view means adding its id here, raising the count passed to mapBindings and inserting a
        // cast at the matching position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.back, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.dateText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.diaperText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.discomfortText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.foodText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.heightText, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.medicineText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.milkText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.selectDate, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smellyText, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.temperatureText, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.weightText, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets every bit, so the binding counts as pending from the moment the field is set.
     */
    private long mDirtyFlags = -1L;

    public PastOverviewActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the 15 mapped views plus the root in slot 0. For example, weightText maps to slot
        // 15, which needs an array of at least 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private PastOverviewActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (RecyclerView) bindings[10]
                , (LinearLayout) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared here. setRootTag then records this binding on the root
        // view so the binding can be retrieved from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronizing on this makes a long write atomic and visible to the other flag readers,
        // which may run on the UI thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // Returns true whatever the id and drops the value, since past_overview_act defines no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (count 0), so this always reports that nothing changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all a rebind does here. After it runs, hasPendingBindings returns
        // false until invalidateAll is called.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
