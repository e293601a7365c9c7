/*
 * Maps a LinearLayout root and four views found by id into a five-slot array. It casts slots 1 to
 * 4 into the superclass fields and keeps slot 0 as a private root reference. The constructor
 * finishes by marking the binding dirty; the rebind that follows only resets the flag, as the
 * layout binds no data.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;

/**
 * Binding for layout order_list_act: maps its views by id; it has no variables.
 */
public class OrderListActBindingImpl extends OrderListActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is cast to SlidingTabLayout in the private constructor, so any other view type
        // under this id throws ClassCastException at construction.
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.viewPager, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with all bits set, so hasPendingBindings is true from construction on.
     */
    private long mDirtyFlags = -1L;

    public OrderListActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OrderListActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (SlidingTabLayout) bindings[2]
                , (TextView) bindings[3]
                , (ViewPager) bindings[4]
        );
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
            // Any nonzero flag, whether -1 or 0x1, means a rebind is still due.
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
        // Runs when the requested rebind fires; with no views to update, clearing the flag is all
        // it does.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
