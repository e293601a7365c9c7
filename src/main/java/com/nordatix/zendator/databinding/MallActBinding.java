/*
 * Gives screen code fixed references to the twelve views of the mall layout. These include a
 * BannerViewPager from an external banner library, a RecyclerView for goods, three buttons and
 * several image and text views. MallActBindingImpl finds each view and passes it in slot order 1
 * to 12, and the constructor stores them in public final fields that never change.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout mall_act: the views that the code reaches, as final fields.
 */
public abstract class MallActBinding extends ViewDataBinding {

    /**
     * Declared as a LinearLayout; the subclass casts slot 1 to this type, so the layout element
     * must be a LinearLayout.
     */
    @NonNull
    public final LinearLayout backIv;

    @NonNull
    public final ImageView bannerIv;

    @NonNull
    public final BannerViewPager bannerPager;

    @NonNull
    public final ImageView firstGoodsIv;

    @NonNull
    public final Button giftRecordBtn;

    @NonNull
    public final TextView goodsNameTv;

    @NonNull
    public final RecyclerView goodsRv;

    @NonNull
    public final TextView goodsSubheadingTv;

    @NonNull
    public final Button scanCodeBtn;

    @NonNull
    public final ImageView scrollIv;

    @NonNull
    public final Button servicePhoneBtn;

    @NonNull
    public final TextView titleBar;

    /**
     * The twelve views must arrive in the subclass's slot order, because each position is matched
     * only by type and place. localFieldCount is forwarded to the base class; the subclass gives
     * 0.
     */
    protected MallActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout backIv
            , ImageView bannerIv
            , BannerViewPager bannerPager
            , ImageView firstGoodsIv
            , Button giftRecordBtn
            , TextView goodsNameTv
            , RecyclerView goodsRv
            , TextView goodsSubheadingTv
            , Button scanCodeBtn
            , ImageView scrollIv
            , Button servicePhoneBtn
            , TextView titleBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backIv = backIv;
        this.bannerIv = bannerIv;
        this.bannerPager = bannerPager;
        this.firstGoodsIv = firstGoodsIv;
        this.giftRecordBtn = giftRecordBtn;
        this.goodsNameTv = goodsNameTv;
        this.goodsRv = goodsRv;
        this.goodsSubheadingTv = goodsSubheadingTv;
        this.scanCodeBtn = scanCodeBtn;
        this.scrollIv = scrollIv;
        this.servicePhoneBtn = servicePhoneBtn;
        this.titleBar = titleBar;
    }
}
