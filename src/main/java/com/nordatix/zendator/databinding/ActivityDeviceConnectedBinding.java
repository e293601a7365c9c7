/*
 * Keeps sixteen views of the activity_device_connected layout as public final fields, so screen
 * code reaches each one through this object instead of an id lookup.
 * ActivityDeviceConnectedBindingImpl passes every view to the protected constructor in a single
 * call while binding. Since the fields are final, they never change afterward.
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
 * Binding for layout activity_device_connected: the views that the code reaches, as final fields.
 */
public abstract class ActivityDeviceConnectedBinding extends ViewDataBinding {

    @NonNull
    public final Button btnMeasure;

    @NonNull
    public final Button btnSave;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivDevice;

    /**
     * layoutBloodGlucose, layoutBloodPressure and the seven row* fields that follow are all held
     * as plain LinearLayout containers.
     */
    @NonNull
    public final LinearLayout layoutBloodGlucose;

    @NonNull
    public final LinearLayout layoutBloodPressure;

    @NonNull
    public final LinearLayout rowBpTime;

    @NonNull
    public final LinearLayout rowDiastolic;

    @NonNull
    public final LinearLayout rowGlucose;

    @NonNull
    public final LinearLayout rowGlucoseTime;

    @NonNull
    public final LinearLayout rowMeasurePoint;

    @NonNull
    public final LinearLayout rowPulse;

    @NonNull
    public final LinearLayout rowSystolic;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView tvDeviceName;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order is binding. btnMeasure and btnSave are both Button, and ivBack and ivDevice
     * are both ImageView, so swapping either pair compiles yet attaches each field to the wrong
     * view.
     */
    protected ActivityDeviceConnectedBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnMeasure
            , Button btnSave
            , ImageView ivBack
            , ImageView ivDevice
            , LinearLayout layoutBloodGlucose
            , LinearLayout layoutBloodPressure
            , LinearLayout rowBpTime
            , LinearLayout rowDiastolic
            , LinearLayout rowGlucose
            , LinearLayout rowGlucoseTime
            , LinearLayout rowMeasurePoint
            , LinearLayout rowPulse
            , LinearLayout rowSystolic
            , TextView titleBar
            , TextView tvDeviceName
            , TextView tvTitle
    ) {
        // The superclass stores root and uses localFieldCount to size its array of observed-field
        // listeners; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.btnMeasure = btnMeasure;
        this.btnSave = btnSave;
        this.ivBack = ivBack;
        this.ivDevice = ivDevice;
        this.layoutBloodGlucose = layoutBloodGlucose;
        this.layoutBloodPressure = layoutBloodPressure;
        this.rowBpTime = rowBpTime;
        this.rowDiastolic = rowDiastolic;
        this.rowGlucose = rowGlucose;
        this.rowGlucoseTime = rowGlucoseTime;
        this.rowMeasurePoint = rowMeasurePoint;
        this.rowPulse = rowPulse;
        this.rowSystolic = rowSystolic;
        this.titleBar = titleBar;
        this.tvDeviceName = tvDeviceName;
        this.tvTitle = tvTitle;
    }
}
