/*
 * Holds direct references to fourteen views of the sku_det_act layout: four buttons, a banner
 * pager, eight text views for names, headings and prices, and an image list. A subclass locates
 * the views and passes them to the protected constructor. The constructor stores each one in a
 * public final field. Nothing here formats prices or loads the banner; callers fill the views
 * through these fields.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout sku_det_act: the views that the code reaches, as final fields.
 */
public abstract class SkuDetActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    /**
     * The pager from the bannerview library. A subclass must supply a view of exactly this class.
     */
    @NonNull
    public final BannerViewPager banner;

    /**
     * The bottom price texts are separate views from discountedPriceText and originalPriceText, so
     * setting one pair does not update the other.
     */
    @NonNull
    public final TextView bottomDiscountedPriceText;

    @NonNull
    public final TextView bottomOriginalPriceText;

    @NonNull
    public final Button buyButton;

    @NonNull
    public final TextView discountedPriceText;

    @NonNull
    public final TextView goodsNameText;

    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final TextView originalPriceText;

    @NonNull
    public final TextView priceSubheadingText;

    @NonNull
    public final Button purchaseButton;

    @NonNull
    public final Button serviceButton;

    @NonNull
    public final TextView subheadingText;

    @NonNull
    public final TextView titleBar;

    /**
     * The view parameters follow alphabetical field order, and a subclass must pass them the same
     * way. There are eight TextViews and four Buttons, so a swap within either group would compile
     * and run while binding the wrong view, for example exchanging buyButton and purchaseButton.
     */
    protected SkuDetActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , BannerViewPager banner
            , TextView bottomDiscountedPriceText
            , TextView bottomOriginalPriceText
            , Button buyButton
            , TextView discountedPriceText
            , TextView goodsNameText
            , RecyclerView imageList
            , TextView originalPriceText
            , TextView priceSubheadingText
            , Button purchaseButton
            , Button serviceButton
            , TextView subheadingText
            , TextView titleBar
    ) {
        // localFieldCount is the number of observable fields the parent tracks.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.banner = banner;
        this.bottomDiscountedPriceText = bottomDiscountedPriceText;
        this.bottomOriginalPriceText = bottomOriginalPriceText;
        this.buyButton = buyButton;
        this.discountedPriceText = discountedPriceText;
        this.goodsNameText = goodsNameText;
        this.imageList = imageList;
        this.originalPriceText = originalPriceText;
        this.priceSubheadingText = priceSubheadingText;
        this.purchaseButton = purchaseButton;
        this.serviceButton = serviceButton;
        this.subheadingText = subheadingText;
        this.titleBar = titleBar;
    }
}
