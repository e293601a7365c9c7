/*
 * Maps light_set_act into LightSetActBinding: mapBindings walks the inflated tree and, guided by
 * the id table, fills a fourteen-slot array with the root at index 0 and thirteen views at 1 to
 * 13, which the constructor casts and passes up. Afterwards the root holds this binding as its tag
 * and a rebind is queued. With no variables or expressions, that rebind only clears the dirty flag
 * checked by hasPendingBindings.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout light_set_act: maps its views by id; it has no variables.
 */
public class LightSetActBindingImpl extends LightSetActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.imageButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.linearLayout2, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioButton1, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioButton2, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioButton3, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioButton4, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioButton5, 7);
        // Example: radioGroup goes to slot 8 and is cast to RadioGroup, while its five buttons
        // take slots 3 to 7.
        sViewsWithIds.put(com.nordatix.zendator.R.id.radioGroup, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.relativeLayout, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.switchOption1, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.switchOption2, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.switchOption3, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.switchOption4, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LightSetActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: index 0 for the root and 1 to 13 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LightSetActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass parameters; swapping two slots of the same
        // type would compile but bind the wrong view to a field.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (View) bindings[2]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[5]
                , (RadioButton) bindings[6]
                , (RadioButton) bindings[7]
                , (RadioGroup) bindings[8]
                , (LinearLayout) bindings[9]
                , (Switch) bindings[10]
                , (Switch) bindings[11]
                , (Switch) bindings[12]
                , (Switch) bindings[13]
        );
        // Slot 0 is the root LinearLayout, kept privately since the superclass has no field for
        // it.
        this.mboundView0 = (LinearLayout) bindings[0];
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
        // Reads under the lock so that a flag reset on another thread is seen.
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
        // No view is updated; this only marks the binding clean.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
