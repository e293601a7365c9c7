// Stand-in for zxing-lite (com.king.zxing) CaptureFragment: the fragment form of CaptureActivity; its root view
// is inflated from getLayoutId().
package com.king.zxing;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;

public class CaptureFragment extends Fragment implements CameraScan.OnScanResultCallback {
    protected PreviewView previewView;
    protected ViewfinderView viewfinderView;
    protected View ivFlashlight;
    private View mRootView;
    private CameraScan mCameraScan;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        initUI();
        return mRootView;
    }

    public void initUI() {
        previewView = mRootView.findViewById(idNamed("previewView"));
        viewfinderView = mRootView.findViewById(idNamed("viewfinderView"));
        ivFlashlight = mRootView.findViewById(idNamed("ivFlashlight"));
        mCameraScan = new CameraScan();
        initCameraScan();
        startCamera();
    }

    public void initCameraScan() {
        mCameraScan.setOnScanResultCallback(this);
    }

    public void startCamera() {
        // Without the camera permission nothing starts; zxing-lite asks for it instead.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            mCameraScan.startCamera();
        }
    }

    /**
     * Returns 0, which inflate rejects, so subclasses must override this; zxing-lite defaults to
     * its own capture layout.
     */
    public int getLayoutId() {
        return 0;
    }

    public View getRootView() {
        return mRootView;
    }

    public CameraScan getCameraScan() {
        return mCameraScan;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        return false;
    }

    @Override
    public void onDestroyView() {
        if (mCameraScan != null) {
            mCameraScan.release();
        }
        super.onDestroyView();
    }

    private int idNamed(String name) {
        return getResources().getIdentifier(name, "id", requireContext().getPackageName());
    }
}
