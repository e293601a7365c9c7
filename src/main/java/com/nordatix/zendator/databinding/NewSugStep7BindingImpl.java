/*
 * Connects the binding above to a LinearLayout root. mapBindings fills a ten-slot array with the
 * root and nine views found by id, and the private constructor casts slots 1 to 9 into the fields
 * in the order the superclass expects. The dirty flag starts with every bit set, is set to 1 by
 * invalidateAll and is cleared by executeBindings. executeBindings has nothing else to do, since
 * no variables or observed fields exist.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout new_sug_step7: maps its views by id; it has no variables.
 */
public class NewSugStep7BindingImpl extends NewSugStep7Binding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 9 follow the alphabetical order of the superclass parameters, not the order
        // in the names: checkEighth takes slot 1 and checkFirst takes slot 3.
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkEighth, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkFifth, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkFirst, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkFourth, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkSecond, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkSeventh, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkSixth, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.checkThird, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.labelText, 9);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public NewSugStep7BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots are the root at index 0 plus nine mapped views; the size must be one more than
        // the highest slot number above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewSugStep7BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws a ClassCastException at construction if the layout puts a different
        // view type under that id.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (CheckBox) bindings[2]
                , (CheckBox) bindings[3]
                , (CheckBox) bindings[4]
                , (CheckBox) bindings[5]
                , (CheckBox) bindings[6]
                , (CheckBox) bindings[7]
                , (CheckBox) bindings[8]
                , (TextView) bindings[9]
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
            mDirtyFlags = 0;
        }
    }
}
