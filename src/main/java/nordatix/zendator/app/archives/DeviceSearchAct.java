/*
 * Runs a screen that searches over Bluetooth Low Energy for a measuring device whose advertised
 * name contains a prefix picked from the launch extras, connects to the first match, subscribes to
 * one characteristic and then opens DeviceConnectedAct with the device. Control runs from onResume
 * through the permission check, startScan, a delayed configureAndScan on a worker thread, the scan
 * callback, connectDevice and connectAndNotify, with each library callback hopping back to the UI
 * thread. The scanning flag and the scheduler field are shared by these steps and by stopScan,
 * which onPause, onDestroy and the close buttons call. A scan timeout, a failed connect or a
 * return from the next screen without RESULT_OK each lead back into a new scan.
 */
package nordatix.zendator.app.archives;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ActivityDeviceSearchBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.Tools;

public class DeviceSearchAct extends BaseCompatAct {
    private ActivityDeviceSearchBinding binding;
    private ObjectAnimator rotationAnimator;
    private String adultFileId;
    /**
     * Defaults to 1 when the extra is missing; only the value 2 changes the name prefix, and the
     * value is passed on unchanged to DeviceConnectedAct.
     */
    private int deviceType;
    /**
     * True from startScan until stopScan or a scan timeout; it blocks a second scan from onResume
     * and tells a finished scan apart from a cancelled one.
     */
    private boolean scanning = false;
    /**
     * Matched with contains, not startsWith, so the prefix may sit anywhere in the advertised
     * name.
     */
    private String targetNamePrefix;
    /**
     * Holds the single thread that runs the delayed scan start; it is replaced on each startScan
     * and dropped by stopScan.
     */
    private ScheduledExecutorService scanScheduler;
    /**
     * Stops the permission prompt from being shown on every onResume while a grant is still
     * missing.
     */
    private boolean permissionAsked;

    @Override
    public void initData() {
        super.initData();
        // Writes binding, so it depends on bindLayout having run before it.
        Intent intent = getIntent();
        if (intent != null) {
            adultFileId = intent.getStringExtra("adultFileId");
            // Keeps later putExtra calls from sending null for the file id.
            if (adultFileId == null) adultFileId = "";
            deviceType = intent.getIntExtra("deviceType", 1);
        }
        binding.f.setText("搜索医疗设备");
        // 根据设备类型设置目标设备名称前缀
        if (deviceType == 2) {
            targetNamePrefix = "Bioland-BGM";
        } else {
            targetNamePrefix = "Bioland-BPM";
        }
    }

    @Override
    public void bindLayout() {
        super.bindLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_search);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.d);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
        binding.b.setOnClickListener(this::onBackClicked);
        binding.a.setOnClickListener(this::onCancelClicked);
        // Turns the target view through 360 degrees every 2000 ms, forever, at constant speed; it
        // only starts in startScan.
        rotationAnimator = ObjectAnimator.ofFloat(binding.c, "rotation", 0f, 360f);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    private void onBackClicked(View view) {
        stopScan();
        finish();
    }

    private void onCancelClicked(View view) {
        stopScan();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkPermissionsAndScan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScan();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScan();
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    private void checkPermissionsAndScan() {
        // Avoids restarting a scan that is already running, for example on a resume that was not
        // preceded by onPause.
        if (scanning) return;
        List<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.ACCESS_COARSE_LOCATION");
        permissions.add("android.permission.BLUETOOTH_SCAN");
        permissions.add("android.permission.BLUETOOTH_CONNECT");
        // Scanning starts only when all four permissions are granted; one missing grant sends
        // control to the request branch.
        if (XXPermissions.isGranted(this, permissions)) {
            startScan();
        } else if (!permissionAsked) {
            // Asked once: the resume that follows the system prompt does not ask again.
            permissionAsked = true;
            XXPermissions.with(this)
                    .permission(permissions)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            // On a partial grant all is false, so handlePermissionResult shows the
                            // settings dialog instead of scanning.
                            dispatchPermissionResult(DeviceSearchAct.this, granted, all);
                        }

                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            // A partial grant is already reported through onGranted.
                            for (String p : permissions) {
                                if (XXPermissions.isGranted(DeviceSearchAct.this, p)) return;
                            }
                            dispatchPermissionResult(DeviceSearchAct.this, denied, false);
                        }
                    });
        }
    }

    public static void dispatchPermissionResult(DeviceSearchAct act, List permissions, boolean allGranted) {
        act.handlePermissionResult(permissions, allGranted);
    }

    private void handlePermissionResult(List permissions, boolean allGranted) {
        if (allGranted) {
            startScan();
        } else {
            showBluetoothPermissionDialog();
        }
    }

    private void showBluetoothPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("打开蓝牙权限")
                .setMessage("蓝牙权限未开启，请进入系统设置>元贝贝>蓝牙>允许打开")
                .setPositiveButton("立即设置", this::openAppSettings)
                .setNegativeButton("取消", this::onDialogCancel)
                .setCancelable(false)
                .show();
    }

    private void openAppSettings(DialogInterface dialogInterface, int i) {
        // Back from the settings page, a grant still missing is asked for again.
        permissionAsked = false;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    private void onDialogCancel(DialogInterface dialogInterface, int i) {
        finish();
    }

    private void startScan() {
        // Calling init on every scan start is done before the support and enable checks, which use
        // the manager.
        BleManager.getInstance().init(getApplication());
        if (!BleManager.getInstance().isSupportBle()) {
            Tools.showToast("设备不支持蓝牙功能");
            return;
        }
        if (!BleManager.getInstance().isBlueEnable()) {
            Tools.showToast("蓝牙已关闭，请打开蓝牙再进行连接");
            // Returns without setting scanning, so the next onResume, such as after the enable
            // prompt closes, runs the checks again.
            BleManager.getInstance().enableBluetooth();
            return;
        }
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            // Stops a scan left running so the new scan rule can apply to a fresh scan.
            BleManager.getInstance().cancelScan();
        }
        scanning = true;
        rotationAnimator.start();
        binding.e.setText("正在搜索...请将设备通电开机");
        // Any earlier scheduler is shut down so only one delayed scan start can be pending.
        if (scanScheduler != null) scanScheduler.shutdownNow();
        scanScheduler = Executors.newScheduledThreadPool(1);
        // The scan is started 300 ms later on the scheduler thread, not the UI thread; stopScan
        // within that time cancels it.
        scanScheduler.schedule(() -> configureAndScan(), 300, TimeUnit.MILLISECONDS);
    }

    private void configureAndScan() {
        BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(60000)
                .build();
        BleManager.getInstance().initScanRule(scanRule);
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanning(BleDevice bleDevice) {
                if (bleDevice == null) return;
                String name = bleDevice.getName();
                if (name == null) return;
                if (name.contains(targetNamePrefix)) {
                    LogUtils.i("DeviceSearch", "found target: " + name);
                    // Cancelling here ends the scan early; the library then reports
                    // onScanFinished, which returns because the list holds the match.
                    BleManager.getInstance().cancelScan();
                    // The scan callback may run off the UI thread, so connecting is moved to the
                    // UI thread.
                    runOnUiThread(() -> handleFound(bleDevice));
                }
            }

            private void handleFound(BleDevice bleDevice) {
                connectDevice(bleDevice);
            }

            @Override
            public void onLeScan(BleDevice bleDevice) {
            }

            @Override
            public void onScanStarted(boolean success) {
                LogUtils.i("DeviceSearch", "scan started: " + success);
            }

            @Override
            public void onScanFinished(List<BleDevice> list) {
                LogUtils.i("DeviceSearch", "scan finished");
                runOnUiThread(() -> handleScanFinished(list));
            }

            private void handleScanFinished(List<BleDevice> list) {
                // A scan cancelled by stopScan or by a found device is not a timeout.
                if (!scanning) return;
                if (list != null) {
                    for (BleDevice d : list) {
                        if (d != null && d.getName() != null && d.getName().contains(targetNamePrefix)) return;
                    }
                }
                Tools.showToast("未搜索到设备，正在重新搜索");
                // Cleared so the state is consistent before startScan sets it to true again for
                // the retry.
                scanning = false;
                startScan();
            }
        });
    }

    private void stopScan() {
        // Cleared first so a scan-finished callback arriving after the cancel does not count as a
        // timeout.
        scanning = false;
        if (scanScheduler != null) {
            // shutdownNow also drops a configureAndScan that has not yet run.
            scanScheduler.shutdownNow();
            scanScheduler = null;
        }
        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }
        if (rotationAnimator != null && rotationAnimator.isRunning()) {
            // Pausing keeps the current angle; the next startScan calls start and begins the turn
            // from 0 again.
            rotationAnimator.pause();
        }
    }

    private void connectDevice(BleDevice bleDevice) {
        BleManager.getInstance().connect(bleDevice, new BleGattCallback() {
            @Override
            public void onConnectFail(BleDevice failedDevice, BleException exception) {
                // Connection callbacks are handled on the UI thread because the handlers show
                // toasts and touch the scanning state.
                runOnUiThread(() -> handleConnectFail());
            }

            private void handleConnectFail() {
                Tools.showToast("连接设备失败，请重试");
                scanning = false;
                // A failed connect starts a new search rather than retrying the same device.
                startScan();
            }

            @Override
            public void onConnectSuccess(BleDevice connectedDevice, BluetoothGatt gatt, int status) {
                runOnUiThread(() -> handleConnectSuccess(connectedDevice));
            }

            private void handleConnectSuccess(BleDevice connectedDevice) {
                connectAndNotify(connectedDevice);
            }

            @Override
            public void onStartConnect() {
            }

            @Override
            public void onDisConnected(boolean isActiveDisconnect, BleDevice disconnectedDevice, BluetoothGatt gatt, int status) {
                // A disconnect this app asked for is ignored; only unexpected drops are reported
                // to DeviceConnectedAct.
                if (!isActiveDisconnect) {
                    runOnUiThread(() -> notifyDisconnected());
                }
            }

            private static void notifyDisconnected() {
                DeviceConnectedAct.notifyBleDisconnected();
            }
        });
    }

    private void connectAndNotify(BleDevice bleDevice) {
        // 服务UUID 与通知特征UUID
        BleManager.getInstance().notify(bleDevice, "00001000-0000-1000-8000-00805f9b34fb", "00001002-0000-1000-8000-00805f9b34fb", new BleNotifyCallback() {
            @Override
            public void onCharacteristicChanged(byte[] data) {
            }

            // 订阅失败时同样进入已连接页面
            @Override
            public void onNotifyFailure(BleException exception) {
                // Failure and success lead to the same steps, so the next screen opens whether or
                // not the subscription worked.
                runOnUiThread(() -> onReady(bleDevice));
            }

            @Override
            public void onNotifySuccess() {
                runOnUiThread(() -> onReadyFromGatt(bleDevice));
            }

            private void onReady(BleDevice device) {
                stopScan();
                // The device object is handed over through a static setter, while the intent
                // carries only strings and the type.
                DeviceConnectedAct.setPendingDevice(device);
                Intent intent = new Intent(DeviceSearchAct.this, DeviceConnectedAct.class);
                intent.putExtra("adultFileId", adultFileId != null ? adultFileId : "");
                intent.putExtra("deviceType", deviceType);
                // A device with no name falls back to the search prefix so the next screen always
                // gets a label.
                intent.putExtra("deviceName", device.getName() != null ? device.getName() : targetNamePrefix);
                intent.putExtra("deviceMac", device.getMac() != null ? device.getMac() : "");
                // The request code 1001 is the one onActivityResult checks to close this screen.
                startActivityForResult(intent, 1001);
            }

            private void onReadyFromGatt(BleDevice device) {
                stopScan();
                DeviceConnectedAct.setPendingDevice(device);
                Intent intent = new Intent(DeviceSearchAct.this, DeviceConnectedAct.class);
                intent.putExtra("adultFileId", adultFileId != null ? adultFileId : "");
                intent.putExtra("deviceType", deviceType);
                intent.putExtra("deviceName", device.getName() != null ? device.getName() : targetNamePrefix);
                intent.putExtra("deviceMac", device.getMac() != null ? device.getMac() : "");
                startActivityForResult(intent, 1001);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves this screen open, and its onResume then starts a new search,
        // since stopScan already cleared scanning.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
