/*
 * Builds the manual upload binding from an already inflated view tree. A static key table tells
 * mapBindings which slot of a 21-element array each view belongs in, and the private constructor
 * casts those slots into the parent's fields. No variables or observable fields are bound, so the
 * rebind cycle only tracks a flag: invalidateAll sets it and calls requestRebind, and
 * executeBindings clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityManualUploadBindingImpl extends ActivityManualUploadBinding {

    /**
     * Left null, so mapBindings expands no included layouts for this tree.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        // Each entry pairs a key that mapBindings matches in the view tree with a slot index. Slot
        // 0 is the root, and slots 1 and 2 have no entry here; those two views are filled from
        // their binding tags, which is why their tags are cleared in the constructor.
        viewIdArray = new SparseIntArray();
        viewIdArray.put(2131363588, 3);
        viewIdArray.put(2131363589, 4);
        viewIdArray.put(2131363590, 5);
        viewIdArray.put(2131363592, 6);
        viewIdArray.put(2131363596, 7);
        viewIdArray.put(2131363595, 8);
        viewIdArray.put(2131363593, 9);
        viewIdArray.put(2131363714, 10);
        viewIdArray.put(2131362524, 11);
        viewIdArray.put(2131364416, 12);
        viewIdArray.put(2131363070, 13);
        viewIdArray.put(2131363068, 14);
        viewIdArray.put(2131364287, 15);
        viewIdArray.put(2131364519, 16);
        viewIdArray.put(2131363069, 17);
        viewIdArray.put(2131364288, 18);
        viewIdArray.put(2131364520, 19);
        viewIdArray.put(2131362006, 20);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Any nonzero value means a bind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long dirtyFlags = -1L;

    public ActivityManualUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 21 sizes the array: one slot for the root plus twenty for the parent's fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, includedLayouts, viewIdArray));
    }

    private ActivityManualUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow field order. The entry stored with slot 11 becomes backButton, and
        // slots 9, 8 and 7 become divider5, divider6 and divider7 in reversed order. A view of a
        // different class at a slot throws ClassCastException here.
        super(bindingComponent, root, 0
                , (TextView) bindings[20]
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (ImageButton) bindings[11]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[13]
                , (View) bindings[3]
                , (View) bindings[4]
                , (View) bindings[5]
                , (View) bindings[6]
                , (View) bindings[9]
                , (View) bindings[8]
                , (View) bindings[7]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[15]
                , (TextView) bindings[18]
                , (TextView) bindings[12]
                , (View) bindings[16]
                , (View) bindings[19]
        );
        // These two views and the root are exactly the slots that have no table entry, and their
        // tags are set to null once the views are held.
        this.leftLayout.setTag(null);
        this.uploadLayout.setTag(null);
        // Slot 0 is the root, so the root view must be a LinearLayout for this cast to succeed.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links this binding to the root view so it can be found from that view later. The final
        // call then marks the first bind as pending.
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
        // Reads the flag under the same lock that invalidateAll and executeBindings use when
        // writing it.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is reported as set and the value is
        // discarded.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so a field change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the entire bind. There is nothing to write to the views, and
        // hasPendingBindings returns false afterwards.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
