/*
 * Turns an inflated view tree into a binding object. The static id table tells the library's
 * mapBindings which views go into which array slot. The private constructor casts those slots and
 * hands them to the superclass. The dirty-flag methods then report one pending rebind until
 * executeBindings runs, and since that method pushes no values into views, a rebind only clears
 * the flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout mattre_area_bed_act: maps its views by id; it has no variables.
 */
public class MattreAreaBedActBindingImpl extends MattreAreaBedActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. The slot numbers must match the casts in
        // the private constructor, or a view lands in the wrong field or fails its cast.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstCheckBox, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstLinearLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.relativeLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondCheckBox, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondLinearLayout, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MattreAreaBedActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is one more than the highest slot, 5, because slot 0 holds the layout's top view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private MattreAreaBedActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed fields, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (View) bindings[2]
                , (LinearLayout) bindings[3]
                , (CheckBox) bindings[4]
                , (View) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, since any non-zero value means a rebind is due.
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
