package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout empty_center_item: the views that the code reaches, as final fields.
 */
public abstract class EmptyCenterItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyMessage;

    protected EmptyCenterItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView emptyMessage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyMessage = emptyMessage;
    }
}
