/*
 * Holds typed references to six views of one layout, a Button and five LinearLayouts. They are
 * assigned once by a subclass and then read directly by callers.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout msg_main_act: the views that the code reaches, as final fields.
 */
public abstract class MsgMainActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout leaveBedLogLayout;

    @NonNull
    public final LinearLayout operationLogLayout;

    @NonNull
    public final LinearLayout systemLogLayout;

    @NonNull
    public final LinearLayout toolbar;

    @NonNull
    public final LinearLayout warningLogLayout;

    /**
     * The five LinearLayout parameters sit side by side, so swapping two would compile yet bind
     * the wrong view. The order must follow slots 1 to 6 in the subclass.
     */
    protected MsgMainActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout leaveBedLogLayout
            , LinearLayout operationLogLayout
            , LinearLayout systemLogLayout
            , LinearLayout toolbar
            , LinearLayout warningLogLayout
    ) {
        // Base class setup comes first, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.leaveBedLogLayout = leaveBedLogLayout;
        this.operationLogLayout = operationLogLayout;
        this.systemLogLayout = systemLogLayout;
        this.toolbar = toolbar;
        this.warningLogLayout = warningLogLayout;
    }
}
