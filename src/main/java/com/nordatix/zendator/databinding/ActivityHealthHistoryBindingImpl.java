/*
 * Builds an ActivityHealthHistoryBinding from an inflated view tree. The public constructor gets a
 * 13-slot array from mapBindings using the static id table. The private one casts slots 1 to 12
 * into the parent's fields, keeps the root LinearLayout from slot 0, tags the root and requests a
 * first rebind. No variables or observed fields exist, so rebinding only clears mDirtyFlags.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout activity_health_history: maps its views by id; it has no variables.
 */
public class ActivityHealthHistoryBindingImpl extends ActivityHealthHistoryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Gives each id its slot, 1 through 12; slot 0 belongs to the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.dateRangeText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.dateSelector, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.emptyText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.loadingView, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.monthTab, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.noMoreView, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recordContainer, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.scrollView, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.weekTab, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * invalidateAll sets only bit 0. The initial -1L keeps hasPendingBindings true until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityHealthHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: twelve ids plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityHealthHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 7 are cast only to View, so those two ids may sit on any view type. Every
        // other slot needs its exact widget type, or the cast fails.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (View) bindings[5]
                , (TextView) bindings[6]
                , (View) bindings[7]
                , (LinearLayout) bindings[8]
                , (ScrollView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
                , (TextView) bindings[12]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Invalidating here means the first scheduled pass runs executeBindings even though
        // nothing was ever set.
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
        // Reads the flags under the same lock that invalidateAll and executeBindings use when
        // writing them.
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
