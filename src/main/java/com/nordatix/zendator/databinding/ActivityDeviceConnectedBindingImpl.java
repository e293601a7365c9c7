/*
 * Builds an ActivityDeviceConnectedBinding from an inflated view tree and tracks whether a rebind
 * is pending. Its public constructor lets mapBindings fill a 17-slot array by the ids in the
 * static table. The private constructor casts the slots, hands the views to the parent
 * constructor, tags the root and marks itself dirty. With no variables or observed fields, each
 * rebind does nothing but clear mDirtyFlags.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout activity_device_connected: maps its views by id; it has no variables.
 */
public class ActivityDeviceConnectedBindingImpl extends ActivityDeviceConnectedBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Gives each id a slot number from 1 to 16, in declaration order; 0 is left for the root view.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnMeasure, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnSave, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivDevice, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.layoutBloodGlucose, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.layoutBloodPressure, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rowBpTime, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rowDiastolic, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rowGlucose, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rowGlucoseTime, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rowMeasurePoint, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rowPulse, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rowSystolic, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvDeviceName, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvTitle, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L has all bits set, so hasPendingBindings reports true from the moment the object exists.
     * invalidateAll then sets just bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityDeviceConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 17 covers the root at slot 0 plus sixteen ids, so the largest slot in the
        // table must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    /**
     * Each slot is cast to the type the parent constructor expects. If the layout holds a
     * different view type under one of these ids, the cast throws ClassCastException.
     */
    private ActivityDeviceConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Leaves the binding dirty and schedules a rebind, so the first pass runs executeBindings
        // once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, consistent with the 0 given as localFieldCount.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
