/*
 * Holds the two views of music_list_fragment that other code uses, a RecyclerView and a
 * SmartRefreshLayout, as final fields that a subclass fills once through the protected
 * constructor.
 */
package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout music_list_fragment: the views that the code reaches, as final fields.
 */
public abstract class MusicListFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * Views are taken by position, so a subclass must pass the list before the refresh layout.
     */
    protected MusicListFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
