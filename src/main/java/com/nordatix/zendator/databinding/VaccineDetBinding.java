/*
 * Holds the ten id-bearing views of the vaccine_det layout, nine TextViews and one Button, so
 * screens can reach them through fields rather than by id lookups. A subclass locates each view,
 * casts it and passes it to the protected constructor. That constructor forwards the root and
 * local field count to ViewDataBinding and then assigns each field exactly once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout vaccine_det: the views that the code reaches, as final fields.
 */
public abstract class VaccineDetBinding extends ViewDataBinding {

    @NonNull
    public final TextView attentionMattersText;

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView contraindicationsText;

    @NonNull
    public final TextView inoculantsNumText;

    @NonNull
    public final TextView inoculantsReactionText;

    @NonNull
    public final TextView inoculantsTimeText;

    @NonNull
    public final TextView introduceText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView vaccineNameText;

    /**
     * Parameters arrive in a fixed order that the subclass's casts of its bindings array must
     * follow; swapping two TextView arguments still compiles but wires the wrong view to the
     * field.
     */
    protected VaccineDetBinding(Object bindingComponent, View root, int localFieldCount
            , TextView attentionMattersText
            , Button backButton
            , TextView contraindicationsText
            , TextView inoculantsNumText
            , TextView inoculantsReactionText
            , TextView inoculantsTimeText
            , TextView introduceText
            , TextView titleBar
            , TextView titleText
            , TextView vaccineNameText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.attentionMattersText = attentionMattersText;
        this.backButton = backButton;
        this.contraindicationsText = contraindicationsText;
        this.inoculantsNumText = inoculantsNumText;
        this.inoculantsReactionText = inoculantsReactionText;
        this.inoculantsTimeText = inoculantsTimeText;
        this.introduceText = introduceText;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.vaccineNameText = vaccineNameText;
    }
}
