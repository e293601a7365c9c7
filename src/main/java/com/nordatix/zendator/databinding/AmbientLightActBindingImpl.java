/*
 * Builds the ambient_light_act binding from an inflated root. mapBindings puts the four id-mapped
 * views into array slots 1 to 4 and the root into slot 0. The private constructor casts the slots
 * to their view types and hands them to AmbientLightActBinding. Because there are no variables,
 * the dirty-flag methods only track the first rebind, which the constructor requests and
 * executeBindings completes by clearing the flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import nordatix.zendator.app.view.ColorSliderView;

/**
 * Binding for layout ambient_light_act: maps its views by id; it has no variables.
 */
public class AmbientLightActBindingImpl extends AmbientLightActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 4 follow the alphabetical order of the ids. For example, R.id.colorSlider
        // maps to 2, so bindings[2] is cast to ColorSliderView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.colorSlider, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lightIcon, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.rootLayout, 4);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public AmbientLightActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 5 covers root slot 0 and the four ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private AmbientLightActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (ColorSliderView) bindings[2]
                , (ImageView) bindings[3]
                , (LinearLayout) bindings[4]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This is called last, after every field is set, so the rebind it requests sees a fully
        // built binding. It sets mDirtyFlags to 0x1, and hasPendingBindings reports true until
        // executeBindings runs.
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
