/*
 * Builds the archives_babyinfo_act binding from an inflated root. mapBindings collects the six
 * id-mapped views into slots 1 to 6 and the root into slot 0. The private constructor casts each
 * slot and passes the views to ArchivesBabyinfoActBinding. With no variables, the binding only
 * tracks, under its own lock, whether the first rebind requested by the constructor has run.
 * executeBindings clears that state without changing any view.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout archives_babyinfo_act: maps its views by id; it has no variables.
 */
public class ArchivesBabyinfoActBindingImpl extends ArchivesBabyinfoActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Ids get slots 1 to 6, and slot 0 is the root. For example, R.id.weightInput gets slot 6,
        // and bindings[6] is cast to EditText for the weightInput field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.heightInput, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nameInput, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.saveText, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.submitLayout, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.weightInput, 6);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ArchivesBabyinfoActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 7 is the root slot plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ArchivesBabyinfoActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (EditText) bindings[2]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (EditText) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // After the root LinearLayout's tag is cleared, setRootTag records this binding on the
        // root view.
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
        // Accepts any variable id and returns true without storing anything, because this binding
        // declares no variables.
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
