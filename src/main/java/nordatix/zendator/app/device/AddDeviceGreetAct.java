/*
 * Hosts the add-device screen and gets permissions in place before devices are added. initView
 * reads the reconnect, myDevice and select extras and places one fragment in addDeviceContainer:
 * BScanFragment when AppConfig.isBScanMode is on, otherwise RightFragment or LeftFragment, with
 * tab clicks swapping the two and keeping isRightMode in step. setupListeners and onRestart check
 * Bluetooth support and state, then call checkPermissions, which asks for location and Bluetooth
 * and, when isRightMode is false, camera too. A successful BleAddResultEvent closes the screen;
 * the subscriber is registered with AnalyticsHelper in onStart and unregistered in onDestroy.
 */
package nordatix.zendator.app.device;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AddDeviceGreetActBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.BleAddResultEvent;
import event.BluetoothPermissionEvent;

import zendator.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.application.DemoApplication;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import com.clj.fastble.BleManager;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class AddDeviceGreetAct extends BaseCompatAct {

    private AddDeviceGreetActBinding binding;
    /**
     * Which fragment is showing: true for RightFragment, false for LeftFragment or BScanFragment;
     * checkPermissions reads it to pick the permissions to request, so it must be set before that
     * runs.
     */
    private boolean isRightMode = true;
    private boolean isReconnect = false;
    private boolean isMyDevice = false;
    /**
     * From the select extra; when true, initView starts on LeftFragment instead of RightFragment.
     */
    private boolean isSelectMode = false;
    /**
     * Set from outside through setOnActivityRestartListener and called from onRestart outside
     * BScan mode; may stay null.
     */
    private ActivityRestartListener restartListener;

    /**
     * Asks for Bluetooth scan and connect. z only decides whether a BluetoothPermissionEvent is
     * posted after granting; with z true it is posted 500 ms later on the UI thread even when only
     * some permissions were granted, right after the failure toast.
     */
    private void requestBluetoothPermissions(final boolean z) {
        XXPermissions.with(this)
                .permission(Permission.BLUETOOTH_SCAN)
                .permission(Permission.BLUETOOTH_CONNECT)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            Tools.showToast(Tools.getStringById(AddDeviceGreetAct.this.getContext(), R.string.common_authorization_failed));
                        }
                        if (z) {
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    AnalyticsHelper.postEvent(new BluetoothPermissionEvent());
                                }
                            }, 500L);
                        }
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        // Any denial leads to the settings dialog with the Bluetooth explanation,
                        // whether or not doNotAskAgain is set.
                        AddDeviceGreetAct addDeviceGreetAct = AddDeviceGreetAct.this;
                        addDeviceGreetAct.showSettingsDialog(Tools.getStringById(addDeviceGreetAct.getContext(), R.string.fl_bluetooth_permission_desc));
                    }
                });
    }

    /**
     * Requested only from checkPermissions when isRightMode is false; a partial grant shows a
     * toast, a denial the never-ask-again settings dialog.
     */
    private void requestCameraPermission() {
        XXPermissions.with(this)
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                        AddDeviceGreetAct.this.showSettingsDialog(Tools.getStringById(AddDeviceGreetAct.this.getContext(), R.string.xxpermissions_never_ask_again));
                    }

                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            Tools.showToast(Tools.getStringById(AddDeviceGreetAct.this.getContext(), R.string.common_authorization_failed));
                        }
                    }
                });
    }

    /**
     * Does nothing in BScan mode. If the device's location service is off it shows a confirm popup
     * instead of requesting, whose first callback opens the system location settings and whose
     * second does nothing; the runtime request only happens once the service is on, for example on
     * a later onRestart.
     */
    private void requestLocationPermission() {
        if (AppConfig.isBScanMode) {
            return;
        }
        if (!Tools.isLocationEnabled(this.activity)) {
            new XPopup.Builder(this.activity).asConfirm("当前未开启位置服务", "使用蓝牙添加智能设备，需要使用定位权限", "取消", "去打开", () -> openLocationSettings(), () -> onCancel(), false).show();
        } else {
            XXPermissions.with(this)
                    .permission(Permission.ACCESS_FINE_LOCATION)
                    .permission(Permission.ACCESS_COARSE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(@NonNull List<String> permissions, boolean doNotAskAgain) {
                            AddDeviceGreetAct.this.showSettingsDialog(Tools.getStringById(AddDeviceGreetAct.this.getContext(), R.string.fl_location_permission_desc));
                        }

                        @Override
                        public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                            if (!allGranted) {
                                Tools.showToast(Tools.getStringById(AddDeviceGreetAct.this.getContext(), R.string.common_authorization_failed));
                            }
                        }
                    });
        }
    }


    /**
     * Leaves select unset, which initView reads as false, so outside BScan mode the screen starts
     * on RightFragment.
     */
    public static void start(Context context, boolean z, boolean z2) {
        Intent intent = new Intent(context, AddDeviceGreetAct.class);
        intent.putExtra("reconnect", z);
        intent.putExtra("myDevice", z2);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Argument order differs from the extra order: z is reconnect, z2 is select and z3 is
     * myDevice. With z2 true the screen starts on LeftFragment.
     */
    public static void startWithSelect(Context context, boolean z, boolean z2, boolean z3) {
        Intent intent = new Intent(context, AddDeviceGreetAct.class);
        intent.putExtra("reconnect", z);
        intent.putExtra("myDevice", z3);
        intent.putExtra("select", z2);
        ActivityUtils.startActivity(intent);
    }

    /**
     * No-op cancel callback for the location-service popup.
     */
    private static void onCancel() {
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initBinding() {
        this.binding = (AddDeviceGreetActBinding) DataBindingUtil.setContentView(this, R.layout.add_device_greet_act);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setupListeners() {
        // In BScan mode BleManager is neither initialised nor checked here.
        if (AppConfig.isBScanMode) {
            checkPermissions();
            return;
        }
        BleManager.getInstance().init(DemoApplication.getInstance());
        // Logging is on only in debug or test builds; connection attempts time out after 40000 ms
        // and operations after 75000 ms.
        BleManager.getInstance().enableLog(AppConfig.isDebug || AppConfig.isTest).setConnectOverTime(40000L).setOperateTimeout(75000);
        // Without BLE support only a toast is shown and no permissions are requested; with
        // Bluetooth off, the dialog offers the system Bluetooth settings, and permissions are then
        // requested from onRestart when the user comes back.
        if (!BleManager.getInstance().isSupportBle()) {
            Tools.showToast(Tools.getStringById(getContext(), R.string.tips_not_ble_device));
        } else if (BleManager.getInstance().isBlueEnable()) {
            checkPermissions();
        } else {
            showBluetoothDialog(Tools.getStringById(getContext(), R.string.fl_bluetooth_permission_desc));
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // With no intent every flag keeps its false default.
        if (intent != null) {
            this.isReconnect = intent.getBooleanExtra("reconnect", false);
            this.isMyDevice = intent.getBooleanExtra("myDevice", false);
            this.isSelectMode = intent.getBooleanExtra("select", false);
        }
        BarUtils.setNavBarVisibility(this.activity, false);
        // BScan mode hides the tab bar and shows only BScanFragment; isRightMode false then makes
        // checkPermissions ask for camera too.
        if (AppConfig.isBScanMode) {
            this.binding.tabBar.setVisibility(View.GONE);
            isRightMode = false;
            getSupportFragmentManager().beginTransaction().replace(R.id.addDeviceContainer, BScanFragment.newInstance(this.isReconnect, this.isMyDevice)).commit();
        }
        if (!AppConfig.isBScanMode) {
            // Select mode starts on the left tab; otherwise the right tab comes first.
            boolean z = !this.isSelectMode;
            this.isRightMode = z;
            // The colours and icons set here mirror what onLeftTabClicked and onRightTabClicked
            // set, so the first view matches the look of a tab click.
            this.binding.rightTabText.setTextColor(this.activity.getResources().getColor(R.color.text111922));
            this.binding.rightTabIcon.setImageResource(R.mipmap.icon_dc);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.addDeviceContainer, this.isRightMode ? RightFragment.newInstance(this.isReconnect) : LeftFragment.newInstance(this.isReconnect, this.isMyDevice)).commit();
            if (this.isRightMode) {
                this.binding.rightTabIcon.setImageResource(R.mipmap.icon_dc);
                this.binding.leftTabIcon.setImageResource(R.mipmap.icon_07);
            } else {
                this.binding.leftTabIcon.setImageResource(R.mipmap.icon_qc);
                this.binding.rightTabIcon.setImageResource(R.mipmap.icon_bc);
            }
            this.binding.leftTab.setOnClickListener(view -> onLeftTabClicked(view));
            this.binding.rightTab.setOnClickListener(view -> onRightTabClicked(view));
        }
    }

    private void checkPermissions() {
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(Permission.ACCESS_FINE_LOCATION);
        arrayList.add(Permission.ACCESS_COARSE_LOCATION);
        // The explanation popup appears only while fine or coarse location is not granted, even in
        // BScan mode, where requestLocationPermission then returns without asking.
        if (!XXPermissions.isGranted(this.activity, arrayList)) {
            final BasePopupView tipPopup = Tools.showPermissionDescPopup(this.activity, "相机拍摄/位置/蓝牙权限使用说明\n相机用于扫描识别当前智能设备，帮助您进行设备添加\n位置权限用于辅助搜索附近的蓝牙设备\n蓝牙权限用于和附近的本公司设备进行添加、连接");
            // Hide the permission explanation after ten seconds
            new CountDownTimer(10000L, 1000L) {
                @Override
                public void onTick(long j) {
                }

                @Override
                public void onFinish() {
                    tipPopup.smartDismiss();
                }
            }.start();
        }
        requestLocationPermission();
        // Example: on the right tab Bluetooth is requested with the follow-up event; on the left
        // tab or in BScan mode it is requested without it, then camera.
        if (this.isRightMode) {
            requestBluetoothPermissions(true);
        }
        if (!this.isRightMode) {
            requestBluetoothPermissions(false);
            requestCameraPermission();
        }
    }

    /**
     * Cancel only closes the dialog; the positive button opens the system Bluetooth settings
     * screen.
     */
    public void showBluetoothDialog(String content) {
        new AlertDialog.Builder(this).setMessage(content).setNegativeButton(Tools.getStringById(getContext(), R.string.common_cancel), null).setPositiveButton(Tools.getStringById(getContext(), R.string.go_open), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                AddDeviceGreetAct.this.startActivity(intent);
            }
        }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only to a fragment added under this exact tag; if none is found it
        // goes no further than the base class.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("your_fragment_tag");
        if (findFragmentByTag != null) {
            findFragmentByTag.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A failure shows the event message joined by a comma to the bind-failure text and keeps the
     * screen open; success closes it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddBleRes(BleAddResultEvent event) {
        if (!event.isSuccess()) {
            Tools.showToast(event.getMessage() + "," + Tools.getStringById(getContext(), R.string.invalid_device_ble_bind));
        }
        if (event.isSuccess()) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    /**
     * Repeats the checks from setupListeners when the user returns, for example from the settings
     * screens; here Bluetooth being off only shows a toast instead of the dialog.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning here skips restartListener, so the listener is never refreshed in BScan mode.
        if (AppConfig.isBScanMode) {
            checkPermissions();
            return;
        }
        if (!BleManager.getInstance().isSupportBle()) {
            Tools.showToast(Tools.getStringById(getContext(), R.string.tips_not_ble_device));
        } else if (!BleManager.getInstance().isBlueEnable()) {
            Tools.showToast(Tools.getStringById(getContext(), R.string.common_blue_authorization_fail));
        } else {
            checkPermissions();
        }
        // Called on every non-BScan restart, whichever branch above ran.
        ActivityRestartListener activityRestartListener = this.restartListener;
        if (activityRestartListener != null) {
            activityRestartListener.refresh();
        }
    }

    public void setOnActivityRestartListener(ActivityRestartListener activityRestartListener) {
        this.restartListener = activityRestartListener;
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

    private void openLocationSettings() {
        this.activity.startActivity(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"));
    }

    /**
     * Switches to LeftFragment without requesting any permissions; those come from
     * checkPermissions on the next restart.
     */
    private void onLeftTabClicked(View view) {
        this.binding.leftTabText.setTextColor(this.activity.getResources().getColor(R.color.text111922));
        this.binding.rightTabText.setTextColor(this.activity.getResources().getColor(R.color.text111922));
        this.binding.leftTabIcon.setImageResource(R.mipmap.icon_qc);
        this.binding.rightTabIcon.setImageResource(R.mipmap.icon_bc);
        getSupportFragmentManager().beginTransaction().replace(R.id.addDeviceContainer, LeftFragment.newInstance(this.isReconnect, this.isMyDevice)).commit();
        // From now on checkPermissions asks for camera as well as Bluetooth.
        this.isRightMode = false;
    }

    private void onRightTabClicked(View view) {
        this.binding.rightTabText.setTextColor(this.activity.getResources().getColor(R.color.text111922));
        this.binding.leftTabText.setTextColor(this.activity.getResources().getColor(R.color.text111922));
        this.binding.rightTabIcon.setImageResource(R.mipmap.icon_dc);
        this.binding.leftTabIcon.setImageResource(R.mipmap.icon_07);
        getSupportFragmentManager().beginTransaction().replace(R.id.addDeviceContainer, RightFragment.newInstance(this.isReconnect)).commit();
        this.isRightMode = true;
        // Unlike the left tab, switching here asks for Bluetooth at once and posts the follow-up
        // event once granted.
        requestBluetoothPermissions(true);
    }

    /**
     * Lets another object refresh itself when this screen restarts; only one listener is kept, and
     * setting a new one replaces the old.
     */
    public interface ActivityRestartListener {
        void refresh();
    }
}
