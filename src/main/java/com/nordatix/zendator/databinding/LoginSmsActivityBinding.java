/*
 * Keeps public final references to the five views of the SMS code login layout. The code entry is
 * a SplitEditText from an external view library. LoginSmsActivityBindingImpl looks up the views
 * and passes them in slot order 1 to 5, and nothing else is set.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.king.view.splitedittext.SplitEditText;

/**
 * Binding for layout login_sms_activity: the views that the code reaches, as final fields.
 */
public abstract class LoginSmsActivityBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final SplitEditText codeInput;

    @NonNull
    public final Button loginButton;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView titleText;

    /**
     * localFieldCount passes straight through to the base class; the subclass gives 0 because
     * nothing is observed.
     */
    protected LoginSmsActivityBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backImage
            , SplitEditText codeInput
            , Button loginButton
            , TextView phoneText
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.codeInput = codeInput;
        this.loginButton = loginButton;
        this.phoneText = phoneText;
        this.titleText = titleText;
    }
}
