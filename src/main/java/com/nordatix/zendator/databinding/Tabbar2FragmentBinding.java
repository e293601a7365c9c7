/*
 * Holds the tabbar2_fragment views as public final fields, set once by the protected constructor.
 * Most fields are bindings in their own right, one per included layout. Their views are reached in
 * two steps, such as asthmaLayout and then a field of AsthmaLayoutBinding. The rest are the
 * content, frame, mask and drawer views.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import cn.leaqi.drawer.SwipeDrawer;

/**
 * Binding for layout tabbar2_fragment: the views that the code reaches, as final fields.
 */
public abstract class Tabbar2FragmentBinding extends ViewDataBinding {

    @NonNull
    public final AsthmaLayoutBinding asthmaLayout;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final Tabbar2HeaderBinding headerLayout;

    @NonNull
    public final YaoLayoutBinding yaoLayout;

    @NonNull
    public final BCribBrLayoutBinding bCribBrLayout;

    @NonNull
    public final BeianpCribBrLayoutBinding beianpCribBrLayout;

    @NonNull
    public final CribLayoutBinding cribLayout;

    @NonNull
    public final CribBrLayoutBinding cribBrLayout;

    @NonNull
    public final ShuidaiLayoutBinding shuidaiLayout;

    @NonNull
    public final Yyc2CribLayoutBinding yyc2CribLayout;

    @NonNull
    public final DeviceHomePanelYyc5Binding devicePanelYyc5;

    @NonNull
    public final Yzb2CribLayoutBinding yzb2CribLayout;

    @NonNull
    public final FrameLayout mainFrame;

    /**
     * Typed as a plain View, so only View methods are available without a cast.
     */
    @NonNull
    public final View maskView;

    /**
     * The drawer widget comes from the cn.leaqi.drawer library, not the platform.
     */
    @NonNull
    public final SwipeDrawer drawer;

    /**
     * Parameters arrive positionally, in declaration order. Because the fields are final, the
     * nested bindings passed here are the only ones this binding will ever hold.
     */
    protected Tabbar2FragmentBinding(Object bindingComponent, View root, int localFieldCount
            , AsthmaLayoutBinding asthmaLayout
            , LinearLayout contentLayout
            , Tabbar2HeaderBinding headerLayout
            , YaoLayoutBinding yaoLayout
            , BCribBrLayoutBinding bCribBrLayout
            , BeianpCribBrLayoutBinding beianpCribBrLayout
            , CribLayoutBinding cribLayout
            , CribBrLayoutBinding cribBrLayout
            , ShuidaiLayoutBinding shuidaiLayout
            , Yyc2CribLayoutBinding yyc2CribLayout
            , DeviceHomePanelYyc5Binding devicePanelYyc5
            , Yzb2CribLayoutBinding yzb2CribLayout
            , FrameLayout mainFrame
            , View maskView
            , SwipeDrawer drawer
    ) {
        // Superclass setup runs first, so the fields are still unset while it runs.
        super(bindingComponent, root, localFieldCount);
        this.asthmaLayout = asthmaLayout;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.yaoLayout = yaoLayout;
        this.bCribBrLayout = bCribBrLayout;
        this.beianpCribBrLayout = beianpCribBrLayout;
        this.cribLayout = cribLayout;
        this.cribBrLayout = cribBrLayout;
        this.shuidaiLayout = shuidaiLayout;
        this.yyc2CribLayout = yyc2CribLayout;
        this.devicePanelYyc5 = devicePanelYyc5;
        this.yzb2CribLayout = yzb2CribLayout;
        this.mainFrame = mainFrame;
        this.maskView = maskView;
        this.drawer = drawer;
    }
}
