/*
 * Holds thirteen views of one layout as public final fields: a back image, two RecyclerViews and
 * ten text views. They are assigned once in the constructor, whose parameters follow alphabetical
 * field order. A subclass that passes views by slot must use that same order.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding for layout paren_reminders_act: the views that the code reaches, as final fields.
 */
public abstract class ParenRemindersActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    /**
     * rvTextList and rvWeekDays are separate lists; each needs its own adapter and layout manager
     * from the caller before it shows any items.
     */
    @NonNull
    public final RecyclerView rvTextList;

    @NonNull
    public final RecyclerView rvWeekDays;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView tvBabyChange;

    @NonNull
    public final TextView tvBabyDays;

    @NonNull
    public final TextView tvBirthday;

    @NonNull
    public final TextView tvDay;

    @NonNull
    public final TextView tvHead;

    @NonNull
    public final TextView tvMonth;

    @NonNull
    public final TextView tvTall;

    @NonNull
    public final TextView tvWeek;

    @NonNull
    public final TextView tvWeight;

    /**
     * Ten TextView parameters appear in a row, so a mix-up among them still compiles; the
     * subclass's order must match exactly.
     */
    protected ParenRemindersActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivBack
            , RecyclerView rvTextList
            , RecyclerView rvWeekDays
            , TextView titleBar
            , TextView tvBabyChange
            , TextView tvBabyDays
            , TextView tvBirthday
            , TextView tvDay
            , TextView tvHead
            , TextView tvMonth
            , TextView tvTall
            , TextView tvWeek
            , TextView tvWeight
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivBack = ivBack;
        this.rvTextList = rvTextList;
        this.rvWeekDays = rvWeekDays;
        this.titleBar = titleBar;
        this.tvBabyChange = tvBabyChange;
        this.tvBabyDays = tvBabyDays;
        this.tvBirthday = tvBirthday;
        this.tvDay = tvDay;
        this.tvHead = tvHead;
        this.tvMonth = tvMonth;
        this.tvTall = tvTall;
        this.tvWeek = tvWeek;
        this.tvWeight = tvWeight;
    }
}
