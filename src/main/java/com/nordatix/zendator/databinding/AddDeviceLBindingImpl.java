/*
 * Creates the scanning-screen binding by letting mapBindings place views into a 7-element array
 * using a static key table. It then casts slots 1 to 6 into the parent's typed fields. With no
 * variables, the rebind cycle only raises and clears a flag.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;

import com.king.zxing.ViewfinderView;

public class AddDeviceLBindingImpl extends AddDeviceLBinding {

    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Keys map to slots 1 through 6, and slot 0 is left for the root.
     */
    @Nullable
    private static final SparseIntArray viewIdArray;

    static {
        includedLayouts = null;
        viewIdArray = new SparseIntArray();
        viewIdArray.put(2131363714, 1);
        viewIdArray.put(2131362524, 2);
        viewIdArray.put(2131363482, 3);
        viewIdArray.put(2131364549, 4);
        viewIdArray.put(2131364415, 5);
        viewIdArray.put(2131363629, 6);
    }

    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Nonzero means a bind is pending. The initial -1 is replaced by 1 in invalidateAll.
     */
    private long dirtyFlags = -1L;

    public AddDeviceLBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover the root plus the six parent fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdArray));
    }

    private AddDeviceLBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: slot 1 becomes scanFrameLayout and slot 6 becomes contentLayout, because the
        // parent takes its arguments in its own order. Casting a PreviewView or ViewfinderView
        // fails if another class sits at that slot.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[2]
                , (PreviewView) bindings[3]
                , (LinearLayout) bindings[6]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (ViewfinderView) bindings[4]
        );
        // The root must be a LinearLayout, and its tag is cleared once held.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the first bind as pending and asks for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A true result only means the flag has not been cleared yet. No view values are waiting.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so there is never a change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
