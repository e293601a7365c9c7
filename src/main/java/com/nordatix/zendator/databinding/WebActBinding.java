/*
 * Keeps thirteen views of the web_act layout in public final fields: five Buttons, three
 * LinearLayouts, two TextViews, a ProgressBar, an ImageView and a WebView. A subclass looks up and
 * casts each view. The protected constructor then passes the root and local field count to
 * ViewDataBinding and assigns each field once. Fields follow the order of the subclass's id table
 * rather than the alphabet, with headerLayout and titleView ahead of liveControls.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for layout web_act: the views that the code reaches, as final fields.
 */
public abstract class WebActBinding extends ViewDataBinding {

    @NonNull
    public final Button backButton;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout liveControls;

    @NonNull
    public final Button liveExtraButton;

    @NonNull
    public final LinearLayout liveStatus;

    @NonNull
    public final Button playbackButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final Button rotateButton;

    @NonNull
    public final Button screenshotButton;

    @NonNull
    public final ImageView signalIcon;

    @NonNull
    public final TextView signalText;

    @NonNull
    public final WebView webView;

    /**
     * Thirteen parameters in slot order 1 to 13; the five Button arguments share a type, so a swap
     * among them compiles but binds the wrong button.
     */
    protected WebActBinding(Object bindingComponent, View root, int localFieldCount
            , Button backButton
            , LinearLayout headerLayout
            , TextView titleView
            , LinearLayout liveControls
            , Button liveExtraButton
            , LinearLayout liveStatus
            , Button playbackButton
            , ProgressBar progressBar
            , Button rotateButton
            , Button screenshotButton
            , ImageView signalIcon
            , TextView signalText
            , WebView webView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.liveControls = liveControls;
        this.liveExtraButton = liveExtraButton;
        this.liveStatus = liveStatus;
        this.playbackButton = playbackButton;
        this.progressBar = progressBar;
        this.rotateButton = rotateButton;
        this.screenshotButton = screenshotButton;
        this.signalIcon = signalIcon;
        this.signalText = signalText;
        this.webView = webView;
    }
}
