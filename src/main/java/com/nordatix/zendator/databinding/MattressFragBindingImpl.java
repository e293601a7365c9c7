/*
 * Builds the concrete binding for a twelve-view layout. A static table gives each view id a slot,
 * and the library's mapBindings fills an array with those slots plus slot 0 for the top view. The
 * private constructor casts each slot to its view type for the superclass fields. Dirty tracking
 * uses one long under this object's lock: the constructor marks it dirty, and since
 * executeBindings sets no view values, a rebind only clears the flag so hasPendingBindings turns
 * false.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout mattress_frag: maps its views by id; it has no variables.
 */
public class MattressFragBindingImpl extends MattressFragBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots run from 1 to 12 because slot 0 is taken by the top view. The numbers here must
        // stay in step with the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.airBagStateLayout, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstPressButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.leftSideButton, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.legModeButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.relaxModeButton, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rightSideButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondPressButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sideImage, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sideText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.soothingModeButton, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdPressButton, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.wakeModeButton, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 1.
     */
    private long mDirtyFlags = -1L;

    public MattressFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 13, one more than the highest slot, as the array size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MattressFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (ImageView) bindings[8]
                , (TextView) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (Button) bindings[12]
        );
        // The top view sits in slot 0, and its tag is cleared once mapping is done.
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
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and returns true without storing anything.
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
