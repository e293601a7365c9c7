/*
 * Builds the binding for a layout whose root is exposed as a field. View ids get slots 1 to 12,
 * mapBindings fills a 13-slot array with the root at slot 0, and the private constructor casts all
 * thirteen slots straight into the superclass, with the root going in as container. With no
 * mboundView0 field, the constructor clears the root's tag through container. mDirtyFlags, guarded
 * by this object's lock, is the only state, and executeBindings only clears it.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout user_home_act: maps its views by id; it has no variables.
 */
public class UserHomeActBindingImpl extends UserHomeActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root is not in this table; it arrives at slot 0, which the constructor passes on as
        // container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.avatarImage, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backgroundImage, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.blurView, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fansText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.followButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.introText, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nickNameText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.starsText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabLayout, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.viewPager, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.watchesText, 12);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until its first
     * executeBindings.
     */
    private long mDirtyFlags = -1L;

    public UserHomeActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the twelve mapped ids plus root slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private UserHomeActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order equals parameter order, 0 to 12. A view at a mapped id of the wrong type,
        // such as one at blurView's id that is not a BlurView, fails its cast.
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (BlurView) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (SlidingTabLayout) bindings[10]
                , (ViewPager) bindings[11]
                , (TextView) bindings[12]
        );
        // The superclass has already assigned container at this point, so the root's tag can be
        // cleared through it before setRootTag puts this binding on root.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Requested after the flag is set, so the rebind sees dirty bits.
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
        // Every id is accepted and its value dropped.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the bits ends the pending state; no view is updated.
            mDirtyFlags = 0;
        }
    }
}
