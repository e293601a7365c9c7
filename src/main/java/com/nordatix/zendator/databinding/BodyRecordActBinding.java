/*
 * Holds five views of the body_record_act layout as public final fields, so code reaches them
 * directly instead of looking them up by id. The subclass constructor fills them once from the
 * array that mapBindings builds, in the same order as the parameters here.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout body_record_act: the views that the code reaches, as final fields.
 */
public abstract class BodyRecordActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final LinearLayout recordList;

    @NonNull
    public final EditText contentInput;

    @NonNull
    public final TextView submitButton;

    protected BodyRecordActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout titleLayout
            , TextView backButton
            , LinearLayout recordList
            , EditText contentInput
            , TextView submitButton
    ) {
        // localFieldCount is how many observable fields the binding watches; the subclass passes
        // 0.
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.backButton = backButton;
        this.recordList = recordList;
        this.contentInput = contentInput;
        this.submitButton = submitButton;
    }
}
