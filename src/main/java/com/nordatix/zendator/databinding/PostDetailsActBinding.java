/*
 * Holds twenty typed references to the views of a post details screen. They include a banner
 * pager, a refresh layout around a list, a sort radio group with three buttons, and several text
 * and image views. The subclass finds each view in the inflated tree and passes it to the
 * protected constructor, which stores it once in a public final field. Callers then read these
 * fields instead of looking views up by id. Nothing here holds data or runs binding logic.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout post_details_act: the views that the code reaches, as final fields.
 */
public abstract class PostDetailsActBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final ImageView back;

    @NonNull
    public final BannerViewPager banner;

    @NonNull
    public final ImageView collect;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView contentTime;

    @NonNull
    public final TextView createTime;

    @NonNull
    public final TextView follow;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final Button notOpenBtn;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final RadioGroup sortGroup;

    /**
     * sortType2 is declared before sortType3 and sortType1, both here and in the constructor, so
     * field order does not follow the number in the name.
     */
    @NonNull
    public final RadioButton sortType2;

    @NonNull
    public final RadioButton sortType3;

    @NonNull
    public final RadioButton sortType1;

    @NonNull
    public final ImageView star;

    @NonNull
    public final TextView starNum;

    @NonNull
    public final TextView title;

    @NonNull
    public final LinearLayout topLayout;

    /**
     * The views arrive in a fixed order that the subclass must match argument by argument. Several
     * neighbouring parameters share a type (five TextViews in a row, for example), so a swapped
     * argument still compiles but wires a field to the wrong view.
     */
    protected PostDetailsActBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView avatar
            , ImageView back
            , BannerViewPager banner
            , ImageView collect
            , TextView content
            , TextView contentTime
            , TextView createTime
            , TextView follow
            , TextView nickName
            , Button notOpenBtn
            , RecyclerView recyclerView
            , SmartRefreshLayout refreshLayout
            , RadioGroup sortGroup
            , RadioButton sortType2
            , RadioButton sortType3
            , RadioButton sortType1
            , ImageView star
            , TextView starNum
            , TextView title
            , LinearLayout topLayout
    ) {
        // localFieldCount tells the base class how many observable fields to track. The subclass
        // passes 0, so no change listeners are set up.
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.back = back;
        this.banner = banner;
        this.collect = collect;
        this.content = content;
        this.contentTime = contentTime;
        this.createTime = createTime;
        this.follow = follow;
        this.nickName = nickName;
        this.notOpenBtn = notOpenBtn;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.sortGroup = sortGroup;
        this.sortType2 = sortType2;
        this.sortType3 = sortType3;
        this.sortType1 = sortType1;
        this.star = star;
        this.starNum = starNum;
        this.title = title;
        this.topLayout = topLayout;
    }
}
