/*
 * Creates the system_log_act binding. mapBindings collects the root and nine named views into a
 * 10-slot array, and the private constructor casts each one to the type SystemLogActBinding
 * expects, then tags the root with this binding. No variables exist, so executeBindings makes no
 * view updates and the dirty flag only tracks whether a rebind was requested.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout system_log_act: maps its views by id; it has no variables.
 */
public class SystemLogActBindingImpl extends SystemLogActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 9 in the order the superclass constructor takes them; for example,
        // refreshLayout maps to 5.
        sViewsWithIds.put(com.nordatix.zendator.R.id.back, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.logList, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.title, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.toolbar, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SystemLogActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 for the root plus slots 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SystemLogActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[3] and bindings[4] are both RecyclerViews, so swapping them would compile and
        // bind logList to the other list.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (RecyclerView) bindings[3]
                , (RecyclerView) bindings[4]
                , (SmartRefreshLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
        );
        // The root is read as a LinearLayout; a root of another class in the layout would throw
        // ClassCastException here.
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
            // Any nonzero flag means a rebind is still pending.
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
            // The flags are written under the same lock that invalidateAll and hasPendingBindings
            // use.
            mDirtyFlags = 0;
        }
    }
}
