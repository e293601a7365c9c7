/*
 * Creates a DrugRecordActBinding by letting mapBindings scan the root for the nine ids listed
 * below. It then casts each array slot into the parent's fields and drives the data binding rebind
 * cycle, which has no expressions to run for this layout.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout drug_record_act: maps its views by id; it has no variables.
 */
public class DrugRecordActBindingImpl extends DrugRecordActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 9 in the same alphabetical order as the parent constructor's
        // parameters, and slot 0 is the root. For example, the submitButton id lands in slot 6,
        // which the constructor casts to Button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.countText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerView, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.submitButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.subtitleText, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.toolbarLayout, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DrugRecordActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is one root slot plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private DrugRecordActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (View) bindings[4]
                , (RecyclerView) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // invalidateAll comes last: it marks the binding dirty and schedules a rebind, so
        // hasPendingBindings reports true until the first executeBindings runs.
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
        // Returns true for any id without storing anything, because the layout declares no
        // variables.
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
