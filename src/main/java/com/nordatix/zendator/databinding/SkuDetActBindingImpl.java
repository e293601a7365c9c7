/*
 * Finds the views of the sku_det_act layout once and passes them up to SkuDetActBinding as typed
 * fields. The public constructor has mapBindings fill a 15-slot array, with the root at slot 0 and
 * each id from the static table at its own slot. The private constructor then casts every slot
 * into the matching superclass argument. One dirty flag drives the rebind cycle: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it and hasPendingBindings reports it; with
 * no variables, no view is ever written.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout sku_det_act: maps its views by id; it has no variables.
 */
public class SkuDetActBindingImpl extends SkuDetActBinding {

    /**
     * Stays null because the layout maps no included layouts.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Keys are view ids and values are slots starting at 1, since slot 0 holds the root;
        // backButton in slot 1 becomes the first view argument of the private constructor, so slot
        // numbers and argument order must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.banner, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomDiscountedPriceText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomOriginalPriceText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.buyButton, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.discountedPriceText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.goodsNameText, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.imageList, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.originalPriceText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.priceSubheadingText, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.purchaseButton, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.serviceButton, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.subheadingText, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 14);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, with every bit set, so pending work shows even before invalidateAll narrows it
     * to 0x1.
     */
    private long mDirtyFlags = -1L;

    public SkuDetActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private SkuDetActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view whose type differs from its cast, such as a TextView in slot 1, throws
        // ClassCastException here during construction.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (BannerViewPager) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (Button) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read it; setRootTag then stores this binding
        // on root.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // With no variables, the value is not kept and every id reports true.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind step, so the flag runs -1, then 0x1, then 0 once
            // a frame has run.
            mDirtyFlags = 0;
        }
    }
}
