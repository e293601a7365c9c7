package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout item_sleep_chat: the views that the code reaches, as final fields.
 */
public abstract class ItemSleepChatBinding extends ViewDataBinding {

    protected ItemSleepChatBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
