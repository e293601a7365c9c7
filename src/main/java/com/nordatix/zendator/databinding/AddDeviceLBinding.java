/*
 * Holds references to six views of a scanning screen, including a CameraX PreviewView and a
 * ViewfinderView from the com.king.zxing library. A subclass passes the resolved views by
 * position, and the constructor stores each one after initialising ViewDataBinding.
 */
package com.nordatix.zendator.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.king.zxing.ViewfinderView;

public abstract class AddDeviceLBinding extends ViewDataBinding {


    @NonNull
    public final ImageButton backButton;

    /**
     * Holds only the reference to the camera preview surface. Starting a camera and attaching it
     * to this view happens outside this class.
     */
    @NonNull
    public final PreviewView previewView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout scanFrameLayout;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ViewfinderView viewfinderView;

    //构造函数
    protected AddDeviceLBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton backButton
            , PreviewView previewView
            , LinearLayout contentLayout
            , RelativeLayout scanFrameLayout
            , TextView hintText
            , ViewfinderView viewfinderView
    ) {
        // ViewDataBinding is initialised first. Each final field is then written once, in
        // parameter order.
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.previewView = previewView;
        this.contentLayout = contentLayout;
        this.scanFrameLayout = scanFrameLayout;
        this.hintText = hintText;
        this.viewfinderView = viewfinderView;
    }

}
