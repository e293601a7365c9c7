/*
 * Exposes twelve views of device_rep_act as final fields, among them two RecyclerViews and a
 * CommonTabLayout. The protected constructor forwards the shared binding arguments to
 * ViewDataBinding and then stores each view once. The subclass supplies the views by position in
 * its constructor call, so only the order of the parameters links a found view to its field.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.flyco.tablayout.CommonTabLayout;

/**
 * Binding for layout device_rep_act: the views that the code reaches, as final fields.
 */
public abstract class DeviceRepActBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView calendarList;

    @NonNull
    public final TextView dateRangeText;

    @NonNull
    public final LinearLayout dateSelectLayout;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final ImageView monthArrow;

    @NonNull
    public final TextView monthText;

    @NonNull
    public final Button nextWeekButton;

    @NonNull
    public final Button previousWeekButton;

    @NonNull
    public final Button repSettingButton;

    @NonNull
    public final RecyclerView reportList;

    @NonNull
    public final LinearLayout statusBar;

    /**
     * A CommonTabLayout from the com.flyco.tablayout library rather than a platform widget, so the
     * subclass cast and the layout's view type must both use this class.
     */
    @NonNull
    public final CommonTabLayout tabLayout;

    /**
     * Parameters are sorted by id name as characters compare, so repSettingButton (capital S)
     * comes before reportList. The subclass casts slots 1 to 12 in exactly this order, and the two
     * must change together.
     */
    protected DeviceRepActBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView calendarList
            , TextView dateRangeText
            , LinearLayout dateSelectLayout
            , TextView deviceName
            , ImageView monthArrow
            , TextView monthText
            , Button nextWeekButton
            , Button previousWeekButton
            , Button repSettingButton
            , RecyclerView reportList
            , LinearLayout statusBar
            , CommonTabLayout tabLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.calendarList = calendarList;
        this.dateRangeText = dateRangeText;
        this.dateSelectLayout = dateSelectLayout;
        this.deviceName = deviceName;
        this.monthArrow = monthArrow;
        this.monthText = monthText;
        this.nextWeekButton = nextWeekButton;
        this.previousWeekButton = previousWeekButton;
        this.repSettingButton = repSettingButton;
        this.reportList = reportList;
        this.statusBar = statusBar;
        this.tabLayout = tabLayout;
    }
}
