/*
 * Builds the device_home_panel_yyc5 binding. mapBindings finds the root and the three card roots
 * by id. The private constructor passes each card root to DeviceSongCardBinding.bind, in the order
 * first, second, third, and stores the results in the parent's fields. A lock-guarded dirty flag
 * is set by invalidateAll and cleared by executeBindings, which touches no view.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout device_home_panel_yyc5: maps its views by id; it has no variables. The card
 * includes are plain layouts, so their roots are found by id and bound through
 * DeviceSongCardBinding.bind.
 */
public class DeviceHomePanelYyc5BindingImpl extends DeviceHomePanelYyc5Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Left null, so the card roots are found through the id table below like any other view
        // rather than as registered includes.
        sIncludes = null;
        // Cards take slots 1 to 3 and the root takes slot 0, so mapBindings gets 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.firstCard, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.secondCard, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.thirdCard, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DeviceHomePanelYyc5BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceHomePanelYyc5BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Card slots are cast only to View before being handed to DeviceSongCardBinding.bind. The
        // root type of each card is therefore not checked here, while slot 0 must still be a
        // LinearLayout.
        super(bindingComponent, root, 0
                , DeviceSongCardBinding.bind((View) bindings[1])
                , DeviceSongCardBinding.bind((View) bindings[2])
                , DeviceSongCardBinding.bind((View) bindings[3])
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
            // Clearing the flag is the whole rebind: the panel binds no expressions, and it does
            // not rebind the card bindings here.
            mDirtyFlags = 0;
        }
    }
}
