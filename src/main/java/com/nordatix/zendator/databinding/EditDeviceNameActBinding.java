/*
 * Exposes four views of edit_device_name_act, among them two EditText fields: the name input and
 * the one named inputLayout. The Impl class casts them from its binding array and passes them to
 * the protected constructor, which only stores them.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout edit_device_name_act: the views that the code reaches, as final fields.
 */
public abstract class EditDeviceNameActBinding extends ViewDataBinding {

    @NonNull
    public final Button clearButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final EditText inputLayout;

    @NonNull
    public final EditText nameInput;

    protected EditDeviceNameActBinding(Object bindingComponent, View root, int localFieldCount
            , Button clearButton
            , LinearLayout contentLayout
            , EditText inputLayout
            , EditText nameInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.contentLayout = contentLayout;
        // inputLayout is declared as an EditText, so callers get a text field under that name.
        this.inputLayout = inputLayout;
        this.nameInput = nameInput;
    }
}
