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

    @NonNull
    public final TextView accountNumberEdit;

    @NonNull
    public final LinearLayout accountRow;

    @NonNull
    public final LinearLayout addressRow;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView bankEdit;

    @NonNull
    public final LinearLayout bankRow;

    @NonNull
    public final LinearLayout companyLayout;

    @NonNull
    public final RadioButton companyRadio;

    @NonNull
    public final EditText creditCodeEdit;

    @NonNull
    public final TextView invoiceTitleEdit;

    @NonNull
    public final TextView mailboxEdit;

    @NonNull
    public final RadioButton normalTicketRadio;

    @NonNull
    public final LinearLayout personalLayout;

    @NonNull
    public final TextView personalMailboxEdit;

    @NonNull
    public final TextView personalPhoneEdit;

    @NonNull
    public final RadioButton personalRadio;

    @NonNull
    public final TextView personalTitleEdit;

    @NonNull
    public final TextView phoneEdit;

    @NonNull
    public final LinearLayout phoneRow;

    @NonNull
    public final TextView registerAddressEdit;

    @NonNull
    public final RadioButton specialTicketRadio;

    @NonNull
    public final Button submitButton;

    @NonNull
    public final LinearLayout ticketTypeLayout;

    @NonNull
    public final TextView titleBar;

    protected InvoiceActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView accountNumberEdit
            , LinearLayout accountRow
            , LinearLayout addressRow
            , Button backButton
            , TextView bankEdit
            , LinearLayout bankRow
            , LinearLayout companyLayout
            , RadioButton companyRadio
            , EditText creditCodeEdit
            , TextView invoiceTitleEdit
            , TextView mailboxEdit
            , RadioButton normalTicketRadio
            , LinearLayout personalLayout
            , TextView personalMailboxEdit
            , TextView personalPhoneEdit
            , RadioButton personalRadio
            , TextView personalTitleEdit
            , TextView phoneEdit
            , LinearLayout phoneRow
            , TextView registerAddressEdit
            , RadioButton specialTicketRadio
            , Button submitButton
            , LinearLayout ticketTypeLayout
            , TextView titleBar
    ) {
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
        this.titleBar = titleBar;
    }
}
