/*
 * Builds the after_act binding. The static table sends ten view ids to slots 1 to 10, mapBindings
 * fills an eleven-slot array from the inflated tree, and the private constructor casts the slots
 * into the base fields while slot 0 becomes the root. The dirty flag, guarded by the lock on this
 * object, marks whether a rebind is pending; since nothing is bound, a rebind only clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout after_act: maps its views by id; it has no variables.
 */
public class AfterActBindingImpl extends AfterActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.avatarImage, 1);
        // Ids are shared across layouts: R.id.backButton is slot 2 here but slot 3 in the
        // address_list_act table, so a slot number only means something within one table.
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.confirmButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.coverImage, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footerLayout, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.topLayout, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AfterActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: ten ids plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AfterActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (LinearLayout) bindings[3]
                , (Button) bindings[4]
                , (LinearLayout) bindings[5]
                , (ImageView) bindings[6]
                , (LinearLayout) bindings[7]
                , (EditText) bindings[8]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the first rebind; until executeBindings runs, hasPendingBindings returns true.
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
        // No observable fields are registered, so any call reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass: no variables means nothing to write into the
            // views.
            mDirtyFlags = 0;
        }
    }
}
