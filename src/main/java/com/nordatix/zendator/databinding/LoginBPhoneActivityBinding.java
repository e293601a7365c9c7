/*
 * Keeps the views of login_b_phone_activity that callers reach: the phone input, the agreement
 * check box and its text, back and login buttons, the institution layout and its text, and the
 * privacy text. The subclass supplies them after mapping the layout, and each is stored once in a
 * final, non-null field.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout login_b_phone_activity: the views that the code reaches, as final fields.
 */
public abstract class LoginBPhoneActivityBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox agreementCheckBox;

    @NonNull
    public final TextView agreementText;

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout institutionLayout;

    @NonNull
    public final TextView institutionText;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final TextView privacyText;

    protected LoginBPhoneActivityBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox agreementCheckBox
            , TextView agreementText
            , Button backButton
            , LinearLayout institutionLayout
            , TextView institutionText
            , Button loginButton
            , EditText phoneInput
            , TextView privacyText
    ) {
        // The root and local field count go to ViewDataBinding before any view is assigned.
        super(bindingComponent, root, localFieldCount);
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
        this.backButton = backButton;
        this.institutionLayout = institutionLayout;
        this.institutionText = institutionText;
        this.loginButton = loginButton;
        this.phoneInput = phoneInput;
        this.privacyText = privacyText;
    }
}
