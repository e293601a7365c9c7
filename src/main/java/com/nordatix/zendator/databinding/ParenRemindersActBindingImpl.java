/*
 * Builds the binding for the paren_reminders_act layout by turning its thirteen id-bearing views
 * and its root LinearLayout into the fields of ParenRemindersActBinding. The public constructor
 * has mapBindings walk the view tree and fill a 14-slot array, using sViewsWithIds to put each
 * view at a fixed slot. The private constructor then casts those slots, in slot order, into the
 * superclass. One dirty-flag word tracks pending work: construction and invalidateAll set it,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout paren_reminders_act: maps its views by id; it has no variables.
 */
public class ParenRemindersActBindingImpl extends ParenRemindersActBinding {

    /**
     * The layout includes no other layouts, so this is null and mapBindings has no nested bindings
     * to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each slot number must match the cast at the same position in the private constructor,
        // from slot 1 for the first superclass argument to slot 13 for the last. Slot 0 is kept
        // for the root view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rvTextList, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rvWeekDays, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvBabyChange, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvBabyDays, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvBirthday, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvDay, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvHead, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvMonth, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvTall, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvWeek, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvWeight, 13);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts as -1L, with all bits set, so hasPendingBindings reports true even before
     * invalidateAll first runs.
     */
    private long mDirtyFlags = -1L;

    public ParenRemindersActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the 13 id slots plus slot 0 for the root; the count must be at least the highest
        // slot plus one, or slot 13 has nowhere to go.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ParenRemindersActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on the root so the
        // binding can later be looked up from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock makes the 64-bit write visible to hasPendingBindings and executeBindings on
        // other threads and keeps it from tearing.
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
        // Accepts any variableId and stores nothing, since the layout declares no variables;
        // callers always get true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so nothing observable is registered
        // and no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions to evaluate: clearing the flags is the whole rebind, and
        // hasPendingBindings then stays false until invalidateAll sets the flag to 1 again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
