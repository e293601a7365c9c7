/*
 * Holds twenty-two views of layout yin_controls as public final fields. Eight are Buttons, named
 * in up and down pairs for head, back, fart and foot, and fourteen are LinearLayouts.
 * YinControlsBindingImpl collects the views and passes them through the protected constructor,
 * which only copies them, and the fields never change after that.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout yin_controls: the views that the code reaches, as final fields.
 */
public abstract class YinControlsBinding extends ViewDataBinding {

    /**
     * Buttons are typed exactly, so the view under backDownButton in the layout has to be a Button
     * or a subclass of it. Otherwise YinControlsBindingImpl's cast fails when the binding is
     * built.
     */
    @NonNull
    public final Button backDownButton;

    @NonNull
    public final LinearLayout backPanel;

    @NonNull
    public final Button backUpButton;

    @NonNull
    public final LinearLayout bodyFrontMode;

    @NonNull
    public final LinearLayout bodyLaterMode;

    @NonNull
    public final Button fartDownButton;

    @NonNull
    public final LinearLayout fartLoopMode;

    @NonNull
    public final LinearLayout fartPanel;

    @NonNull
    public final Button fartUpButton;

    @NonNull
    public final Button footDownButton;

    @NonNull
    public final LinearLayout footPanel;

    @NonNull
    public final Button footUpButton;

    /**
     * YaoMassageBinding has a field with the same name. Each binding class reads the id from its
     * own inflated layout tree, so the two fields hold different views.
     */
    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final LinearLayout gravityMode;

    @NonNull
    public final Button headDownButton;

    @NonNull
    public final LinearLayout headPanel;

    @NonNull
    public final Button headUpButton;

    @NonNull
    public final LinearLayout lactationMode;

    @NonNull
    public final LinearLayout lifeMode;

    @NonNull
    public final LinearLayout snoreMode;

    @NonNull
    public final LinearLayout viewingMode;

    @NonNull
    public final LinearLayout yogaMode;

    /**
     * Parameter order is slot order 1 to 22 in YinControlsBindingImpl. Buttons and LinearLayouts
     * are mixed in that order, so two neighbours of the same type can be swapped without any
     * compile error, silently giving a field the wrong view.
     */
    protected YinControlsBinding(Object bindingComponent, View root, int localFieldCount
            , Button backDownButton
            , LinearLayout backPanel
            , Button backUpButton
            , LinearLayout bodyFrontMode
            , LinearLayout bodyLaterMode
            , Button fartDownButton
            , LinearLayout fartLoopMode
            , LinearLayout fartPanel
            , Button fartUpButton
            , Button footDownButton
            , LinearLayout footPanel
            , Button footUpButton
            , LinearLayout fourthLayout
            , LinearLayout gravityMode
            , Button headDownButton
            , LinearLayout headPanel
            , Button headUpButton
            , LinearLayout lactationMode
            , LinearLayout lifeMode
            , LinearLayout snoreMode
            , LinearLayout viewingMode
            , LinearLayout yogaMode
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backDownButton = backDownButton;
        this.backPanel = backPanel;
        this.backUpButton = backUpButton;
        this.bodyFrontMode = bodyFrontMode;
        this.bodyLaterMode = bodyLaterMode;
        this.fartDownButton = fartDownButton;
        this.fartLoopMode = fartLoopMode;
        this.fartPanel = fartPanel;
        this.fartUpButton = fartUpButton;
        this.footDownButton = footDownButton;
        this.footPanel = footPanel;
        this.footUpButton = footUpButton;
        this.fourthLayout = fourthLayout;
        this.gravityMode = gravityMode;
        this.headDownButton = headDownButton;
        this.headPanel = headPanel;
        this.headUpButton = headUpButton;
        this.lactationMode = lactationMode;
        this.lifeMode = lifeMode;
        this.snoreMode = snoreMode;
        this.viewingMode = viewingMode;
        this.yogaMode = yogaMode;
    }
}
