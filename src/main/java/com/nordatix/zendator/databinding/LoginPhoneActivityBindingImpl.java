/*
 * Builds the phone login binding from an inflated root view. The public constructor calls
 * mapBindings to gather the root and the ten id-mapped views into an array. The private
 * constructor casts each entry and hands it to LoginPhoneActivityBinding. The layout has no
 * variables or observables, so the dirty-flag methods only record whether the one scheduled rebind
 * has run, and executeBindings clears that flag without touching any view. Flag reads and writes
 * are synchronized because invalidation and execution can run on different threads.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout login_phone_activity: maps its views by id; it has no variables.
 */
public class LoginPhoneActivityBindingImpl extends LoginPhoneActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids take slots 1 to 10, and these must line up with the casts in the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.agreementCheckBox, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.clearImage, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.codeInput, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.contentLayout, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.formLayout, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.hintText, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.loginButton, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.tipText, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleText, 10);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set, so hasPendingBindings already reports true before the
     * constructor's invalidateAll narrows the flags to 0x1.
     */
    private long mDirtyFlags = -1L;

    public LoginPhoneActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 11 is the root slot plus the ten mapped ids; it must exceed the highest slot,
        // 10, so that every cast in the private constructor finds its entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private LoginPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (Button) bindings[2]
                , (ImageView) bindings[3]
                , (EditText) bindings[4]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
                , (Button) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so it can be found from the view later, then schedules
        // the first rebind, which here only clears the flags.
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
