/*
 * Finds the about_act views once through mapBindings, casts each slot to its view type and passes
 * them to the base constructor. The layout has no variables, so invalidateAll sets a dirty flag
 * and executeBindings clears it without touching any view.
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
 * Binding for layout about_act: maps its views by id; it has no variables.
 */
public class AboutActBindingImpl extends AboutActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The id-to-slot table, slot 0 being the root. Each id's slot must match the cast at the
        // same index in the private constructor, or that cast throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.envItem, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.envLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.envText, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.servicePhoneItem, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.servicePhoneText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.upgradeItem, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.versionItem, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.versionText, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public AboutActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root plus ten id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private AboutActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (LinearLayout) bindings[8]
                , (LinearLayout) bindings[9]
                , (TextView) bindings[10]
        );
        // Slot 0 is the layout's root LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single flag bit is set under the lock, so a check on another thread sees it;
            // requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or invalidateAll until executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any variable id is answered true and ignored, since this binding has no variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With localFieldCount 0 no observable is registered, so no field change is acted on.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No views to update; clearing the flags ends the pending state that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
