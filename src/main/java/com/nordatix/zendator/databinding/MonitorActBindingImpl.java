/*
 * Builds the concrete binding for a fourteen-view layout whose top view is a LinearLayout. The
 * static id table gives each listed view a slot, mapBindings fills an array of fifteen, and the
 * private constructor casts slots 1 to 14 into the superclass fields in order. A single long
 * guarded by this object's lock tracks whether a rebind is due. The constructor sets it, and
 * executeBindings, which pushes no values into the views, clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nordatix.zendator.app.view.EmptyControlVideo;

/**
 * Binding for layout monitor_act: maps its views by id; it has no variables.
 */
public class MonitorActBindingImpl extends MonitorActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets the slot that the constructor later casts. Moving a number without its cast
        // fails at construction with a ClassCastException, or silently puts a view in the wrong
        // field when both slots share a type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.b, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.d, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.f, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.g, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.h, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.i, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.j, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.k, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.l, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.m, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.n, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.o, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.p, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.q, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MonitorActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen is the highest slot, 14, plus one for the top view at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private MonitorActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes zero observed fields, so the variable and field-change hooks below have nothing
        // to track.
        super(bindingComponent, root, 0
                , (EmptyControlVideo) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings.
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
            // Returns true from construction until executeBindings has run, and again after each
            // invalidateAll.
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
            mDirtyFlags = 0;
        }
    }
}
