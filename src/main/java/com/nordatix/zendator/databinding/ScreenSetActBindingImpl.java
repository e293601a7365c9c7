/*
 * Builds the screen_set_act binding from an already inflated view tree. The public constructor has
 * the data binding library walk the tree under root and collect views into an array. Slot
 * positions come from the id table built once in the static block. The private constructor then
 * hands those array entries to the parent. The layout has no variables or expressions, so the
 * dirty flag only records whether a rebind was requested: invalidateAll sets it and schedules a
 * pass, and executeBindings clears it without touching any view.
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
 * Binding for layout screen_set_act: maps its views by id; it has no variables.
 */
public class ScreenSetActBindingImpl extends ScreenSetActBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no nested bindings to
     * resolve.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root view, so the
        // ten ids take slots 1 to 10, in the same order the private constructor reads them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.back, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.displayModeItem, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.displayModeText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.endTimeItem, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.endTimeText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.restTimeLayout, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.save, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.startTimeItem, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.startTimeText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * All bits are set until the constructor's invalidateAll narrows the flag to bit 0. Every read
     * and write happens under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public ScreenSetActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // An array size of 11 is the root plus the ten mapped ids. It must grow whenever an entry
        // is added to the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ScreenSetActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing here is observed. Each cast needs the view with that
        // id to be of the cast type, or construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        // The layout's root must be a LinearLayout. Its tag is cleared, and setRootTag then stores
        // this binding on root so the binding can later be found from the view.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The lock covers only the flag write; the rebind is scheduled after the lock is released.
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
        // Accepts any variable id, ignores the value, and reports it as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever calls for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, a pass only resets the flag. After that,
            // hasPendingBindings returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
