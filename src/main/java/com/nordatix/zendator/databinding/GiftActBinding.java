/*
 * Declares the eighteen gift_act views that code reaches, as public final fields: buttons, text
 * inputs, images, labels, layouts and a ScrollView. A generated subclass collects them from the
 * view tree and passes them in the order the protected constructor lists them. The constructor
 * first passes bindingComponent, root and localFieldCount to ViewDataBinding and then stores every
 * view argument in the field of the same name, so a wrong argument order goes unnoticed by the
 * compiler whenever two neighbours share a type.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout gift_act: the views that the code reaches, as final fields.
 */
public abstract class GiftActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout cardLayout;

    @NonNull
    public final EditText cardNoEdit;

    @NonNull
    public final EditText cardSecretEdit;

    @NonNull
    public final Button exchangeButton;

    @NonNull
    public final Button goodsButton;

    @NonNull
    public final ImageView goodsImage;

    @NonNull
    public final TextView goodsName;

    @NonNull
    public final LinearLayout inputLayout;

    @NonNull
    public final Button modeButton;

    @NonNull
    public final LinearLayout promptLayout;

    @NonNull
    public final LinearLayout resultLayout;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView skuName;

    @NonNull
    public final ImageView statusImage;

    @NonNull
    public final TextView tipSubtitle;

    @NonNull
    public final TextView tipTitle;

    @NonNull
    public final TextView titleBar;

    /**
     * The parameters are in alphabetical field order. Several runs share a type, for example
     * cardNoEdit and cardSecretEdit, or promptLayout and resultLayout, so callers must keep this
     * exact order.
     */
    protected GiftActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout cardLayout
            , EditText cardNoEdit
            , EditText cardSecretEdit
            , Button exchangeButton
            , Button goodsButton
            , ImageView goodsImage
            , TextView goodsName
            , LinearLayout inputLayout
            , Button modeButton
            , LinearLayout promptLayout
            , LinearLayout resultLayout
            , ScrollView scrollView
            , TextView skuName
            , ImageView statusImage
            , TextView tipSubtitle
            , TextView tipTitle
            , TextView titleBar
    ) {
        // The call to ViewDataBinding must come first. The assignments below copy the arguments
        // into the public fields unchanged.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.cardLayout = cardLayout;
        this.cardNoEdit = cardNoEdit;
        this.cardSecretEdit = cardSecretEdit;
        this.exchangeButton = exchangeButton;
        this.goodsButton = goodsButton;
        this.goodsImage = goodsImage;
        this.goodsName = goodsName;
        this.inputLayout = inputLayout;
        this.modeButton = modeButton;
        this.promptLayout = promptLayout;
        this.resultLayout = resultLayout;
        this.scrollView = scrollView;
        this.skuName = skuName;
        this.statusImage = statusImage;
        this.tipSubtitle = tipSubtitle;
        this.tipTitle = tipTitle;
        this.titleBar = titleBar;
    }
}
