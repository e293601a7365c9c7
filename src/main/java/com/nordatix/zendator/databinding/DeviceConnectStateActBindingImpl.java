/*
 * Builds the device_connect_state_act binding from an inflated root. The static id table tells
 * mapBindings which slot each found view goes in. The private constructor casts slots 1 to 9 into
 * the parent's fields and slot 0 into the root field, then marks the binding dirty. Rebinding is
 * only a dirty flag under the instance lock: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it, since nothing in the layout is bound to data.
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
 * Binding for layout device_connect_state_act: maps its views by id; it has no variables.
 */
public class DeviceConnectStateActBindingImpl extends DeviceConnectStateActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Nine ids fill slots 1 to 9 with the root at 0, hence the size 10 given to mapBindings. A
        // slot number at or above that size would fall outside the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.actionLayout, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footerLayout, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.iconImage, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.primaryButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondaryButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit set at start, so the binding counts as pending until executeBindings first clears
     * it.
     */
    private long mDirtyFlags = -1L;

    public DeviceConnectStateActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DeviceConnectStateActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts run in slot order and must match the layout's view types. For instance, slot 2
        // (backButton) must be a Button and slot 6 (iconImage) an ImageView, or construction
        // throws ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (Button) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's mapping tag once the array is built, and setRootTag then attaches this
        // binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        // Reports success for every id but keeps no value, since the binding defines no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields passed up, nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
