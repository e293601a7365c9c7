/*
 * Keeps eight views of one screen as public final fields: a BannerViewPager, two buttons, four
 * LinearLayout tabs and a title. The Impl subclass finds them and passes them to the protected
 * constructor in a fixed order, and the constructor stores each once.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for layout wonder_moment_choose_act: the views that the code reaches, as final fields.
 */
public abstract class WonderMomentChooseActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final BannerViewPager bannerView;

    @NonNull
    public final Button saveButton;

    @NonNull
    public final LinearLayout tabFour;

    @NonNull
    public final LinearLayout tabOne;

    @NonNull
    public final LinearLayout tabThree;

    @NonNull
    public final LinearLayout tabTwo;

    @NonNull
    public final TextView titleBar;

    protected WonderMomentChooseActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , BannerViewPager bannerView
            , Button saveButton
            , LinearLayout tabFour
            , LinearLayout tabOne
            , LinearLayout tabThree
            , LinearLayout tabTwo
            , TextView titleBar
    ) {
        // Runs before any field is set; the count fixes how many observable fields the base will
        // watch.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.bannerView = bannerView;
        this.saveButton = saveButton;
        this.tabFour = tabFour;
        this.tabOne = tabOne;
        this.tabThree = tabThree;
        this.tabTwo = tabTwo;
        this.titleBar = titleBar;
    }
}
