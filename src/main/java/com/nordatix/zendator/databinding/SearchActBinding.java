/*
 * Holds direct references to the ten views of the search_act layout: a search text field, three
 * image buttons, two containers, a pull-to-refresh layout, two lists and a title. A concrete
 * subclass locates them and passes them to the protected constructor. The constructor stores each
 * one in a public final field and does nothing else with them.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout search_act: the views that the code reaches, as final fields.
 */
public abstract class SearchActBinding extends ViewDataBinding {

    @NonNull
    public final EditText etSearch;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivDeleteHistory;

    @NonNull
    public final LinearLayout llHistory;

    @NonNull
    public final LinearLayout llResult;

    /**
     * The pull-to-refresh container from the SmartRefreshLayout library. Its cast in the subclass
     * requires the layout to use that exact class for this id.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final RecyclerView rvResult;

    @NonNull
    public final TextView titleBar;

    /**
     * The view parameters run in alphabetical order of field name. The subclass must pass them in
     * that order. Swapping same-typed views, such as the three ImageViews or the two
     * RecyclerViews, would compile and run but bind the wrong views.
     */
    protected SearchActBinding(Object bindingComponent, View root, int localFieldCount
            , EditText etSearch
            , ImageView ivBack
            , ImageView ivClear
            , ImageView ivDeleteHistory
            , LinearLayout llHistory
            , LinearLayout llResult
            , SmartRefreshLayout refreshLayout
            , RecyclerView rvHistory
            , RecyclerView rvResult
            , TextView titleBar
    ) {
        // The subclass passes zero local fields, because the layout observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.etSearch = etSearch;
        this.ivBack = ivBack;
        this.ivClear = ivClear;
        this.ivDeleteHistory = ivDeleteHistory;
        this.llHistory = llHistory;
        this.llResult = llResult;
        this.refreshLayout = refreshLayout;
        this.rvHistory = rvHistory;
        this.rvResult = rvResult;
        this.titleBar = titleBar;
    }
}
