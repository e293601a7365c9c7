/*
 * Builds the concrete binding for an eleven-view layout. mapBindings fills a twelve-slot array
 * from the static id table, with the top view at slot 0, and the private constructor casts each
 * slot into its superclass field. A dirty flag guarded by this object's lock marks a rebind as due
 * from construction on. executeBindings writes nothing to the views and only clears the flag, so
 * hasPendingBindings then returns false until invalidateAll runs again.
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
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout music_home_act: maps its views by id; it has no variables.
 */
public class MusicHomeActBindingImpl extends MusicHomeActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers must match the casts in the private constructor. Five of them are ImageView
        // casts, so a misnumbered ImageView id would bind silently to another ImageView field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.blurView, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstImageView, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstRelativeLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.imageButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerView, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.roundedImageView, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.scrollTextView, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondImageView, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondRelativeLayout, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.smartRefreshLayout, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdImageView, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public MusicHomeActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the highest slot, 11, plus one for the top view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private MusicHomeActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (BlurView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[5]
                , (ImageView) bindings[6]
                , (TextView) bindings[7]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[9]
                , (SmartRefreshLayout) bindings[10]
                , (ImageView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the slot 0 view's tag, then stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first pass.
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
        // Returns true for any id; nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observed fields were passed to the superclass, so there is nothing to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting here ends the pending state that invalidateAll started.
            mDirtyFlags = 0;
        }
    }
}
