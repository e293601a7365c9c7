/*
 * Builds the add-device greeting binding from an inflated view tree. A static key table lets
 * mapBindings fill a 9-element array, and the private constructor passes slots 1 to 8 to the
 * parent constructor by position. No variables are bound, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear one flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class AddDeviceGreetActBindingImpl extends AddDeviceGreetActBinding {

    /**
     * Null, so mapBindings treats the tree as having no included layouts.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Keys map to slots 1 through 8. Every non-root slot has an entry, so none of those views
        // is located by a binding tag.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(2131362451, 1);
        viewIdArray.put(2131361957, 2);
        viewIdArray.put(2131363555, 3);
        viewIdArray.put(2131362707, 4);
        viewIdArray.put(2131362831, 5);
        viewIdArray.put(2131363570, 6);
        viewIdArray.put(2131362731, 7);
        viewIdArray.put(2131363529, 8);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Nonzero means pending: -1 before the first invalidateAll, 1 after it, and 0 once
     * executeBindings runs.
     */
    private long dirtyFlags = -1L;

    public AddDeviceGreetActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 and eight views at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdArray));
    }

    private AddDeviceGreetActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. Slot 2 goes first as a
        // LinearLayout, then slot 1 as a FrameLayout. A view of the wrong class at any slot throws
        // ClassCastException.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[2]
                , (FrameLayout) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[7]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
                , (RelativeLayout) bindings[3]
                , (RelativeLayout) bindings[6]
        );
        // Only the root's tag is cleared here. The root must be a LinearLayout for the cast.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables exist, so every id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to apply to the views, the bind simply marks itself done.
            this.dirtyFlags = 0;
        }
    }
}
