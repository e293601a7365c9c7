/*
 * Turns an inflated edit_device_name_act root into a binding. mapBindings gathers the root and
 * four id-named views into a five-slot array, and the private constructor casts slots 1 to 4 into
 * the parent's fields and tags the root. The rebind methods only track and clear a dirty bit.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout edit_device_name_act: maps its views by id; it has no variables.
 */
public class EditDeviceNameActBindingImpl extends EditDeviceNameActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.clearButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentLayout, 2);
        // inputLayout goes to slot 3 and nameInput to slot 4, and both are later cast to EditText.
        // Keeping these numbers in step with the casts is what stops the two inputs from trading
        // places.
        sViewsWithIds.put(com.nordatix.zendator.R.id.inputLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nameInput, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public EditDeviceNameActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditDeviceNameActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Called last, so all fields and the root tag exist before a rebind is requested.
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
        // No observable objects are registered, since localFieldCount is 0, so there is no field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
