/*
 * Reads a QR code, from the camera or from a gallery image, and sends its fields through the
 * bed-update request. Results from either source reach onScanResultCallback, which shows a
 * blocking loading popup and pauses analysis. Codes starting with 'Y' open a tip web page. Others
 * are Base64-decoded into JSON, whose fields go to bindDevice. A successful bind posts
 * AddDeviceEvent and finishes the host. On a rejected code or a failed request the popup is
 * dismissed and analysis is turned back on, so scanning resumes. The host must be
 * AddDeviceGreetAct: the fragment casts it for permission requests and registers as its restart
 * listener while attached.
 */
package nordatix.zendator.app.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.king.zxing.CaptureFragment;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.lxj.xpopup.core.BasePopupView;

import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.bean.BleCallBackBean;
import nordatix.zendator.app.myzoe.MyDevicetAct;

import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.QrCodeDecoder;
import zendator.util.Tools;

import event.AddDeviceEvent;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import app.bridge.PermissionCallback;

public class BScanFragment extends CaptureFragment implements AddDeviceGreetAct.ActivityRestartListener {

    /**
     * Text of the latest decoded code. onScanResultCallback stores it and parseScanResult reads
     * it.
     */
    private String scanResult;

    /**
     * Host activity, set in initTitleBar. startCamera, closePage, the gallery flow and the bind
     * flow all use it, so they depend on initUI having run first.
     */
    private AddDeviceGreetAct activity;

    /**
     * Loading popup for the scan being handled. Each result creates a new one, and each branch
     * that resumes scanning dismisses it first.
     */
    private BasePopupView loadingPopup;

    /**
     * Read from the "myDevice" argument. When false, a successful bind also opens MyDevicetAct
     * before the host finishes.
     */
    private boolean isMyDevice;

    /**
     * 初始化扫码
     */
    @Override
    public void initCameraScan() {
        super.initCameraScan();
        // Limits decoding to QR codes inside the central 80% of the frame, and also accepts
        // vertical codes and luminance-inverted codes.
        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig
                .setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.8f)
                .setFullAreaScan(false);
        // The lux thresholds tie ivFlashlight's visibility to the ambient light level. Every
        // decoded result comes back to this fragment's onScanResultCallback.
        getCameraScan()
                .setPlayBeep(true)
                .setVibrate(true)
                .setNeedAutoZoom(false)
                .setNeedTouchZoom(true)
                .setDarkLightLux(45.0f)
                .setBrightLightLux(100.0f)
                .bindFlashlightView(ivFlashlight)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))
                .setAnalyzeImage(true);
    }


    /**
     * initTitleBar runs before super.initUI() and also sets activity and isMyDevice, which later
     * callbacks rely on.
     */
    @Override
    public void initUI() {
        initTitleBar();
        bindBackButton();

        super.initUI();
    }

    @Override
    public void refresh() {
        // A host restart goes through the permission request and camera start again, rather than
        // only resuming analysis.
        startCamera();
    }

    /**
     * The camera permission is requested through the host. Granting it calls getCameraScan().startCamera(), and denying
     * it shows the host's settings dialog.
     */
    @Override
    public void startCamera() {
        // 请求权限处理
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        activity.requestPermissions(permissions, new PermissionCallback() {
            @Override
            public void onGranted() {
                getCameraScan().startCamera();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                activity.showSettingsDialog(Tools.getStringById(getActivity(), R.string.no_camera_permission));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 19 matches openGallery's picker. A cancelled pick, or a result without a
        // URI, is ignored.
        if (resultCode == AppCompatActivity.RESULT_OK && requestCode == 19) {
            if (data != null) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    // 处理选定的图片Uri
                    handleImageUri(imageUri);
                }
            }
        }
    }

    /**
     * The flags travel as fragment arguments, so they are still there when the fragment is
     * re-created. initTitleBar reads "myDevice" back into isMyDevice.
     */
    public static BScanFragment newInstance(boolean reconnect, boolean isMyDevice) {
        BScanFragment fragment = new BScanFragment();
        Bundle args = new Bundle();
        args.putBoolean("reconnect", reconnect);
        args.putBoolean("myDevice", isMyDevice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 处理选定的图片Uri
     */
    private void handleImageUri(Uri imageUri) {
        // A code decoded from an image takes the same path as a camera scan. An image without a
        // readable code only gets a toast, and no loading popup is shown.
        Result result = QrCodeDecoder.decodeQrCode(activity, imageUri);
        if (result != null) {
            onScanResultCallback(result);
        } else {
            Tools.showToast("请扫描院内共享码");
        }
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registers for the host's restart callback only when the host is AddDeviceGreetAct.
        // onDetach clears it again, so the host no longer calls back into a detached fragment.
        if (context instanceof AddDeviceGreetAct) {
            ((AddDeviceGreetAct) context).setOnActivityRestartListener(this);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof AddDeviceGreetAct) {
            ((AddDeviceGreetAct) getActivity()).setOnActivityRestartListener(null);
        }
    }

    /**
     * A previous result may have left analysis paused when the user went to the gallery or a web
     * page. Coming back turns analysis on again.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 恢复扫码状态
        getCameraScan().setAnalyzeImage(true);
    }

    public void initTitleBar() {
        if (getArguments() != null) {
            isMyDevice = getArguments().getBoolean("myDevice");
        }

        // The cast throws a ClassCastException if the fragment is hosted by any other activity.
        activity = (AddDeviceGreetAct) getActivity();
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(getRootView().findViewById(R.id.scanHeader));
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        TextView title = getRootView().findViewById(R.id.title);
        title.setText("请扫描院内共享码");

        LinearLayout galleryButton = getRootView().findViewById(R.id.gallery_button);
        // The gallery button asks for storage access first. openGallery runs only once that access
        // is fully granted.
        galleryButton.setOnClickListener(this::requestStoragePermission);
    }

    private void closePage(View view) {
        activity.finish();
    }

    public void bindBackButton() {
        getRootView()
                .findViewById(R.id.back_button)
                .setOnClickListener(this::closePage);
    }

    @Override
    public int getLayoutId() {
        // 重写方法加载根视图
        return R.layout.light_fragment_qr_code_b;
    }

    @Override
    public boolean onScanResultCallback(Result result) {
        // Back press and outside touch cannot close this popup, so only the result handling below
        // removes it.
        loadingPopup = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading(Tools.getStringById(getActivity(), R.string.progress_dialog_message))
                .show();
        // 停止识别
        getCameraScan().setAnalyzeImage(false);
        // 扫描结果
        scanResult = result.toString();
        LogUtils.i("扫码结果->" + scanResult);
        // Codes starting with 'Y' are not bound. The popup closes, a tip page opens, and analysis
        // resumes 2000 ms later.
        if (scanResult.charAt(0) == 'Y') {
            loadingPopup.smartDismiss();
            com.blankj.utilcode.util.ActivityUtils.startActivity(WebActivity.newIntent(activity, "温馨提示", AppConfig.tipUrl));
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    getCameraScan().setAnalyzeImage(true);
                }
            }, 2000);

        } else {
            if (scanResult.charAt(0) != 'Y') {
                // Any other code goes through the Base64 and JSON parsing in parseScanResult
                // before binding.
                parseScanResult();
            } else {
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast("请扫描院内共享码");
                        getCameraScan().setAnalyzeImage(true);
                    }
                });
            }
        }

        // Returning true marks the result as consumed by this fragment.
        return true;
    }

    private void restartScan() {
        Tools.showToast("请扫描院内共享码");
        getCameraScan().setAnalyzeImage(true);
    }

    private void parseScanResult() {
        try {
            // Text that is not Base64 is rejected before decoding. dismissWith runs restartScan
            // only after the popup has closed.
            if (!Tools.isBase64(scanResult)) {
                loadingPopup.dismissWith(this::restartScan);
                return;
            }

            byte[] bytes = Base64.decode(scanResult, Base64.DEFAULT);
            String resultString = new String(bytes, StandardCharsets.UTF_8);
            // Malformed JSON ends in the catch below, which dismisses the popup, resumes analysis
            // and shows the hint toast. Keys missing from valid JSON come back as null strings.
            JSONObject jsonObject = JSON.parseObject(resultString);
            System.out.println("扫码结果2->" + jsonObject + "-" + jsonObject.getString("deviceCode"));
            String deviceCode = jsonObject.getString("deviceCode");
            String babyId = jsonObject.getString("babyId");
            String maternalType = jsonObject.getString("maternalType");
            String projectId = jsonObject.getString("projectId");
            String chargeDate = jsonObject.getString("chargeDate");

            // The loading popup stays open across the request, and bindDevice's callbacks dismiss
            // it.
            bindDevice(deviceCode, babyId, maternalType, projectId);
        } catch (JSONException e) {
            loadingPopup.smartDismiss();
            getCameraScan().setAnalyzeImage(true);
            Tools.showToast("请扫描院内共享码");
        }
    }

    private void bindDevice(String deviceCode, String babyId, String maternalType, String projectId) {
        ConsumerApi.updateConsumerUserBed(deviceCode, babyId, maternalType, projectId, "", new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int code, String response) {
                super.onSuccess(statusCode, code, response);
                BleCallBackBean bean = JSON.parseObject(response, BleCallBackBean.class);
                loadingPopup.smartDismiss();
                // Only response code 1001 counts as bound. Any other code restarts scanning with
                // the hint toast.
                if (bean.getCode().toString().equals("1001")) {
                    // 发通知
                    AddDeviceEvent addDeviceEvent = new AddDeviceEvent();
                    // The event is posted before the host closes. When isMyDevice is false the
                    // device list screen is opened first; otherwise the host simply finishes.
                    AnalyticsHelper.postEvent(addDeviceEvent);
                    Tools.showToast("绑定成功");
                    if (!isMyDevice) {
                        com.blankj.utilcode.util.ActivityUtils.startActivity(MyDevicetAct.class);
                    }
                    activity.finish();
                } else {
                    restartScan();
                }
            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                loadingPopup.smartDismiss();
                Tools.showToast(errorMessage);
                getCameraScan().setAnalyzeImage(true);
            }
        });
    }


    private void requestStoragePermission(View view) {
        ArrayList<String> permissions = new ArrayList<>();
        // Requests the all-files access permission by its name string through XXPermissions.
        permissions.add("android.permission.MANAGE_EXTERNAL_STORAGE");

        XXPermissions.with(this)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        // A partial grant only shows a toast. The gallery opens only when every
                        // requested permission is granted.
                        if (!allGranted) {
                            Tools.showToast(Tools.getStringById(getActivity(), R.string.storage_permission_denied));
                            return;
                        }
                        openGallery();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // On denial, a dialog offers a button that opens this app's system details
                        // page in Settings.
                        new AlertDialog.Builder(activity)
                                .setMessage(Tools.getStringById(getActivity(), R.string.storage_permission_rationale))
                                .setNegativeButton(Tools.getStringById(getActivity(), R.string.cancel), null)
                                .setPositiveButton(Tools.getStringById(getActivity(), R.string.go), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                        startActivity(intent);
                                    }
                                })
                                .create()
                                .show();
                    }
                });
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Request code 19 links the picker's result to onActivityResult above.
        startActivityForResult(intent, 19);
    }
}
