/*
 * Holds the header views of layout_bbs_head: a BannerViewPager from the zhpan banner library and
 * four ImageViews, handed in by the implementing subclass after it walks the inflated layout. Each
 * field is final and assigned once in the constructor, after ViewDataBinding has taken the root.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout layout_bbs_head: the views that the code reaches, as final fields.
 */
public abstract class LayoutBbsHeadBinding extends ViewDataBinding {

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ImageView mall;

    @NonNull
    public final ImageView notice;

    @NonNull
    public final ImageView search;

    @NonNull
    public final ImageView share;

    protected LayoutBbsHeadBinding(Object bindingComponent, View root, int localFieldCount
            , BannerViewPager banner
            , ImageView mall
            , ImageView notice
            , ImageView search
            , ImageView share
    ) {
        super(bindingComponent, root, localFieldCount);
        this.banner = banner;
        this.mall = mall;
        this.notice = notice;
        this.search = search;
        this.share = share;
    }
}
