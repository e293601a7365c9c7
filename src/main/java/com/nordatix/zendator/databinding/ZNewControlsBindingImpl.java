/*
 * Maps z_new_controls into its typed binding. A static table gives each of the thirteen view ids a
 * slot number. mapBindings walks the inflated tree once and fills a 14-slot array, and the
 * constructor casts each slot to its field. Because there are no variables, the dirty flag only
 * records whether a rebind is pending; executeBindings clears it and never touches a view.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout z_new_controls: maps its views by id; it has no variables.
 */
public class ZNewControlsBindingImpl extends ZNewControlsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids take 1 to 13 in the order the parent declares its fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backDownButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backImage, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backUpButton, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.casualButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footDownButton, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footImage, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footUpButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.gravityButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lieFlatButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.readButton, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.snoreButton, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.stressReliefButton, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.viewingButton, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ZNewControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the root plus the thirteen views with ids, one more than the highest slot in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ZNewControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the slot in the static table. For example, readButton is put at
        // 10, and bindings[10] is the tenth argument, the readButton parameter.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (ImageView) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (ImageView) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (Button) bindings[13]
        );
        // The root LinearLayout comes from slot 0 and is kept private, not exposed as a field.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view after the tag that was read during mapping has been
        // cleared.
        setRootTag(root);
        // Sets the flag to 0x1 and asks for a rebind, so executeBindings runs once after
        // construction.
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
            // True from construction until the first executeBindings has cleared the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing a value, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so this is never a reason to rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
