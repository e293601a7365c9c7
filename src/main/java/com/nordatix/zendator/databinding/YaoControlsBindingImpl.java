/*
 * Finds the views of layout yao_controls and hands them to YaoControlsBinding. The public
 * constructor has mapBindings walk the inflated tree into a 20-slot array, using sViewsWithIds to
 * send each id to its slot. The private constructor then casts each slot to LinearLayout and
 * passes the views up in slot order. Because the layout binds no expressions, the remaining
 * methods only keep a pending-rebind bit: invalidateAll sets it and schedules a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout yao_controls: maps its views by id; it has no variables.
 */
public class YaoControlsBindingImpl extends YaoControlsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to the array slot of that number. For example, R.id.backBg goes to slot 1,
        // and the private constructor casts bindings[1] and passes it as backBg. Slot 0 is left
        // for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backBg, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backDown, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backUp, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fartBg, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fartDown, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fartUp, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footBg, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footDown, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footUp, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headBg, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headDown, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headUp, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeGravity, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeLieFlat, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeLife, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeRead, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeSnore, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeViewing, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.modeYoga, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x1
     * before construction ends.
     */
    private long mDirtyFlags = -1L;

    public YaoControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count: the root in slot 0 plus the 19 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private YaoControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (LinearLayout) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[19]
        );
        // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
        // Clearing its tag removes the marker the layout put on it, and setRootTag then attaches
        // this binding to the root view so it can be found from the view later.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind, so hasPendingBindings returns
        // true until executeBindings runs.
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
        // Stores nothing and returns true for every variableId and value, null included.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0, no observable is registered, so a change never triggers a rebind
        // and this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
