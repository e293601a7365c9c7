/*
 * Builds the binding for play_det_list_act: mapBindings walks the view tree and fills a 17-slot
 * array, placing each id listed in sViewsWithIds at its fixed slot and the root LinearLayout at
 * slot 0. The private constructor casts slots 1 to 16 in order into PlayDetListActBinding, then
 * keeps the root and attaches the binding to it. A dirty-flag word records pending work:
 * construction and invalidateAll set it, executeBindings clears it, and hasPendingBindings reads
 * it. The layout has no variables or observable fields, so a rebind does nothing else.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout play_det_list_act: maps its views by id; it has no variables.
 */
public class PlayDetListActBindingImpl extends PlayDetListActBinding {

    /**
     * No included layouts, so mapBindings resolves no nested bindings.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers pair with the casts in the private constructor, from backButton in slot 1
        // to titleText in slot 16. Adding a view means adding its id here, raising the count
        // passed to mapBindings and inserting a cast and a superclass parameter at the same
        // position.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.blurView, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.deleteButton, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.moreButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playAllButton, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playListCover, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playListDesc, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playListName, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playPauseButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playingBar, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playingCoverImg, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.playingTitleText, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.refreshLayout, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.songRecycler, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 16);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All 64 bits set at first, so hasPendingBindings is true before any rebind.
     */
    private long mDirtyFlags = -1L;

    public PlayDetListActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the sixteen mapped views plus the root in slot 0. For example, titleText sits in
        // slot 16, which needs an array of at least 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private PlayDetListActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (BlurView) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (ImageView) bindings[9]
                , (LinearLayout) bindings[10]
                , (ImageView) bindings[11]
                , (TextView) bindings[12]
                , (SmartRefreshLayout) bindings[13]
                , (RecyclerView) bindings[14]
                , (TextView) bindings[15]
                , (TextView) bindings[16]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then stores this binding on the root so it can
        // later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and schedules the first executeBindings through requestRebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Synchronized so the long write is neither torn nor hidden from a rebind running on
        // another thread.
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
        // The layout declares no variables, so every id is accepted and the value is discarded.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no field is observed and this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; hasPendingBindings then returns false until
        // invalidateAll is called again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
