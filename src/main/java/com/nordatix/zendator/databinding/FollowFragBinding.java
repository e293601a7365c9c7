/*
 * Declares the six follow_frag views that code reaches, as public final fields. They include two
 * RecyclerView lists, a SmartRefreshLayout and a ScrollView. A generated subclass finds the views
 * by id and passes them to the protected constructor. That constructor forwards bindingComponent,
 * root and localFieldCount to ViewDataBinding and then stores each view as it was passed.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout follow_frag: the views that the code reaches, as final fields.
 */
public abstract class FollowFragBinding extends ViewDataBinding {

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout noFollowLayout;

    @NonNull
    public final RecyclerView recommendList;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final ScrollView scrollView;

    /**
     * The parameters follow the field order. The two RecyclerView parameters share a type, so a
     * caller that swaps recommendList and recyclerView would compile and bind the wrong lists.
     */
    protected FollowFragBinding(Object bindingComponent, View root, int localFieldCount
            , TextView emptyText
            , LinearLayout noFollowLayout
            , RecyclerView recommendList
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , ScrollView scrollView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.noFollowLayout = noFollowLayout;
        this.recommendList = recommendList;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.scrollView = scrollView;
    }
}
