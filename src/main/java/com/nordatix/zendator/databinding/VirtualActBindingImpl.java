/*
 * Builds a VirtualActBinding from an inflated virtual_act tree. sViewsWithIds numbers the seven
 * ids, mapBindings gathers the matching views into an eight-slot array, and the private
 * constructor casts each slot to its declared type. A lock-guarded dirty flag tracks pending
 * rebinds; invalidateAll sets it and schedules a pass, and executeBindings, with no variables to
 * apply, just clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nordatix.zendator.app.view.BottomOffsetLayout;

/**
 * Binding for layout virtual_act: maps its views by id; it has no variables.
 */
public class VirtualActBindingImpl extends VirtualActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of the base constructor's parameters, H at 1 through w at 7.
        sViewsWithIds.put(com.nordatix.zendator.R.id.H, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.a, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.d, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.e, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.j, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.p, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.w, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public VirtualActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, the root at index 0 and the seven ids after it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private VirtualActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the view under id w is not a BottomOffsetLayout, or any other slot holds an
        // unexpected type, its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (BottomOffsetLayout) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind leaves the actual pass to the base class, which later calls
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings hold when
        // writing it.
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
        // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
