/*
 * Builds the mall fragment binding. mapBindings gathers the root LinearLayout and ten id-mapped
 * views into an eleven-slot array, and the private constructor casts each slot and hands it to
 * MallFragmentBinding. There are no variables or observed fields, so onFieldChange reports no
 * change. invalidateAll only marks a rebind and schedules it, and executeBindings clears that mark
 * under the object's lock.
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

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout mall_fragment: maps its views by id; it has no variables.
 */
public class MallFragmentBindingImpl extends MallFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id gets a slot from 1 to 10 matching a cast in the private constructor; slot 0
        // belongs to the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.banner, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomBannerImage, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstGoodsImage, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstGoodsName, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstGoodsSubheading, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.giftButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsRecyclerView, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.qcCodeButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.serviceButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.topBannerImage, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MallFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot plus ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MallFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BannerViewPager) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[6]
                , (RecyclerView) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (ImageView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty with 0x1 and schedules the first rebind, so hasPendingBindings
        // is true until that rebind runs.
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
        // Only resets the flags, because this layout has no expressions to write into its views.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
