/*
 * Turns an inflated record detail tree into the fields of RecordDetActBinding. The id table
 * assigns slots 1 to 19, and mapBindings fills a 20-slot array from the view tree. The private
 * constructor casts each slot positionally into the base fields and keeps slot 0 as the
 * LinearLayout root. With no variables, the only state is a dirty flag, set by construction or
 * invalidateAll and cleared by executeBindings, always under the instance lock.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout record_det_act: maps its views by id; it has no variables.
 */
public class RecordDetActBindingImpl extends RecordDetActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 19 follow the alphabetical id order of the base constructor. Slot 0 is
        // reserved for the root, which gives the array size of 20 below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.avatarImage, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.babyNameText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.back, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.colorText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.createTimeText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.delete, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.edit, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nickNameText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.pastTimeText, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.pictureList, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recordNameText, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recordValueText, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.singlePicture, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.starCountText, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.starImage, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.valueContainer, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RecordDetActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root plus nineteen ids. Adding a view means raising this size along with
        // the table and the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private RecordDetActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are positional: slot 8 must be the EditText edit and slot 11 the RecyclerView
        // pictureList, or a ClassCastException is thrown during construction.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (TextView) bindings[2]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (LinearLayout) bindings[7]
                , (EditText) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[12]
                , (TextView) bindings[13]
                , (ImageView) bindings[14]
                , (TextView) bindings[15]
                , (ImageView) bindings[16]
                , (TextView) bindings[17]
                , (TextView) bindings[18]
                , (LinearLayout) bindings[19]
        );
        // The root in slot 0 must be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 0x1 and requests a rebind, so a pending binding exists until the first
        // executeBindings.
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
        // Reports success for every variable id while storing nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, because no expression touches any view.
            mDirtyFlags = 0;
        }
    }
}
