/*
 * Holds typed references to the two LinearLayouts of the archives_greet_act layout as public final
 * fields. The protected constructor sets them once, and ArchivesGreetActBindingImpl calls it with
 * the views it finds.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout archives_greet_act: the views that the code reaches, as final fields.
 */
public abstract class ArchivesGreetActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout greetLayout;

    /**
     * Both parameters are LinearLayout, so their order must match the subclass's casts.
     */
    protected ArchivesGreetActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout bottomLayout
            , LinearLayout greetLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.bottomLayout = bottomLayout;
        this.greetLayout = greetLayout;
    }
}
