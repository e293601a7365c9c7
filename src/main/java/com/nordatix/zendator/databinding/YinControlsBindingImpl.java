/*
 * Builds YinControlsBinding from an inflated yin_controls tree. The public constructor has
 * mapBindings walk the tree into 23 slots, with the root at 0 and the 22 ids of sViewsWithIds at 1
 * to 22. The private constructor casts each slot to Button or LinearLayout, passes them up in slot
 * order, keeps the root as mboundView0 and schedules the first rebind. No expressions are bound,
 * so later rebinds only clear mDirtyFlags.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout yin_controls: maps its views by id; it has no variables.
 */
public class YinControlsBindingImpl extends YinControlsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Example: R.id.fartLoopMode is mapped to 7, so bindings[7] is cast to LinearLayout and
        // passed as the seventh view argument, fartLoopMode. Any id added here needs a slot
        // number, a cast in the private constructor and a higher count in the mapBindings call.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backDownButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backPanel, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backUpButton, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bodyFrontMode, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bodyLaterMode, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fartDownButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fartLoopMode, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fartPanel, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fartUpButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footDownButton, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footPanel, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footUpButton, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fourthLayout, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.gravityMode, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headDownButton, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headPanel, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headUpButton, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lactationMode, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lifeMode, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.snoreMode, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.viewingMode, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.yogaMode, 22);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public YinControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 must equal the highest slot number plus one. With a smaller count, the array would be
        // too short for the last slots, and the index would fall outside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private YinControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (Button) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (Button) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (LinearLayout) bindings[11]
                , (Button) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (Button) bindings[15]
                , (LinearLayout) bindings[16]
                , (Button) bindings[17]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (LinearLayout) bindings[22]
        );
        // Slot 0 holds the view mapBindings started from, and casting it requires the layout's top
        // element to be a LinearLayout.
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
        // requestRebind schedules the work instead of calling executeBindings at once, so several
        // invalidations before the rebind runs lead to a single pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1L.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every id and value, including null, and keeps none of them.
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
