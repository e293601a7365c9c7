/*
 * Builds the choose_del_act binding. Nineteen ids map to slots 1 to 19, mapBindings fills a
 * 20-slot array from the root, and the constructor passes those slots to the base class in order.
 * Slot 0 is kept as the root. The layout has no variables, so invalidateAll, requestRebind and
 * executeBindings only set and clear mDirtyFlags.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout choose_del_act: maps its views by id; it has no variables.
 */
public class ChooseDelActBindingImpl extends ChooseDelActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings has no include entries to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the base constructor's parameter order, for example inchTimeText at 6 cast
        // to TextView and momentsShareView at 10 cast to View, so an inserted id must shift every
        // later index and cast.
        sViewsWithIds.put(com.nordatix.zendator.R.id.backImage, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bottomLayout, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.captureLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inchImage, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inchLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.inchTimeText, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.midImage, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.midLayout, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.midTimeText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.momentsShareView, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.monthImage, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.monthLayout, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.monthTimeText, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveView, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.statusBarView, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.wechatShareView, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.yearImage, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.yearLayout, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.yearTimeText, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits set at first, so the binding reports pending work until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ChooseDelActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: one root slot plus the nineteen ids, so 19 is the highest index used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ChooseDelActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields; slots 10, 14, 15 and 16 are cast only to View and accept any view
        // type, while any other slot of the wrong type throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[5]
                , (TextView) bindings[6]
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (View) bindings[10]
                , (ImageView) bindings[11]
                , (LinearLayout) bindings[12]
                , (TextView) bindings[13]
                , (View) bindings[14]
                , (View) bindings[15]
                , (View) bindings[16]
                , (ImageView) bindings[17]
                , (LinearLayout) bindings[18]
                , (TextView) bindings[19]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view.
        setRootTag(root);
        // Sets the flag and schedules the first rebind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Defers executeBindings; hasPendingBindings stays true until it clears the flag.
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
            // No view is driven by data, so clearing the flag is the full rebind.
            mDirtyFlags = 0;
        }
    }
}
