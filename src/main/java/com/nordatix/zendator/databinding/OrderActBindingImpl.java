/*
 * Walks a LinearLayout-rooted tree once with mapBindings into a 29-slot array, casts slots 1 to 28
 * into the superclass fields and keeps slot 0 as the root. It then clears the root's tag, stores
 * this binding on the root and sets one dirty bit, which requestRebind turns into a later
 * executeBindings call. No variable or observable is read, so that call resets the flag and leaves
 * every view as the layout inflated it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout order_act: maps its views by id; it has no variables.
 */
public class OrderActBindingImpl extends OrderActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run alphabetically by field name from 1 to 28, matching the superclass parameter
        // list. Adding a view therefore needs a new slot here, a larger array size and a matching
        // cast.
        sViewsWithIds.put(com.nordatix.zendator.R.id.cbAlipay, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cbGiftCard, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.cbWechat, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etDiscountCode, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etRemark, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivAdd, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivMinus, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivSkuCover, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.layoutContent, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llAddress, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llAddressInfo, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llCoupon, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llGiftCard, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvAddress, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvCount, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvCoupon, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvDiscountAmount, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvName, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvNoAddress, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvOriginalPrice, 22);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvPhone, 23);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSkuName, 24);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSkuPrice, 25);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSpuName, 26);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvSubmit, 27);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvTotalPrice, 28);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public OrderActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size must be at least one more than the highest slot: 28 mapped views plus the root
        // at slot 0 gives 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private OrderActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is localFieldCount, as this binding watches no observable fields; a view whose
        // type differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[22]
                , (TextView) bindings[23]
                , (TextView) bindings[24]
                , (TextView) bindings[25]
                , (TextView) bindings[26]
                , (TextView) bindings[27]
                , (TextView) bindings[28]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker data binding uses to locate the root in the inflated
        // tree.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding(root) return
        // it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used, as there are no variables; any nonzero value means a rebind is
            // pending.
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
        // Returning false means a change reported for any field never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is copied into the views; after this, hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
