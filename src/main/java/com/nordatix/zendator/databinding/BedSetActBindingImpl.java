/*
 * Builds the bed_set_act binding from an 18-slot array filled by mapBindings. Slot 0 is the root
 * LinearLayout and slots 1 to 17 are the views whose ids appear in sViewsWithIds. The private
 * constructor casts slots 1 to 17, in order, into the parent's fields, clears the root's marker
 * tag, stores this binding on the root and invalidates everything. With no variables, each later
 * rebind only resets mDirtyFlags under the object's lock.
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

/**
 * Binding for layout bed_set_act: maps its views by id; it has no variables.
 */
public class BedSetActBindingImpl extends BedSetActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot numbers follow the alphabetical order of the ids and must match the constructor's
        // casts. For example, R.id.moreButton maps to slot 9, which is cast to Button, and the
        // dividers at slots 3, 10 and 15 are cast to plain View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.captionText, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fifthPanel, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstDivider, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstPanel, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstRow, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footerPanel, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.fourthPanel, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerLayout, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.moreButton, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondDivider, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondPanel, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondRow, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.seventhPanel, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.sixthPanel, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdDivider, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdPanel, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdRow, 17);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BedSetActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root plus 17 id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private BedSetActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, since nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (LinearLayout) bindings[2]
                , (View) bindings[3]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (Button) bindings[9]
                , (View) bindings[10]
                , (LinearLayout) bindings[11]
                , (LinearLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (LinearLayout) bindings[14]
                , (View) bindings[15]
                , (LinearLayout) bindings[16]
                , (LinearLayout) bindings[17]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and requests a rebind, so the first executeBindings is scheduled at
        // once.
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
        // mDirtyFlags starts at -1L and invalidateAll sets it to 0x1, so this holds true until
        // executeBindings zeroes it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so any id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flags is the whole rebind.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
