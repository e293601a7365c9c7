/*
 * Exposes two RecyclerViews, a cover ImageView and a SmartRefreshLayout as public final fields,
 * set once in the protected constructor that TrendsFragBindingImpl fills from slots 1 to 4.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout trends_frag: the views that the code reaches, as final fields.
 */
public abstract class TrendsFragBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView bottomList;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RecyclerView topList;

    protected TrendsFragBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView bottomList
            , ImageView coverImage
            , SmartRefreshLayout refreshLayout
            , RecyclerView topList
    ) {
        // localFieldCount passes to ViewDataBinding before the fields are set; the subclass gives
        // 0, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.bottomList = bottomList;
        this.coverImage = coverImage;
        this.refreshLayout = refreshLayout;
        this.topList = topList;
    }
}
