/*
 * Holds the tabbar2_header views as public final fields, set once by the protected constructor
 * that a generated subclass calls with views found in the inflated layout. lHeader is itself a
 * binding for an included layout, so its views are reached through ItemSleepChatBinding fields.
 * The other fields are plain widgets.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout tabbar2_header: the views that the code reaches, as final fields.
 */
public abstract class Tabbar2HeaderBinding extends ViewDataBinding {

    @NonNull
    public final TextView headerText19;

    @NonNull
    public final FrameLayout headerFrame5;

    /**
     * headerFrame and headerFrame5 are both FrameLayouts, so pick them by name, not by position.
     */
    @NonNull
    public final FrameLayout headerFrame;

    @NonNull
    public final ImageView headerImage6;

    /**
     * A nested binding rather than a view. The included layout's own views are reached through its
     * fields, and its root is available from getRoot.
     */
    @NonNull
    public final ItemSleepChatBinding lHeader;

    @NonNull
    public final ImageView headerImage28;

    @NonNull
    public final ImageView headerImage22;

    @NonNull
    public final ImageView headerImage4;

    @NonNull
    public final ImageView headerImage24;

    @NonNull
    public final ImageView headerImage26;

    @NonNull
    public final ImageView headerImage14;

    @NonNull
    public final ImageView headerImage31;

    @NonNull
    public final LinearLayout headerItem11;

    @NonNull
    public final LinearLayout headerItem27;

    @NonNull
    public final LinearLayout headerItem21;

    /**
     * sleepChatLayout is a LinearLayout in this layout, distinct from lHeader, which holds the
     * included layout's binding.
     */
    @NonNull
    public final LinearLayout sleepChatLayout;

    @NonNull
    public final LinearLayout headerItem23;

    @NonNull
    public final LinearLayout headerItem25;

    @NonNull
    public final LinearLayout headerItem29;

    @NonNull
    public final LinearLayout headerItem20;

    @NonNull
    public final LinearLayout headerItem7;

    @NonNull
    public final LinearLayout headerItem30;

    @NonNull
    public final TextView headerText16;

    /**
     * The named TextViews from here down sit among numbered headerText fields of the same type.
     * The compiler cannot tell them apart if an assignment or parameter is misplaced.
     */
    @NonNull
    public final TextView onlineStateText;

    @NonNull
    public final TextView reportText;

    @NonNull
    public final TextView deviceNameText;

    @NonNull
    public final TextView headerText18;

    @NonNull
    public final TextView headerText17;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView deviceSettingText;

    @NonNull
    public final TextView headerText10;

    @NonNull
    public final TextView headerText32;

    /**
     * Takes 32 arguments positionally: 11 TextViews, 10 LinearLayouts, 8 ImageViews, 2
     * FrameLayouts and the nested binding. A swap within one type compiles but binds the wrong
     * view, so keep this order in step with the subclass's casts.
     */
    protected Tabbar2HeaderBinding(Object bindingComponent, View root, int localFieldCount
            , TextView headerText19
            , FrameLayout headerFrame5
            , FrameLayout headerFrame
            , ImageView headerImage6
            , ItemSleepChatBinding lHeader
            , ImageView headerImage28
            , ImageView headerImage22
            , ImageView headerImage4
            , ImageView headerImage24
            , ImageView headerImage26
            , ImageView headerImage14
            , ImageView headerImage31
            , LinearLayout headerItem11
            , LinearLayout headerItem27
            , LinearLayout headerItem21
            , LinearLayout sleepChatLayout
            , LinearLayout headerItem23
            , LinearLayout headerItem25
            , LinearLayout headerItem29
            , LinearLayout headerItem20
            , LinearLayout headerItem7
            , LinearLayout headerItem30
            , TextView headerText16
            , TextView onlineStateText
            , TextView reportText
            , TextView deviceNameText
            , TextView headerText18
            , TextView headerText17
            , TextView messageText
            , TextView deviceSettingText
            , TextView headerText10
            , TextView headerText32
    ) {
        // Superclass setup runs before any field below is assigned.
        super(bindingComponent, root, localFieldCount);
        this.headerText19 = headerText19;
        this.headerFrame5 = headerFrame5;
        this.headerFrame = headerFrame;
        this.headerImage6 = headerImage6;
        // Stored like the views; the nested binding was built, with its own views, before being
        // passed in.
        this.lHeader = lHeader;
        this.headerImage28 = headerImage28;
        this.headerImage22 = headerImage22;
        this.headerImage4 = headerImage4;
        this.headerImage24 = headerImage24;
        this.headerImage26 = headerImage26;
        this.headerImage14 = headerImage14;
        this.headerImage31 = headerImage31;
        this.headerItem11 = headerItem11;
        this.headerItem27 = headerItem27;
        this.headerItem21 = headerItem21;
        this.sleepChatLayout = sleepChatLayout;
        this.headerItem23 = headerItem23;
        this.headerItem25 = headerItem25;
        this.headerItem29 = headerItem29;
        this.headerItem20 = headerItem20;
        this.headerItem7 = headerItem7;
        this.headerItem30 = headerItem30;
        this.headerText16 = headerText16;
        this.onlineStateText = onlineStateText;
        this.reportText = reportText;
        this.deviceNameText = deviceNameText;
        this.headerText18 = headerText18;
        this.headerText17 = headerText17;
        this.messageText = messageText;
        this.deviceSettingText = deviceSettingText;
        this.headerText10 = headerText10;
        this.headerText32 = headerText32;
    }
}
