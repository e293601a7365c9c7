/*
 * Stores three views of one screen, a LinearLayout and two TextViews, as final fields that the
 * protected constructor sets once from the Impl subclass.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout xiao_bei_agent_detail_act: the views that the code reaches, as final fields.
 */
public abstract class XiaoBeiAgentDetailActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView backButton;

    @NonNull
    public final TextView clearButton;

    protected XiaoBeiAgentDetailActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout titleLayout
            , TextView backButton
            , TextView clearButton
    ) {
        // Comes first by rule of the language; localFieldCount sets how many observable fields are
        // tracked.
        super(bindingComponent, root, localFieldCount);
        this.titleLayout = titleLayout;
        this.backButton = backButton;
        this.clearButton = clearButton;
    }
}
