// Stand-in for zxing-lite (com.king.zxing) CameraScan. The camera is a device host that is not rebuilt: startCamera
// marks the preview running, and each frame the host delivers through onFrame is decoded by the analyzer and
// handed to the result callback.
package com.king.zxing;

import android.graphics.Bitmap;
import android.view.View;

import com.google.zxing.Result;
import com.king.zxing.analyze.Analyzer;

public class CameraScan {
    public interface OnScanResultCallback {
        boolean onScanResultCallback(Result result);
    }

    private boolean playBeep;
    private boolean vibrate;
    private boolean needAutoZoom;
    private boolean needTouchZoom;
    private float darkLightLux;
    private float brightLightLux;
    private View flashlightView;
    private OnScanResultCallback callback;
    private Analyzer analyzer;
    private boolean analyzeImage = true;
    private boolean started;

    public CameraScan setPlayBeep(boolean playBeep) {
        this.playBeep = playBeep;
        return this;
    }

    public CameraScan setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
        return this;
    }

    public CameraScan setNeedAutoZoom(boolean needAutoZoom) {
        this.needAutoZoom = needAutoZoom;
        return this;
    }

    public CameraScan setNeedTouchZoom(boolean needTouchZoom) {
        this.needTouchZoom = needTouchZoom;
        return this;
    }

    public CameraScan setDarkLightLux(float lux) {
        darkLightLux = lux;
        return this;
    }

    public CameraScan setBrightLightLux(float lux) {
        brightLightLux = lux;
        return this;
    }

    /** The flashlight view toggles the torch state when clicked. */
    public CameraScan bindFlashlightView(View view) {
        flashlightView = view;
        if (view != null) {
            view.setOnClickListener(v -> v.setSelected(!v.isSelected()));
        }
        return this;
    }

    public CameraScan setOnScanResultCallback(OnScanResultCallback callback) {
        this.callback = callback;
        return this;
    }

    public CameraScan setAnalyzer(Analyzer analyzer) {
        this.analyzer = analyzer;
        return this;
    }

    public CameraScan setAnalyzeImage(boolean analyze) {
        analyzeImage = analyze;
        return this;
    }

    public void startCamera() {
        started = true;
    }

    public void release() {
        started = false;
    }

    /** A frame from the camera host; decoded while the preview runs and analysis is on. */
    public void onFrame(Bitmap frame) {
        if (!started || !analyzeImage || analyzer == null) {
            return;
        }
        Result result = analyzer.analyze(frame);
        if (result != null && callback != null) {
            callback.onScanResultCallback(result);
        }
    }
}
