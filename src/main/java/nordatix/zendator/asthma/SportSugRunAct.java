/*
 * Runs a timed suggested workout against a paired band. The screen binds to MokoService and, after
 * location and permission checks plus a 3000 ms delay, either starts tracking at once when the
 * stored address is already connected or shows a loading popup and asks the service to connect. A
 * broadcast receiver, registered only once the service is bound, starts tracking 3000 ms after a
 * discover-success broadcast and closes the screen on a disconnect unless a reconnect is still
 * pending. Tracking sends a type 2 start order and runs a six-minute countdown, while device
 * result lists update the distance and record id. Leaving by skip (when connected) or by timer end
 * sends a stop order and posts a SportSugRunEvent.
 */
package nordatix.zendator.asthma;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lxj.xpopup.XPopup;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoReceiver;
import com.ralbevel.support.entity.funcEntity.MotionControl;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.task.funcTask.MotionControlTask;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SportSugRurActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.service.MokoService;
import zendator.util.AnalyticsHelper;
import zendator.util.Debouncer;
import zendator.util.Tools;

import event.SportSugRunEvent;

//开始的运动建议页面
public class SportSugRunAct extends BaseCompatAct {
    /**
     * Set in bindLayout before the service is bound, so the receiver and timer callbacks that
     * write to views find it assigned.
     */
    private SportSugRurActBinding binding;
    /**
     * Null until the connect path first shows the popup; the receiver paths check for null before
     * dismissing it.
     */
    private BasePopupView loadingDialog;
    /**
     * Read from shared preferences in initData, so this screen needs no intent extras; doSkip uses
     * it for its connection check.
     */
    private String deviceAddress;
    /**
     * Stays null until the first result list whose first element is "2" arrives, then holds index
     * 4 of the latest one and is posted with the end event.
     */
    private String recordId;
    /**
     * Null until onServiceConnected runs; motion orders and connectDevice receive this reference.
     */
    private MokoService mokoService;
    /**
     * Assigned in startMotionTracking and cancelled in onDestroy, so onFinish cannot send orders
     * or finish after the screen is destroyed.
     */
    private CountDownTimer motionTimer;
    /**
     * Becomes true only after registration in onServiceConnected; onDestroy checks it because
     * unregisterReceiver throws IllegalArgumentException for a receiver that was never registered.
     */
    private boolean receiverRegistered;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast works because the service is bound in-process and hands back its
            // LocalBinder.
            mokoService = ((MokoService.LocalBinder) iBinder).getService();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.moko.fitpolodemo.ACTION_CONN_STATUS_DISCONNECTED");
            filter.addAction("com.moko.fitpolodemo.ACTION_DISCOVER_SUCCESS");
            // Priority 100 places this receiver ahead of lower-priority receivers when the
            // broadcast is ordered, which is what abortBroadcast below acts on.
            filter.setPriority(100);
            // From API 26 the overload with flags is used, and RECEIVER_NOT_EXPORTED keeps
            // broadcasts from other apps from reaching this receiver.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(statusReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(statusReceiver, filter);
            }
            receiverRegistered = true;
        }

        // Left empty, so mokoService keeps its last reference after an unexpected disconnect.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };
    private BroadcastReceiver statusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            if ("com.moko.fitpolodemo.ACTION_DISCOVER_SUCCESS".equals(intent.getAction())) {
                // Stops lower-priority receivers from also handling discover-success during an
                // ordered broadcast.
                abortBroadcast();
                // After a 3000 ms delay, the status text, popup dismissal and start of tracking
                // all run through runOnUiSafely.
                Debouncer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        runOnUiSafely(new Runnable() {
                            @Override
                            public void run() {
                                binding.caloriesView.setText("设备连接正常");
                                if (loadingDialog != null) loadingDialog.smartDismiss();
                                startMotionTracking();
                            }
                        });
                    }
                }, 3000);
            }
            if ("com.moko.fitpolodemo.ACTION_CONN_STATUS_DISCONNECTED".equals(intent.getAction())) {
                // A disconnect is ignored only while Bluetooth is on and the library still has
                // reconnect attempts left; with Bluetooth off or a count of 0, the screen reports
                // failure and finishes.
                if (MokoSupport.getInstance().isBluetoothOpen()) {
                    if (MokoSupport.getInstance().getReconnectCount() > 0) {
                        return;
                    }
                }
                runOnUiSafely(new Runnable() {
                    @Override
                    public void run() {
                        binding.caloriesView.setText("设备连接失败");
                        if (loadingDialog != null) {
                            loadingDialog.smartDismiss();
                        }
                        Tools.showToast("设备连接断开");
                        finish();
                    }
                });
            }
        }
    };

    /**
     * Sends a type 2, action 5 order and first swaps the shared MokoSupport receiver for an empty
     * one, so result lists arriving afterwards no longer reach the tracking receiver that updates
     * the views.
     */
    private void sendStopCommand() {
        MotionControl motion = new MotionControl();
        motion.type = 2;
        motion.action = 5;
        MokoSupport.getInstance().mMokoReceiver = new MokoReceiver() {
            @Override
            public void onResult(ArrayList<String> list) {
            }
        };
        OrderTask orderTask = new MotionControlTask(mokoService, motion);
        MokoSupport.getInstance().sendOrder(orderTask);
    }

    /**
     * Takes a View so it can serve as a click handler. Any exception from the connection check or
     * the stop order is swallowed, so skipping always posts the event and finishes; the event
     * carries three empty strings rather than the distance and record id.
     */
    public void doSkip(View view) {
        try {
            // 判断设备是否已经连接上了
            if (MokoSupport.getInstance().isConnDevice(mActivity, deviceAddress)) {
                sendStopCommand();
            }
            // 退出之前发送停止指令，然后通知关闭运动过程图
        } catch (Exception e) {
        }
        AnalyticsHelper.postEvent(new SportSugRunEvent("", "", ""));
        finish();
    }

    // 格式化时间
    private String formatTime(long seconds) {
        if (seconds < 0) {
            return "--:--";
        }

        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;

        // 格式：分钟:秒
        return String.format("%02d", minutes) + ":" +
                String.format("%02d", remainingSeconds);
    }

    /**
     * Reached from the confirm button of the location-disabled popup.
     */
    private void openLocationSettings() {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        mActivity.startActivity(intent);
    }

    private void startMotionTracking() {
        // 6 minutes gives 6 * 60 * 1000 = 360000 ms with a tick every 1000 ms; integer division
        // truncates, so 359800 ms left shows 359 seconds, "05:59".
        int countDownMinutes = 6;
        motionTimer = new CountDownTimer(countDownMinutes * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long secondsRemaining = millisUntilFinished / 1000;
                binding.paceView.setText(formatTime(secondsRemaining));
            }

            @Override
            public void onFinish() {
                // On timeout the stop order goes out first, then the event takes the distance
                // currently on screen and the last recordId.
                sendStopCommand();
                AnalyticsHelper.postEvent(new SportSugRunEvent(binding.distanceView.getText().toString(), recordId, ""));
                finish();
            }
        }.start();

        MotionControl motion = new MotionControl();
        motion.type = 2;
        motion.action = 1;
        // Replaces the single shared receiver on MokoSupport. Only lists whose first element is
        // "2" update the screen: index 7 is shown as the distance and index 4 is kept as the
        // record id. The writes are posted to the UI thread because onResult is not guaranteed to
        // run there.
        MokoSupport.getInstance().mMokoReceiver = new MokoReceiver() {
            @Override
            public void onResult(ArrayList<String> list) {
                LogModule.i("获取运动中数据====");
                LogModule.i(list.toString());
                if (list.get(0).equals("2")) {
                    // 距离
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.distanceView.setText(list.get(7));
                            recordId = list.get(4);
                        }
                    });
                }
            }
        };
        OrderTask orderTask = new MotionControlTask(mokoService, motion);
        MokoSupport.getInstance().sendOrder(orderTask);
    }

    @Override
    public void bindLayout() {
        super.bindLayout();

        binding = DataBindingUtil.setContentView(this, R.layout.sport_sug_rur_act);
        Intent intent2 = new Intent(this, MokoService.class);
        // BIND_AUTO_CREATE creates the service if needed; receiver registration waits for
        // onServiceConnected.
        bindService(intent2, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
    }

    @Override
    public void initData() {
        super.initData();
        deviceAddress = SPStaticUtils.getString("sport_ble_address_key");
        // With location services off, only the confirm popup appears and this call requests no
        // permissions and starts no connection.
        if (!Tools.isLocationEnabled(mActivity)) {
            // 位置服务未开启
            new XPopup.Builder(mActivity)
                    .asConfirm("当前未开启位置服务", "使用蓝牙添加智能设备，需要使用定位权限", "取消", "去打开", () -> openLocationSettings(), () -> doNothing(), false)
                    .show();
            return;
        }
        XXPermissions.with(this).permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .permission(Manifest.permission.BLUETOOTH_SCAN)
                .permission(Manifest.permission.BLUETOOTH_CONNECT).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        // A partial grant still continues after the toast, so the connect attempt
                        // runs with only some permissions.
                        if (!all) {
                            Tools.showToast(Tools.getStringById(getContext(), R.string.ble_string_permission_ble));
                        }
                        // The 3000 ms delay runs before the connection check; the mActivity check
                        // drops the work if the base activity reference is gone.
                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mActivity == null) {
                                    return;
                                }
                                if (!MokoSupport.getInstance().isConnDevice(mActivity, deviceAddress)) {
                                    // A new popup is shown only when none exists or the existing
                                    // one is no longer showing, which avoids stacking two popups.
                                    if (loadingDialog != null) {
                                        if (!loadingDialog.isShow())
                                            loadingDialog = Tools.showDimmedLoading(mActivity, "设备连接中...");
                                    } else {
                                        loadingDialog = Tools.showDimmedLoading(mActivity, "设备连接中...");
                                    }
                                    try {
                                        // Dismisses the popup after 30000 ms whether or not the
                                        // connection succeeded; any exception while posting is
                                        // ignored.
                                        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                loadingDialog.smartDismiss();
                                            }
                                        }, 30000);
                                    } catch (Exception e) {
                                    }
                                    // Tracking on this path begins only when the receiver sees
                                    // discover-success.
                                    mokoService.connectDevice(deviceAddress);
                                } else {
                                    // On the already-connected path, tracking starts directly
                                    // without waiting for a broadcast.
                                    binding.caloriesView.setText("设备连接正常");
                                    startMotionTracking();
                                }
                            }
                        }, 3000);
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // On denial only the tip is shown; no connection is attempted.
                        showPermissionTip("使用蓝牙添加智能设备，需要使用定位权限并打开相应的蓝牙功能");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled before the receiver and the service are released, so a late tick
        // cannot touch a torn-down screen.
        if (motionTimer != null) {
            motionTimer.cancel();
        }
        if (statusReceiver != null && receiverRegistered) {
            unregisterReceiver(statusReceiver);
        }
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }

    /**
     * Cancel action for the location popup.
     */
    private static void doNothing() {
    }

    /**
     * Adds no extras, since the device address comes from shared preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, SportSugRunAct.class);
        ActivityUtils.startActivity(intent);
    }
}
