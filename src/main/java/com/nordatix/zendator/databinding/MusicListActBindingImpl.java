/*
 * Builds the concrete binding for music_list_act by walking an inflated view tree once and handing
 * the found views to the abstract parent. The static table pairs each view id with a slot number.
 * mapBindings fills a 19-slot array from it, with slot 0 holding the root, and the private
 * constructor casts each slot to its field type in slot order. The layout has no variables or
 * expressions, so the dirty flag only records that a rebind was requested: invalidateAll sets it
 * during construction and executeBindings clears it without touching any view.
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
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout music_list_act: maps its views by id; it has no variables.
 */
public class MusicListActBindingImpl extends MusicListActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No other layouts are included here, so the mapping step has no include slots to fill.
        sIncludes = null;
        // Slots start at 1 because slot 0 is the root. Each number must equal the bindings index
        // cast to the matching type in the constructor, e.g. viewPager is 18 and is cast from
        // bindings[18].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.blurView, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivCover, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivMoreSpecies, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivPlay, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivPlayOptions, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivSearch, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llEdit, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llPlayer, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.llRecord, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabBar, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabLayout, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvCancel, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvDelete, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvEdit, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvTitle, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.viewPager, 18);
    }

    /**
     * Starts with every bit set. The constructor narrows it to 0x1 through invalidateAll, so
     * hasPendingBindings stays true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public MusicListActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots cover the root at index 0 plus the highest mapped slot, 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private MusicListActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (BlurView) bindings[1]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (LinearLayout) bindings[11]
                , (SlidingTabLayout) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
                , (TextView) bindings[17]
                , (ViewPager) bindings[18]
        );
        // blurSourceRoot is bindings[0], the root, so this clears the root's layout tag.
        // setRootTag then stores this binding on root so it can be found from the view.
        this.blurSourceRoot.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; since executeBindings has nothing to
        // bind, that pass only resets the flag.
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
        // Reports every variable id as accepted even though nothing is stored, because the layout
        // declares no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (count 0 in the constructor), so every change callback is
        // declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
