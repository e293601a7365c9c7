/*
 * Binds the bigbed_child_device_info layout to the sixteen views that the base class exposes. A
 * static table gives each view id an array index, and mapBindings walks the root and fills a
 * 17-slot array. The constructor passes slots 1 to 16 to the base class and keeps slot 0 as the
 * root. The layout has no variables or observed fields, so a rebind only moves mDirtyFlags from
 * set back to zero.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout bigbed_child_device_info: maps its views by id; it has no variables.
 */
public class BigbedChildDeviceInfoBindingImpl extends BigbedChildDeviceInfoBinding {

    /**
     * Null because this layout has no included layouts, so mapBindings has no include slots to
     * fill.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Id-to-index table for mapBindings; slot 0 is the root, so the ids take 1 to 16, and each
        // index must match the cast at that position in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.b, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.c, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.d, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.e, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.g, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.h, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.i, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.j, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.k, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.l, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.m, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.n, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.o, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.p, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.q, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.r, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so a binding is pending before the constructor finishes;
     * invalidateAll narrows it to one bit and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public BigbedChildDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: one root slot plus the sixteen ids in sViewsWithIds, so index 16
        // is the last valid slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private BigbedChildDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields, because nothing here is watched for changes; a view whose type
        // differs from its cast makes construction throw ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root tag that mapBindings read to find the root, now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Only schedules executeBindings; until it runs, the flag set above keeps
        // hasPendingBindings returning true.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view here depends on data, so clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
}
