/*
 * Builds the shu_controls binding from an already inflated view tree. The public constructor has
 * the data binding library collect views into an array, with the static id table deciding each
 * view's slot. The private constructor then casts the slots in that order and hands them to the
 * parent. The layout has no variables, so the dirty flag only tracks whether a rebind was
 * requested: invalidateAll sets it and schedules a pass, and executeBindings clears it without
 * touching any view.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout shu_controls: maps its views by id; it has no variables.
 */
public class ShuControlsBindingImpl extends ShuControlsBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slot 0 is the root, and the nineteen ids take slots 1 to 19 alphabetically. Because of
        // that, shakeLevelOne is in 14, shakeLevelThree in 15 and shakeLevelTwo in 16. The
        // constructor below relies on exactly this numbering.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.alarmButton, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.alarmText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footDownButton, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footUpButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.footView, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.gravityButton, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headDownButton, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headUpButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headView, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lactationButton, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.lieFlatButton, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.readButton, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.shakeButton, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.shakeLevelOne, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.shakeLevelThree, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.shakeLevelTwo, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.snoreButton, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.viewingButton, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.yogaButton, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Every bit is set until the constructor's invalidateAll sets it to 0x1. It is read and
     * written only under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public ShuControlsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 20 is the root plus nineteen mapped ids. The size and the highest slot
        // must move together when ids are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ShuControlsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast requires the view with that id to match the cast type, or construction throws
        // ClassCastException. Slots 5 and 9 are cast only to View, so any view class is accepted
        // there.
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (TextView) bindings[2]
                , (Button) bindings[3]
                , (Button) bindings[4]
                , (View) bindings[5]
                , (Button) bindings[6]
                , (Button) bindings[7]
                , (Button) bindings[8]
                , (View) bindings[9]
                , (Button) bindings[10]
                , (Button) bindings[11]
                , (Button) bindings[12]
                , (Button) bindings[13]
                , (ImageView) bindings[14]
                , (ImageView) bindings[15]
                , (ImageView) bindings[16]
                , (Button) bindings[17]
                , (Button) bindings[18]
                , (Button) bindings[19]
        );
        // The root must be a LinearLayout. Its tag is cleared, and setRootTag stores this binding
        // on root so it can be retrieved from the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules one initial pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The flag write is locked, and scheduling happens after the lock is released.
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
        // Accepts every variable id and discards the value, since the layout declares no
        // variables.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change report never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound to data, so a pass only clears the flag. hasPendingBindings then
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
