/*
 * Shows the result of connecting a device: a loading screen, then success or failure, then a way
 * out to other screens. Results come by several routes. With an empty asthmaUrl, a two-minute poll
 * asks the server whether the device reported bed counts. Broadcasts from the bound MokoService
 * start time alignment, an auth query and a bind command over BLE. Event-bus events can also force
 * a state. After success, a 30-second countdown checks the device state every 3 seconds and leaves
 * once the server reports state 1. All these paths share connectState, statusText, the two timers
 * and their running flags, and onDestroy releases them.
 */
package nordatix.zendator.app.device;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.clj.fastble.data.BleScanState;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderTaskResponse;
import com.ralbevel.support.log.LogModule;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.task.authTask.DeviceBindTask;
import com.ralbevel.support.task.authTask.QueryAuthStateTask;
import com.ralbevel.support.task.funcTask.TimeAlignTask;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DeviceConnectStateActBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.AddDeviceEvent;
import event.BleConnectErrorEvent;
import event.ConnectFailedEvent;
import event.BleAddResultEvent;
import event.ConnectStateEvent;

import utils.UrlUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.BleCallBackBean;
import nordatix.zendator.app.bean.DeviceBedCountItem;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.myzoe.MyDevicetAct;
import nordatix.zendator.asthma.service.MokoService;
import zendator.util.AnalyticsHelper;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Debouncer;
import zendator.util.Tools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;
import callback.ApiCallback;
import com.clj.fastble.BleManager;
import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * @ClassName ConnectStateAct
 * @Description 设备连接结果页
 */
public class ConnectStateAct extends BaseCompatAct {

    // 连接状态：0 连接中，1 连接成功，2 连接失败
    int connectState = 0;
    private DeviceConnectStateActBinding binding;
    private String deviceId;
    /**
     * Title text of the failure view. applyStateView and applyConnectState set it to the given
     * message, or to the connect_failed string when the message is empty. onBackClick reports it
     * in BleAddResultEvent.
     */
    String statusText = "";
    // 轮询倒计时
    private CountDownTimer pollTimer;
    // 是否正在轮询
    private boolean pollRunning = false;

    // 倒计时是否仍在运行
    private boolean countdownActive = false;
    /**
     * Holds only the latest rotation made by showLoadingView, so onDestroy can stop it.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * moko服务
     */
    private MokoService mokoService;
    /**
     * deviceCode
     */
    private String deviceCode = "";

    /**
     * Read from the intent. Whether it is empty picks the branch in initData,
     * checkConnectionStatus and loadBindingStatus. It is also handed to MokoService and to the bed
     * update call.
     */
    private String asthmaUrl;
    // 是否是重连进入
    private boolean reconnection;

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.device_connect_state_act);
        // Extras come from launch or launchSimple; a missing reconnection extra reads as false.
        Intent intent = getIntent();
        deviceId = intent.getStringExtra("deviceId");
        reconnection = intent.getBooleanExtra("reconnection", false);
        asthmaUrl = intent.getStringExtra("asthmaUrl");
        //开启mokoService
        Intent serviceIntent = new Intent(this, MokoService.class);
        // Binding is asynchronous, so mokoService stays null and connectReceiver stays
        // unregistered until onServiceConnected runs. onDestroy undoes the binding.
        bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void initStatusBar() {
        // Shifts the header down by the status bar height so it is not drawn under the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_f6f6f6));
    }

    @Override
    public void initEvent() {
        // The header back button does nothing while connectState is 0; see onConfirmClick.
        binding.backButton.setOnClickListener(this::onConfirmClick);
    }

    /**
     * With an empty asthmaUrl, applyConnectState starts the two-minute server poll. Otherwise only
     * the loading look is drawn, and the result must come from the BLE steps or a
     * ConnectStateEvent.
     */
    @Override
    public void initData() {
        // 进入页面默认先进入连接中界面
        if (isAsthmaUrlEmpty()) {
            // asthmaUrl 为空时同时启动连接中倒计时
            applyConnectState(0, "");
        } else {
            // 仅渲染连接中样式
            applyStateView(0, "");
        }
    }

    /**
     * 重置蓝牙扫描状态
     */
    private void resetBleScan() {
        // Cancels a scan only when one is not idle, then drops every BLE connection and destroys
        // the BleManager. Used on both success and failure.
        if (BleManager.getInstance().getScanSate() != BleScanState.STATE_IDLE) {
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
    }

    /**
     * Called from showSuccessView. With a non-empty asthmaUrl, the bed is linked first and
     * deviceCode is fetched only if that call succeeds; a failure leaves deviceCode empty. Without
     * asthmaUrl, deviceCode is fetched at once.
     */
    private void loadBindingStatus() {
        if (!UrlUtils.isEmpty(asthmaUrl)) {
            ConsumerApi.consumerUserBed(deviceId, new ApiCallback() {
                @Override
                public void onSuccess(int id, int t, String str) {
                    super.onSuccess(id, t, str);
                    fetchDeviceCode();
                }

                @Override
                public void onFailure(int id, String str) {
                    super.onFailure(id, str);
                }
            });
        } else {
            fetchDeviceCode();
        }
    }

    /**
     * Runs after a successful time alignment. Any auth state other than 1 schedules bindDevice 3 s
     * later. A state of 1 is shown as failure with the bind_failed text, posted to the UI thread
     * because it touches views.
     */
    private void queryAuthState() {
        OrderTask orderTask = new QueryAuthStateTask(this.mokoService);
        orderTask.callback = new MokoOrderTaskCallback() {
            @Override
            public void onOrderResult(OrderTaskResponse response) {
                // The response object is cast straight to int, so this task must deliver an
                // Integer.
                final int bindState = (int) response.responseObject;
                LogModule.i("绑定状态====" + bindState);
                if (bindState != 1) {
                    // 延时3s绑定手环
                    Debouncer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            bindDevice();
                        }
                    }, 3000);
                } else {
                    ThreadUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            connectState = 2;
                            applyStateView(connectState, Tools.getStringById(ConnectStateAct.this, R.string.bind_failed));
                        }
                    });
                }
            }

            // Timeouts are ignored, so the page keeps its current view if the device never
            // answers.
            @Override
            public void onOrderTimeout(OrderTaskResponse response) {
            }

            @Override
            public void onOrderFinish() {

            }
        };
        MokoSupport.getInstance().sendOrder(orderTask);
    }


    /**
     * 重试次数
     */
    private int retryCount = 0;
    /**
     * Upper bound used by alignTime. retryCount is only ever increased, so after three failed
     * attempts any later discovery goes straight to failure.
     */
    private final int maxRetryCount = 3;
    private String tempText = "";
    private String tempTag = "";
    private boolean receiverRegistered;
    /**
     * On connect, it hands asthmaUrl to the service and registers connectReceiver.
     * receiverRegistered lets onDestroy skip unregistering if this never ran.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mokoService = ((MokoService.LocalBinder) service).getService();
            if (mokoService != null) {
                mokoService.setAsthmaUrl(asthmaUrl);
            }
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.moko.fitpolodemo.ACTION_CONN_STATUS_DISCONNECTED");
            filter.addAction("com.moko.fitpolodemo.ACTION_DISCOVER_SUCCESS");
            // Priority 100 puts this receiver ahead of lower-priority receivers of the same
            // ordered broadcast, and the abortBroadcast calls below stop it from reaching them.
            filter.setPriority(100);
            // From Android O on, the receiver is registered as not exported, so broadcasts from
            // other apps do not reach it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                registerReceiver(connectReceiver, filter, RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(connectReceiver, filter);
            }
            receiverRegistered = true;
        }
    };

    /**
     * A discovery success starts the BLE chain with alignTime 5 s later. A disconnect only shows a
     * toast, and only when Bluetooth is off or no reconnect attempts remain; it never changes
     * connectState.
     */
    private BroadcastReceiver connectReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if ("com.moko.fitpolodemo.ACTION_DISCOVER_SUCCESS".equals(action)) {
                    abortBroadcast();
                    // 等待5s后对齐时间
                    Debouncer.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            alignTime();
                        }
                    }, 5000);
                }

                if ("com.moko.fitpolodemo.ACTION_CONN_STATUS_DISCONNECTED".equals(action)) {
                    abortBroadcast();
                    if (!MokoSupport.getInstance().isBluetoothOpen() || MokoSupport.getInstance().getReconnectCount() <= 0) {
                        Tools.showToast(Tools.getStringById(context, R.string.device_disconnected));
                    }
                }
            }
        }
    };

    /**
     * 对齐时间
     */
    private void alignTime() {
        // Trace: attempts run with retryCount at 0, 1 and 2. Each failure or timeout increments it
        // and calls this method again, so the fourth call sees 3 and renders failure with the
        // connect_failed text.
        if (retryCount == maxRetryCount) {
            connectState = 2;
            applyStateView(connectState, "");
            return;
        }
        OrderTask orderTask = new TimeAlignTask(mokoService);
        orderTask.callback = new MokoOrderTaskCallback() {
            @Override
            public void onOrderFinish() {
            }

            @Override
            public void onOrderResult(OrderTaskResponse response) {
                final int result = (int) response.responseObject;
                // Result 0 means the clock is aligned and moves on to the auth query; any other
                // value counts as a failed attempt.
                if (result == 0) {
                    // 查询手环绑定状态
                    queryAuthState();
                } else {
                    retryCount++;
                    alignTime();
                }
            }

            @Override
            public void onOrderTimeout(OrderTaskResponse response) {
                retryCount++;
                alignTime();
            }
        };
        MokoSupport.getInstance().sendOrder(orderTask);
    }

    /**
     * 绑定手环
     */
    private void bindDevice() {
        // Sends the bind command. Result 1 becomes success and anything else failure, applied on
        // the UI thread after a 3 s delay. A timeout applies failure at once from the callback.
        OrderTask bindTask = new DeviceBindTask(mokoService);
        bindTask.callback = new MokoOrderTaskCallback() {
            @Override
            public void onOrderFinish() {
            }

            @Override
            public void onOrderResult(OrderTaskResponse response) {
                final int result = (int) response.responseObject;
                LogModule.i("绑定结果====" + result);
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (result == 1) {
                            connectState = 1;
                        } else {
                            connectState = 2;
                        }
                        applyStateView(connectState, "");
                    }
                }, 3000);
            }

            @Override
            public void onOrderTimeout(OrderTaskResponse response) {
                connectState = 2;
                applyStateView(connectState, "");
            }
        };
        MokoSupport.getInstance().sendOrder(bindTask);
    }

    /**
     * Reconnection only reports success and closes. Otherwise, deviceCode "1001" opens
     * MyDevicetAct. Any other code opens DeviceCalibationAct unless close is true, and posts both
     * add events; this includes the empty default when fetchDeviceCode has not answered yet.
     */
    private void exitPage(boolean close) {
        if (reconnection) {
            AnalyticsHelper.postEvent(new BleAddResultEvent(true, "", ""));
            finish();
        } else {
            if (deviceCode.equals("1001")) {
                ActivityUtils.startActivity(MyDevicetAct.class);
                AnalyticsHelper.postEvent(new AddDeviceEvent());
                finish();
            } else {
                if (!close) {
                    DeviceCalibationAct.start(activity, deviceId, true);
                }
                AnalyticsHelper.postEvent(new AddDeviceEvent());
                AnalyticsHelper.postEvent(new BleAddResultEvent(true, "", ""));
                finish();
            }
        }
    }

    /**
     * A BLE connect error on the event bus closes the page after a toast, whatever the current
     * state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleconnecterror(BleConnectErrorEvent event) {
        Tools.showToast(Tools.getStringById(getActivity(), R.string.blt_connect_failed));
        finish();
    }

    /**
     * Other components can push a state here. Because it goes through applyConnectState, the
     * timers and BLE teardown follow just as for local results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConnectState(ConnectStateEvent event) {
        applyConnectState(event.getState(), event.getMessage());
    }

    /**
     * Primary button of the failure view. Reports a failed add with the current statusText, posts
     * ConnectFailedEvent, then closes.
     */
    private void onBackClick(View view) {
        AnalyticsHelper.postEvent(new BleAddResultEvent(false, statusText, ""));
        AnalyticsHelper.postEvent(new ConnectFailedEvent());
        finish();
    }

    /**
     * Secondary button of the success view. It passes close=true, so no calibration screen opens
     * from here.
     */
    private void onRetryClick(View view) {
        exitPage(true);
    }

    /**
     * Ignored while connecting. On success, exitPage(true) runs before the finish below, and
     * exitPage has already called finish itself. On failure, it just closes.
     */
    private void onConfirmClick(View view) {
        if (connectState == 0) {
            return;
        }
        if (connectState == 1) {
            exitPage(true);
        }
        finish();
    }

    /**
     * Cancelling both countdowns stops pending polls and dialogs once the activity is gone. The
     * popupTimer cancel also clears countdownActive, so a finish already queued is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
        if (receiverRegistered) {
            unregisterReceiver(connectReceiver);
        }
        if (rotateAnimator != null) {
            rotateAnimator.pause();
            rotateAnimator.cancel();
        }
        AnalyticsHelper.unregisterSubscriber(this);
        cancelPollingCountdown();
        cancelRetryCountdown();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unregisterSubscriber in onDestroy; the @Subscribe methods get events only
        // while registered.
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * Updates the bed record with asthmaUrl and stores the returned code in deviceCode for
     * exitPage. A null code keeps the previous value, and a failure only shows a toast.
     */
    private void fetchDeviceCode() {
        ConsumerApi.updateConsumerUserBed(deviceId, "", "", "", asthmaUrl, new ApiCallback() {
            @Override
            public void onSuccess(int id, int t, String str) {
                super.onSuccess(id, t, str);
                Object code = JSON.parseObject(str, BleCallBackBean.class).getCode();
                if (code != null) {
                    deviceCode = code.toString();
                }
            }

            @Override
            public void onFailure(int id, String str) {
                super.onFailure(id, str);
                Tools.showToast(str);
            }
        });
    }

    /**
     * asthmaUrl 是否为空
     */
    private boolean isAsthmaUrlEmpty() {
        return UrlUtils.isEmpty(asthmaUrl);
    }

    /**
     * 启动连接成功后等待数据同步的倒计时与弹窗提示
     */
    private void startRetryCountdown(long totalDuration, long tick) {
        // Skipped for reconnection. Also skipped when deviceId matches a smart-bed model code but
        // contains none of YYC3, YYB5 or YYC5. For example, an id containing YYC3 always gets the
        // countdown, and so does any id that is not a smart-bed code.
        if (reconnection) {
            return;
        }
        // 除 YYC3、YYB5、YYC5 外，属于 smartBedModelCodes 的设备不启动倒计时
        if (!deviceId.contains("YYC3") && !deviceId.contains("YYB5") && !deviceId.contains("YYC5") && Tools.containsAnyKeyword(AppConfig.smartBedModelCodes, deviceId)) {
            return;
        }
        // Cancels an earlier countdown so only one timer polls at a time.
        if (popupTimer != null) {
            popupTimer.cancel();
            popupTimer = null;
        }
        loadingPopup = Tools.showDimmedLoading(activity, Tools.getStringById(activity, R.string.bind_checking_data));
        // With the 30000/3000 arguments, onTick fires about ten times, each calling
        // queryDeviceState, which cancels this timer once the server reports state 1.
        popupTimer = new CountDownTimer(totalDuration, tick) {
            // Opened by the cancel action of the dialog in onFinish. Both of its actions do
            // nothing else, and the final true hides its cancel button.
            private void showRetryDialog() {
                new XPopup.Builder(activity)
                        .dismissOnBackPressed(false)
                        .hasBlurBg(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm(Tools.getStringById(activity, R.string.retry_dialog_title),
                                Tools.getStringById(activity, R.string.bind_get_data_failed),
                                "",
                                Tools.getStringById(activity, R.string.cancel),
                                new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                }, () -> doNothing(), true).show();
            }

            private void doNothing() {
                // 点击"取消"后无操作
            }

            @Override
            public void onTick(long millisUntilFinished) {
                queryDeviceState();
            }

            @Override
            public void onFinish() {
                // countdownActive is false after cancelRetryCountdown, so a finish from a
                // cancelled timer shows no dialog.
                if (!countdownActive) {
                    return;
                }
                // 结束时先关闭之前的弹窗
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                // 显示一个弹窗，有确定和取消按钮
                new XPopup.Builder(activity)
                        .dismissOnBackPressed(false)
                        .hasBlurBg(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("", Tools.getStringById(activity, R.string.data_is_incomplete),
                                Tools.getStringById(activity, R.string.connect_again),
                                Tools.getStringById(activity, R.string.deplay), new OnConfirmListener() {
                                    // Confirm starts a fresh 30 s countdown with a new loading
                                    // popup. The cancel action passed after it opens
                                    // showRetryDialog instead.
                                    @Override
                                    public void onConfirm() {
                                        //重连操作
                                        startRetryCountdown(30000, 3000);
                                    }
                                }, () -> showRetryDialog(), false).show();
            }
        };
        popupTimer.start();
        // Only onFinish reads this flag, and it cannot run before the full duration passes, so
        // setting the flag after start is early enough.
        countdownActive = true;
    }

    /**
     * 取消等待数据同步的倒计时
     */
    private void cancelRetryCountdown() {
        // Clearing the flag before cancel makes a finish that is already queued skip its dialog.
        // With no timer, this method does nothing.
        if (popupTimer != null) {
            countdownActive = false;   // 取消倒计时，重置标志
            popupTimer.cancel();
            popupTimer = null;
        }
    }

    /**
     * 启动连接中页面的倒计时，结束后校验设备是否已上报数据
     */
    private void startPollingCountdown(long totalDuration, long tick) {
        // A second call cancels the old timer first, so repeated state-0 events restart the two
        // minutes rather than stacking checks.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        // Ticks are unused. The finish runs checkConnectionStatus once, and only while pollRunning
        // is still true.
        pollTimer = new CountDownTimer(totalDuration, tick) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (pollRunning) {
                    checkConnectionStatus();
                }
            }
        };
        pollTimer.start();
        pollRunning = true;
    }

    /**
     * 取消连接中页面的倒计时
     */
    public void cancelPollingCountdown() {
        // Clears pollRunning before cancelling so a finish already queued does nothing. With no
        // timer, this method does nothing.
        if (pollTimer != null) {
            pollRunning = false;
            pollTimer.cancel();
            pollTimer = null;
        }
    }


    /**
     * 获取设备床位数据，判断是否上报
     */
    private void checkConnectionStatus() {
        // Stops the poll first so the check runs once. Each failure branch stops BLE and calls
        // showFailedView directly. That leaves connectState and statusText as they were, so the
        // title shows whatever statusText last held.
        cancelPollingCountdown();
        if (isAsthmaUrlEmpty()) {
            // A null or blank id cannot be queried, so it is treated as no data.
            String trimmedId = deviceId == null ? "" : deviceId.trim();
            if (UrlUtils.isEmpty(trimmedId)) {
                // 没有设备标识无法校验，按失败处理
                resetBleScan();
                showFailedView();
                return;
            }
            // Asks the server for bed counts reported within the last two minutes.
            String[] range = buildTimeRange();
            ConsumerApi.getDeviceCount(trimmedId, range[0], range[1], new ApiCallback() {
                @Override
                public void onSuccess(int id, int t, String str) {
                    super.onSuccess(id, t, str);
                    // The response may arrive after the page is closing; views are then left
                    // alone.
                    if (isFinishing()) {
                        return;
                    }
                    // 解析接口数据，大于0则认为已上报，显示绑定成功
                    double totalCount = sumBedCount(str);
                    // Any positive total counts as reported. For example, counts 0 and 2 sum to 2
                    // and give success, which also starts the data-sync countdown.
                    if (totalCount > 0) {
                        applyConnectState(1, "");
                    } else {
                        // 未上报，停蓝牙并显示失败页
                        resetBleScan();
                        showFailedView();
                    }
                }

                @Override
                public void onFailure(int id, String str) {
                    super.onFailure(id, str);
                    if (isFinishing()) {
                        return;
                    }
                    // 接口异常也认为未上报
                    resetBleScan();
                    showFailedView();
                }
            });
        } else {
            // asthmaUrl 不为空时直接按失败处理
            resetBleScan();
            // Reached only when a poll ran with a non-empty asthmaUrl. initData never starts one
            // then, so only a ConnectStateEvent with state 0 can lead here.
            showFailedView();
        }
    }

    /**
     * 生成最近两分钟的时间区间（开始, 结束）
     */
    private static String[] buildTimeRange() {
        // Both ends use the device's default zone and a fixed US locale, so the digits stay ASCII.
        // For example, at 14:30:00 the range runs from 14:28:00 to 14:30:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        TimeZone defaultTimeZone = TimeZone.getDefault();
        format.setTimeZone(defaultTimeZone);
        Date now = new Date();
        Date past = new Date(now.getTime() - 2 * 60 * 1000L);
        return new String[]{format.format(past), format.format(now)};
    }

    /**
     * 汇总接口返回列表中的 count 字段总和
     */
    private static double sumBedCount(String str) {
        // A blank body or the literal "null" counts as zero.
        if (UrlUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) {
            return 0;
        }
        try {
            // The typed parse comes first and skips null items and null counts. For example,
            // counts 2, null and 3 sum to 5.
            List<DeviceBedCountItem> items = JSON.parseArray(str, DeviceBedCountItem.class);
            if (items == null || items.isEmpty()) {
                return 0;
            }
            double sum = 0;
            for (DeviceBedCountItem item : items) {
                if (item != null && item.getCount() != null) {
                    sum += item.getCount();
                }
            }
            return sum;
        } catch (Exception e) {
            try {
                // If the typed parse throws, a loose parse adds each "count" read as a double and
                // skips objects without that key. Any further error yields 0.
                JSONArray array = JSON.parseArray(str);
                if (array == null) {
                    return 0;
                }
                double sum = 0;
                for (int i = 0; i < array.size(); i++) {
                    JSONObject jsonObject = array.getJSONObject(i);
                    if (jsonObject != null && jsonObject.containsKey("count")) {
                        sum += jsonObject.getDoubleValue("count");
                    }
                }
                return sum;
            } catch (Exception ignore) {
                return 0;
            }
        }
    }

    /**
     * 渲染连接状态 UI
     */
    private void applyStateView(int newState, String customMessage) {
        // Only redraws; unlike applyConnectState, it starts or stops no timer and leaves BLE
        // alone. An empty message still falls back to connect_failed for success and loading,
        // where the title is not shown. Any state other than 0 or 1 renders failure.
        connectState = newState;
        statusText = UrlUtils.isEmpty(customMessage) ? Tools.getStringById(getActivity(), R.string.connect_failed) : customMessage;
        if (connectState == 1) {
            showSuccessView();
        } else if (connectState == 0) {
            showLoadingView();
        } else {
            showFailedView();
        }
    }

    /**
     * 根据连接状态切换界面，并启动或停止对应的倒计时
     */
    private void applyConnectState(int newState, String customMessage) {
        // 对 ui进行绘制
        connectState = newState;
        // State 1 stops BLE, shows success and starts the data-sync countdown. State 0 starts a
        // 120 s poll with the loading view. Any other value stops BLE and shows failure.
        statusText = UrlUtils.isEmpty(customMessage) ? Tools.getStringById(getActivity(), R.string.connect_failed) : customMessage;
        if (connectState == 1) {
            resetBleScan();
            showSuccessView();
            startRetryCountdown(30000, 3000);
        } else if (connectState == 0) {
            startPollingCountdown(120000, 1000);
            showLoadingView();
        } else {
            // 失败逻辑  主动停止蓝牙扫描
            resetBleScan();
            showFailedView();
        }
        // Every non-loading state stops the poll, so its finish cannot override the result shown.
        if (connectState != 0) {
            cancelPollingCountdown();
        }
    }

    /**
     * 连接中展示：加载态 + 旋转动画
     */
    private void showLoadingView() {
        // Each call makes a new endless 3 s rotation of the icon; only the latest is kept in
        // rotateAnimator.
        binding.contentLayout.setVisibility(View.GONE);
        binding.actionLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.VISIBLE);
        rotateAnimator = ObjectAnimator.ofFloat(binding.iconImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(3000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.start();
    }

    /**
     * 连接失败展示：显示错误文案与返回按钮
     */
    private void showFailedView() {
        // Does not change connectState, so the caller's state still decides how the header back
        // button behaves.
        binding.actionLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.titleText.setText(statusText);
        binding.primaryButton.setOnClickListener(this::onBackClick);
    }

    /**
     * 连接成功展示：显示成功文案与按钮
     */
    private void showSuccessView() {
        // For a fresh add only, records the bed and loads deviceCode, which exitPage reads later.
        if (!reconnection) {
            loadBindingStatus();

        }
        binding.contentLayout.setVisibility(View.GONE);
        binding.footerLayout.setVisibility(View.GONE);
        binding.actionLayout.setVisibility(View.VISIBLE);
        binding.secondaryButton.setText(Tools.getStringById(getActivity(), R.string.result));
        // This button exits with close=true. The calibration screen opens only from the data-sync
        // path in queryDeviceState.
        binding.secondaryButton.setOnClickListener(this::onRetryClick);
    }

    /**
     * 启动设备连接状态页面
     */
    public static void launch(Context context, String deviceId, String asthmaUrl, boolean reconnection) {
        // The extra keys must match those read in initView.
        Intent intent = new Intent(context, ConnectStateAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("reconnection", reconnection);
        intent.putExtra("asthmaUrl", asthmaUrl);
        ActivityUtils.startActivity(intent);
    }

    /**
     * 启动设备连接状态页面（asthmaUrl 为空）
     */
    public static void launchSimple(Context context, String deviceId, boolean reconnection) {
        Intent intent = new Intent(context, ConnectStateAct.class);
        intent.putExtra("deviceId", deviceId);
        intent.putExtra("reconnection", reconnection);
        // Puts an empty asthmaUrl in place of a caller value.
        intent.putExtra("asthmaUrl", "");
        ActivityUtils.startActivity(intent);
    }


    /**
     * Last state returned by initDevice; a value of 1 ends the data-sync wait.
     */
    private int deviceState;
    /**
     * Dimmed loading popup shown while the data-sync countdown runs. It is dismissed when the data
     * syncs or when the countdown finishes.
     */
    BasePopupView loadingPopup;
    // 等待数据同步的倒计时
    private CountDownTimer popupTimer;

    /**
     * Called on each countdown tick. When the server reports state 1, it closes the loading popup
     * and cancels the countdown so later ticks stop. It then shows a toast and, after 1.2 s, calls
     * exitPage(false), which can open calibration. Any other state waits for the next tick. A
     * failure only shows a toast, so every failing tick can show one.
     */
    private void queryDeviceState() {
        ConsumerApi.initDevice(deviceId, new ApiCallback() {
            @Override
            public void onSuccess(int id, int t, String str) {
                super.onSuccess(id, t, str);
                DeviceInfo deviceInfo = JSON.parseObject(str, DeviceInfo.class);
                deviceState = deviceInfo.getState();
                if (deviceState == 1) {
                    if (loadingPopup != null) {
                        loadingPopup.dismiss();
                    }
                    cancelRetryCountdown();
                    Tools.showToast(Tools.getStringById(activity, R.string.data_synchronized));
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPage(false);
                        }
                    }, 1200);
                }
            }

            @Override
            public void onFailure(int id, String str) {
                super.onFailure(id, str);
                Tools.showToast(str);
            }
        });
    }
}
