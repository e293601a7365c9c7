/*
 * Exposes eight views of leave_bed_warn_set_act as final, non-null fields: an ImageView, three
 * views typed only as View, a LinearLayout named relativeLayout, a Switch and two TextViews. The
 * subclass passes them in after mapping the layout. Because linearLayout1 to linearLayout3 are
 * declared as View, callers get only the View API on them unless they cast.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout leave_bed_warn_set_act: the views that the code reaches, as final fields.
 */
public abstract class LeaveBedWarnSetActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imageButton;

    @NonNull
    public final View linearLayout1;

    @NonNull
    public final View linearLayout2;

    @NonNull
    public final View linearLayout3;

    @NonNull
    public final LinearLayout relativeLayout;

    @NonNull
    public final Switch switchControl;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    protected LeaveBedWarnSetActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imageButton
            , View linearLayout1
            , View linearLayout2
            , View linearLayout3
            , LinearLayout relativeLayout
            , Switch switchControl
            , TextView textView1
            , TextView textView2
    ) {
        // ViewDataBinding keeps the root and the local field count before the views are stored.
        super(bindingComponent, root, localFieldCount);
        this.imageButton = imageButton;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.relativeLayout = relativeLayout;
        this.switchControl = switchControl;
        this.textView1 = textView1;
        this.textView2 = textView2;
    }
}
