/*
 * Holds references to two LinearLayout containers of a region selection screen, one for cities and
 * one for provinces. The subclass passes them in, and they are stored as public final fields.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout region_select_act: the views that the code reaches, as final fields.
 */
public abstract class RegionSelectActBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutCity;

    @NonNull
    public final LinearLayout layoutProvince;

    protected RegionSelectActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout layoutCity
            , LinearLayout layoutProvince
    ) {
        // localFieldCount comes as 0 from the subclass, so no observable fields are tracked.
        super(bindingComponent, root, localFieldCount);
        this.layoutCity = layoutCity;
        this.layoutProvince = layoutProvince;
    }
}
