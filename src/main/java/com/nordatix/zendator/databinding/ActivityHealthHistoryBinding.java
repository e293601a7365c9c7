/*
 * Keeps twelve views of the activity_health_history layout as public final fields.
 * ActivityHealthHistoryBindingImpl sets them once through the protected constructor, and they stay
 * fixed after that.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout activity_health_history: the views that the code reaches, as final fields.
 */
public abstract class ActivityHealthHistoryBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final TextView dateRangeText;

    @NonNull
    public final LinearLayout dateSelector;

    @NonNull
    public final TextView emptyText;

    /**
     * loadingView and noMoreView are held as plain View, so only View methods such as
     * setVisibility apply without a cast.
     */
    @NonNull
    public final View loadingView;

    @NonNull
    public final TextView monthTab;

    @NonNull
    public final View noMoreView;

    @NonNull
    public final LinearLayout recordContainer;

    /**
     * scrollView is a ScrollView separate from recordContainer; the binding's own root is a
     * LinearLayout held by the subclass.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView titleBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView weekTab;

    /**
     * Order matters. titleBar, titleText and weekTab are all TextView, as are dateRangeText,
     * emptyText and monthTab, so swapped arguments still compile but bind the wrong views.
     */
    protected ActivityHealthHistoryBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , TextView dateRangeText
            , LinearLayout dateSelector
            , TextView emptyText
            , View loadingView
            , TextView monthTab
            , View noMoreView
            , LinearLayout recordContainer
            , ScrollView scrollView
            , TextView titleBar
            , TextView titleText
            , TextView weekTab
    ) {
        // The superclass records root and sizes its observed-field table from localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.dateRangeText = dateRangeText;
        this.dateSelector = dateSelector;
        this.emptyText = emptyText;
        this.loadingView = loadingView;
        this.monthTab = monthTab;
        this.noMoreView = noMoreView;
        this.recordContainer = recordContainer;
        this.scrollView = scrollView;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.weekTab = weekTab;
    }
}
