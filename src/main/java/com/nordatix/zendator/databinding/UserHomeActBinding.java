/*
 * Exposes thirteen views of this layout as public final fields, assigned once by the protected
 * constructor. The root itself is one of the fields: container receives the root LinearLayout from
 * slot 0, and UserHomeActBindingImpl clears the root's tag through this field. The remaining
 * fields include a BlurView, a SlidingTabLayout and a ViewPager, alongside plain buttons, images
 * and texts.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import eightbitlab.com.blurview.BlurView;

/**
 * Binding for layout user_home_act: the views that the code reaches, as final fields.
 */
public abstract class UserHomeActBinding extends ViewDataBinding {

    /**
     * The root view, typed as LinearLayout, whereas getRoot() returns a plain View.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final Button backButton;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final BlurView blurView;

    @NonNull
    public final TextView fansText;

    @NonNull
    public final Button followButton;

    @NonNull
    public final TextView introText;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final TextView starsText;

    @NonNull
    public final SlidingTabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    @NonNull
    public final TextView watchesText;

    protected UserHomeActBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , ImageView avatarImage
            , Button backButton
            , ImageView backgroundImage
            , BlurView blurView
            , TextView fansText
            , Button followButton
            , TextView introText
            , TextView nickNameText
            , TextView starsText
            , SlidingTabLayout tabLayout
            , ViewPager viewPager
            , TextView watchesText
    ) {
        // Passes localFieldCount to ViewDataBinding before the thirteen fields are assigned; the
        // subclass gives 0.
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.avatarImage = avatarImage;
        this.backButton = backButton;
        this.backgroundImage = backgroundImage;
        this.blurView = blurView;
        this.fansText = fansText;
        this.followButton = followButton;
        this.introText = introText;
        this.nickNameText = nickNameText;
        this.starsText = starsText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.watchesText = watchesText;
    }
}
