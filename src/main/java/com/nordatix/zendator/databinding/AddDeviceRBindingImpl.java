/*
 * Builds the device list binding: mapBindings uses a static key table to fill a 6-element array,
 * and the private constructor casts slots 1 to 5 into the parent's fields. No variables are bound,
 * so rebinding only sets, checks and clears one flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class AddDeviceRBindingImpl extends AddDeviceRBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Each key maps to one of slots 1 to 5, and slot 0 is the root.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(2131363714, 1);
        viewIdArray.put(2131362524, 2);
        viewIdArray.put(2131362819, 3);
        viewIdArray.put(2131362733, 4);
        viewIdArray.put(2131363506, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Nonzero means pending: -1 at first, 1 after invalidateAll, 0 after executeBindings.
     */
    private long dirtyFlags = -1L;

    public AddDeviceRBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIdArray));
    }

    private AddDeviceRBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 1 becomes bottomLayout and slot 5 becomes deviceRecyclerView. A mismatched
        // view class at any slot throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[5]
                , (RelativeLayout) bindings[1]
        );
        // The root must be a LinearLayout, and only its tag is cleared.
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
        // The value is ignored and true is returned for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No variables means no view updates, so clearing the flag is the only work.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
