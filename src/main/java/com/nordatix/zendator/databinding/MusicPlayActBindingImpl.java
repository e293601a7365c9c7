/*
 * Finds the views of music_play_act in one pass over the inflated tree and passes them, cast by
 * slot, to the abstract parent. The static id table assigns slots 1 to 21, and mapBindings fills a
 * 22-slot array with the root in slot 0. The private constructor passes slot 0 as blurRoot, so
 * that field is the layout's root view. The layout has no variables, so the only binding work is
 * the dirty flag: construction sets it, a scheduled executeBindings clears it, and no view is
 * written.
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

import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout music_play_act: maps its views by id; it has no variables.
 */
public class MusicPlayActBindingImpl extends MusicPlayActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the layout includes no other layouts.
        sIncludes = null;
        // Each slot number must match the bindings index cast in the constructor, e.g. btnBack
        // maps to 2 and is cast from bindings[2] to ImageView. A mismatch pairs a field with the
        // wrong view, or throws ClassCastException when the types differ.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.blurView, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnBack, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnMusicPopup, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnNext, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnPlayList, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnPrevious, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnSetDefault, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnTimer, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnVolumeDown, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnVolumeUp, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBackground, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivCover, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivDefault, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivPlayMode, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivPlayState, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivVolume, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.statusBar, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvClassification, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvPlaySource, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvTime, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvTitle, 21);
    }

    /**
     * -1 sets all bits before the constructor runs invalidateAll, which replaces the value with
     * 0x1.
     */
    private long mDirtyFlags = -1L;

    public MusicPlayActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover the root at index 0 and the highest mapped slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private MusicPlayActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (BlurView) bindings[1]
                , (ImageView) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (Button) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (Button) bindings[9]
                , (Button) bindings[10]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]
                , (TextView) bindings[20]
                , (TextView) bindings[21]
        );
        // blurRoot is bindings[0], the root, so this clears the root's layout tag before
        // setRootTag stores the binding on it.
        this.blurRoot.setTag(null);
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
        // Accepts any id without storing it because the layout declares no variables; callers see
        // success, but nothing is bound.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole bind pass here. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
