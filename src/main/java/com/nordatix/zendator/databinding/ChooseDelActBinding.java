/*
 * Exposes nineteen views of the choose_del_act layout as public final fields, set once by the
 * subclass constructor in parameter order. They come in groups: four image, layout and time-text
 * triples, plus a back image, two LinearLayouts and four fields typed only as View. Because the
 * parameter order must match the slot order the subclass passes, adding or reordering a field
 * means changing both classes.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout choose_del_act: the views that the code reaches, as final fields.
 */
public abstract class ChooseDelActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backImage;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final LinearLayout captureLayout;

    @NonNull
    public final ImageView inchImage;

    @NonNull
    public final LinearLayout inchLayout;

    @NonNull
    public final TextView inchTimeText;

    @NonNull
    public final ImageView midImage;

    @NonNull
    public final LinearLayout midLayout;

    @NonNull
    public final TextView midTimeText;

    /**
     * Typed as plain View, so the layout may use any view class at this id without breaking the
     * cast.
     */
    @NonNull
    public final View momentsShareView;

    @NonNull
    public final ImageView monthImage;

    @NonNull
    public final LinearLayout monthLayout;

    @NonNull
    public final TextView monthTimeText;

    /**
     * Also a plain View; code that needs more than View methods must cast it itself.
     */
    @NonNull
    public final View saveView;

    /**
     * A plain View, like momentsShareView and saveView.
     */
    @NonNull
    public final View statusBarView;

    @NonNull
    public final View wechatShareView;

    @NonNull
    public final ImageView yearImage;

    @NonNull
    public final LinearLayout yearLayout;

    @NonNull
    public final TextView yearTimeText;

    /**
     * Parameters are in the same order as the slots 1 to 19 that the subclass passes, so their
     * positions must stay in step with that table.
     */
    protected ChooseDelActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView backImage
            , LinearLayout bottomLayout
            , LinearLayout captureLayout
            , ImageView inchImage
            , LinearLayout inchLayout
            , TextView inchTimeText
            , ImageView midImage
            , LinearLayout midLayout
            , TextView midTimeText
            , View momentsShareView
            , ImageView monthImage
            , LinearLayout monthLayout
            , TextView monthTimeText
            , View saveView
            , View statusBarView
            , View wechatShareView
            , ImageView yearImage
            , LinearLayout yearLayout
            , TextView yearTimeText
    ) {
        // The subclass passes 0 for localFieldCount, so nothing is observed.
        super(bindingComponent, root, localFieldCount);
        this.backImage = backImage;
        this.bottomLayout = bottomLayout;
        this.captureLayout = captureLayout;
        this.inchImage = inchImage;
        this.inchLayout = inchLayout;
        this.inchTimeText = inchTimeText;
        this.midImage = midImage;
        this.midLayout = midLayout;
        this.midTimeText = midTimeText;
        this.momentsShareView = momentsShareView;
        this.monthImage = monthImage;
        this.monthLayout = monthLayout;
        this.monthTimeText = monthTimeText;
        this.saveView = saveView;
        this.statusBarView = statusBarView;
        this.wechatShareView = wechatShareView;
        this.yearImage = yearImage;
        this.yearLayout = yearLayout;
        this.yearTimeText = yearTimeText;
    }
}
