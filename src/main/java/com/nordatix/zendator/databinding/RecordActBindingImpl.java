/*
 * Builds RecordActBinding from an inflated recording screen. The id table gives each view a slot
 * from 1 to 10, and mapBindings fills an 11-slot array. The private constructor casts each slot to
 * its declared type and keeps slot 0 as the LinearLayout root. The layout has no variables, so
 * executeBindings only clears the dirty flag that construction or invalidateAll sets, and both are
 * guarded by the instance lock.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout record_act: maps its views by id; it has no variables.
 */
public class RecordActBindingImpl extends RecordActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnSave, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.etName, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivBack, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivPlay, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivRecord, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.progressBar, 6);
        // Here titleBar is cast to TextView at slot 7, so the view with this id in this layout
        // must be a TextView.
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvDuration, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvPlayTime, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvRecordTime, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RecordActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots: the root plus ten ids. Its size must be at least one more than
        // the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RecordActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (EditText) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ProgressBar) bindings[6]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        // This root cast fails unless the layout's top view is a LinearLayout.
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
            // Reads the flag under the same lock as the writes in invalidateAll and
            // executeBindings, so a flag set on another thread is seen here.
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
        // Returns false because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
