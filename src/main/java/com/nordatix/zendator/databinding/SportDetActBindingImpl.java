/*
 * Finds the 28 mapped views of sport_det_act and hands them to SportDetActBinding. The public
 * constructor has mapBindings fill a 29-slot array from the id table. The private constructor
 * casts slots 1 to 28 into superclass arguments in order, and slot 0, the root LinearLayout, stays
 * private here. invalidateAll, executeBindings and hasPendingBindings share one dirty flag; with
 * no variables or observed fields, a rebind does nothing but clear it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.github.mikephil.charting.charts.LineChart;

/**
 * Binding for layout sport_det_act: maps its views by id; it has no variables.
 */
public class SportDetActBindingImpl extends SportDetActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run in table order: R.id.A is slot 1 and R.id.B slot 2, then R.id.a is slot
        // 3, on up to R.id.z at slot 28. R.id.A and R.id.a are distinct ids, each with its own
        // slot.
        sViewsWithIds.put(com.nordatix.zendator.R.id.A, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.B, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.a, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.b, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.c, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.d, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.e, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.f, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.g, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.h, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.i, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.j, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.k, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.l, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.m, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.n, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.o, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.p, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.q, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.r, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.s, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.t, 22);
        sViewsWithIds.put(com.nordatix.zendator.R.id.u, 23);
        sViewsWithIds.put(com.nordatix.zendator.R.id.v, 24);
        sViewsWithIds.put(com.nordatix.zendator.R.id.w, 25);
        sViewsWithIds.put(com.nordatix.zendator.R.id.x, 26);
        sViewsWithIds.put(com.nordatix.zendator.R.id.y, 27);
        sViewsWithIds.put(com.nordatix.zendator.R.id.z, 28);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, so the binding reports pending work from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    public SportDetActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 slots are the root plus the 28 table entries; the count must reach past the highest
        // slot, 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private SportDetActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast checks the view type: slots 4 and 5 must be LineChart and slots 3 and 6 to 9
        // LinearLayout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (LineChart) bindings[4]
                , (LineChart) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's tag once mapBindings is done with it, before setRootTag stores this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than calling it directly.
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
        // Nothing is stored; true comes back for any id.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change reaches here to trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is 0x1 after invalidateAll and 0 here, which keeps hasPendingBindings false
            // until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
