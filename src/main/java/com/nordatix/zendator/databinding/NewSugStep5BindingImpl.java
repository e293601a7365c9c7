/*
 * Finds the seven identified views of new_sug_step5 and passes them to NewSugStep5Binding,
 * tracking only whether a rebind is pending. The public constructor has mapBindings fill an
 * eight-slot array using the static id table. The private constructor casts slots 1 to 7 for the
 * superclass and keeps slot 0 as the root LinearLayout. Its closing invalidateAll sets the dirty
 * flag and requests a rebind. executeBindings, having nothing to bind, clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout new_sug_step5: maps its views by id; it has no variables.
 */
public class NewSugStep5BindingImpl extends NewSugStep5Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 hold the EditTexts and slot 7 the TextView; slot 0 is reserved for the
        // root.
        sViewsWithIds.put(com.nordatix.zendator.R.id.etJuli, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etShiminganyasuo, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXinlv, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXueyaHigh, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXueyaLow, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXueyang, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvLevel, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set at first, then replaced by 0x1 in the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public NewSugStep5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 is the root plus seven ids; adding one means slot 8 and a count of 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NewSugStep5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts line up with the table; an id on a view of another type throws
        // ClassCastException here.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared before setRootTag links this binding to the root view.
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
            // True from construction, with the flag at 0x1, until the first bind pass sets it to
            // 0.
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
        // Nothing observable is registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
