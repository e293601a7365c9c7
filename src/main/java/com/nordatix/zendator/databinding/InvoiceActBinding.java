/*
 * Declares the twenty-four invoice_act views that code reaches, as public final fields. They are
 * mostly EditText inputs, LinearLayout rows and RadioButtons, plus two Buttons and a title
 * TextView. A generated subclass finds the views by id and passes them to the protected
 * constructor in the listed order. The constructor forwards bindingComponent, root and
 * localFieldCount to ViewDataBinding, then stores each view argument as given. Fields are final
 * and set only there, so a binding's views never change after it is built.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout invoice_act: the views that the code reaches, as final fields.
 */
public abstract class InvoiceActBinding extends ViewDataBinding {

    /**
     * Each field is marked NonNull, but the value is whatever the subclass passed, so a view
     * missing from the layout would arrive as null.
     */
    @NonNull
    public final EditText accountNumberEdit;

    @NonNull
    public final LinearLayout accountRow;

    @NonNull
    public final LinearLayout addressRow;

    @NonNull
    public final Button backButton;

    @NonNull
    public final EditText bankEdit;

    @NonNull
    public final LinearLayout bankRow;

    @NonNull
    public final LinearLayout companyLayout;

    @NonNull
    public final RadioButton companyRadio;

    @NonNull
    public final EditText creditCodeEdit;

    @NonNull
    public final EditText invoiceTitleEdit;

    @NonNull
    public final EditText mailboxEdit;

    @NonNull
    public final RadioButton normalTicketRadio;

    @NonNull
    public final LinearLayout personalLayout;

    @NonNull
    public final EditText personalMailboxEdit;

    @NonNull
    public final EditText personalPhoneEdit;

    @NonNull
    public final RadioButton personalRadio;

    @NonNull
    public final EditText personalTitleEdit;

    @NonNull
    public final EditText phoneEdit;

    @NonNull
    public final LinearLayout phoneRow;

    @NonNull
    public final EditText registerAddressEdit;

    @NonNull
    public final RadioButton specialTicketRadio;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout ticketTypeLayout;

    @NonNull
    public final TextView titleBar;

    /**
     * There are twenty-four view parameters in alphabetical field order. Many neighbours share a
     * type, such as personalMailboxEdit, personalPhoneEdit and personalTitleEdit. A caller that
     * reorders them still compiles but binds the wrong inputs.
     */
    protected InvoiceActBinding(Object bindingComponent, View root, int localFieldCount
            , EditText accountNumberEdit
            , LinearLayout accountRow
            , LinearLayout addressRow
            , Button backButton
            , EditText bankEdit
            , LinearLayout bankRow
            , LinearLayout companyLayout
            , RadioButton companyRadio
            , EditText creditCodeEdit
            , EditText invoiceTitleEdit
            , EditText mailboxEdit
            , RadioButton normalTicketRadio
            , LinearLayout personalLayout
            , EditText personalMailboxEdit
            , EditText personalPhoneEdit
            , RadioButton personalRadio
            , EditText personalTitleEdit
            , EditText phoneEdit
            , LinearLayout phoneRow
            , EditText registerAddressEdit
            , RadioButton specialTicketRadio
            , Button submitButton
            , LinearLayout ticketTypeLayout
            , TextView titleBar
    ) {
        // ViewDataBinding must be built before any field is assigned.
        super(bindingComponent, root, localFieldCount);
        this.accountNumberEdit = accountNumberEdit;
        this.accountRow = accountRow;
        this.addressRow = addressRow;
        this.backButton = backButton;
        this.bankEdit = bankEdit;
        this.bankRow = bankRow;
        this.companyLayout = companyLayout;
        this.companyRadio = companyRadio;
        this.creditCodeEdit = creditCodeEdit;
        this.invoiceTitleEdit = invoiceTitleEdit;
        this.mailboxEdit = mailboxEdit;
        this.normalTicketRadio = normalTicketRadio;
        this.personalLayout = personalLayout;
        this.personalMailboxEdit = personalMailboxEdit;
        this.personalPhoneEdit = personalPhoneEdit;
        this.personalRadio = personalRadio;
        this.personalTitleEdit = personalTitleEdit;
        this.phoneEdit = phoneEdit;
        this.phoneRow = phoneRow;
        this.registerAddressEdit = registerAddressEdit;
        this.specialTicketRadio = specialTicketRadio;
        this.submitButton = submitButton;
        this.ticketTypeLayout = ticketTypeLayout;
        // Last of the 24 assignments, and it keeps the same order as the parameter list above.
        this.titleBar = titleBar;
    }
}
