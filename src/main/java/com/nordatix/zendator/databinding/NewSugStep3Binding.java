package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout new_sug_step3: the views that the code reaches, as final fields.
 */
public abstract class NewSugStep3Binding extends ViewDataBinding {

    @NonNull
    public final EditText etInput;

    protected NewSugStep3Binding(Object bindingComponent, View root, int localFieldCount
            , EditText etInput
    ) {
        super(bindingComponent, root, localFieldCount);
        this.etInput = etInput;
    }
}
