/*
 * Holds the back button and the content LinearLayout of sport_set_act as final fields, set once by
 * the constructor from views the subclass finds.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout sport_set_act: the views that the code reaches, as final fields.
 */
public abstract class SportSetActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    protected SportSetActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout contentLayout
    ) {
        // Passes localFieldCount to ViewDataBinding; the subclass uses 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
    }
}
