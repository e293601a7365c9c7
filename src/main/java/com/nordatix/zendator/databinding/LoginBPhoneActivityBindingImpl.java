/*
 * Builds LoginBPhoneActivityBinding for login_b_phone_activity by mapping the root into slot 0 and
 * eight id-mapped views into slots 1 to 8 of a nine-slot array, then casting each to the type the
 * superclass constructor expects. It tags the root with this binding and queues a rebind. Because
 * nothing in the layout is bound to data, executeBindings only clears the dirty flag that
 * hasPendingBindings reports.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout login_b_phone_activity: maps its views by id; it has no variables.
 */
public class LoginBPhoneActivityBindingImpl extends LoginBPhoneActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.agreementCheckBox, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.agreementText, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.institutionLayout, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.institutionText, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.loginButton, 6);
        // Example: phoneInput lands in slot 7 and is cast to EditText as the seventh view
        // argument.
        sViewsWithIds.put(com.nordatix.zendator.R.id.phoneInput, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.privacyText, 8);
    }

    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public LoginBPhoneActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoginBPhoneActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout changes the type of any mapped view, these casts must change with it, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
                , (CheckBox) bindings[1]
                , (TextView) bindings[2]
                , (Button) bindings[3]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[5]
                , (Button) bindings[6]
                , (EditText) bindings[7]
                , (TextView) bindings[8]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the binding dirty with bit 0x1 until the queued pass runs.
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
        // Any variable id is accepted and ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resetting to zero makes hasPendingBindings return false until the next
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
