/*
 * Exposes three TextViews of an inflated layout as final fields, set once by the constructor after
 * the ViewDataBinding base is built. Callers pass them in the order caloriesView, distanceView,
 * paceView; all three share a type, so a swap would compile yet wire the wrong views.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout sport_sug_rur_act: the views that the code reaches, as final fields.
 */
public abstract class SportSugRurActBinding extends ViewDataBinding {

    @NonNull
    public final TextView caloriesView;

    @NonNull
    public final TextView distanceView;

    @NonNull
    public final TextView paceView;

    protected SportSugRurActBinding(Object bindingComponent, View root, int localFieldCount
            , TextView caloriesView
            , TextView distanceView
            , TextView paceView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.caloriesView = caloriesView;
        this.distanceView = distanceView;
        this.paceView = paceView;
    }
}
