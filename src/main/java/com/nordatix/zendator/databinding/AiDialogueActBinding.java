/*
 * Holds the three views of ai_dialogue_act, a back Button and two TextViews, as public final
 * fields set once by the protected constructor that AiDialogueActBindingImpl calls.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout ai_dialogue_act: the views that the code reaches, as final fields.
 */
public abstract class AiDialogueActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored in field order after the base constructor keeps the root.
     */
    protected AiDialogueActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , TextView titleBar
            , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }
}
