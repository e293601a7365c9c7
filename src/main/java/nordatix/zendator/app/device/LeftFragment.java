/*
 * Adds a device to the user's account from a QR code, read by the camera or from an album image,
 * and then, for devices reached over Bluetooth LE, sends them WiFi credentials. A scan result is
 * sorted by keyword lists. It then takes one of three paths: a direct server bind by code, a
 * server bind from Base64 JSON fields, or a BLE scan for a device whose name equals the scanned
 * text. A found device is checked with the server and connected, and its connection is kept in
 * `bleDevice`. A later `ScanWifiConfigEvent` then writes SSID and password over one of two GATT
 * services, reads the replies through notify and posts a `WifiConfigResultEvent`. The
 * `configInProgress` and `wifiSubmitted` flags keep `onResume` from dropping that connection while
 * provisioning runs.
 */
package nordatix.zendator.app.device;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.clj.fastble.utils.HexUtil;
import com.google.zxing.Result;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.king.zxing.CaptureFragment;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import event.BleDisconnectEvent;
import event.DeviceBoundEvent;
import event.WifiConfigResultEvent;
import event.ScanWifiConfigEvent;

import com.king.zxing.analyze.MultiFormatAnalyzer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.nordatix.zendator.R;
import nordatix.zendator.app.bean.BleCallBackBean;
import nordatix.zendator.app.myzoe.MyDevicetAct;
import zendator.util.AnalyticsHelper;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.QrCodeDecoder;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.bridge.PermissionCallback;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;

/**
 * Registers itself with the host `AddDeviceGreetAct` as its restart listener, so the activity can
 * call `refresh()` to request the camera again.
 */
public class LeftFragment extends CaptureFragment implements AddDeviceGreetAct.ActivityRestartListener {
    private AddDeviceGreetAct activity;
    /**
     * Text of the last decoded QR code. It is used as the exact BLE advertised name to look for,
     * and as the device code for a direct bind.
     */
    private String scanResult;

    /*********************************** BLE 配网状态 ***********************************/
    private BleDevice bleDevice;
    /**
     * Read from the fragment arguments. When true, the server check is skipped both before
     * connecting and before sending WiFi data, and the flag is passed on to `ConnectStateAct`.
     */
    private boolean reconnect;
    /**
     * Read from the fragment arguments. When false, a successful bind also opens `MyDevicetAct`
     * before this activity finishes.
     */
    private boolean myDevice;
    /**
     * 标记配网流程进行中，WiFi 提交后置 true
     */
    private boolean configInProgress = false;
    /**
     * 标记WiFi已提交，下次onResume不断开BLE
     */
    private boolean wifiSubmitted = false;

    /**
     * Single-thread executor that delays the BLE scan. `onDestroy` calls `shutdownNow` on it,
     * which drops a scan still waiting on its delay.
     */
    private ScheduledExecutorService scheduler;
    /**
     * The 60 s countdown that matches the BLE scan timeout. Only one instance is kept, because
     * `startCountDown` cancels any previous one.
     */
    private CountDownTimer countDownTimer;
    /**
     * Loading popup shown for each scan result. Every later branch, on success or failure, has to
     * dismiss it; otherwise it stays up, because back and outside touches are disabled.
     */
    private BasePopupView loadingPopup;

    /**
     * Set when the countdown starts and cleared by `cancelCountDown`. `onFinish` checks it so that
     * a cancelled timer ends no scan.
     */
    private boolean countDownActive = false;

    /**
     * The 60 s countdown starts when the base class asks for the layout, so it runs from fragment
     * creation and not from the moment a QR code is scanned.
     */
    @Override
    public int getLayoutId() {
        startCountDown(60000, 1000);
        return R.layout.fragment_x_scan_qrcode;
    }

    /*********************************** 配网回复状态 ***********************************/
    private int notifyCount = 0;
    /**
     * Set on BLE connect when the device name matches the monitor or smart-bed keyword lists.
     * `dispatchConfig` reads it to pick the protocol.
     */
    private boolean isBigBedDevice;
    /**
     * Notification text from the small-bed device, joined across notifications. It is compared as
     * a whole string against the failure codes, so a code split over two packets still matches.
     */
    private String receivedData = "";
    /**
     * Latches the small-bed success so that notifications after the fourth do not post a second
     * success event.
     */
    private boolean configDone = false;

    private String lastReply = "";

    /**
     * Camera setup. Decoding uses QR hints only, accepts vertical codes and inverted luminance,
     * and scans a centred area at 0.8 of the preview rather than the full frame. Results come back
     * to `onScanResultCallback` on this fragment.
     */
    @Override
    public void initCameraScan() {
        super.initCameraScan();

        DecodeConfig decodeConfig = new DecodeConfig();
        decodeConfig.setHints(DecodeFormatManager.QR_CODE_HINTS)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true)
                .setAreaRectRatio(0.8f)
                .setFullAreaScan(false);

        // The 45 and 100 lux values are the light thresholds that drive the bound flashlight view.
        // Image analysis starts enabled, and later code turns it off while a result is handled.
        getCameraScan()
                .setPlayBeep(true)
                .setVibrate(true)
                .setNeedAutoZoom(false)
                .setNeedTouchZoom(true)
                .setDarkLightLux(45f)
                .setBrightLightLux(100f)
                .bindFlashlightView(ivFlashlight)
                .setOnScanResultCallback(this)
                .setAnalyzer(new MultiFormatAnalyzer(decodeConfig))
                .setAnalyzeImage(true);
    }

    @Override
    public void initUI() {
        // initViews assigns activity, and it runs before super.initUI().
        initViews();
        bindListeners();
        super.initUI();
    }

    /**
     * Factory for the fragment. `initViews` reads these two argument keys back, so the key names
     * must stay in step.
     */
    public static LeftFragment newInstance(boolean reconnect, boolean myDevice) {
        LeftFragment fragment = new LeftFragment();
        Bundle args = new Bundle();
        args.putBoolean("reconnect", reconnect);
        args.putBoolean("myDevice", myDevice);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to `false` for both flags if no arguments were set. It casts the host to
     * `AddDeviceGreetAct`, so any other host activity throws here.
     */
    public void initViews() {
        if (getArguments() != null) {
            reconnect = getArguments().getBoolean("reconnect");
            myDevice = getArguments().getBoolean("myDevice");
        }
        activity = (AddDeviceGreetAct) getActivity();
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight((RelativeLayout) getRootView().findViewById(R.id.rl_nav_titlebar));
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.colorPrimary));
        TextView title = getRootView().findViewById(R.id.tv_title);
        title.setText("请扫描机身二维码");
        LinearLayout ll_link = getRootView().findViewById(R.id.ll_link);
        // The link row opens the album picker behind a storage permission request.
        ll_link.setOnClickListener(this::openAlbumWithPermission);
    }

    /**
     * Starts the camera only after the CAMERA permission has been granted through the host
     * activity. A denial shows the settings dialog instead, and analysis never starts.
     */
    @Override
    public void startCamera() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        activity.requestPermission(permissions, new PermissionCallback() {
            @Override
            public void onDenied(List<String> deniedList, boolean isNeverAskAgain) {
                activity.showSettingsDialog(Tools.getStringById(getActivity(),R.string.loan_info_camera_tips));
            }

            @Override
            public void onGranted() {
                getCameraScan().startCamera();
            }
        });
    }

    /**
     * Request code 19 is the one that `onActivityResult` checks to tell a picked image apart.
     */
    public void openImagePicker() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 19);
    }


    /**
     * Requests `MANAGE_EXTERNAL_STORAGE` before opening the picker. The request is made whether or
     * not the explanation popup was shown.
     */
    private void openAlbumWithPermission(View view) {
        ArrayList<String> permissionx = new ArrayList<>();
        permissionx.add(Permission.MANAGE_EXTERNAL_STORAGE);
        // The explanation popup appears only while the permission is missing. A 10 s timer whose
        // ticks do nothing closes it when it finishes.
        if (!XXPermissions.isGranted(activity, permissionx)) {
            BasePopupView permissionDescPopup = Tools.showPermissionDescPopup(activity, "存储权限使用说明\n您可以通过访问相册中的二维码，来添加设备");
            CountDownTimer timer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long second) {

                }

                @Override
                public void onFinish() {
                    permissionDescPopup.smartDismiss();
                }
            };
            timer.start(); // 启动定时器
        }
        // On denial the callback offers a dialog that opens this app's system settings page. A
        // partial grant shows a toast and does not open the picker.
        XXPermissions.with(this)
                .permission(permissionx)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> permissionList, boolean doNotAskAgain) {
                        new AlertDialog.Builder(activity)
                                .setMessage(Tools.getStringById(getActivity(),R.string.permission_file_access_denied))
                                .setNegativeButton(Tools.getStringById(getActivity(),R.string.permission_cancel_btn), null)
                                .setPositiveButton(Tools.getStringById(getActivity(),R.string.permission_go_settings_btn), new DialogInterface.OnClickListener() {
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

                    @Override
                    public void onGranted(@NonNull List<String> permissionList, boolean allGranted) {
                        if (!allGranted) {
                            Tools.showToast(Tools.getStringById(getActivity(),R.string.loan_info_file_access_tips));
                            return;
                        }
                        openImagePicker();
                    }
                });
    }

    /**
     * Replaces any running countdown with a new one. Its ticks are ignored; only the finish
     * matters, and it ends a BLE scan still running at that time.
     */
    private void startCountDown(long millisInFuture, long countDownInterval) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // `countDownActive` is not cleared here, so a finished timer still counts as
                // active until `cancelCountDown` runs.
                if (countDownActive) {
                    onScanTimeout();
                }
            }
        };
        countDownTimer.start();
        countDownActive = true;
    }

    /**
     * 倒计时结束仍在扫描时提示未找到设备
     */
    private void onScanTimeout() {
        // Only a BLE scan that is still running is ended here. Cancelling it delivers
        // onScanFinished, which shows the not-found message, dismisses loadingPopup and resumes
        // analysis.
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
    }

    /**
     * Stops the countdown and marks it inactive. With no timer created, the flag stays as it was.
     */
    public void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownActive = false;
        }
    }

    /**
     * Only a successful pick with request code 19 that carries a non-null data URI is decoded. Any
     * other result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 19) {
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        decodeQrFromUri(uri);
                    }
                }
            }
        }
    }

    private void decodeQrFromUri(Uri uri) {
        // A decoded image goes through onScanResultCallback(), the same path as a camera result.
        Result result = QrCodeDecoder.decodeQrCode(activity, uri);
        if (result != null) {
            onScanResultCallback(result);
        } else {
            Tools.showToast(Tools.getStringById(getActivity(),R.string.invalid_qr_code));
        }
    }

    /**
     * The listener is set on attach and cleared on detach, so the activity never holds a detached
     * fragment.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof AddDeviceGreetAct) {
            ((AddDeviceGreetAct) context).setOnActivityRestartListener(this);
        }
    }

    /**
     * Tears down every BLE resource this screen uses. The pending delayed scan is dropped, the
     * countdown is stopped, and a running scan is cancelled before all devices are disconnected
     * and the manager is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scheduler != null) {
            scheduler.shutdownNow();
        }
        cancelCountDown();
        // The scan is cancelled only when the state is not idle.
        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_IDLE) {
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().disconnectAllDevice();
        // After `destroy`, the shared `BleManager` is shut down, and this also ends connections
        // opened for the provisioning flow.
        BleManager.getInstance().destroy();
        // Unregisters here, pairing with the registration in `onStart`.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    /**
     * Clears the listener only when the host is still an `AddDeviceGreetAct`.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof AddDeviceGreetAct) {
            ((AddDeviceGreetAct) getActivity()).setOnActivityRestartListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 非配网流程时断开BLE
        if (!configInProgress && !wifiSubmitted) {
            // Coming back to the scanner with no provisioning under way drops any BLE link left by
            // an earlier attempt.
            BleManager.getInstance().disconnectAllDevice();
        } else {
            // 配网中或WiFi已提交，不断开
            wifiSubmitted = false; // 重置标志
        }
        // Every resume turns QR analysis back on, even if a result was still being handled when
        // the screen left.
        getCameraScan().setAnalyzeImage(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription starts in onStart but ends only in onDestroy. Events such as
        // ScanWifiConfigEvent still arrive while another activity covers this one.
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * WiFi 提交回调。
     *
     * ── 重连模式 ──
     *        直接 dispatchConfig 发送 BLE，不调 checkAddDevice
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiBack(final ScanWifiConfigEvent event) {
        // With no connected device there is nothing to write to. The event is logged, a toast is
        // shown, and the flags stay unchanged.
        if (bleDevice == null) {
            logEventWithDevice("收到WiFi提交但connectDevice为空", null, "SSID=" + event.getSsid());
            Tools.showToast(Tools.getStringById(getActivity(),R.string.bed_invalid));
            return;
        }
        // 标记配网进行中
        markConfigStarted();

        logEventWithDevice("收到WiFi提交", bleDevice.getName(), "SSID=" + event.getSsid());

        // In reconnect mode the device is already bound, so the WiFi data goes out right away.
        // Otherwise the server check has to succeed first.
        if (reconnect) {
            // 重连模式跳过 checkAddDevice，直接配网
            logDevice("重连模式跳过checkAddDevice", bleDevice.getName());
            dispatchConfig(event);
        } else {
            // WiFi 提交后先 checkAddDevice，成功后配网
            logDevice("WiFi提交后发起checkAddDevice", bleDevice.getName());
            final BasePopupView popup = Tools.showLoadingPopup(getActivity(), "校验中…");
            // The server is called with the raw device name here, while the River branch of
            // `onDeviceFound` URL-encodes the name.
            ConsumerApi.consumerUserBed(bleDevice.getName(), new ApiCallback() {
                @Override
                public void onSuccess(int pageNum, int pageSize, String res) {
                    super.onSuccess(pageNum, pageSize, res);
                    popup.dismiss();
                    logDevice("checkAddDevice成功即将dispatch", bleDevice.getName());
                    dispatchConfig(event);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    popup.dismiss();
                    // A failed check clears both flags, so the next `onResume` disconnects BLE.
                    resetConfigState();
                    logEventWithDevice("checkAddDevice失败", bleDevice.getName(), "err=" + msg);
                    Tools.showToast(msg);
                }
            });
        }
    }

    /**
     * Clears the small-bed reply state before every attempt, so replies from an earlier try cannot
     * count toward the four needed for success.
     */
    private void dispatchConfig(final ScanWifiConfigEvent event) {
        notifyCount = 0;
        receivedData = "";
        configDone = false;
        logEventWithDevice("进入dispatch配网", bleDevice != null ? bleDevice.getName() : null, isBigBedDevice ? "大床BLE" : "小床/床垫BLE");
        // The big-bed path gets SSID and password separately because it wraps each value itself.
        // The small-bed path gets one prebuilt string.
        if (isBigBedDevice) {
            startBigBedConfig(event.getSsid(), event.getPassword());
        } else {
            // Plain concatenation with no separators. For example, SSID "Ap" and password "12"
            // give "ssid:Appwd:12".
            String sendDataStr = "ssid:" + event.getSsid() + "pwd:" + event.getPassword();
            startSmallBedConfig(sendDataStr);
        }
    }

    /**
     * Handles camera and album results alike. It shows a blocking loading popup and turns off
     * analysis so that no second code is handled at the same time. Every path returns true.
     */
    @Override
    public boolean onScanResultCallback(Result rawResult) {
        loadingPopup = new XPopup.Builder(getActivity())
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asLoading("正在搜索附近设备")
                .show();
        // Analysis stays off until a branch turns it back on after a failure. On success, the
        // screen moves on instead.
        getCameraScan().setAnalyzeImage(false);
        scanResult = rawResult.toString();
        // A code holding this fixed link is refused with a hint to use the nearby-device search.
        // The popup closes and scanning resumes.
        if (scanResult.contains("https://static.vendor.example/App.html")) {
            loadingPopup.dismissWith(new Runnable() {
                @Override
                public void run() {
                    Tools.showToast("请使用附近设备搜索绑定");
                    getCameraScan().setAnalyzeImage(true);
                }
            });
            return true;
        } else {
            LogUtils.i("扫码结果dev->"+scanResult);
            // Matches the scanned text against five keyword lists from `AppConfig`. A match in any
            // list sends the code into the device path below.
            boolean isModelV = Tools.containsAnyKeyword(AppConfig.bedModelCodes,scanResult);
            boolean isModelW = Tools.containsAnyKeyword(AppConfig.monitorModelCodes,scanResult);
            boolean isModelY = Tools.containsAnyKeyword(AppConfig.cribModelCodes,scanResult);
            boolean isModelZ = Tools.containsAnyKeyword(AppConfig.singleModelCodes,scanResult);
            boolean isModelX = Tools.containsAnyKeyword(AppConfig.smartBedModelCodes,scanResult);


            // Inside the device path, a "YYB8" prefix binds through the server without Bluetooth.
            // Any other matching code is looked up over BLE by name.
            if((isModelV || isModelZ || isModelW || isModelY || isModelX)){
                // YYB8 开头的设备直接绑定
                if(scanResult.startsWith("YYB8")){
                    loadingPopup.dismissWith(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i("扫码结果dev666->"+scanResult);
                            logDevice("扫码成功", scanResult);
                            bindDevice(scanResult);
                        }
                    });
                } else {
                    // 其他设备：扫描附近设备
                    logDevice("扫码成功", scanResult);
                    // The popup stays up through the delayed scan, and the scan callbacks close
                    // it.
                    scheduleScan();
                }
                return true;
            }
            // Codes outside the keyword lists are tried as Base64 JSON, unless they start with
            // "Y". Those are refused as invalid right away.
            if (!scanResult.substring(0, 1).equals("Y")) {
                // 解析二维码中的 JSON 数据
                parseQrJson();
            } else {// 是Y打头需要提示扫码失败
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        Tools.showToast(Tools.getStringById(getActivity(),R.string.invalid_qr_code));
                        getCameraScan().setAnalyzeImage(true);
                    }
                });
            }
        }
        return true;
    }

    private void scheduleScan() {
        scheduler = Executors.newScheduledThreadPool(1);
        // Runs `startBleScan` once, 2 s later, on the executor's own thread. `shutdown` right
        // after scheduling still lets this delayed task run, because a
        // `ScheduledThreadPoolExecutor` keeps delayed tasks after shutdown by default, while it
        // accepts no new work.
        final Runnable scanTask = () -> startBleScan();

        // 2s 后执行一次 BLE 扫描
        scheduler.schedule(() -> {
            scanTask.run();
        }, 2, TimeUnit.SECONDS);

        // 关闭线程池，已提交的任务仍会执行
        scheduler.shutdown();
    }

    /**
     * Scans for up to 60 s for a device whose advertised name equals `scanResult`.
     */
    private void startBleScan() {
        // Passing `false` as the first argument of `setDeviceName` asks for an exact, not fuzzy,
        // name match. Auto-connect is off because `connectBle` connects by hand.
        BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                // 只扫描指定广播名的设备
                .setDeviceName(false, scanResult)
                .setAutoConnect(false)
                .setScanTimeOut(60000)
                .build();
        BleManager.getInstance().initScanRule(scanRule);

        // The first device seen cancels the scan. That ends it early and delivers `onScanFinished`
        // with the devices found so far.
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onLeScan(BleDevice bleDevice) {
                if (bleDevice != null) {
                    BleManager.getInstance().cancelScan();
                }
            }

            @Override
            public void onScanFinished(final List<BleDevice> scanResultList) {
                // Only the first device in the list is used. An empty list means the timeout or
                // the countdown ended the scan without a match.
                if (!com.blankj.utilcode.util.CollectionUtils.isEmpty(scanResultList)) {
                    onDeviceFound(scanResultList.get(0));
                } else {
                    Tools.showToast("暂未搜索到设备，请检查硬件后重试");
                    loadingPopup.smartDismiss();
                    getCameraScan().setAnalyzeImage(true);
                }
            }

            @Override
            public void onScanStarted(boolean success) {
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
            }
        });
    }

    /**
     * Decides what a found device leads to. Reconnect mode connects without a server call.
     * Otherwise the server check runs first: a River device then goes straight to
     * `ConnectStateAct`, and any other device is connected over BLE.
     */
    private void onDeviceFound(final BleDevice bleDevice) {
        if (reconnect) {
            // 重新配网，这里不发checkAddDevice请求
            connectBle(bleDevice);
        }else {
            // A River device is not connected here. After the server check it opens
            // `ConnectStateAct` with its name and MAC.
            if (bleDevice.getName().contains("River-")) {
                String encodeStr = null;
                try {
                    // `URLEncoder` turns spaces into "+", so every "+" is then replaced by "%20".
                    // For example, "River- A" becomes "River-+A", then "River-%20A".
                    encodeStr = URLEncoder.encode(bleDevice.getName(), "UTF-8");
                    encodeStr = encodeStr.replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                ConsumerApi.consumerUserBed(encodeStr, new ApiCallback() {
                    @Override
                    public void onSuccess(int pageNum, int pageSize, String res) {
                        super.onSuccess(pageNum, pageSize, res);
                        loadingPopup.smartDismiss();
                        // The loading popup is closed before the next activity starts.
                        ConnectStateAct.launch(getActivity(), bleDevice.getName(), bleDevice.getMac(), reconnect);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                        loadingPopup.smartDismiss();
                    }
                });
            } else {
                // On success the popup stays open, and `connectBle` closes it once the connection
                // succeeds or fails.
                ConsumerApi.consumerUserBed(bleDevice.getName(), new ApiCallback() {
                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        super.onSuccess(i, i1, s);
                        connectBle(bleDevice);
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        super.onFailure(i, s);
                        Tools.showToast(s);
                        loadingPopup.smartDismiss();
                    }
                });
            }
        }
    }

    /**
     * Shows the invalid-code toast and turns analysis back on. It runs after the popup has closed.
     */
    private void showScanFailure() {
        Tools.showToast(Tools.getStringById(getActivity(),R.string.invalid_qr_code));
        getCameraScan().setAnalyzeImage(true);
    }

    /**
     * Handles QR text outside the device keyword lists. It expects Base64 holding a JSON object
     * with `deviceCode`, `babyId`, `maternalType` and `projectId`, which are passed to the server
     * bind.
     */
    private void parseQrJson() {
        try {
            // Text that fails the Base64 check is refused before decoding.
            if (!Tools.isBase64(scanResult)) {
                loadingPopup.dismissWith(this::showScanFailure);
                return;
            }
            // Decoded as UTF-8, and fastjson then parses the result into an object. A parse error
            // is caught below.
            byte[] bytes = Base64.decode(scanResult, Base64.DEFAULT);
            String jsonStr = new String(bytes, StandardCharsets.UTF_8);

            JSONObject jsonResult = JSON.parseObject(jsonStr);
            System.out.println("扫码结果2->"+jsonResult+"-"+jsonResult.getString("deviceCode"));
            String deviceCode = jsonResult.getString("deviceCode");
            String babyId = jsonResult.getString("babyId");
            String maternalType = jsonResult.getString("maternalType");
            String projectId = jsonResult.getString("projectId");
            jsonResult.getString("chargeDate");
            // A field missing from the JSON arrives as null.
            bindDeviceWithParams(deviceCode, babyId, maternalType, projectId);
        } catch (com.alibaba.fastjson.JSONException e) {
            // Malformed JSON closes the popup, restarts analysis and shows the invalid-code toast.
            loadingPopup.smartDismiss();
            getCameraScan().setAnalyzeImage(true);
            Tools.showToast(Tools.getStringById(getActivity(),R.string.invalid_qr_code));
        }
    }

    /**
     * Binds with the fields from the QR code. The fifth argument is always empty here.
     */
    private void bindDeviceWithParams(String deviceCode, String babyId, String maternalType, String projectId) {
        ConsumerApi.updateConsumerUserBed(deviceCode, babyId, maternalType, projectId, "", new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String result) {
                super.onSuccess(i, i1, result);
                // The server reply is mapped onto `BleCallBackBean`, and its code decides the
                // outcome.
                BleCallBackBean bleCallBackBean = JSON.parseObject(result, BleCallBackBean.class);
                loadingPopup.smartDismiss();
                // Only the code "1001" counts as bound. It posts `DeviceBoundEvent`, opens
                // `MyDevicetAct` unless `myDevice` is set, and finishes the activity.
                if (bleCallBackBean.getCode().toString().equals("1001")) {
                    AnalyticsHelper.postEvent(new DeviceBoundEvent());
                    Tools.showToast("绑定成功");
                    if (!myDevice) {
                        com.blankj.utilcode.util.ActivityUtils.startActivity(MyDevicetAct.class);
                    }
                    activity.finish();
                } else {
                    // Any other code opens `ConnectStateAct` for this device code with reconnect
                    // set to false.
                    ConnectStateAct.launchSimple(getActivity(), deviceCode, false);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                loadingPopup.smartDismiss();
                Tools.showToast(s);
                getCameraScan().setAnalyzeImage(true);
            }
        });
    }

    /**
     * Direct bind for "YYB8" codes, with every other parameter left empty. Unlike
     * `bindDeviceWithParams`, it treats any successful response as bound, without checking the
     * reply code.
     */
    private void bindDevice(String deviceCode) {
        ConsumerApi.updateConsumerUserBed(deviceCode, "", "", "", "", new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String result) {
                super.onSuccess(i, i1, result);
                // The parsed bean is not read on this path.
                BleCallBackBean bleCallBackBean = JSON.parseObject(result, BleCallBackBean.class);
                loadingPopup.smartDismiss();
                AnalyticsHelper.postEvent(new DeviceBoundEvent());
                Tools.showToast("绑定成功");
                if (!myDevice) {
                    com.blankj.utilcode.util.ActivityUtils.startActivity(MyDevicetAct.class);
                }
                activity.finish();

            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                LogUtils.i("caonima3->"+i+s);
                loadingPopup.smartDismiss();
                Tools.showToast(s);
                getCameraScan().setAnalyzeImage(true);
            }
        });
    }

    /**
     * Connects to the found device. Success stores the connection, picks the next screen and
     * records the device kind. Failure shows a toast and resumes QR analysis.
     */
    private void connectBle(final BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                loadingPopup.smartDismiss();
                Tools.showToast(Tools.getStringById(getActivity(),R.string.bed_invalid));
                getCameraScan().setAnalyzeImage(true);
            }

            @Override
            public void onConnectSuccess(final BleDevice bd, BluetoothGatt gatt, int status) {
                // From here on, `onWifiBack` and both provisioning methods depend on this field
                // being set.
                LeftFragment.this.bleDevice = bd;
                logDevice("连接蓝牙成功", bd != null ? bd.getName() : null);
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {
                        // Devices with a supported code go to the install guide first. All others
                        // open WiFi input directly.
                        if (DeviceInstallGuideAct.isSupportedCode(LeftFragment.this.bleDevice != null ? LeftFragment.this.bleDevice.getName() : null)) {
                            DeviceInstallGuideAct.start(getActivity());
                        } else {
                            WifiInputAct.launch(getActivity(), true);
                        }
                    }
                });

                // Runs right after `dismissWith` is called and before its runnable fires, so the
                // flag is set before any later screen can submit WiFi data.
                isBigBedDevice = Tools.containsAnyKeyword(AppConfig.monitorModelCodes,LeftFragment.this.bleDevice.getName()) ||
                        Tools.containsAnyKeyword(AppConfig.smartBedModelCodes,LeftFragment.this.bleDevice.getName());
            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevices, BluetoothGatt gatt, int status) {
                // Only an unexpected disconnect posts `BleDisconnectEvent`. A disconnect started
                // by the app posts nothing.
                if (!isActiveDisConnected) {
                    // 蓝牙非主动断开，发出通知
                    AnalyticsHelper.postEvent(new BleDisconnectEvent());
                }
            }

            @Override
            public void onStartConnect() {
            }
        });
    }

    /********************************************************************************************************
     * 大床蓝牙配网 — startBigBedConfig
     *
     * 先开启 notify 接收设备回复，500ms 后写入 WiFi 信息。
     ********************************************************************************************************/
    private void startBigBedConfig(final String ssid, final String pwd) {
        // Big-bed protocol. Notify on one characteristic is opened first so that no reply is lost,
        // and the credentials are written to a second characteristic 500 ms later. A reply of
        // "1_Success" or "N_Fail" ends the attempt with a `WifiConfigResultEvent`.
        logDevice("大床配网开始notify", bleDevice != null ? bleDevice.getName() : null);

        final BasePopupView popup = Tools.showLoadingPopup(getActivity(), Tools.getStringById(getActivity(),R.string.sending_wifi_data));
        // The notify and write characteristics share one service UUID and differ only in the
        // characteristic UUID.
        BleManager.getInstance().notify(bleDevice,
                "0000ffff-0000-0000-0000-000000000000",
                "0000ff02-0000-0000-0000-000000000000",
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        LogUtils.i("大床蓝牙-接收数据打开");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The bytes go through hex and back unchanged, and are then decoded with
                        // the platform default charset. Empty replies are ignored.
                        byte[] writeBuffer = HexUtil.hexStringToBytes(HexUtil.formatHexString(data, false));
                        String reply = new String(writeBuffer);
                        LogUtils.i("大床蓝牙-接收数据-" + reply);
                        if (StringUtils.isEmpty(reply)) {
                            return;
                        }
                        // Success requires the exact text "1_Success". It clears the provisioning
                        // flags and posts result 1 with an empty message.
                        if (reply.equals("1_Success")) {
                            // ── 配网成功 ──
                            popup.dismiss();
                            logDevice("配网成功", bleDevice != null ? bleDevice.getName() : null);
                            resetConfigState();
                            AnalyticsHelper.postEvent(new WifiConfigResultEvent(1, ""));
                        } else if (reply.contains("_Fail")) {
                            // A failure reply carries its code in its first character. For
                            // example, "3_Fail" gives code 3, which `Tools.getSportLevelLabel`
                            // turns into the message posted with result 2.
                            int errorCode = Integer.parseInt(reply.substring(0, 1));
                            String errorMsg = Tools.getSportLevelLabel(getActivity(), errorCode);
                            popup.smartDismiss();
                            logEventWithDevice("大床配网设备返回Fail", bleDevice != null ? bleDevice.getName() : null, reply + " -> " + errorMsg);
                            resetConfigState();
                            AnalyticsHelper.postEvent(new WifiConfigResultEvent(2, errorMsg));
                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        logEventWithDevice("大床配网notify失败", bleDevice != null ? bleDevice.getName() : null,
                            exception != null ? exception.toString() : "");
                        LogUtils.i("大床蓝牙-接收数据失败-" + exception.toString());
                        popup.dismiss();
                        resetConfigState();
                        AnalyticsHelper.postEvent(new WifiConfigResultEvent(2, Tools.getStringById(getActivity(),R.string.time_out)));
                    }
                });

        // The 500 ms delay gives the notify setup time before the write. The `Handler` is created
        // on the calling thread's looper, which is the main thread for the event subscriber.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each value is wrapped in "${...}". For example, SSID "Ap" and password "12" give
                // "ssid:${Ap}pwd:${12}".
                String ssid_ = "${" + ssid + "}";
                String pwd_ = "pwd:${" + pwd + "}";
                String sendDataStr = "ssid:" + ssid_ + pwd_;
                logDevice("delay500ms到调用大床BLE_write", bleDevice != null ? bleDevice.getName() : null);
                // The text is hex-encoded and "0a" is appended, so the device receives the
                // string's bytes followed by a line feed.
                BleManager.getInstance().write(
                        bleDevice,
                        "0000ffff-0000-0000-0000-000000000000",
                        "0000ff01-0000-0000-0000-000000000000",
                        HexUtil.hexStringToBytes(HexUtil.encodeHexStr(sendDataStr.getBytes()) + "0a"),
                        new BleWriteCallback() {

                            @Override
                            public void onWriteFailure(BleException exception) {
                                logEventWithDevice("发送配网指令失败", bleDevice != null ? bleDevice.getName() : null,
                                    exception != null ? exception.toString() : "");
                                LogUtils.i("大床蓝牙-发送数据失败-" + exception.toString());
                                popup.dismiss();
                                resetConfigState();
                                AnalyticsHelper.postEvent(new WifiConfigResultEvent(2, Tools.getStringById(getActivity(),R.string.time_out)));
                            }

                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                logDevice("发送配网指令成功", bleDevice != null ? bleDevice.getName() : null);
                                LogUtils.i("大床蓝牙-发送数据成功");
                            }
                        });
            }
        }, 500);

        // Opens the status screen right away, before the delayed write has run. Its outcome
        // arrives later through `WifiConfigResultEvent`.
        ConnectStateAct.launchSimple(getActivity(), bleDevice.getName(), reconnect);
    }

    /********************************************************************************************************
     * 小床/床垫蓝牙配网 — startSmallBedConfig
     *
     * 累积设备回复：收到 4 次回复视为成功，回复为失败码时提示对应错误。
     ********************************************************************************************************/
    private void startSmallBedConfig(final String sendDataStr) {
        // Small-bed and mattress protocol. It opens notify, writes framed credentials 500 ms
        // later, and then treats four notifications as success, or a whole reply equal to a known
        // failure code as failure.
        logDevice("小床垫配网开始notify", bleDevice != null ? bleDevice.getName() : null);
        // This service's UUID is shared by the notify characteristic and the write characteristic.
        BleManager.getInstance().notify(bleDevice,
                "D973F2E0-B19E-11E2-9E96-0800200C9A66",
                "D973F2E1-B19E-11E2-9E96-0800200C9A66",
                new BleNotifyCallback() {

                    @Override
                    public void onNotifySuccess() {
                        LogUtils.i("蓝牙-接收数据打开");
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // Same hex round-trip as the big-bed handler, so the text matches the raw
                        // bytes.
                        byte[] writeBuffer = HexUtil.hexStringToBytes(HexUtil.formatHexString(data, false));
                        String s = new String(writeBuffer);
                        LogUtils.i("蓝牙-接收数据-" + s);
                        // Each notification is appended and counted before any check. An empty
                        // packet still adds to the count, but nothing is judged until some text
                        // has arrived.
                        receivedData += s;
                        notifyCount++;
                        if (StringUtils.isEmpty(receivedData)) {
                            return;
                        }
                        // The fourth notification, whatever its content, counts as success. The
                        // event is posted 1 s later on the UI thread, and `configDone` is set now
                        // so that later packets do not schedule it again.
                        if (notifyCount >= 4 && !configDone) {
                            // ── 配网成功 ──
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    logDevice("配网成功", bleDevice != null ? bleDevice.getName() : null);
                                    resetConfigState();
                                    AnalyticsHelper.postEvent(new WifiConfigResultEvent(1, ""));
                                }
                            }, 1000);
                            configDone = true;
                        } else {
                            // ── 配网失败码 ──
                            String errMsg = null;
                            // Only the whole joined text is compared. For example, "10" then "1"
                            // joins to "101" and matches, while "101" joined to any other text
                            // matches nothing.
                            switch (receivedData) {
                                case "101":
                                    errMsg = Tools.getStringById(getActivity(),R.string.meywifi);
                                    break;
                                case "102":
                                    errMsg = Tools.getStringById(getActivity(),R.string.meywifipass);
                                    break;
                                case "201":
                                    errMsg = Tools.getStringById(getActivity(),R.string.wifi_ok_error);
                                    break;
                                case "202":
                                    errMsg = Tools.getStringById(getActivity(),R.string.pass_wrong);
                                    break;
                                case "203":
                                    errMsg = Tools.getStringById(getActivity(),R.string.time_out);
                                    break;

                            }
                            // Text that matches no code keeps being collected. It neither resets
                            // the count nor posts a result.
                            if (StringUtils.isEmpty(errMsg)) {
                                return;
                            }
                            // On a failure code the buffer, count and latch are cleared before the
                            // event is posted, so a retry starts from nothing.
                            String current = receivedData;
                            receivedData = "";
                            notifyCount = 0;
                            configDone = false;
                            logEventWithDevice("配网设备返回失败码", bleDevice != null ? bleDevice.getName() : null, "jsonStr=" + current + " msg=" + errMsg);

                            resetConfigState();
                            AnalyticsHelper.postEvent(new WifiConfigResultEvent(2, errMsg));

                        }
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                        logEventWithDevice("小床垫配网notify失败", bleDevice != null ? bleDevice.getName() : null,
                            exception != null ? exception.toString() : "");
                        LogUtils.i("蓝牙-接收数据失败-" + exception.toString());
                        resetConfigState();
                        AnalyticsHelper.postEvent(new WifiConfigResultEvent(2, Tools.getStringById(getActivity(),R.string.time_out)));
                    }
                });

        // Same 500 ms notify-then-write order as the big-bed path.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                logDevice("delay500ms到调用小床垫BLE_write", bleDevice != null ? bleDevice.getName() : null);
                // The payload is hex-encoded and framed by CR LF before it and LF CR after it. For
                // example, "ssid:Appwd:12" is sent as 0D 0A, then its bytes, then 0A 0D.
                String yuanshi = HexUtil.encodeHexStr(sendDataStr.getBytes());
                String hex = "0D0A" + yuanshi + "0A0D";
                BleManager.getInstance().write(
                        bleDevice,
                        "D973F2E0-B19E-11E2-9E96-0800200C9A66",
                        "D973F2E2-B19E-11E2-9E96-0800200C9A66",
                        HexUtil.hexStringToBytes(hex),
                        new BleWriteCallback() {

                            @Override
                            public void onWriteFailure(BleException exception) {
                                logEventWithDevice("发送配网指令失败", bleDevice != null ? bleDevice.getName() : null,
                                    exception != null ? exception.toString() : "");
                                LogUtils.i("蓝牙-发送数据失败-" + exception.toString());
                                resetConfigState();
                                AnalyticsHelper.postEvent(new WifiConfigResultEvent(2, Tools.getStringById(getActivity(),R.string.time_out)));
                            }

                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                logDevice("发送配网指令成功", bleDevice != null ? bleDevice.getName() : null);
                                LogUtils.i("蓝牙-发送数据成功");
                            }
                        });
            }
        }, 500);

        // Opens the status screen as soon as the notify request has been made, before the write.
        ConnectStateAct.launchSimple(getActivity(), bleDevice.getName(), reconnect);
    }

    // ── 辅助方法 ──

    private void onBackClick(View view) {
        activity.finish();
    }

    /**
     * Builds a tag string from the message and device code, with an empty string in place of a
     * null code.
     */
    private static void logDevice(String msg, String deviceCode) {
        StringBuilder sb = new StringBuilder();
        sb.append("dev666").append(msg).append("——————————>设备号：")
          .append(deviceCode != null ? deviceCode : "");
    }

    /**
     * 重置配网流程状态标志（回复后或失败时）
     */
    private void resetConfigState() {
        // Clears both flags, so the next `onResume` disconnects BLE. It is called after every
        // success or failure reply and after every write or notify failure.
        configInProgress = false;
        wifiSubmitted = false;
    }

    /**
     * 标记配网流程开始（WiFi 提交时）
     */
    private void markConfigStarted() {
        // Sets both flags when WiFi data is submitted, so the scanner screen keeps the BLE link
        // while the status screens are in front. The next `onResume` clears only `wifiSubmitted`,
        // and `configInProgress` alone keeps later resumes from disconnecting.
        configInProgress = true;
        wifiSubmitted = true;
    }

    /**
     * Like `logDevice`, but appends " | " and the detail when the detail is non-empty.
     */
    private static void logEventWithDevice(String prefix, String deviceCode, String detail) {
        StringBuilder sb = new StringBuilder();
        sb.append("dev666").append(prefix).append("——————————>设备号：")
          .append(deviceCode != null ? deviceCode : "");
        if (detail != null && !detail.isEmpty()) {
            sb.append(" | ").append(detail);
        }
    }

    /**
     * The back arrow finishes the host activity rather than only this fragment.
     */
    public void bindListeners() {
        getRootView().findViewById(R.id.iv_back).setOnClickListener(this::onBackClick);

    }

    /**
     * Called by the host activity through the restart listener. It requests the camera permission
     * again and restarts the preview.
     */
    @Override
    public void refresh() {
        startCamera();
    }
}
