/*
 * Finds the seven identified views of new_sug_step1 and hands them to NewSugStep1Binding, adding
 * only rebind bookkeeping for a layout without variables. The public constructor has mapBindings
 * fill an eight-slot array from the id table in the static block. The private constructor casts
 * slots 1 to 7 for the superclass and keeps slot 0 as its root LinearLayout. invalidateAll at the
 * end marks the binding dirty and requests a rebind. executeBindings then clears that mark and
 * sets nothing on the views.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout new_sug_step1: maps its views by id; it has no variables.
 */
public class NewSugStep1BindingImpl extends NewSugStep1Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 through 7; index 0 is reserved for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.etHeight, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etName, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etWeight, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rbFemale, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rbMale, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvBirthDate, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvProject, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll lowers it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public NewSugStep1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 8 is the root plus the seven ids, so the largest slot in the table must stay
        // below 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private NewSugStep1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are passed because nothing here is observable. A view whose layout
        // type differs from its cast throws ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's plain tag is cleared, and setRootTag then links this binding to the root so
        // it can be found from that view.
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
            // True from construction, with the flag at 0x1, until executeBindings resets it to 0.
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
        // With no observed fields, no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
