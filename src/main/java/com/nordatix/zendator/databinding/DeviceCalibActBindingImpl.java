/*
 * Builds the device_calib_act binding. A static table assigns each of fourteen ids a slot.
 * mapBindings fills a fifteen-slot array from the inflated root, and the private constructor casts
 * slots 1 to 14 into the parent's fields and slot 0 into the root field. Pending work is one flag
 * guarded by the instance lock, set by invalidateAll and cleared by executeBindings, which changes
 * no view.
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

/**
 * Binding for layout device_calib_act: maps its views by id; it has no variables.
 */
public class DeviceCalibActBindingImpl extends DeviceCalibActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 14 and slot 0 is kept for the root, so mapBindings is given 15. A
        // new id needs the next free slot, a count raised by one, and a matching cast and parent
        // parameter.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.a, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.b, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.c, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.d, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.e, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.f, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.g, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.h, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.i, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.j, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.k, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.l, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.m, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.n, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at first, so the binding reads as pending before the constructor's
     * invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public DeviceCalibActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private DeviceCalibActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException. For example, slots 2, 3 and 4 must hold ImageViews and slots 8, 9
        // and 10 TextViews.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding pending from construction on, so hasPendingBindings reports true
        // until the first executeBindings.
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
        // Reports any variable id as accepted while storing nothing; there are no variables to
        // set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so no observable field is watched and no change
        // ever triggers a rebind from here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
