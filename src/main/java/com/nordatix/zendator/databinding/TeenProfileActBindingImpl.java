/*
 * Turns the inflated layout into a ready binding. The static table assigns slots 1 to 19 to view
 * ids, mapBindings walks the tree from root into a 20-slot array with the root at slot 0, and the
 * private constructor casts each slot to its view type before marking everything dirty. No values
 * are pushed into views, so a rebind only resets mDirtyFlags, which every method reads or writes
 * under this object's lock.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout teen_profile_act: maps its views by id; it has no variables.
 */
public class TeenProfileActBindingImpl extends TeenProfileActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor: backButton at slot 1 must
        // be a Button and weightInput at slot 19 an EditText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.birthdayItem, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.birthdayText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deleteButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.developmentStartItem, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.developmentStartText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deviceItem, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deviceText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fatherHeightInput, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.heightInput, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.motherHeightInput, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nameInput, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveButton, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sexItem, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sexText, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.waistInput, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.weightInput, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1L sets every bit, so a new binding reports pending work from creation; invalidateAll then
     * narrows the value to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public TeenProfileActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the 19 mapped ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private TeenProfileActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Here the superclass parameter order equals slot order 1 to 19, and passing 0 local
        // fields means no observable is ever watched.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (Button) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (EditText) bindings[9]
                , (EditText) bindings[10]
                , (EditText) bindings[11]
                , (EditText) bindings[12]
                , (Button) bindings[13]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (EditText) bindings[18]
                , (EditText) bindings[19]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag puts this binding on root, so the view maps back
        // to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the new binding dirty and requests its first rebind.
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
            // Only this binding's own flags are checked, because sIncludes is null and there are
            // no included bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id, ignores the value, and returns true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bits is the whole rebind, and hasPendingBindings then returns false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
