/*
 * Creates the mall binding from an inflated root. mapBindings fills a thirteen-slot array: the
 * root goes in slot 0 and the twelve views go in the slots given by sViewsWithIds. The private
 * constructor casts each slot and passes it to MallActBinding. There are no variables, so
 * mDirtyFlags only records whether the scheduled rebind is still pending. invalidateAll sets it
 * and requests the rebind, and executeBindings resets it; each access holds the object's lock.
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
 * Binding for layout mall_act: maps its views by id; it has no variables.
 */
public class MallActBindingImpl extends MallActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids take slots 1 to 12 in the order the private constructor reads them; slot 0 stays
        // with the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backIv, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bannerIv, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bannerPager, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstGoodsIv, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.giftRecordBtn, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsNameTv, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsRv, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsSubheadingTv, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.scanCodeBtn, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.scrollIv, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.servicePhoneBtn, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 12);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MallActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the root slot plus twelve ids; the count must exceed the highest slot, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private MallActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (BannerViewPager) bindings[3]
                , (ImageView) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[8]
                , (Button) bindings[9]
                , (ImageView) bindings[10]
                , (Button) bindings[11]
                , (TextView) bindings[12]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the root's mapping tag before setRootTag records this binding on the root, so the
        // binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the base class to run executeBindings later; until it runs, hasPendingBindings
        // returns true.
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
