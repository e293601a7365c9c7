/*
 * Turns an inflated post details tree into the typed fields of PostDetailsActBinding. A static
 * table maps each view id to a slot, mapBindings fills a 21-slot Object array by walking the tree,
 * and the private constructor casts each slot to its view type. The layout has no variables or
 * expressions, so the dirty flag only goes from set (after construction or invalidateAll) to clear
 * (after executeBindings), and no view is ever written. The lock on this instance guards that flag
 * across threads.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout post_details_act: maps its views by id; it has no variables.
 */
public class PostDetailsActBindingImpl extends PostDetailsActBinding {

    /**
     * There are no included layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to an array index. Index 0 is kept for the root, so the ids take 1 through
        // 20, and the array size of 21 passed below is one more than the highest index. A new view
        // needs the next free index, a larger size and a matching cast in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.avatar, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.back, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.banner, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.collect, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.content, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentTime, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.createTime, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.follow, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nickName, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.notOpenBtn, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshLayout, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sortGroup, 13);
        // sort_type_2 gets index 14 and sort_type_1 gets index 16. This matches the constructor's
        // parameter order, not the number in the id.
        sViewsWithIds.put(com.nordatix.zendator.R.id.sort_type_2, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sort_type_3, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sort_type_1, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.star, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.starNum, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.title, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.topLayout, 20);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x1 before
     * any read.
     */
    private long mDirtyFlags = -1L;

    public PostDetailsActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and its children and returns the array indexed by the table
        // above; this constructor only forwards it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private PostDetailsActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields and casts slot n to the type of the nth view parameter. A
        // view whose class differs from its cast throws ClassCastException here.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (BannerViewPager) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (Button) bindings[10]
                , (RecyclerView) bindings[11]
                , (SmartRefreshLayout) bindings[12]
                , (RadioGroup) bindings[13]
                , (RadioButton) bindings[14]
                , (RadioButton) bindings[15]
                , (RadioButton) bindings[16]
                , (ImageView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (LinearLayout) bindings[20]
        );
        // Slot 0 holds the root, which must be a LinearLayout for this cast to succeed.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag that mapBindings used to recognise it; setRootTag then stores this
        // binding on root so it can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and asks the base class to schedule a rebind; with no
        // expressions, the rebind only clears the flag.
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
        // Accepts any variable id and stores nothing, since the layout declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
