/*
 * Holds five typed references to the views of a camera scanning screen: a title bar with a back
 * button, a CameraX PreviewView, a ViewfinderView and a flashlight icon. The subclass supplies
 * each view to the protected constructor, which stores it in a public final field.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

/**
 * Binding for layout qc_code_act: the views that the code reaches, as final fields.
 */
public abstract class QcCodeActBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout titleBar;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final ViewfinderView viewfinderView;

    @NonNull
    public final ImageView ivFlashlight;

    /**
     * backButton and ivFlashlight are both ImageView, so their argument order must match the
     * subclass casts.
     */
    protected QcCodeActBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout titleBar
            , ImageView backButton
            , PreviewView previewView
            , ViewfinderView viewfinderView
            , ImageView ivFlashlight
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleBar = titleBar;
        this.backButton = backButton;
        this.previewView = previewView;
        this.viewfinderView = viewfinderView;
        this.ivFlashlight = ivFlashlight;
    }
}
