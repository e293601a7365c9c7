/*
 * Exposes a back button, a header, a list, its pull-to-refresh container and a title text from one
 * layout as public final fields. They are assigned once, in the constructor's parameter order,
 * which a subclass must match when it hands over views.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout operation_act: the views that the code reaches, as final fields.
 */
public abstract class OperationActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleText;

    protected OperationActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout headerLayout
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , TextView titleText
    ) {
        // localFieldCount is passed through as given; OperationActBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }
}
