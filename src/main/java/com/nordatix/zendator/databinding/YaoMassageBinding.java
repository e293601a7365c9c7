/*
 * Exposes fifteen views of layout yao_massage as final fields: six plain Views, three ImageViews
 * and six LinearLayouts. YaoMassageBindingImpl finds them and passes them through the protected
 * constructor, which only stores them. Nothing in the class reassigns them afterwards.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout yao_massage: the views that the code reaches, as final fields.
 */
public abstract class YaoMassageBinding extends ViewDataBinding {

    /**
     * Typed only as View, so any widget placed under this id is accepted. All six divider fields
     * share this looser type, while the image and layout fields need their exact classes.
     */
    @NonNull
    public final View fifthDivider;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout firstRelative;

    @NonNull
    public final View fourthDivider;

    @NonNull
    public final LinearLayout fourthLayout;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final LinearLayout secondRelative;

    @NonNull
    public final View sixthDivider;

    @NonNull
    public final View thirdDivider;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final LinearLayout thirdLayout;

    /**
     * Parameters line up one to one with slots 1 to 15 in YaoMassageBindingImpl, so a change to
     * one list needs the same change to the other. Neighbours of the same type can be swapped
     * without a compile error, which would give a field the wrong view.
     */
    protected YaoMassageBinding(Object bindingComponent, View root, int localFieldCount
            , View fifthDivider
            , View firstDivider
            , ImageView firstImage
            , LinearLayout firstLayout
            , LinearLayout firstRelative
            , View fourthDivider
            , LinearLayout fourthLayout
            , View secondDivider
            , ImageView secondImage
            , LinearLayout secondLayout
            , LinearLayout secondRelative
            , View sixthDivider
            , View thirdDivider
            , ImageView thirdImage
            , LinearLayout thirdLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fifthDivider = fifthDivider;
        this.firstDivider = firstDivider;
        this.firstImage = firstImage;
        this.firstLayout = firstLayout;
        this.firstRelative = firstRelative;
        this.fourthDivider = fourthDivider;
        this.fourthLayout = fourthLayout;
        this.secondDivider = secondDivider;
        this.secondImage = secondImage;
        this.secondLayout = secondLayout;
        this.secondRelative = secondRelative;
        this.sixthDivider = sixthDivider;
        this.thirdDivider = thirdDivider;
        this.thirdImage = thirdImage;
        this.thirdLayout = thirdLayout;
    }
}
