/*
 * Keeps sixteen views of the activity_add_health_data layout as public final fields, so screen
 * code reaches each one through this object rather than by an id lookup.
 * ActivityAddHealthDataBindingImpl finds the views when the layout is bound and passes them all to
 * the protected constructor in one call. Because the fields are final, they stay fixed for the
 * life of the binding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout activity_add_health_data: the views that the code reaches, as final fields.
 */
public abstract class ActivityAddHealthDataBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final LinearLayout cardOne;

    @NonNull
    public final LinearLayout cardTwo;

    @NonNull
    public final LinearLayout firstTab;

    @NonNull
    public final View firstTabIndicator;

    @NonNull
    public final TextView firstTabText;

    @NonNull
    public final LinearLayout secondTab;

    @NonNull
    public final View secondTabIndicator;

    @NonNull
    public final TextView secondTabText;

    @NonNull
    public final LinearLayout thirdTab;

    @NonNull
    public final View thirdTabIndicator;

    @NonNull
    public final TextView thirdTabText;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    /**
     * Views must be passed in exactly this order after localFieldCount. Swapping two of the same
     * type, such as buttonOne and buttonTwo, still compiles but points each field at the other
     * view.
     */
    protected ActivityAddHealthDataBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , Button buttonOne
            , Button buttonTwo
            , LinearLayout cardOne
            , LinearLayout cardTwo
            , LinearLayout firstTab
            , View firstTabIndicator
            , TextView firstTabText
            , LinearLayout secondTab
            , View secondTabIndicator
            , TextView secondTabText
            , LinearLayout thirdTab
            , View thirdTabIndicator
            , TextView thirdTabText
            , TextView titleBar
            , TextView titleText
    ) {
        // ViewDataBinding keeps root as this binding's root view and sizes its table of observed
        // fields from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.firstTab = firstTab;
        this.firstTabIndicator = firstTabIndicator;
        this.firstTabText = firstTabText;
        this.secondTab = secondTab;
        this.secondTabIndicator = secondTabIndicator;
        this.secondTabText = secondTabText;
        this.thirdTab = thirdTab;
        this.thirdTabIndicator = thirdTabIndicator;
        this.thirdTabText = thirdTabText;
        this.titleBar = titleBar;
        this.titleText = titleText;
    }
}
