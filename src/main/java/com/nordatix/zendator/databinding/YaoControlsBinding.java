/*
 * Holds the nineteen LinearLayout views of layout yao_controls as public final fields, so callers
 * reach them directly instead of looking each one up by id. YaoControlsBindingImpl finds the views
 * and passes them up through the protected constructor, which only stores them. The fields are set
 * once there and never reassigned, and the class adds no state of its own beyond what
 * ViewDataBinding keeps.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout yao_controls: the views that the code reaches, as final fields.
 */
public abstract class YaoControlsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout backBg;

    @NonNull
    public final LinearLayout backDown;

    @NonNull
    public final LinearLayout backUp;

    @NonNull
    public final LinearLayout fartBg;

    @NonNull
    public final LinearLayout fartDown;

    @NonNull
    public final LinearLayout fartUp;

    @NonNull
    public final LinearLayout footBg;

    @NonNull
    public final LinearLayout footDown;

    @NonNull
    public final LinearLayout footUp;

    @NonNull
    public final LinearLayout headBg;

    @NonNull
    public final LinearLayout headDown;

    @NonNull
    public final LinearLayout headUp;

    @NonNull
    public final LinearLayout modeGravity;

    @NonNull
    public final LinearLayout modeLieFlat;

    @NonNull
    public final LinearLayout modeLife;

    @NonNull
    public final LinearLayout modeRead;

    @NonNull
    public final LinearLayout modeSnore;

    @NonNull
    public final LinearLayout modeViewing;

    @NonNull
    public final LinearLayout modeYoga;

    /**
     * Parameters come in the same order as slots 1 to 19 that YaoControlsBindingImpl fills, so
     * adding or reordering a view means changing both lists together. localFieldCount is the
     * number of observable fields ViewDataBinding tracks, and the subclass passes 0.
     */
    protected YaoControlsBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout backBg
            , LinearLayout backDown
            , LinearLayout backUp
            , LinearLayout fartBg
            , LinearLayout fartDown
            , LinearLayout fartUp
            , LinearLayout footBg
            , LinearLayout footDown
            , LinearLayout footUp
            , LinearLayout headBg
            , LinearLayout headDown
            , LinearLayout headUp
            , LinearLayout modeGravity
            , LinearLayout modeLieFlat
            , LinearLayout modeLife
            , LinearLayout modeRead
            , LinearLayout modeSnore
            , LinearLayout modeViewing
            , LinearLayout modeYoga
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backBg = backBg;
        this.backDown = backDown;
        this.backUp = backUp;
        this.fartBg = fartBg;
        this.fartDown = fartDown;
        this.fartUp = fartUp;
        this.footBg = footBg;
        this.footDown = footDown;
        this.footUp = footUp;
        this.headBg = headBg;
        this.headDown = headDown;
        this.headUp = headUp;
        this.modeGravity = modeGravity;
        this.modeLieFlat = modeLieFlat;
        this.modeLife = modeLife;
        this.modeRead = modeRead;
        this.modeSnore = modeSnore;
        this.modeViewing = modeViewing;
        this.modeYoga = modeYoga;
    }
}
