/*
 * Exposes the parts of bbs_fragment that code reaches: the refresh layout from the
 * SmartRefreshLayout library, two RecyclerViews, and the binding of the included header instead of
 * a plain view. The protected constructor stores the four references once, after the parent is set
 * up.
 */
package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout bbs_fragment: the views that the code reaches, as final fields.
 */
public abstract class BbsFragmentBinding extends ViewDataBinding {

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The header comes as its own LayoutBbsHeadBinding, so its views are reached through that
     * object's fields.
     */
    @NonNull
    public final LayoutBbsHeadBinding headLayout;

    @NonNull
    public final RecyclerView replyList;

    @NonNull
    public final RecyclerView postList;

    protected BbsFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , SmartRefreshLayout refreshLayout
            , LayoutBbsHeadBinding headLayout
            , RecyclerView replyList
            , RecyclerView postList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.headLayout = headLayout;
        this.replyList = replyList;
        this.postList = postList;
    }
}
