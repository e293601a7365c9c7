/*
 * Holds typed references to four views of the ambient_light_act layout, including the app's
 * ColorSliderView, as public final fields. The protected constructor assigns each field once, and
 * AmbientLightActBindingImpl finds the views and passes them in.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import nordatix.zendator.app.view.ColorSliderView;

/**
 * Binding for layout ambient_light_act: the views that the code reaches, as final fields.
 */
public abstract class AmbientLightActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final ColorSliderView colorSlider;

    @NonNull
    public final ImageView lightIcon;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The subclass passes 0 for localFieldCount because nothing is observed. The argument order
     * must follow the subclass's casts.
     */
    protected AmbientLightActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , ColorSliderView colorSlider
            , ImageView lightIcon
            , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.colorSlider = colorSlider;
        this.lightIcon = lightIcon;
        this.rootLayout = rootLayout;
    }
}
