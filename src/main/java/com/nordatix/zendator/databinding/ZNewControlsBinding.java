/*
 * Gives typed access to the thirteen views in z_new_controls that have ids: eleven Buttons and two
 * ImageViews. The implementing subclass looks each view up in the array it mapped from the
 * inflated layout and passes them to this constructor in a fixed order. The constructor stores
 * them as public final fields, so screens can reach the controls without calling findViewById.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout z_new_controls: the views that the code reaches, as final fields.
 */
public abstract class ZNewControlsBinding extends ViewDataBinding {

    @NonNull
    public final Button backDownButton;

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final Button backUpButton;

    @NonNull
    public final Button casualButton;

    @NonNull
    public final Button footDownButton;

    @NonNull
    public final ImageView footImage;

    @NonNull
    public final Button footUpButton;

    @NonNull
    public final Button gravityButton;

    @NonNull
    public final Button lieFlatButton;

    @NonNull
    public final Button readButton;

    @NonNull
    public final Button snoreButton;

    @NonNull
    public final Button stressReliefButton;

    @NonNull
    public final Button viewingButton;

    /**
     * The argument order matches the slots 1 to 13 that the subclass reads from its bindings
     * array. Slot 0, the root, stays in the subclass. localFieldCount is the number of observed
     * fields, and the subclass passes 0.
     */
    protected ZNewControlsBinding(Object bindingComponent, View root, int localFieldCount
            , Button backDownButton
            , ImageView backImage
            , Button backUpButton
            , Button casualButton
            , Button footDownButton
            , ImageView footImage
            , Button footUpButton
            , Button gravityButton
            , Button lieFlatButton
            , Button readButton
            , Button snoreButton
            , Button stressReliefButton
            , Button viewingButton
    ) {
        super(bindingComponent, root, localFieldCount);
        // Each field is assigned exactly once here. A view whose lookup found nothing would be
        // stored as null, even though the field is marked NonNull.
        this.backDownButton = backDownButton;
        this.backImage = backImage;
        this.backUpButton = backUpButton;
        this.casualButton = casualButton;
        this.footDownButton = footDownButton;
        this.footImage = footImage;
        this.footUpButton = footUpButton;
        this.gravityButton = gravityButton;
        this.lieFlatButton = lieFlatButton;
        this.readButton = readButton;
        this.snoreButton = snoreButton;
        this.stressReliefButton = stressReliefButton;
        this.viewingButton = viewingButton;
    }
}
