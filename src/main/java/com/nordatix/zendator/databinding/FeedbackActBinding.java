/*
 * Declares the four views of feedback_act that code reaches, as public final fields. A generated
 * subclass finds them and passes them to the protected constructor. That constructor passes
 * bindingComponent, root and localFieldCount on to ViewDataBinding and stores each view argument
 * in the field of the same name.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout feedback_act: the views that the code reaches, as final fields.
 */
public abstract class FeedbackActBinding extends ViewDataBinding {

    @NonNull
    public final EditText contactInput;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final LinearLayout feedbackLayout;

    @NonNull
    public final TextView titleBar;

    protected FeedbackActBinding(Object bindingComponent, View root, int localFieldCount
            , EditText contactInput
            , EditText contentInput
            , LinearLayout feedbackLayout
            , TextView titleBar
    ) {
        // The superclass constructor must run first, as Java requires, so the fields are set only
        // after ViewDataBinding has taken the root.
        super(bindingComponent, root, localFieldCount);
        this.contactInput = contactInput;
        this.contentInput = contentInput;
        this.feedbackLayout = feedbackLayout;
        this.titleBar = titleBar;
    }
}
