/*
 * Maps the eleven identified views of a net_work_act layout onto NetWorkActBinding and tracks
 * whether a bind pass is due. The public constructor has mapBindings fill a twelve-slot array from
 * the id table in the static block. The private constructor casts slots 1 to 11 into the
 * superclass, keeps slot 0 as the root LinearLayout, and ends with invalidateAll. That call sets
 * the dirty flag and requests a rebind. When the bind pass runs, executeBindings just resets the
 * flag, because the layout has no expressions.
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
 * Binding for layout net_work_act: maps its views by id; it has no variables.
 */
public class NetWorkActBindingImpl extends NetWorkActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots here run from 1 to 11, with index 0 kept for the root, which gives the length 12
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.back, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.connectStateText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ipText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lossText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.macText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.qualityText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rssiText, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.wifiLevelIcon, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.wifiNameText, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.wifiStatusText, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at first; invalidateAll in the constructor replaces this with 0x1.
     */
    private long mDirtyFlags = -1L;

    public NetWorkActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private NetWorkActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With zero local fields onFieldChange has nothing to report. Each cast must match the
        // view type in the layout, or it throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the root's plain tag comes before setRootTag links this binding to the root, so
        // the binding can later be found from that view.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it. It returns true from construction, when the flag is 0x1, until the first bind pass
        // sets it to 0.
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
        // No observable objects are registered, so a field change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
