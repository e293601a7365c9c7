/*
 * Builds the address_info_act binding from an inflated root. The static id table tells mapBindings
 * which array slot each view goes to, the private constructor casts the slots into the base
 * fields, and the dirty-flag methods drive the rebind cycle of ViewDataBinding. With no variables
 * or observed fields, a rebind only clears the flag, so after construction the binding holds views
 * and nothing more.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout address_info_act: maps its views by id; it has no variables.
 */
public class AddressInfoActBindingImpl extends AddressInfoActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.addressInput goes
        // to 1, so its EditText is read back as bindings[1]. Slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.addressInput, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.defaultSwitch, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nameInput, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.phoneInput, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.regionLayout, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveLabel, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.switchLayout, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll runs, so hasPendingBindings reports
     * true from the start; each read and write of this flag below happens under the lock on this
     * object.
     */
    private long mDirtyFlags = -1L;

    public AddressInfoActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 10 is the root slot plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private AddressInfoActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (Button) bindings[2]
                , (Switch) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[6]
                , (Button) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to the root view.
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
