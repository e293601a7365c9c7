/*
 * Scans QR codes with the camera and sends the decoded text to ConsumerApi.bindBusiness; on
 * success it opens SkuSelectAct. initUI prepares the bars, the back listener and the context field
 * before calling super. initCameraScan limits decoding to QR codes in a central area. The
 * overridden startCamera goes through requestCameraPermission, so the camera opens only once
 * CAMERA is fully granted. After a scan, analysis is paused until the request answers: success
 * opens the next screen and finishes this one, while failure shows the message and resumes
 * scanning.
 */
package nordatix.zendator.app.mall;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.BarUtils;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.king.zxing.CaptureActivity;
import com.king.zxing.DecodeConfig;
import com.lxj.xpopup.core.BasePopupView;

import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.util.ArrayList;
import java.util.List;

import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class QcCodeAct extends CaptureActivity {
    /**
     * Holds this activity once initUI has run. The denial popup in requestCameraPermission builds
     * its dialog from it, so it is null before then.
     */
    private Context context;

    /**
     * Asks XXPermissions for CAMERA and starts the camera from the grant callback, so every camera
     * start in this class goes through here.
     */
    private void requestCameraPermission() {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean all) { // 有一部分权限被允许
                // all is false when only some of the requested permissions were granted; the
                // camera then stays off and only a toast is shown.
                if (!all) {
                    Tools.showToast("获取部分权限成功，但部分权限未正常授予");
                    return;
                }

                getCameraScan().startCamera();
            }

            @Override
            public void onDenied(@NonNull List<String> permissions, boolean never) { // 提示后跳转到应用权限系统设置页面
                // On denial a confirm popup is shown. Confirming opens this app's system settings
                // page, and coming back from it triggers onRestart, which asks again.
                new XPopup.Builder(context)
                        .asConfirm("", "应用需要的一些权限被您拒绝，请您到设置页面手动授权哦", new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.parse("package:" + getPackageName());
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        }).show();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, QcCodeAct.class);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    public void initTitleBar() {
        // The status bar is made transparent in initUI, so the title bar gets a top margin equal
        // to the status bar height to stay below it.
        BarUtils.addMarginTopEqualStatusBarHeight((RelativeLayout) findViewById(R.id.titleBar));
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.black));
    }

    public void initStatusBar() {
        BarUtils.setStatusBarColor(this, Color.WHITE);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentNavBar(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("shopQrPage");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Requests the camera again whenever the activity returns from the stopped state, for
        // example after the user comes back from the settings page.
        requestCameraPermission();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("shopQrPage");
    }

    @Override
    public void initCameraScan() {
        super.initCameraScan();
        DecodeConfig hints = new DecodeConfig();
        // Decodes QR codes only, including vertical and brightness-inverted ones, within 0.8 of
        // the preview area instead of the full frame.
        hints.setHints(com.king.zxing.DecodeFormatManager.QR_CODE_HINTS)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.8f)
                .setFullAreaScan(false);
        getCameraScan().setPlayBeep(true)
                .setVibrate(true)
                .setNeedAutoZoom(false)
                .setNeedTouchZoom(true)
                .setDarkLightLux(45)
                .setBrightLightLux(100f)
                .bindFlashlightView(ivFlashlight)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(hints))
                .setAnalyzeImage(true);
    }

    @Override
    public void initUI() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        BarUtils.transparentStatusBar(this);
        initStatusBar();
        initExtras();
        // Runs after initStatusBar, so its black status bar color replaces the white one set
        // there.
        initTitleBar();
        initData();
        initListeners();
        context = this;

        // context is assigned before this call because super.initUI may go on to startCamera, and
        // so to the permission callbacks that read it.
        super.initUI();

        List<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        // The explanation popup is shown only while CAMERA is not yet granted.
        if (!XXPermissions.isGranted(context, permissions)) {
            BasePopupView loadingPopupView = Tools.showPermissionDescPopup(context, "相机拍摄权限使用说明\n用于扫描推广码，便于使用购买商品时的折扣");
            // 10 秒后关闭权限说明弹窗
            new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    loadingPopupView.smartDismiss();
                }
            }.start();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.qc_code_act;
    }

    @Override
    public void startCamera() {
        requestCameraPermission();
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Stops analysis while the bind request is pending, so further frames of the same code are
        // not sent again.
        getCameraScan().setAnalyzeImage(false);
        ConsumerApi.bindBusiness(result.toString(), new ApiCallback() {
            @Override
            public void onSuccess(int code, int codeR, String dataR) {
                super.onSuccess(code, codeR, dataR);
                // On success the next screen opens and this scanner finishes, so analysis is never
                // resumed on this path.
                SkuSelectAct.launch(getBaseContext());
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
                // Failure re-enables analysis so the user can scan again.
                getCameraScan().setAnalyzeImage(true);
            }
        });
        // Returning true tells CaptureActivity the result is handled here.
        return true;
    }

    private void onBackClick(View view) {
        finish();
    }

    public void initData() {

    }

    public void initListeners() {
        findViewById(R.id.backButton).setOnClickListener(view -> onBackClick(view));
    }

    public void initExtras() {

    }
}
