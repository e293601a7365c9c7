package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout count_down_act: the views that the code reaches, as final fields.
 */
public abstract class CountDownActBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    protected CountDownActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
