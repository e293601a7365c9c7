/*
 * Creates StartMoveActBinding from an inflated root by mapping nine view ids to array slots.
 * mapBindings returns ten slots with the root first. The private constructor casts slots 1 to 9 in
 * order into the base constructor, keeps slot 0 as mboundView0, clears its plain tag, stores the
 * binding on the root and calls invalidateAll. Nothing is bound by expression, so executeBindings
 * only resets mDirtyFlags; hasPendingBindings is true only between invalidateAll and that reset.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding for layout start_move_act: maps its views by id; it has no variables.
 */
public class StartMoveActBindingImpl extends StartMoveActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.evaluationText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.highIntensityBox, 3);
        // Slots 3, 4 and 5 hold the high, low and medium CheckBoxes in that order. This matches
        // the base constructor's parameter order rather than any intensity order.
        sViewsWithIds.put(com.nordatix.zendator.R.id.lowIntensityBox, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.mediumIntensityBox, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.pefInput, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.startButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tabLayout, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public StartMoveActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the nine ids plus the root. If an id is missing from the tree, its slot
        // stays null and the field receives null despite @NonNull.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private StartMoveActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[5]
                , (EditText) bindings[6]
                , (Button) bindings[7]
                , (CommonTabLayout) bindings[8]
                , (TextView) bindings[9]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so the library can later find it from that view.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
