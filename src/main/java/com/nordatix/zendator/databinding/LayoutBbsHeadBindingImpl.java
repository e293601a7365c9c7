/*
 * Wires layout_bbs_head into LayoutBbsHeadBinding by collecting its root and five id-mapped views
 * into a six-slot array and casting them to the banner and image types. The layout binds no
 * expressions, so the dirty flag set by invalidateAll is the only state, and the scheduled
 * executeBindings just clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout layout_bbs_head: maps its views by id; it has no variables.
 */
public class LayoutBbsHeadBindingImpl extends LayoutBbsHeadBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 5 follow the order of the superclass constructor parameters: banner, mall,
        // notice, search, share.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.banner, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.mall, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.notice, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.search, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.share, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LayoutBbsHeadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at index 0 plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutBbsHeadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] must be a BannerViewPager in the layout; otherwise the cast throws while the
        // binding is being constructed.
        super(bindingComponent, root, 0
                , (BannerViewPager) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Removes the root's layout tag once mapBindings has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Queues the pass instead of running it immediately.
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
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
