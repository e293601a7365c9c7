/*
 * Keeps typed references to three views of one layout, including a SmartRefreshLayout from that
 * library. Each is assigned once by a subclass.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binding for layout motion_record_act: the views that the code reaches, as final fields.
 */
public abstract class MotionRecordActBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * The subclass passes slots 1, 2 and 3 in this parameter order.
     */
    protected MotionRecordActBinding(Object bindingComponent, View root, int localFieldCount
            , RecyclerView recyclerView
            , LinearLayout relativeLayout
            , SmartRefreshLayout smartRefreshLayout
    ) {
        // Base setup runs before the fields are assigned, as Java requires.
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.relativeLayout = relativeLayout;
        this.smartRefreshLayout = smartRefreshLayout;
    }
}
