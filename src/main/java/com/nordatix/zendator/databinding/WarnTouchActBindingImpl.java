/*
 * Connects the warn_touch_act layout to WarnTouchActBinding. mapBindings uses the static id table
 * to place the six views in slots 1 to 6 of a seven-slot array, with slot 0 holding the root. The
 * private constructor casts them into the base fields. mDirtyFlags, guarded by this object's lock,
 * says whether a rebind is pending; since nothing is bound, executeBindings only resets it.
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
 * Binding for layout warn_touch_act: maps its views by id; it has no variables.
 */
public class WarnTouchActBindingImpl extends WarnTouchActBinding {

    /**
     * Null: no layout is included in this one.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.btnSave, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvBreath, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvCry, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvFace, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tvHeart, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 means every bit is set; any nonzero value makes hasPendingBindings return true.
     */
    private long mDirtyFlags = -1L;

    public WarnTouchActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WarnTouchActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
        );
        // Slot 0 holds the root, cast to LinearLayout and kept in mboundView0.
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
        // Asks the base class to schedule executeBindings rather than running it right away.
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
        // Any variable id is answered true and ignored.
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
