/*
 * Holds direct references to ten views of the screen_set_act layout so screen code can use them
 * without looking them up by id. A concrete subclass finds the views and passes them to the
 * protected constructor. The constructor stores each one in a public final field, and nothing here
 * reads or changes the views after that.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout screen_set_act: the views that the code reaches, as final fields.
 */
public abstract class ScreenSetActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;

    @NonNull
    public final LinearLayout displayModeItem;

    @NonNull
    public final TextView displayModeText;

    @NonNull
    public final LinearLayout endTimeItem;

    @NonNull
    public final TextView endTimeText;

    @NonNull
    public final LinearLayout restTimeLayout;

    @NonNull
    public final LinearLayout save;

    @NonNull
    public final LinearLayout startTimeItem;

    @NonNull
    public final TextView startTimeText;

    @NonNull
    public final TextView titleBar;

    /**
     * The view parameters follow the alphabetical order of the field names. A subclass must pass
     * its views in exactly this order. If two views of the same type were swapped, for example two
     * of the five LinearLayouts, no cast would fail and the fields would just point at the wrong
     * views.
     */
    protected ScreenSetActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView back
            , LinearLayout displayModeItem
            , TextView displayModeText
            , LinearLayout endTimeItem
            , TextView endTimeText
            , LinearLayout restTimeLayout
            , LinearLayout save
            , LinearLayout startTimeItem
            , TextView startTimeText
            , TextView titleBar
    ) {
        // localFieldCount is the number of observable fields the parent tracks. The subclass below
        // passes zero.
        super(bindingComponent, root, localFieldCount);
        this.back = back;
        this.displayModeItem = displayModeItem;
        this.displayModeText = displayModeText;
        this.endTimeItem = endTimeItem;
        this.endTimeText = endTimeText;
        this.restTimeLayout = restTimeLayout;
        this.save = save;
        this.startTimeItem = startTimeItem;
        this.startTimeText = startTimeText;
        this.titleBar = titleBar;
    }
}
