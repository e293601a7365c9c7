/*
 * Builds the device_rep_act binding from an inflated root. The static table gives twelve ids slots
 * 1 to 12. mapBindings returns a thirteen-slot array, and the private constructor casts each slot
 * to its view type for the parent's fields, with the root in slot 0. Rebinding is a dirty flag
 * under the instance lock: invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it, as no view is bound to data.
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
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding for layout device_rep_act: maps its views by id; it has no variables.
 */
public class DeviceRepActBindingImpl extends DeviceRepActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run 1 to 12 with 0 for the root, so mapBindings is given 13. A slot number here
        // must stay below that size and match the position of its cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.calendarList, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.dateRangeText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.dateSelectLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deviceName, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.monthArrow, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.monthText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nextWeekButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.previousWeekButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.repSettingButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.reportList, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.statusBar, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabLayout, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings is true until executeBindings first runs.
     */
    private long mDirtyFlags = -1L;

    public DeviceRepActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private DeviceRepActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match the layout's view types. For example, slots 1 and 10 must be
        // RecyclerViews and slot 12 a CommonTabLayout, or construction throws ClassCastException
        // before any field is set.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (RecyclerView) bindings[10]
                , (LinearLayout) bindings[11]
                , (CommonTabLayout) bindings[12]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding pending as the constructor's last step and requests a rebind, which
        // only clears the flag.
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
        // Every id is reported as accepted though nothing is stored, because the binding declares
        // no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (zero were passed up), so a change notice never leads
        // to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The only work done on rebind; no view is updated here.
            mDirtyFlags = 0;
        }
    }
}
