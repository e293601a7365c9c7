/*
 * Holds typed references to five views of the ai_record_act layout, one per public final field, so
 * callers can reach them without searching the view tree. AiRecordActBindingImpl looks the views
 * up and passes them to the protected constructor. The fields are set once there and never
 * reassigned.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout ai_record_act: the views that the code reaches, as final fields.
 */
public abstract class AiRecordActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Button backButton;

    @NonNull
    public final RecyclerView recordList;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields, and the subclass
     * passes 0. The view arguments must follow the same order as the subclass's casts.
     */
    protected AiRecordActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatarImage
            , Button backButton
            , RecyclerView recordList
            , SmartRefreshLayout refreshLayout
            , LinearLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.recordList = recordList;
        this.refreshLayout = refreshLayout;
        this.rootLayout = rootLayout;
    }
}
