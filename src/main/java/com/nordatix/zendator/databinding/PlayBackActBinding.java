/*
 * Holds the four views of the play_back_act layout as public final fields: a back Button, a
 * content LinearLayout, a RecyclerView and a SmartRefreshLayout from the scwang refresh library.
 * PlayBackActBindingImpl resolves the views and sets them once through the protected constructor.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout play_back_act: the views that the code reaches, as final fields.
 */
public abstract class PlayBackActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The parameter order must match slots 1 to 4 in PlayBackActBindingImpl. A view of the wrong
     * type in a slot fails at that cast with a ClassCastException.
     */
    protected PlayBackActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout contentLayout
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
}
