/*
 * Exposes the four views of layout yao_light that the code uses, three LinearLayouts and the
 * ImageView lightLevel, as final fields. The protected constructor that YaoLightBindingImpl calls
 * sets them once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout yao_light: the views that the code reaches, as final fields.
 */
public abstract class YaoLightBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout lightBg;

    @NonNull
    public final LinearLayout lightDown;

    @NonNull
    public final ImageView lightLevel;

    @NonNull
    public final LinearLayout lightUp;

    /**
     * Argument order matches slots 1 to 4 in YaoLightBindingImpl, and the third argument is the
     * only ImageView.
     */
    protected YaoLightBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout lightBg
            , LinearLayout lightDown
            , ImageView lightLevel
            , LinearLayout lightUp
    ) {
        super(bindingComponent, root, localFieldCount);
        this.lightBg = lightBg;
        this.lightDown = lightDown;
        this.lightLevel = lightLevel;
        this.lightUp = lightUp;
    }
}
