/*
 * Scans for BLE devices whose advertised name contains "O2Ring", lists them, and binds the chosen
 * one to the device code from the launch intent. initData reads the code and runs the support,
 * Bluetooth-state and permission checks. Once permissions are held, scheduleScan runs startScan
 * after a delay on a one-thread scheduler. Each new ring reported to onScanning is appended to the
 * shared devices list and pushed to the adapter on the main thread. Tapping a row's connect button
 * calls bindRing, which stops scanning, shows a blocking loading popup and opens the result screen
 * with the outcome. bindRing and onDestroy both use stopScan to end the scheduler, the scan and
 * the spinner.
 */
package nordatix.zendator.app.device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.nordatix.zendator.R;
import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;
import callback.ApiCallback;

import com.clj.fastble.BleManager;

import com.clj.fastble.callback.BleScanCallback;

import com.clj.fastble.scan.BleScanRuleConfig;

public class Spo2BleSearchAct extends BaseCompatAct {
    private View statusBarView;
    private ImageButton backButton;
    private View emptyView;
    private ImageView searchIcon;
    private RecyclerView deviceList;
    
    private ObjectAnimator rotateAnimator;
    /**
     * A new scheduler is made on each scheduleScan call and shut down right after scheduling;
     * stopScan calls shutdownNow on it to drop a scan that has not started yet.
     */
    private ScheduledExecutorService scheduler;

    private BaseQuickAdapter<BleDevice, BaseViewHolder> deviceAdapter;

    /**
     * Holds the rings found so far, with at most one entry per MAC. The same list instance is
     * given to the adapter in showDevices, so it is both the scan's store and the list's data.
     */
    private List<BleDevice> devices = new ArrayList<>();
    private BasePopupView loadingPopup;

    /**
     * Identifier of the host device the ring is bound to; it is read from the intent extra and
     * sent with the ring name to the bind API.
     */
    private String deviceCode;

    /**
     * Stores the code under the "deviceCode" extra, which initData reads back.
     */
    public static void start(Context context, String deviceCode) {
        Intent intent = new Intent(context, Spo2BleSearchAct.class);
        intent.putExtra("deviceCode", deviceCode);
        context.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // Is null if the activity was started without that extra; it is passed to the bind request
        // as it is.
        deviceCode = getIntent().getStringExtra("deviceCode");

        // 检查蓝牙权限并开始扫描
        checkBlePermission();
    }

    @Override
    public void initListener() {
        super.initListener();

        // 返回按钮点击事件
        backButton.setOnClickListener(this::onBackClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.act_spo2_ble_search);

        // 初始化视图
        statusBarView = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back_button);
        emptyView = findViewById(R.id.empty_view);
        searchIcon = findViewById(R.id.search_icon);
        deviceList = findViewById(R.id.device_list);
    }

    @Override
    public void setupViews() {
        super.setupViews();

        BarUtils.addMarginTopEqualStatusBarHeight(statusBarView);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFFAFA));

        // 设置旋转动画
        rotateAnimator = ObjectAnimator.ofFloat(searchIcon, "rotation", 0f, 360f);
        rotateAnimator.setDuration(3000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();

        // 初始化RecyclerView
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        deviceList.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows one ring's name and wires its connect button to bindRing with that name.
        deviceAdapter = new BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_spo2_ble_device) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, BleDevice device) {
                String name = device.getName();
                // Devices reach the list only after onScanning has checked that their name
                // contains "O2Ring", so names here are non-null; an empty name would leave the row
                // without text or a listener.
                if (StringUtils.isEmpty(name)) {
                    return;
                }

                helper.setText(R.id.device_name, name);
                helper.getView(R.id.connect_button).setOnClickListener(v -> onItemClick(name, v));
            }

            private void onItemClick(String deviceName, View view) {
                bindRing(deviceName);
            }
        };
        deviceList.setAdapter(deviceAdapter);
    }

    /**
     * Called through refreshDevices on the main thread after each new ring. It pauses the spinner,
     * swaps the empty placeholder for the list, and hands the adapter the whole devices list
     * again.
     */
    private void showDevices() {
        rotateAnimator.pause();
        emptyView.setVisibility(View.GONE);
        deviceList.setVisibility(View.VISIBLE);
        deviceAdapter.setNewData(devices);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending or running scan so scan callbacks stop adding devices after the screen
        // is gone.
        stopScan();

        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    private void checkBlePermission() {
        // Initialises the BLE manager with the application context before the queries below use
        // it.
        BleManager.getInstance().init(getApplication());
        if (!BleManager.getInstance().isSupportBle()) {
            LogUtils.i("Spo2BleSearch", "设备不支持蓝牙");
            Tools.showToast("设备不支持蓝牙");
            // Without BLE support no scan is scheduled and the screen stays on the spinning
            // placeholder.
            return;
        }

        if (!BleManager.getInstance().isBlueEnable()) {
            LogUtils.i("Spo2BleSearch", "蓝牙未开启，尝试开启");
            // Asks for Bluetooth to be switched on but does not wait for it; the scan starts only
            // after the delay set in scheduleScan.
            BleManager.getInstance().enableBluetooth();
        }

        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            // Any scan the shared manager still reports as running is cancelled before a new one
            // is scheduled.
            BleManager.getInstance().cancelScan();
        }

        // Requests both location permissions and the Android 12 Bluetooth scan and connect
        // permissions together; a scan is scheduled only when all four are granted.
        List<String> permissions = new ArrayList<>();
        permissions.add(Permission.ACCESS_FINE_LOCATION);
        permissions.add(Permission.ACCESS_COARSE_LOCATION);
        
        // BLE 扫描权限（Android 12+）
        permissions.add(Permission.BLUETOOTH_SCAN);
        permissions.add(Permission.BLUETOOTH_CONNECT);

        // If they are already granted, the dialog is skipped and the scan is scheduled directly.
        if (XXPermissions.isGranted(this, permissions)) {
            scheduleScan();
            return;
        }

        XXPermissions.with(this)
                .permission(permissions)
                .request(this::onPermissionResult);
    }

    /**
     * allGranted is false if any of the four permissions is denied; in that case no scan is
     * scheduled and the user is told why.
     */
    private void onPermissionResult(List<String> permissions, boolean allGranted) {
        if (allGranted) {
            scheduleScan();
        } else {
            LogUtils.i("Spo2BleSearch", "权限未授予");
            Tools.showToast("需要蓝牙和位置权限才能搜索设备");
        }
    }

    private void scheduleScan() {
        LogUtils.i("Spo2BleSearch", "开始准备扫描蓝牙设备...");
        scheduler = Executors.newScheduledThreadPool(1);
        // The delay is 15 s if the manager still reports a scan in progress and 2 s otherwise;
        // either way, the earlier cancelScan and enableBluetooth calls get that long before
        // startScan runs.
        scheduler.schedule(this::startScan, BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING ? 15 : 2,
                TimeUnit.SECONDS);
        // By the executor's default policy, shutdown still lets the one delayed task run while
        // rejecting new ones.
        scheduler.shutdown();
    }

    /**
     * Runs on the scheduler thread once the delay ends. It sets a 60 s scan with no name or
     * address filter, so narrowing the results to rings happens in onScanning.
     */
    private void startScan() {
        LogUtils.i("Spo2BleSearch", "开始扫描蓝牙设备");

        // 使用BleScanRule进行扫描配置
        // 不设置过滤条件，获取所有设备
        BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                .setAutoConnect(false)
                .setScanTimeOut(60 * 1000) // 扫描时长：60秒
                .build();

        BleManager.getInstance().initScanRule(scanRule);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                LogUtils.i("Spo2BleSearch", "扫描开始: success=" + success);
            }

            @Override
            public void onLeScan(BleDevice device) {
                // Only logs each raw advertisement; devices are collected in onScanning.
                if (device != null) {
                    LogUtils.i("Spo2BleSearch", "onLeScan - 设备名: " + device.getName() +
                            ", MAC: " + device.getMac());
                }
            }

            @Override
            public void onScanning(BleDevice device) {
                if (device != null) {
                    String deviceName = device.getName();
                    LogUtils.i("Spo2BleSearch", "onScanning - 设备名: " + deviceName +
                            ", MAC: " + device.getMac());

                    // 检查设备名称是否包含"O2Ring"
                    if (deviceName != null && deviceName.contains("O2Ring")) {
                        LogUtils.i("Spo2BleSearch", "找到O2Ring设备: " + deviceName);

                        // 避免重复添加
                        boolean exists = false;
                        // Linear check by MAC: if the same ring is reported at 1 s and again at 3
                        // s, only the first report adds it, and the list refreshes only when a new
                        // MAC appears.
                        for (BleDevice d : devices) {
                            if (d.getMac().equals(device.getMac())) {
                                exists = true;
                                break;
                            }
                        }

                        if (!exists) {
                            devices.add(device);
                            refreshDevices();
                        }
                    }
                }
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // scanResultList may be null and is then logged as zero devices; the shown list is
                // not changed when the scan ends.
                LogUtils.i("Spo2BleSearch", "扫描结束，共扫描到 " +
                        (scanResultList != null ? scanResultList.size() : 0) + " 个设备");
            }
        });
    }

    private void bindRing(String deviceName) {
        // The request binds by the tapped row's ring name, not its MAC, together with the intent's
        // device code. Scanning stops first so no rows are added during binding. The popup cannot
        // be dismissed by touch or the back key, so it stays until one of the callbacks below
        // closes it.
        LogUtils.i("Spo2BleSearch", "绑定血氧指环: " + deviceName + ", deviceCode: " + deviceCode);

        // 停止扫描
        stopScan();

        // 显示 loading 弹窗
        loadingPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading("正在配对连接")
                .show();

        // 调用绑定接口
        ConsumerApi.bindO2Ring(deviceCode, deviceName, new ApiCallback() {
            @Override
            public void onRawResult(int requestCode, String resultJson, Exception e) {
                LogUtils.i("Spo2BleSearch", "bindO2Ring 原始返回: requestCode=" + requestCode +
                        ", resultJson=" + resultJson + ", exception=" + (e != null ? e.getMessage() : "null"));
                // Logs the raw response and the exception message, then defers to the base
                // handling.
                super.onRawResult(requestCode, resultJson, e);
            }

            @Override
            public void onSuccess(int requestCode, int resultCode, String resultData) {
                super.onSuccess(requestCode, resultCode, resultData);
                // 绑定成功，关闭 loading 弹窗
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                
                LogUtils.i("Spo2BleSearch", "绑定成功: requestCode=" + requestCode +
                        ", resultCode=" + resultCode + ", resultData=" + resultData);
                // On success the result screen opens with no failure message.
                Spo2RingResultAct.start(Spo2BleSearchAct.this, true, null);
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                super.onFailure(requestCode, errorMsg);
                // 绑定失败，关闭 loading 弹窗
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                
                LogUtils.i("Spo2BleSearch", "绑定失败: requestCode=" + requestCode +
                        ", errorMsg=" + errorMsg);
                // 跳转到失败结果页面
                Spo2RingResultAct.start(Spo2BleSearchAct.this, false, errorMsg);
            }
        });
    }

    /**
     * Can be called more than once. shutdownNow drops a scan still waiting on its delay,
     * cancelScan stops one in progress, and the spinner is paused rather than cancelled.
     */
    private void stopScan() {
        LogUtils.i("Spo2BleSearch", "停止蓝牙扫描");
        if (scheduler != null) {
            scheduler.shutdownNow();
        }

        if (BleManager.getInstance().getScanSate() == BleScanState.STATE_SCANNING) {
            BleManager.getInstance().cancelScan();
        }

        if (rotateAnimator != null) {
            rotateAnimator.pause();
        }
    }

    private void refreshDevices() {
        // Posts showDevices to the main thread, because it changes views and the adapter's data.
        runOnUiThread(() -> showDevices());
    }
}
