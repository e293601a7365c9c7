/*
 * Holds three views of one screen, a Button, a LinearLayout and a TextView, as public final fields
 * that the protected constructor sets once from views the Impl subclass finds.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout xiao_bei_ai_agreement_act: the views that the code reaches, as final fields.
 */
public abstract class XiaoBeiAiAgreementActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout titleLayout;

    @NonNull
    public final TextView titleText;

    protected XiaoBeiAiAgreementActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout titleLayout
            , TextView titleText
    ) {
        // Must run before the fields are set; localFieldCount is how many observable fields the
        // base tracks.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.titleLayout = titleLayout;
        this.titleText = titleText;
    }
}
