package com.nordatix.zendator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout empty_coupon_layout: the views that the code reaches, as final fields.
 */
public abstract class EmptyCouponLayoutBinding extends ViewDataBinding {

    protected EmptyCouponLayoutBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
