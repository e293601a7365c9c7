/*
 * Builds the invoice_act view binding by walking the inflated layout once and handing its 24
 * id-mapped views, each cast to its widget type, to the InvoiceActBinding constructor. The static
 * id table tells mapBindings which array slot each view goes to, and slot 0 holds the root
 * LinearLayout. After construction the root carries this binding as its tag and a rebind is
 * requested. Because the layout binds no expressions, each rebind only clears mDirtyFlags, which
 * hasPendingBindings reads under the same lock.
 */
package com.nordatix.zendator.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout invoice_act: maps its views by id; it has no variables.
 */
public class InvoiceActBindingImpl extends InvoiceActBinding {

    /**
     * No included layouts, so mapBindings has no nested bindings to build.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; a view whose id is absent here and
        // that has no binding tag is left out of the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.nordatix.zendator.R.id.accountNumberEdit, 1);
        sViewsWithIds.put(com.nordatix.zendator.R.id.accountRow, 2);
        sViewsWithIds.put(com.nordatix.zendator.R.id.addressRow, 3);
        sViewsWithIds.put(com.nordatix.zendator.R.id.backButton, 4);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bankEdit, 5);
        sViewsWithIds.put(com.nordatix.zendator.R.id.bankRow, 6);
        sViewsWithIds.put(com.nordatix.zendator.R.id.companyLayout, 7);
        sViewsWithIds.put(com.nordatix.zendator.R.id.companyRadio, 8);
        sViewsWithIds.put(com.nordatix.zendator.R.id.creditCodeEdit, 9);
        sViewsWithIds.put(com.nordatix.zendator.R.id.invoiceTitleEdit, 10);
        sViewsWithIds.put(com.nordatix.zendator.R.id.mailboxEdit, 11);
        sViewsWithIds.put(com.nordatix.zendator.R.id.normalTicketRadio, 12);
        sViewsWithIds.put(com.nordatix.zendator.R.id.personalLayout, 13);
        sViewsWithIds.put(com.nordatix.zendator.R.id.personalMailboxEdit, 14);
        sViewsWithIds.put(com.nordatix.zendator.R.id.personalPhoneEdit, 15);
        sViewsWithIds.put(com.nordatix.zendator.R.id.personalRadio, 16);
        sViewsWithIds.put(com.nordatix.zendator.R.id.personalTitleEdit, 17);
        sViewsWithIds.put(com.nordatix.zendator.R.id.phoneEdit, 18);
        sViewsWithIds.put(com.nordatix.zendator.R.id.phoneRow, 19);
        sViewsWithIds.put(com.nordatix.zendator.R.id.registerAddressEdit, 20);
        sViewsWithIds.put(com.nordatix.zendator.R.id.specialTicketRadio, 21);
        sViewsWithIds.put(com.nordatix.zendator.R.id.submitButton, 22);
        sViewsWithIds.put(com.nordatix.zendator.R.id.ticketTypeLayout, 23);
        // Example: the view with id titleBar lands in bindings[24], the last slot of the
        // 25-element array, and the constructor below casts it to TextView.
        sViewsWithIds.put(com.nordatix.zendator.R.id.titleBar, 24);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit 0x1
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public InvoiceActBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 slots: index 0 for the root plus indices 1 to 24 from the id table, so the count must
        // exceed the largest index in that table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private InvoiceActBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observables are tracked. Each cast must match the widget type
        // in the layout, or construction fails with ClassCastException.
        super(bindingComponent, root, 0
                , (EditText) bindings[1]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[3]
                , (Button) bindings[4]
                , (EditText) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (RadioButton) bindings[8]
                , (EditText) bindings[9]
                , (EditText) bindings[10]
                , (EditText) bindings[11]
                , (RadioButton) bindings[12]
                , (LinearLayout) bindings[13]
                , (EditText) bindings[14]
                , (EditText) bindings[15]
                , (RadioButton) bindings[16]
                , (EditText) bindings[17]
                , (EditText) bindings[18]
                , (LinearLayout) bindings[19]
                , (EditText) bindings[20]
                , (RadioButton) bindings[21]
                , (Button) bindings[22]
                , (LinearLayout) bindings[23]
                , (TextView) bindings[24]
        );
        // Slot 0 holds the root view, kept privately because the superclass has no field for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that mapBindings used to recognise the root.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be found from that view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Marks the binding dirty so the first scheduled pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write consistent with the read in hasPendingBindings and the reset
        // in executeBindings, which may run on another thread.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Schedules executePendingBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings has cleared the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id without storing anything, so a caller setting a variable gets true
     * and nothing changes.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    /**
     * No observable is ever registered, so a change notification never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There is nothing to write into views; clearing the flags under the lock is the whole job,
     * after which hasPendingBindings returns false until invalidateAll runs again.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
