/*
 * Holds typed references to twenty views of the manual upload screen as public final fields, so
 * callers reach each view directly without a lookup. A subclass resolves the views and passes them
 * to the constructor by position. The constructor hands the component, root and local field count
 * up to ViewDataBinding, then stores each view once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so only a subclass that has already resolved the views can build it.
 * ActivityManualUploadBindingImpl is one such subclass and passes zero as the local field count.
 */
public abstract class ActivityManualUploadBinding extends ViewDataBinding {


    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout leftLayout;

    @NonNull
    public final LinearLayout uploadLayout;

    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final LinearLayout tipLayout;

    @NonNull
    public final LinearLayout optionLayout;

    @NonNull
    public final LinearLayout sectionLayout;

    /**
     * The seven dividers are plain View references with no behaviour attached here. Which divider
     * is which depends only on the argument position the caller uses.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    @NonNull
    public final View divider3;

    @NonNull
    public final View divider4;

    @NonNull
    public final View divider5;

    @NonNull
    public final View divider6;

    @NonNull
    public final View divider7;

    @NonNull
    public final RelativeLayout toolbar;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final TextView hintLabel;

    @NonNull
    public final View footerDivider1;

    @NonNull
    public final View footerDivider2;

    //构造函数
    protected ActivityManualUploadBinding(Object bindingComponent, View root, int localFieldCount
            , TextView titleText
            , LinearLayout leftLayout
            , LinearLayout uploadLayout
            , ImageButton backButton
            , LinearLayout tipLayout
            , LinearLayout optionLayout
            , LinearLayout sectionLayout
            , View divider1
            , View divider2
            , View divider3
            , View divider4
            , View divider5
            , View divider6
            , View divider7
            , RelativeLayout toolbar
            , TextView titleLabel
            , TextView subtitleLabel
            , TextView hintLabel
            , View footerDivider1
            , View footerDivider2
    ) {
        // ViewDataBinding must be set up before any field is written. The fields are final, so
        // each one is assigned exactly once, below.
        super(bindingComponent, root, localFieldCount);
        // Arguments are matched by position, and several share a type (seven Views, four
        // LinearLayouts, four TextViews). A caller that swaps two of the same type still compiles
        // but wires the wrong view to the field.
        this.titleText = titleText;
        this.leftLayout = leftLayout;
        this.uploadLayout = uploadLayout;
        this.backButton = backButton;
        this.tipLayout = tipLayout;
        this.optionLayout = optionLayout;
        this.sectionLayout = sectionLayout;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.toolbar = toolbar;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.hintLabel = hintLabel;
        this.footerDivider1 = footerDivider1;
        this.footerDivider2 = footerDivider2;
    }

}
