/*
 * Maps a six-slot view array onto QcCodeActBinding. The id table assigns slots 1 to 5, mapBindings
 * fills them from the inflated tree, and the constructor casts them in order, with slot 0 holding
 * the root. There are no variables, so binding work is limited to setting and clearing one dirty
 * flag under the instance lock.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;

import com.king.zxing.ViewfinderView;

/**
 * Binding for layout qc_code_act: maps its views by id; it has no variables.
 */
public class QcCodeActBindingImpl extends QcCodeActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // titleBar sits at slot 1 and is cast to RelativeLayout, while the root in slot 0 is cast
        // to LinearLayout. The layout must use exactly these classes.
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.previewView, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.viewfinderView, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ivFlashlight, 5);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public QcCodeActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 6 is the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QcCodeActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (ImageView) bindings[2]
                , (PreviewView) bindings[3]
                , (ViewfinderView) bindings[4]
                , (ImageView) bindings[5]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any non-zero value marks pending work; requestRebind then asks the base class to run
            // executeBindings later.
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
        // Only clears the flag. There are no expressions to evaluate, so no view changes.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
