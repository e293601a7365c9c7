/*
 * Holds the nine views of address_info_act as public final fields, so callers reach each view
 * through the binding instead of looking it up. The fields are set once, by the protected
 * constructor, which only a subclass can call; AddressInfoActBindingImpl in this package does so
 * after finding the views by id, and the base ViewDataBinding keeps the root view and the binding
 * component.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout address_info_act: the views that the code reaches, as final fields.
 */
public abstract class AddressInfoActBinding extends ViewDataBinding {

    @NonNull
    public final EditText addressInput;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Switch defaultSwitch;

    @NonNull
    public final EditText nameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final LinearLayout regionLayout;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final TextView saveLabel;

    @NonNull
    public final LinearLayout switchLayout;

    /**
     * Arguments follow the order of the fields, and a subclass must pass them in that order, since
     * each is stored as given with no type or null check.
     */
    protected AddressInfoActBinding(Object bindingComponent, View root, int localFieldCount
            , EditText addressInput
            , Button backButton
            , Switch defaultSwitch
            , EditText nameInput
            , EditText phoneInput
            , LinearLayout regionLayout
            , Button saveButton
            , TextView saveLabel
            , LinearLayout switchLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.addressInput = addressInput;
        this.backButton = backButton;
        this.defaultSwitch = defaultSwitch;
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.regionLayout = regionLayout;
        this.saveButton = saveButton;
        this.saveLabel = saveLabel;
        this.switchLayout = switchLayout;
    }
}
