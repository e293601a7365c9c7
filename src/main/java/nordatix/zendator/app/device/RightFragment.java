/*
 * Finds nearby Bluetooth LE devices whose names match configured model codes, lists each with a
 * product label and picture, and on tap checks the device with a backend call, connects to it and
 * later sends it Wi-Fi credentials. A BluetoothPermissionEvent starts a delayed scan. onLeScan
 * adds each new MAC to deviceList and switches from the spinner to the list. onDeviceClick stops
 * the scan, optionally verifies the name through ConsumerApi.consumerUserBed, then connectDevice
 * stores connectedDevice and isMonitorDevice and opens the next screen. A later
 * ScanWifiConfigEvent drives configWifi, which chooses one of two notify-then-write exchanges, and
 * results go out as ConnectResultEvent; a disconnect or a WifiInputCloseEvent restarts scanning.
 */
package nordatix.zendator.app.device;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.bluetooth.BluetoothGatt;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.exception.BleException;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AddDeviceRBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.BleDisconnectEvent;
import event.ConnectResultEvent;
import event.BluetoothPermissionEvent;
import event.WifiInputCloseEvent;
import event.ScanWifiConfigEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import zendator.util.AnalyticsHelper;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;

import com.clj.fastble.BleManager;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;

import com.clj.fastble.scan.BleScanRuleConfig;

import zuo.biao.library.base.BaseFragment;

/**
 * Create it through newInstance so the reconnect flag is in the arguments; without them initView
 * leaves isReconnect false. Event subscription runs from onStart until onDestroy.
 */
public class RightFragment extends BaseFragment {


    /**
     * Left empty, but onCreateView still calls it between initView and setListeners.
     */
    public void initListener() {

    }


    /**
     * Null until onConnectSuccess assigns it; onWifiBack refuses to configure Wi-Fi while it is
     * null, and both Wi-Fi exchanges read it for the notify and write calls.
     */
    private BleDevice connectedDevice;

    /**
     * Created in onStartConnect and dismissed by the fail or success callback of the same
     * connection attempt.
     */
    private BasePopupView loadingPopup;

    private AddDeviceRBinding binding;
    /**
     * Holds only the scheduler from the latest startScanDelayed call; onDestroy uses it to drop a
     * scan that has not started yet.
     */
    private ScheduledExecutorService  scanExecutor;

    /**
     * Read from the "reconnect" argument; when true, River watches are left out of the scan filter
     * and every backend name check is skipped.
     */
    private boolean isReconnect;
    /**
     * Devices found in the current scan, at most one per MAC; showScanningState clears it and
     * showDeviceList hands it to the adapter.
     */
    private List<BleDevice> deviceList=new ArrayList<>();
    private BaseQuickAdapter<BleDevice, BaseViewHolder> deviceAdapter;
    private ObjectAnimator rotateAnimator;
    private AddDeviceGreetAct activity;
    /**
     * Chosen on each successful connection from the connected name; true sends credentials through
     * configWifiV1, false through sendWifiInfoV2.
     */
    boolean isMonitorDevice;

    /**
     * Runs from onCreateView after the binding exists, so every binding access here has a view.
     * The host activity is cast to AddDeviceGreetAct, so another host throws ClassCastException.
     */
    public void initView() {
        if (getArguments() != null) {
            isReconnect = getArguments().getBoolean("reconnect");
        }
        activity = (AddDeviceGreetAct) getActivity();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.getRoot());
        BarUtils.setStatusBarColor(activity, ContextCompat.getColor(activity, R.color.white));
        // One full turn of the icon every 3000 ms, repeated without end at constant speed;
        // showDeviceList pauses it and showScanningState starts it again.
        rotateAnimator = ObjectAnimator.ofFloat(binding.iconImage, "rotation", 0f, 360f);
        rotateAnimator.setDuration(3000); // 旋转一周的时间，单位为毫秒
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE); // 无限循环
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 均速旋转
        rotateAnimator.start(); // 启动动画

        initDeviceList(); // 初始化设备列表

    }

    /**
     * Rows use item_add_device; each row's label and picture come only from substrings of the
     * advertised name.
     */
    private void initDeviceList() {
        binding.deviceRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        deviceAdapter = new BaseQuickAdapter<BleDevice, BaseViewHolder>(R.layout.item_add_device) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, BleDevice device) {
                // A nameless device still takes a row in the list, but the row gets no text,
                // picture or click listener.
                String deviceName = device.getName();
                if (StringUtils.isEmpty(deviceName)) {
                     return;
                }
                holder.setText(R.id.device_name, deviceName); // 设置设备名称

                // Defaults when a branch sets only the label, as the YQH4 and YQH2 branches do:
                // the yqh2 picture stays.
                String productName = ""; // 设置产品名称
                int productImage = R.drawable.yqh2;
                // Branches are tested in order and match by substring, so the specific codes must
                // come before the general ones. "YZB3-01" fails the YZB2 test and reaches the YZB3
                // branch before the plain YZB one, and "YYB8-x" takes the YYB5/YYB8 branch before
                // the YYB branch.
                if (deviceName.contains("YAR1")) {//AI雷达
                    productImage = R.drawable.yar1;
                    productName = Tools.getStringById(getActivity(), R.string.ai_radar);
                } else if (deviceName.contains("YQH4")) {
                    productName = "智能床·曜·AntaresPlus";
                } else if (deviceName.contains("YZB2")) {
                    productImage = R.drawable.yzb2;
                    productName = "贝护·人工智能照护系统·Pro";
                } else if (deviceName.contains("River-")) {
                    productImage = R.drawable.gril;
                    productName = "贝星R-watch";
                } else if (deviceName.contains("YZB3")) {//医疗版
                    productImage = R.drawable.yzb2;
                    productName = "贝护•人工智能照护系统医疗版";
                }else if (deviceName.contains("YZB")) {
                    productImage = R.drawable.yzb2;
                    productName = Tools.getStringById(getActivity(), R.string.yzb_device);
                } else if (deviceName.contains("YYC3")) {
                    productImage = R.drawable.baby_sleeping;
                    productName = "贝瑞•人工智能育儿睡袋";
                } else if (deviceName.contains("YYC2")) {
                    productImage = R.drawable.baby;
                    productName = "贝塔·智能照护机器人";
                } else if(deviceName.contains("YQH2")) {
                    productName =  Tools.getStringById(getActivity(), R.string.device_yqh2text);
                } else if(deviceName.contains("YQH1")) {
                    productName =  Tools.getStringById(getActivity(), R.string.device_yqh1text);
                    productImage = R.drawable.yqh1;
                } else if (deviceName.contains("YQH3")) {
                    productImage = R.drawable.yqh3;
                    productName= Tools.getStringById(getActivity(), R.string.device_yqh3text);
                } else if (deviceName.contains("YYB3")) {
                    productImage = R.drawable.elder;
                    productName = "贝卡·Belca";
                } else if (deviceName.contains("YYC5")) {//贝安普儿童监测器
                    productImage = R.drawable.yqh1;
                    productName =  "贝安普·儿童青少年版监测器";
                } else if(deviceName.contains("YYB5") || deviceName.contains("YYB8")) {
                    productName =  "贝安普·BaysafePro";
                    productImage = R.drawable.yqh1;
                } else if (deviceName.contains("YYB") || deviceName.contains("YKC")|| deviceName.contains("YBB")) {
                    productName = Tools.getStringById(getActivity(), R.string.pro_device);
                    productImage = R.drawable.meiyou;
                } else if (deviceName.contains("YQH5") ) {
                    productName = "人工智能健康床";
                    productImage = R.drawable.yqh5;
                } else {
                    productName = "";
                    productImage = R.drawable.meiyou;
                }

                holder.setText(R.id.device_text, productName); // 设置产品名称
                holder.setImageResource(R.id.icon_image, productImage);

                // Debounced at 500 ms, so two quick taps on a row start only one onDeviceClick and
                // one connection.
                holder.getView(R.id.item_root).setOnClickListener(new ClickUtils.OnDebouncingClickListener(500L) {
                    @Override
                    public void onDebouncingClick(View view) {
                        onDeviceClick(device); // 设备点击事件
                    }
                });
            }
        };
        binding.deviceRecyclerView.setAdapter(deviceAdapter);
    }

    /**
     * The name filter is the four AppConfig code lists joined in order, plus "River" when this is
     * not a reconnect.
     */
    private void startBleScan() {
        List<String> codeList=new ArrayList<>();
        codeList.addAll(AppConfig.bedModelCodes);
        codeList.addAll(AppConfig.monitorModelCodes);
        codeList.addAll(AppConfig.smartBedModelCodes);
        codeList.addAll(AppConfig.cribModelCodes);

        if(!isReconnect){//重连时，不搜索贝星
            codeList.add("River");//增加贝星手表搜索
        }

        // The first setDeviceName argument turns on fuzzy name matching, so a name passes if it
        // contains any code. The timeout is 3600 * 1000 ms, one hour, and autoconnect is off
        // because connection only starts when a row is tapped.
        BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder()
                .setDeviceName( true, codeList.toArray(new String[0]))
                .setAutoConnect(false)
                .setScanTimeOut(3600 * 1000L)
                .build();
        // The rule is stored on the shared manager and must be in place before scan is called,
        // because the scan reads it.
        BleManager.getInstance().initScanRule(scanRule);

        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onLeScan(BleDevice bleDevice) {
                if (bleDevice != null) {
                    // A device already in the list (same MAC) is not added again.
                    for (BleDevice listed : deviceList) {
                        if (listed.getMac().equals(bleDevice.getMac())) return;
                    }
                    deviceList.add(bleDevice);
                    // Every new device resets the adapter to the whole list and pauses the
                    // spinner, even when the list is already showing.
                    showDeviceList(); // 切换到设备列表
                }
            }

            @Override
            public void onScanStarted(boolean success) {

            }

            @Override
            public void onScanning(BleDevice bleDevice) {

            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {

            }
        });
    }



    /**
     * Used after a disconnect and after the Wi-Fi input screen closes. The list is cleared and the
     * spinner shown at once, while the scan itself starts only after the delay.
     */
    private void resetScan() {
        BleManager.getInstance().disconnectAllDevice();
        startScanDelayed(); // 重置倒计时
        showScanningState(); // 显示搜索中状态
    }

    private void startScanDelayed() {
        // A running scan is stopped and all links dropped before a new scan is scheduled.
        if(BleManager.getInstance().getScanSate()==BleScanState.STATE_SCANNING){
            BleManager.getInstance().cancelScan();
            BleManager.getInstance().disconnectAllDevice();
        }
        // Both Android 12 Bluetooth permissions must already be granted; otherwise nothing is
        // scheduled and the spinner stays until a later BluetoothPermissionEvent calls this again.
        ArrayList<String> permissions=new ArrayList<>();
        permissions.add(Manifest.permission.BLUETOOTH_SCAN);
        permissions.add(Manifest.permission.BLUETOOTH_CONNECT);
        if(XXPermissions.isGranted(activity,permissions)){
            scanExecutor= Executors.newScheduledThreadPool(1);
            // The task runs on the executor's thread, not the main thread, so startBleScan and its
            // callbacks are set up from there.
            scanExecutor.schedule(()-> {
                startBleScan(); // 倒计时结束后启动扫描
            }, BleManager.getInstance().getScanSate()==BleScanState.STATE_SCANNING ? 15 : 5, TimeUnit.SECONDS);

            // shutdown only refuses new tasks; by default a scheduled pool still runs an already
            // delayed task, so the scan starts and the thread then ends.
            scanExecutor.shutdown();
        }
     }

    private void showScanningState() {
        rotateAnimator.start(); // 启动动画
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.deviceRecyclerView.setVisibility(View.GONE);
        deviceList.clear(); // 清空设备列表
        // Passing null leaves the adapter with no rows, so stale devices vanish before the next
        // scan repopulates deviceList.
        deviceAdapter.setNewData(null); // 设置空列表
    }




    /**
     * Shown on the first result of a scan; the list view replaces the searching layout until
     * showScanningState swaps them back.
     */
    private void showDeviceList() {
        rotateAnimator.pause(); // 暂停动画
        binding.contentLayout.setVisibility(View.GONE);
        binding.deviceRecyclerView.setVisibility(View.VISIBLE);
        deviceAdapter.setNewData(deviceList); // 更新设备列表
    }

    /**
     * Opens a notification on the ff02 characteristic, writes the credentials to ff01 500 ms
     * later, and opens ConnectStateAct at once, which learns the outcome from ConnectResultEvent.
     */
    private void configWifiV1(String ssid, String password) {
        BasePopupView  popup= Tools.showLoadingPopup(getActivity(),Tools.getStringById(getActivity(), R.string.confing_running));

        BleManager.getInstance().notify(connectedDevice, "0000ffff-0000-0000-0000-000000000000", "0000ff02-0000-0000-0000-000000000000", new BleNotifyCallback() {

            @Override
            public void onCharacteristicChanged(byte[] bytes) {
                //收到数据
                byte[] receiveData = com.clj.fastble.utils.HexUtil.hexStringToBytes(com.clj.fastble.utils.HexUtil.formatHexString(bytes, false));
                String receiveStr = new String(receiveData);
                LogUtils.i("大床蓝牙-接收数据-" + receiveStr);
                if (StringUtils.isEmpty(receiveStr)) return;
                // Only the exact reply "1_Success" counts as success (code 1). A reply containing
                // "_Fail" takes its first character as the reason code: "3_Fail" gives code 3,
                // which Tools.getSportLevelLabel turns into the message posted with code 2.
                if(receiveStr.equals("1_Success")){
                    popup.dismiss();
                    AnalyticsHelper.postEvent(new ConnectResultEvent(1,""));

                }else if(receiveStr.contains("_Fail")){
                    String code=receiveStr.substring(0,1);
                     String failMsg=Tools.getSportLevelLabel(getActivity(),Integer.parseInt(code));
                    popup.smartDismiss();
                    AnalyticsHelper.postEvent(new ConnectResultEvent(2,failMsg));
                }

             }
            @Override
            public void onNotifyFailure(BleException exception) {
                // A failed notify ends the attempt with code 2 and the generic failure text, the
                // same result as a failed write.
                LogUtils.i("大床蓝牙-接收数据失败-" + exception.toString());
                popup.dismiss();
                AnalyticsHelper.postEvent(new ConnectResultEvent(2,Tools.getStringById(getActivity(), R.string.connect_device_fail)));
            }

            @Override
            public void onNotifySuccess() {
                LogUtils.i("大床蓝牙-接收数据打开" );

            }

        });
        // The write waits 500 ms, after the notify request above, so that notifications are
        // already being set up when the device answers.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // For ssid "Home" and password "abc" this builds "ssid:${Home}pwd:${abc}"; its
                // bytes are hex-encoded and "0a" is appended, so the frame ends in a line feed.
                String ssidStr="${"+ssid+"}";
                String pwdStr="pwd:${"+password+"}";
                String sendData="ssid:"+ssidStr+pwdStr;
                 BleManager.getInstance().write(
                        connectedDevice,
                        "0000ffff-0000-0000-0000-000000000000",
                        "0000ff01-0000-0000-0000-000000000000",
                        com.clj.fastble.utils.HexUtil.hexStringToBytes(com.clj.fastble.utils.HexUtil.encodeHexStr(sendData.getBytes())+"0a"),
                        new BleWriteCallback() {

                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                LogUtils.i("大床蓝牙-发送数据成功");

                            }
                            @Override
                            public void onWriteFailure(BleException exception) {
                                LogUtils.i("大床蓝牙-发送数据失败-" + exception.toString());
                                popup.dismiss();
                                AnalyticsHelper.postEvent(new ConnectResultEvent(2,Tools.getStringById(getActivity(), R.string.connect_device_fail)));
                             }
                         });
            }
        }, 500);
        // Launched without waiting for the write, so the status screen is open before any reply
        // arrives.
        ConnectStateAct.launchSimple(getActivity(),connectedDevice.getName(),isReconnect);
    }

    /**
     * Scanning stops first so the scan does not run during the connection. A reconnect goes
     * straight to connectDevice without the backend check.
     */
    private void onDeviceClick(BleDevice device) {
        BleManager.getInstance().cancelScan();
        if(isReconnect){//重连时，不检测
            connectDevice(device);
            return;
        }
        // River watches are not connected here. Their URL-encoded name is checked with the backend
        // and, on success, ConnectStateAct gets the name and MAC and handles the connection.
        if(device.getName().contains("River-")){//贝星设备直接跳转连接界面
            String encodedBedName=null;
            try {
                encodedBedName = URLEncoder.encode(device.getName(), "UTF-8");
                // URLEncoder writes spaces as "+", so they are swapped for "%20": "River-A B"
                // becomes "River-A%20B".
                encodedBedName = encodedBedName.replace("+", "%20");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            ConsumerApi.consumerUserBed(encodedBedName,new ApiCallback(){
                @Override
                public void onSuccess(int code, int httpCode, String response) {
                    super.onSuccess(code, httpCode, response);
                    ConnectStateAct.launch(getActivity(),device.getName(),device.getMac(),isReconnect);
                }

                @Override
                public void onFail(int code, String response) {
                    super.onFail(code, response);
                    Tools.showToast(response);
                }
            });
            return;
        }
        // Every other device sends its name unencoded; connectDevice runs only after the backend
        // accepts it, and a refusal shows the response text as a toast.
        ConsumerApi.consumerUserBed(device.getName(),new ApiCallback(){
            @Override
            public void onSuccess(int code, int httpCode, String response) {
                super.onSuccess(code, httpCode, response);
                connectDevice(device);
            }

            @Override
            public void onFail(int code, String response) {
                super.onFail(code, response);
                Tools.showToast(response);
            }
        });

    }
    /**
     * The flag is stored in the arguments, so initView can read it when the view is created.
     */
    public static RightFragment newInstance(boolean reconnect) {
        RightFragment fragment = new RightFragment();
        Bundle args = new Bundle();
        args.putBoolean("reconnect", reconnect);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Runs on the main thread; it is the usual trigger for the first scan.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startsearchnearby(BluetoothPermissionEvent c) {
        startScanDelayed(); // 监听事件后启动扫描
    }
    /**
     * Back from the Wi-Fi input screen, the current link is dropped and scanning starts over.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wififinish(WifiInputCloseEvent c) {
        resetScan(); // 监听事件后重新扫描
    }

    /**
     * The binding must be inflated before initView and setListeners, because both use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.add_device_r, container, false);
        initView();
        initListener();
        setListeners();
        return binding.getRoot();
    }

    /**
     * shutdownNow drops a scan that is still waiting for its delay. The scan is then cancelled,
     * every link dropped and the shared BleManager destroyed, so nothing keeps calling back into
     * this fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanExecutor != null) {
            scanExecutor.shutdownNow();
        }
        if(BleManager.getInstance().getScanSate()!=BleScanState.STATE_IDLE){
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().disconnectAllDevice();
        BleManager.getInstance().destroy();
        rotateAnimator.pause();
        rotateAnimator.cancel();

        // Registered in onStart but removed only here, so events still arrive while the fragment
        // is stopped.
        AnalyticsHelper.unregisterSubscriber(this);



    }
    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }
    /**
     * Fired after the Wi-Fi details are entered. It needs a live connection, skips the backend
     * check on a reconnect, and otherwise shows a loading popup until the check answers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWifiBack(ScanWifiConfigEvent c) {
        if(connectedDevice==null){
            Tools.showToast(Tools.getStringById(getActivity(), R.string.bluetooth_connect_fail));
             return;
        }

        if(isReconnect){//重连时，不检测
             configWifi(c);
            return;
        }
        BasePopupView popup= Tools.showLoadingPopup(getActivity(),"校验中…");
        ConsumerApi.consumerUserBed(connectedDevice.getName(),new ApiCallback(){
            @Override
            public void onSuccess(int code, int httpCode, String response) {
                super.onSuccess(code, httpCode, response);
                popup.dismiss();
                configWifi(c);
            }
            @Override
            public void onFail(int code, String response) {
                super.onFail(code, response);
                popup.dismiss();
                Tools.showToast(response);
            }
        });

    }
    /**
     * The receive state is reset before each attempt, so replies from an earlier attempt do not
     * count toward this one. The V2 payload has no ${} wrapping: "ssid:Homepwd:abc" for "Home" and
     * "abc".
     */
    private void configWifi(ScanWifiConfigEvent c) {
        receiveCount = 0;
        receivedData = "";
        receiveDone = false;
        if(isMonitorDevice){
            configWifiV1(c.getSsid(),c.getPassword());
        }else{
             String sendData="ssid:"+c.getSsid()+"pwd:"+c.getPassword();
            sendWifiInfoV2(sendData);
        }


    }
    /**
     * Notifications received in the current attempt; sendWifiInfoV2 treats the fourth one without
     * a status code as success.
     */
    int receiveCount = 0;
    /**
     * All text received since the last reset, joined; status codes are matched against this whole
     * string.
     */
    String receivedData = "";
    String pendingText = "";
    /**
     * Set once success has been scheduled, so later notifications do not post it again.
     */
    boolean receiveDone=false;
    private static final String DEFAULT_SERVICE_UUID="D973F2E0-B19E-11E2-9E96-0800200C9A66";
    private static final String DEFAULT_CHARACTERISTIC_UUID="D973F2E2-B19E-11E2-9E96-0800200C9A66";

    /**
     * Opens a notification on the E1 characteristic of the default service, then after 500 ms
     * writes the framed payload to E2 and opens ConnectStateAct right away.
     */
    private void sendWifiInfoV2(String sendData) {
        BleManager.getInstance().notify(connectedDevice, DEFAULT_SERVICE_UUID, "D973F2E1-B19E-11E2-9E96-0800200C9A66", new BleNotifyCallback() {

            @Override
            public void onCharacteristicChanged(byte[] bytes) {
                //收到数据
                byte[] receiveData = com.clj.fastble.utils.HexUtil.hexStringToBytes(com.clj.fastble.utils.HexUtil.formatHexString(bytes, false));
                String receiveStr = new String(receiveData);
                 LogUtils.i("蓝牙-接收数据-" + receiveStr);
                // The count and the text grow with every notification, including those that carry
                // a status code.
                receiveCount++;
                receivedData += receiveStr;
                 if(StringUtils.isEmpty(receivedData)) return;

                LogUtils.i("蓝牙-接收次数-" + receiveCount);
                // If four notifications arrive without the text ever matching a code, success
                // (code 1) is posted on the UI thread one second later. A fifth one falls to the
                // else branch, where its longer joined text matches no code.
                if(receiveCount>=4&&!receiveDone){
                    ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AnalyticsHelper.postEvent(new ConnectResultEvent(1,""));
                        }
                    },1000);
                    receiveDone=true;
                }else{
                    String text;

                    // 设备返回的配网状态码转换为提示文字
                    switch (receivedData) {
                        case "101":
                              text= Tools.getStringById(getActivity(), R.string.device_connecting);
                            break;
                        case "102":
                            text= Tools.getStringById(getActivity(), R.string.device_connected);
                             break;
                        case "201":
                            text= Tools.getStringById(getActivity(), R.string.device_password_error);
                             break;
                        case "202":
                            text= Tools.getStringById(getActivity(), R.string.device_connect_timeout);
                             break;
                        case "203":
                            text= Tools.getStringById(getActivity(), R.string.connect_device_fail);
                             break;
                        default:
                            text= "";
                            break;
                    }
                    // Any known code, "101" and "102" included, clears the receive state and is
                    // posted as code 2 with its text; unknown text keeps collecting.
                    if(!StringUtils.isEmpty(text)){
                        receivedData = "";
                        receiveCount=0;
                        receiveDone=false;
                        AnalyticsHelper.postEvent(new ConnectResultEvent(2,text));
                    }
                }


            }
            @Override
            public void onNotifyFailure(BleException exception) {
                LogUtils.i("蓝牙-接收数据失败-" + exception.toString());
                AnalyticsHelper.postEvent(new ConnectResultEvent(2,Tools.getStringById(getActivity(), R.string.connect_device_fail)));
            }

            @Override
            public void onNotifySuccess() {
                LogUtils.i("蓝牙-接收数据打开" );

            }

        });
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                 BleManager.getInstance().write(
                        connectedDevice,
                        DEFAULT_SERVICE_UUID,
                        DEFAULT_CHARACTERISTIC_UUID,
                        com.clj.fastble.utils.HexUtil.hexStringToBytes("0D0A"+com.clj.fastble.utils.HexUtil.encodeHexStr(sendData.getBytes())+"0A0D"),
                        new BleWriteCallback() {

                            @Override
                            public void onWriteSuccess(int current, int total, byte[] justWrite) {
                                LogUtils.i("蓝牙-发送数据成功");

                            }
                            @Override
                            public void onWriteFailure(BleException exception) {
                                LogUtils.i("蓝牙-发送数据失败-" + exception.toString());
                                AnalyticsHelper.postEvent(new ConnectResultEvent(2,Tools.getStringById(getActivity(), R.string.connect_device_fail)));
                             }
                         });
            }
        }, 500);

        ConnectStateAct.launchSimple(getActivity(),connectedDevice.getName(),isReconnect);

     }

    /**
     * The back button is the only listener set here; row clicks are wired in the adapter.
     */
    public void setListeners() {
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    /**
     * Finishes the whole host activity, not just this fragment.
     */
    private void onBackClick(View view) {
        activity.finish();
    }


    /**
     * The loading popup cannot be closed by back or an outside tap, so it stays until this
     * connection fails or succeeds. A failure only shows a toast.
     */
    private void connectDevice(BleDevice device) {
        BleManager.getInstance().connect(device, new BleGattCallback() {

            @Override
            public void onStartConnect() {
                loadingPopup = new XPopup.Builder(getActivity())
                        .dismissOnBackPressed(Boolean.FALSE)
                        .dismissOnTouchOutside(Boolean.FALSE)
                        .asLoading(Tools.getStringById(getActivity(), R.string.confing_running)).show();
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                loadingPopup.smartDismiss();
                Tools.showToast(Tools.getStringById(getActivity(), R.string.bluetooth_connect_fail));

            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice,   BluetoothGatt gatt, int status)  {
                // Stored before dismissWith, because the runnable and the isMonitorDevice line
                // below both read connectedDevice.
                connectedDevice=bleDevice;
                loadingPopup.dismissWith(new Runnable() {
                    @Override
                    public void run() {

                        // Names that DeviceInstallGuideAct supports open the install guide first;
                        // any other name goes straight to Wi-Fi input.
                        if (DeviceInstallGuideAct.isSupportedCode(connectedDevice!=null? connectedDevice.getName():null)) {//支持的设备先进入安装指南页面
                            DeviceInstallGuideAct.start(getActivity());
                        }else{
                            WifiInputAct.launch(getActivity(),true);
                        }
                     }
                }) ;
                // This flag is set only when a connection succeeds. It decides which format
                // configWifi uses, so it must be set before a ScanWifiConfigEvent arrives.
                isMonitorDevice=Tools.containsAnyKeyword(AppConfig.monitorModelCodes,connectedDevice.getName())||Tools.containsAnyKeyword(AppConfig.smartBedModelCodes,connectedDevice.getName());

            }

            @Override
            public void onDisConnected(boolean isActiveDisConnected, BleDevice bleDevice, BluetoothGatt gatt, int status) {
                // Only a disconnect the app did not request posts BleDisconnectEvent; either way
                // the list is cleared and a new scan scheduled.
                if(!isActiveDisConnected){//非主动断开时才发出断开通知
                    AnalyticsHelper.postEvent(new BleDisconnectEvent());
                }
                resetScan();

            }
        });
    }

}
