/*
 * Locates the views of layout yao_massage and hands them to YaoMassageBinding. mapBindings fills a
 * 16-slot array, with slot 0 for the root and slots 1 to 15 taken from sViewsWithIds. The private
 * constructor casts each slot to View, ImageView or LinearLayout and passes them up in slot order.
 * The methods after it keep one pending-rebind bit: invalidateAll sets it, hasPendingBindings
 * reads it, and executeBindings clears it.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout yao_massage: maps its views by id; it has no variables.
 */
public class YaoMassageBindingImpl extends YaoMassageBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Traced example: R.id.thirdImage is put at 14, so bindings[14] is cast to ImageView and
        // passed as thirdImage. Each number must appear once and match its cast in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.fifthDivider, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstDivider, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstImage, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstLayout, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstRelative, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fourthDivider, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fourthLayout, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondDivider, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondImage, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondLayout, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondRelative, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sixthDivider, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdDivider, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdImage, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdLayout, 15);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * This initializer runs after the super constructor returns and before the rest of this
     * class's constructor body. As a result, invalidateAll's 0x1 is the value in place once
     * construction ends.
     */
    private long mDirtyFlags = -1L;

    public YaoMassageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private YaoMassageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (View) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (View) bindings[6]
                , (LinearLayout) bindings[7]
                , (View) bindings[8]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (View) bindings[12]
                , (View) bindings[13]
                , (ImageView) bindings[14]
                , (LinearLayout) bindings[15]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // One bit is enough, since this binding has no other dirty state.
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
        // With localFieldCount 0, no observable is registered, so no change ever reaches here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
