/*
 * Holds references to five views of a device list screen, including a RecyclerView, as public
 * final fields. A subclass supplies the views by position, and the constructor stores them after
 * initialising ViewDataBinding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AddDeviceRBinding extends ViewDataBinding {


    @NonNull
    public final ImageButton backButton;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Holds only the reference. A RecyclerView shows no rows until an adapter and a layout manager
     * are attached to it.
     */
    @NonNull
    public final RecyclerView deviceRecyclerView;

    @NonNull
    public final RelativeLayout bottomLayout;

    //构造函数
    protected AddDeviceRBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton backButton
            , ImageView iconImage
            , LinearLayout contentLayout
            , RecyclerView deviceRecyclerView
            , RelativeLayout bottomLayout
    ) {
        // Parent state is initialised before the single write to each final field.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.deviceRecyclerView = deviceRecyclerView;
        this.bottomLayout = bottomLayout;
    }

}
