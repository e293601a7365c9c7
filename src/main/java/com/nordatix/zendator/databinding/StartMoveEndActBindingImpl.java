/*
 * Maps ten ids of an inflated view tree into StartMoveEndActBinding. mapBindings returns an
 * 11-slot array with the root in slot 0. The private constructor casts slots 1 to 10 to a Button,
 * six CheckBoxes, a Button, a TextView and a WheelView in that order, then clears the root's plain
 * tag, records the binding on the root and calls invalidateAll. With no variables or observable
 * fields, executeBindings just clears the dirty flag that invalidateAll set.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.contrarywind.view.WheelView;

/**
 * Binding for layout start_move_end_act: maps its views by id; it has no variables.
 */
public class StartMoveEndActBindingImpl extends StartMoveEndActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        // Slots follow alphabetical id order, not the ordinal in the names. checkBoxFifth is slot
        // 2 and checkBoxFirst is slot 3, so slot 2 becomes the first CheckBox argument,
        // checkBoxFifth.
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkBoxFifth, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkBoxFirst, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkBoxFourth, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkBoxSecond, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkBoxSixth, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkBoxThird, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.confirmButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 9);
        // Slot 10 is cast to the contrarywind WheelView; a wheel widget from another package under
        // this id throws ClassCastException.
        sViewsWithIds.put(com.nordatix.zendator.R.id.wheelView, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public StartMoveEndActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private StartMoveEndActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[7]
                , (Button) bindings[8]
                , (TextView) bindings[9]
                , (WheelView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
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
            // Any nonzero value counts as pending. After executeBindings writes 0, this returns
            // false until the next invalidateAll.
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
        // Clearing under the same lock as invalidateAll means a flag set concurrently is either
        // cleared here or set again afterwards, never half-written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
