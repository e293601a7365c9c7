/*
 * Shows the network status of one device. initData reads a DeviceInfo from the launching intent
 * and sends its device code to ConsumerApi.setDeviceNetworkInfo. On success, the JSON response is
 * parsed into a NetWorkInfo: the ping is bucketed into signalLevel, and that level and the
 * device's online flag pick the wifi icon and hint text, while the other fields fill text views
 * through formatValue. binding is assigned in initContentView and is used by initView,
 * initListener and the callback, so it must be set before they run. A failed request only shows
 * the returned message in a toast.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.NetWorkActBinding;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.NetWorkInfo;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

public class NetWorkInfoAct extends BaseCompatAct {
    private NetWorkActBinding binding;
    private DeviceInfo deviceInfo;
    /**
     * Starts at 5 but is reassigned on every branch of the ping chain in onSuccess before it is
     * read, so after a response it is only ever 0, 1 or 2.
     */
    int signalLevel = 5;

    /**
     * dealwithIntent
     */
    @Override
    public void initData() {
        super.initData();
        // The launching intent must carry a Serializable DeviceInfo under "deviceInfo", because
        // the next lines dereference it without a check.
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceCode", deviceInfo.getDeviceCode());
        ConsumerApi.setDeviceNetworkInfo(hashMap, new ApiCallback() {
            @Override
            public void onSuccess(int i10, int i11, String str) {
                super.onSuccess(i10, i11, str);
                // The whole response body is parsed as a single NetWorkInfo object.
                NetWorkInfo netWorkInfo = JSON.parseObject(str, NetWorkInfo.class);

                String intranetIp = netWorkInfo.getInnerIP(); //内网ip
                String outNetworkIp = netWorkInfo.getOuterIP(); //外网ip
                // Ping buckets: above 50 gives 0, 26 to 50 gives 1, 1 to 25 gives 2, and 0 or
                // negative gives 0. For example, a ping of 30 gives level 1 and a ping of 10 gives
                // level 2.
                int i = netWorkInfo.getPing();
                if (i > 50) {
                    signalLevel = 0;
                } else if (i > 25) {
                    signalLevel = 1;
                } else if (i > 0) {
                    signalLevel = 2;
                } else {
                    signalLevel = 0;
                }


                // True when the device's online flag is anything other than "1", so an online
                // device yields false here.
                boolean isDevice = !deviceInfo.getIsOnline().equals("1");
                // The icon stays at "none" for level 0, and also for an online device at any
                // level. Only a not-online device at level 1 or 2 gets the middle or weak icon.
                int wifiIcon = R.drawable.summary_wifi_level_none;
                if (signalLevel == 1) {
                    if (isDevice) {
                        wifiIcon = R.drawable.summary_wifi_level_middle;
                    }
                } else if (signalLevel == 2) {
                    if (isDevice) {
                        wifiIcon = R.drawable.summary_wifi_level_weak;
                    }
                }
                binding.wifiLevelIcon.setImageResource(wifiIcon);
                String wifiHintText;
                // An online device always shows the connected text whatever its ping. Otherwise
                // level 2 shows good, level 1 shows weak, and level 0 or any other value shows
                // very weak.
                if (!isDevice) {
                    wifiHintText = Tools.getStringById(getContext(), R.string.device_connected);
                } else {
                    if (signalLevel == 0) {
                        wifiHintText = Tools.getStringById(getContext(), R.string.wifi_very_weak);
                    } else if (signalLevel == 1) {
                        wifiHintText = Tools.getStringById(getContext(), R.string.wifi_weak);
                    } else if (signalLevel == 2) {
                        wifiHintText = Tools.getStringById(getContext(), R.string.wifi_good);
                    } else {
                        wifiHintText = Tools.getStringById(getContext(), R.string.wifi_very_weak);
                    }
                }
                binding.wifiStatusText.setText(wifiHintText);

                // Numbers are concatenated to strings before formatValue, so a loss of 0 becomes
                // "0%" and is shown as "-".
                binding.wifiNameText.setText(formatValue(netWorkInfo.getName()));
                binding.rssiText.setText(formatValue(netWorkInfo.getRssi() + ""));
                binding.lossText.setText(formatValue(netWorkInfo.getLoss() + "%"));
                binding.ipText.setText(formatValue(netWorkInfo.getIp()));
                binding.macText.setText(formatValue(netWorkInfo.getMac()));
                binding.qualityText.setText(formatValue(netWorkInfo.getQuality() + "%"));
                // Shows "-" for an online device and the disconnected text otherwise.
                binding.connectStateText.setText(!isDevice ? "-"
                        : Tools.getStringById(getContext(), R.string.device_disconnected));

            }

            @Override
            public void onFailure(int i10, String str) {
                super.onFailure(i10, str);
                Tools.showToast(str);
            }
        });
    }

    /**
     * Returns "-" for values StringUtils.isEmpty accepts and for any string of at most two characters that
     * contains a '0'. For example, "0", "0%", "10" and "50" all become "-", while "100%" and "-60"
     * are shown as they are.
     */
    String formatValue(String str) {
        if (StringUtils.isEmpty(str)) {
            return "-";
        }
        // The length counts the whole string including any '%', so "0%" becomes "-" while "10%"
        // (three characters) is shown.
        if (str.contains("0") && str.length() <= 2)
            return "-";
        return str;
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.back.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // Inflates net_work_act as the content view and keeps the generated binding that every
        // other method reads.
        binding = DataBindingUtil.setContentView(this, R.layout.net_work_act);
    }


    @Override
    public void initView() {
        super.initView();
        // Pushes the title bar below the status bar and gives the status bar the same colour as
        // the activity background.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorActivityBg));
    }


    private void onBackClick(View view) {
        //此方法是在返回键角标的onclick
        finish();
    }
}
