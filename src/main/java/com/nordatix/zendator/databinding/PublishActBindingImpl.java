/*
 * Turns an inflated publish screen into the fields of PublishActBinding. mapBindings fills a
 * 10-slot array using the id table, and the constructor casts slots 1 through 9 into the base
 * fields and slot 0 into the root. With no variables, the dirty flag is only set at construction
 * or on invalidateAll and cleared when executeBindings runs. It is read and written under the
 * instance lock.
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
 * Binding for layout publish_act: maps its views by id; it has no variables.
 */
public class PublishActBindingImpl extends PublishActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Indexes 1 to 9 follow the base constructor's parameter order. Index 0 is the root, which
        // is why 10 is passed as the array size.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.buttonBack, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.editContent, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.editInput, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.imageCover, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.layoutBottom, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.layoutContent, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.recyclerImages, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.textSubmit, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.textTitle, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public PublishActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PublishActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        // The root must be a LinearLayout. Its mapping tag is then cleared, and setRootTag stores
        // this binding on it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings reports true until executeBindings
        // clears the flag.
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
        // Returns true for any id without storing the value.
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
