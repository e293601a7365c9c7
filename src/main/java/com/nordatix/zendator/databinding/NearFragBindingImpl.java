/*
 * Finds the views of an inflated near_frag layout, gives them to NearFragBinding, and keeps only
 * the dirty flag the binding library uses to schedule rebinds. mapBindings walks the root and
 * fills a three-slot array using the id table from the static block. The private constructor casts
 * slots 1 and 2 for the superclass and keeps slot 0, the root LinearLayout, for itself. A rebind
 * requested by invalidateAll ends in executeBindings, which has no values to set and only clears
 * the flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout near_frag: maps its views by id; it has no variables.
 */
public class NearFragBindingImpl extends NearFragBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshLayout, 2);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NearFragBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 3 covers the root at index 0 and the two ids at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private NearFragBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
                , (SmartRefreshLayout) bindings[2]
        );
        // The root is assigned only after super returns. Its plain tag is cleared, and setRootTag
        // then links this binding to the root view.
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
        // The flag is written under the lock, but requestRebind is called outside it, so
        // scheduling does not hold this object's monitor.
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
        // Every id is reported as handled even though the layout has nothing to bind.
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
