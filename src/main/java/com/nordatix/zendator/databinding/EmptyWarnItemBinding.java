package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout empty_warn_item: the views that the code reaches, as final fields.
 */
public abstract class EmptyWarnItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView content;

    protected EmptyWarnItemBinding(Object bindingComponent, View root, int localFieldCount
            , TextView content
    ) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
    }
}
