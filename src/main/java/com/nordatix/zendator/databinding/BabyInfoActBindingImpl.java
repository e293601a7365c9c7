/*
 * Builds the baby_info_act binding. mapBindings walks the inflated tree into a 12-slot array, with
 * slot 0 the root LinearLayout and slots 1 to 11 the views listed in sViewsWithIds, and the
 * private constructor casts those slots in order into the parent's final fields. The layout
 * declares no variables or observed fields, so after that only mDirtyFlags changes. invalidateAll
 * and executeBindings write it and hasPendingBindings reads it, each under the object's lock.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout baby_info_act: maps its views by id; it has no variables.
 */
public class BabyInfoActBindingImpl extends BabyInfoActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array, and these numbers must agree with the
        // casts in the private constructor. For example, R.id.nameInput goes to slot 4, which is
        // cast to EditText and becomes the nameInput field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.fileLayoutPlaceholder, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstSection, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nameInput, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.numberInput, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.remarkInput, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondSection, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.subtitleText, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdSection, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueText, 11);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public BabyInfoActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the root plus the eleven id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BabyInfoActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (LinearLayout) bindings[7]
                , (TextView) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[11]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that marked the root for mapBindings. setRootTag below then stores this
        // binding on the root so it can be looked up from the view.
        this.mboundView0.setTag(null);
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
        // No variables exist, so the id and the value are ignored and true is returned for any id.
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
