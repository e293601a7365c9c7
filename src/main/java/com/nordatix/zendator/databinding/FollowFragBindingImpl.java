/*
 * Builds the binding for follow_frag. mapBindings walks the root and fills a seven-slot array,
 * with the root LinearLayout at 0 and six id-mapped views at 1 to 6. The private constructor casts
 * each slot to its widget type and passes them to FollowFragBinding. It then clears the root's
 * tag, stores this binding on the root and calls invalidateAll. Binding passes only reset
 * mDirtyFlags, because the layout declares no variables.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout follow_frag: maps its views by id; it has no variables.
 */
public class FollowFragBindingImpl extends FollowFragBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id maps to the slot its view fills. For example, refreshLayout goes to bindings[5],
        // which the constructor casts to SmartRefreshLayout.
        sViewsWithIds.put(com.nordatix.zendator.R.id.emptyText, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.noFollowLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recommendList, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.scrollView, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public FollowFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is one root slot plus six ids. The size must be larger than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FollowFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view found under an id but of a different class than the cast here throws
        // ClassCastException while the binding is being built.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[5]
                , (ScrollView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the tag on the layout root before setRootTag puts this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks for a rebind, so hasPendingBindings returns true until
        // executeBindings runs.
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
