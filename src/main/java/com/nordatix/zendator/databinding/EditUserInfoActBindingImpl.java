/*
 * Produces an EditUserInfoActBinding. The public constructor has mapBindings place the root in
 * slot 0 and seven id-named views in slots 1 to 7, and the private constructor casts those slots
 * into the parent's fields. The overrides keep a single dirty bit that executeBindings clears.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout edit_user_info_act: maps its views by id; it has no variables.
 */
public class EditUserInfoActBindingImpl extends EditUserInfoActBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers follow the alphabetical order of the ids, matching the parent constructor's
        // parameter order: avatarImage is 1 and phoneInput is 7.
        sViewsWithIds.put(com.nordatix.zendator.R.id.avatarImage, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.headerLayout, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.infoLayout, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nicknameInput, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.nicknameLabel, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.phoneInput, 7);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public EditUserInfoActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is one root slot plus seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private EditUserInfoActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (Button) bindings[2]
                , (LinearLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (EditText) bindings[5]
                , (TextView) bindings[6]
                , (EditText) bindings[7]
        );
        // Slot 0 holds the root itself, so this cast requires the layout's top element to be a
        // LinearLayout.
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
        // Reads the flag under the same monitor that invalidateAll and executeBindings hold when
        // they write it, so a caller on another thread sees the latest value.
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
        // With no expressions to evaluate, executing bindings comes down to clearing the flag.
        // After that, hasPendingBindings returns false until the next invalidateAll.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
