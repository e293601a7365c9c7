/*
 * Builds an ActivityAddHealthDataBinding from an inflated view tree and tracks whether a rebind is
 * pending. The public constructor has mapBindings fill a 17-slot array using the id table from the
 * static block. The private constructor casts each slot to its view type, passes the views up,
 * tags the root and marks the binding dirty. The layout has no variables or observed fields, so a
 * rebind only clears mDirtyFlags.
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
 * Binding for layout activity_add_health_data: maps its views by id; it has no variables.
 */
public class ActivityAddHealthDataBindingImpl extends ActivityAddHealthDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root, so the numbering starts at 1 and runs to 16.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.back, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.buttonOne, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.buttonTwo, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cardOne, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cardTwo, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstTab, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstTabIndicator, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstTabText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondTab, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondTabIndicator, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondTabText, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdTab, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdTabIndicator, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdTabText, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1L, with every bit set, so hasPendingBindings already answers true before
     * invalidateAll narrows the value to bit 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddHealthDataBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen listed ids plus the root slot. A new id in the table needs this size
        // raised and a matching cast added below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ActivityAddHealthDataBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (View) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (View) bindings[10]
                , (TextView) bindings[11]
                , (LinearLayout) bindings[12]
                , (View) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag, which mapBindings has already read to place the root in slot 0.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which executeBindings also writes.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
