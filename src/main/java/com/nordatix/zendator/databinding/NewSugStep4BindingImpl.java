/*
 * Connects the five identified EditTexts of new_sug_step4 to NewSugStep4Binding and keeps a dirty
 * flag for a layout that binds no values. mapBindings fills a six-slot array from the id table in
 * the static block. Slots 1 to 5 go to the superclass, and slot 0 is kept as the root
 * LinearLayout. The constructor ends with invalidateAll, which sets the flag and requests a
 * rebind. executeBindings later only resets the flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout new_sug_step4: maps its views by id; it has no variables.
 */
public class NewSugStep4BindingImpl extends NewSugStep4Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The table order here, slots 1 to 5, is the order the private constructor casts and the
        // superclass expects.
        sViewsWithIds.put(com.nordatix.zendator.R.id.etShiminganyasuo, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXinlv, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXueyaHigh, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXueyaLow, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etXueyang, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NewSugStep4BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the root plus five ids; slots must stay in the range 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private NewSugStep4BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Each slot is cast to EditText, and a different view type in the
        // layout throws ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then links this binding to it.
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
        // Returns true for any id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to 0 is all a bind pass does, so hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
}
