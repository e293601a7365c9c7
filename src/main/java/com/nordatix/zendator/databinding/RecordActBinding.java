/*
 * Holds ten typed references to the views of a recording screen: record and play icons, a progress
 * bar, time and duration labels, a name input and a save button. The subclass locates each view
 * and passes it to the protected constructor, which keeps it in a public final field.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout record_act: the views that the code reaches, as final fields.
 */
public abstract class RecordActBinding extends ViewDataBinding {

    @NonNull
    public final Button btnSave;

    @NonNull
    public final EditText etName;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivRecord;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvPlayTime;

    @NonNull
    public final TextView tvRecordTime;

    /**
     * Four TextView parameters come in a row (titleBar, tvDuration, tvPlayTime, tvRecordTime), so
     * their order must match subclass slots 7 to 10 exactly.
     */
    protected RecordActBinding(Object bindingComponent, View root, int localFieldCount
            , Button btnSave
            , EditText etName
            , ImageView ivBack
            , ImageView ivPlay
            , ImageView ivRecord
            , ProgressBar progressBar
            , TextView titleBar
            , TextView tvDuration
            , TextView tvPlayTime
            , TextView tvRecordTime
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnSave = btnSave;
        this.etName = etName;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.ivRecord = ivRecord;
        this.progressBar = progressBar;
        this.titleBar = titleBar;
        this.tvDuration = tvDuration;
        this.tvPlayTime = tvPlayTime;
        this.tvRecordTime = tvRecordTime;
    }
}
