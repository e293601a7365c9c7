/*
 * Binds bbs_fragment, which includes layout_bbs_head. mapBindings fills six slots: 0 is the root,
 * 1 is the LinearLayout that holds the include, 2 is the header's own binding, and 3 to 5 are the
 * refresh layout and the two lists. The header is registered as the single local field. Because of
 * that, invalidating, checking for pending work, running bindings and setting the lifecycle owner
 * all pass through to it.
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
 * Binding for layout bbs_fragment: maps its views by id and its included layouts; it has no variables.
 */
public class BbsFragmentBindingImpl extends BbsFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // setIncludes says the view in slot 1 holds one include of layout_bbs_head, and that
        // include's binding goes into slot 2.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
            new String[] {"layout_bbs_head"},
            new int[] {2},
            new int[] {com.nordatix.zendator.R.layout.layout_bbs_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.replyList, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.postList, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public BbsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private BbsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (SmartRefreshLayout) bindings[3]
                , (LayoutBbsHeadBinding) bindings[2]
                , (RecyclerView) bindings[4]
                , (RecyclerView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers headLayout as a child, so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.headLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (0x2) means everything is dirty, while bit 0 is left for the header's field id
            // 0.
            mDirtyFlags = 0x2L;
        }
        headLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts too, so this returns true if either binding is dirty.
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the header's bindings follow the same lifecycle as this
        // one.
        headLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field i is included binding i; id 0 (BR._all) marks it changed.
        if (fieldId == 0) {
            synchronized (this) {
                // For the header, localFieldId 0 sets 1L << 0 = 0x1. Any fieldId other than 0
                // leaves the flags alone and returns false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags first and then running the header's bindings lets one executeBindings
        // pass cover both layouts.
        executeBindingsOn(headLayout);
    }
}
