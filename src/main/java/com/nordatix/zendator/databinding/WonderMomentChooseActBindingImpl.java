/*
 * Builds the binding from an inflated root. mapBindings scans the view tree once against the
 * static id table into a nine-slot array, and the private constructor casts slots 1 to 8 into the
 * parent's fields in parameter order before marking the binding dirty. No variables exist, so the
 * dirty flag is the whole state and a rebind only clears it.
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

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout wonder_moment_choose_act: maps its views by id; it has no variables.
 */
public class WonderMomentChooseActBindingImpl extends WonderMomentChooseActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids are numbered in the parent's parameter order, not screen order. For example, tabFour
        // takes 4 and tabOne takes 5, and the casts below use the same numbers.
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bannerView, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveButton, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabFour, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabOne, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabThree, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabTwo, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public WonderMomentChooseActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the array as the highest slot (8) plus one for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WonderMomentChooseActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (BannerViewPager) bindings[2]
                , (Button) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag left on the root, which mapBindings has already consumed.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it, so the flag stays set until then.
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
        // No observable fields are registered, since localFieldCount is 0, so no change is ever
        // handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
