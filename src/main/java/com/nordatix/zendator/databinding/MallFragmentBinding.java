/*
 * Exposes the ten views of the mall fragment layout as public final fields. These include a
 * BannerViewPager, a goods RecyclerView, three buttons and several image and text views.
 * MallFragmentBindingImpl supplies them in slot order 1 to 10, and the fields are not reassigned
 * afterwards.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout mall_fragment: the views that the code reaches, as final fields.
 */
public abstract class MallFragmentBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ImageView bottomBannerImage;

    @NonNull
    public final ImageView firstGoodsImage;

    @NonNull
    public final TextView firstGoodsName;

    @NonNull
    public final TextView firstGoodsSubheading;

    @NonNull
    public final Button giftButton;

    @NonNull
    public final RecyclerView goodsRecyclerView;

    @NonNull
    public final Button qcCodeButton;

    @NonNull
    public final Button serviceButton;

    @NonNull
    public final ImageView topBannerImage;

    /**
     * Arguments must follow the subclass's slots 1 to 10, since two ImageViews, two TextViews and
     * three Buttons could be swapped without a type error. localFieldCount is forwarded to the
     * base class; the subclass gives 0.
     */
    protected MallFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , BannerViewPager banner
            , ImageView bottomBannerImage
            , ImageView firstGoodsImage
            , TextView firstGoodsName
            , TextView firstGoodsSubheading
            , Button giftButton
            , RecyclerView goodsRecyclerView
            , Button qcCodeButton
            , Button serviceButton
            , ImageView topBannerImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.bottomBannerImage = bottomBannerImage;
        this.firstGoodsImage = firstGoodsImage;
        this.firstGoodsName = firstGoodsName;
        this.firstGoodsSubheading = firstGoodsSubheading;
        this.giftButton = giftButton;
        this.goodsRecyclerView = goodsRecyclerView;
        this.qcCodeButton = qcCodeButton;
        this.serviceButton = serviceButton;
        this.topBannerImage = topBannerImage;
    }
}
