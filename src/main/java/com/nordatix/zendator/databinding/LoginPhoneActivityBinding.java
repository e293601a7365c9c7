/*
 * Holds direct references to the views of the phone login layout, so screen code can reach them
 * without looking them up by id. LoginPhoneActivityBindingImpl finds the views, casts them and
 * passes them into the constructor. The constructor stores each one in a public final field, and
 * the fields never change after that. The class adds no binding logic and declares no variables.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout login_phone_activity: the views that the code reaches, as final fields.
 */
public abstract class LoginPhoneActivityBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox agreementCheckBox;

    @NonNull
    public final Button backButton;

    @NonNull
    public final ImageView clearImage;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final LinearLayout formLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView titleText;

    /**
     * Views arrive in the same order as the subclass's bindings slots 1 to 10, so a reordered
     * parameter would put the wrong view in a field. localFieldCount tells the base class how many
     * observable fields to track; the subclass passes 0.
     */
    protected LoginPhoneActivityBinding(Object bindingComponent, View root, int localFieldCount
            , CheckBox agreementCheckBox
            , Button backButton
            , ImageView clearImage
            , EditText codeInput
            , LinearLayout contentLayout
            , LinearLayout formLayout
            , TextView hintText
            , Button loginButton
            , TextView tipText
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.agreementCheckBox = agreementCheckBox;
        this.backButton = backButton;
        this.clearImage = clearImage;
        this.codeInput = codeInput;
        this.contentLayout = contentLayout;
        this.formLayout = formLayout;
        this.hintText = hintText;
        this.loginButton = loginButton;
        this.tipText = tipText;
        this.titleText = titleText;
    }
}
