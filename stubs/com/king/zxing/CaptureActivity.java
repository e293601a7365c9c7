// Stand-in for zxing-lite (com.king.zxing) CaptureActivity: a scan screen with a camera preview, a viewfinder
// and a flashlight view (looked up by the ids previewView, viewfinderView and ivFlashlight), whose CameraScan
// hands decoded codes to onScanResultCallback.
package com.king.zxing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.google.zxing.Result;

public class CaptureActivity extends AppCompatActivity implements CameraScan.OnScanResultCallback {
    protected PreviewView previewView;
    protected ViewfinderView viewfinderView;
    protected View ivFlashlight;
    private CameraScan mCameraScan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        }
        initUI();
    }

    public void initUI() {
        previewView = findViewById(idNamed("previewView"));
        viewfinderView = findViewById(idNamed("viewfinderView"));
        ivFlashlight = findViewById(idNamed("ivFlashlight"));
        mCameraScan = new CameraScan();
        initCameraScan();
        startCamera();
    }

    public void initCameraScan() {
        mCameraScan.setOnScanResultCallback(this);
    }

    public void startCamera() {
        // Without the camera permission nothing happens here; zxing-lite requests the permission
        // instead.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCameraScan.startCamera();
        }
    }

    /**
     * Returns 0, so no layout is set; zxing-lite's default is its own capture layout.
     */
    public int getLayoutId() {
        return 0;
    }

    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    @Override
    protected void onDestroy() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroy();
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", getPackageName());
    }
}
