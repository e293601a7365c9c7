/*
 * Collects a Wi-Fi name and password and sends them out as an event. On start it asks for Wi-Fi
 * and location permissions and, once granted, prefills the name field with the connected network's
 * SSID. Returning from the system Wi-Fi settings refills it. Submit posts ScanWifiConfigEvent or
 * WifiConfigEvent depending on the "scan" extra, then finishes. A BLE connect error event or the
 * close button also ends the screen.
 */
package nordatix.zendator.app.device;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.WifiInputActBinding;

import event.BleConnectErrorEvent;
import event.ScanWifiConfigEvent;
import event.WifiConfigEvent;
import event.WifiInputCloseEvent;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.Subscribe;
import app.bridge.PermissionCallback;

public class WifiInputAct extends BaseCompatAct {
    private WifiInputActBinding binding;
    /**
     * Read from the "scan" extra in initData2; it only decides which config event onSubmitClick
     * posts.
     */
    private boolean scanMode;

    /**
     * The only place that writes the "scan" extra this screen reads back.
     */
    public static void launch(Context context, boolean scanMode) {
        Intent intent = new Intent(context, WifiInputAct.class);
        intent.putExtra("scan", scanMode);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.wifi_input_act);

    }

    @Override
    public void bindListeners() {
        binding.b.setOnClickListener(this::onCurrentWifiClick);
        binding.a.setOnClickListener(this::onSubmitClick);
        binding.e.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                AnalyticsHelper.postEvent(new WifiInputCloseEvent());
                finish();
            }
        });
    }

    @Override
    public void initData2() {
        // Pushes view f down by the status bar height so it sits below the bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.f);//调整距顶部高度
        int color = ContextCompat.getColor(this, R.color.color_F2F4FC);
        BarUtils.setStatusBarColor(this, color);
        // Defaults to false when the screen was started without the extra, giving the plain
        // WifiConfigEvent path.
        scanMode = getIntent().getBooleanExtra("scan", false);
        requestPermissionsThenFillSsid();
    }
    private void requestPermissionsThenFillSsid() {
        // Location permissions are requested with the Wi-Fi ones because the comment below notes
        // getSSID needs them. On denial a message is shown and the name field is left as it was.
        requestPermissions(new String[]{Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, new PermissionCallback() {
            @Override
            public void onDenied(List<String> permissionsDenied, boolean quick) {
                showMessage(Tools.getStringById(getContext(), R.string.k187));
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onGranted() {

                // Overwrites whatever the user typed, on every grant, including each time
                // onRestart asks again.
                String ssid = getCurrentSsid();
                binding.d.setText(ssid);
            }
        });
    }

    /**
     * 获取当前连接的 Wi-Fi SSID
     *
     * @return Wi-Fi 名称（需去除系统强制添加的引号）
     */
    private String getCurrentSsid() {
        String ssid = "";

        // 检查 Wi-Fi 是否已连接
        if (NetworkUtils.isWifiConnected()) {
            // Reached only while NetworkUtils reports a Wi-Fi connection.
            WifiManager wifiManager = (WifiManager) getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);

            // 通过 WifiInfo 获取 SSID（注意：必须 getSSID() 前已授予权限，否则返回 <unknown ssid>）
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // The returned name is wrapped in double quotes, which the two lines below strip.
            ssid = wifiInfo.getSSID();

            // 去除 SSID 字符串首尾的双引号（系统默认会添加引号，如 "MyWifi" 需截取为 MyWifi）
            ssid = ssid.replaceFirst("^\"", ""); // 去除开头引号
            // Each pattern removes at most one quote at its end, so "\"Home\"" becomes Home and
            // inner quotes stay.
            ssid = ssid.replaceFirst("\"$", ""); // 去除结尾引号

            // 提示：若 ssid 为 <unknown ssid>，需检查权限是否授予（ACCESS_FINE_LOCATION）或 Wi-Fi 是否处于开启状态
        } else {
            // When not connected the method still returns the empty string, which clears the name
            // field in onGranted.
            Tools.showToast(Tools.getStringById(getContext(), R.string.k60));
        }

        return ssid;
    }

    /**
     * 打开 Wi-Fi 设置页面，让用户选择 Wi-Fi
     */
    private void onCurrentWifiClick(View v) {
        // Nothing is read back from settings. Coming back triggers onRestart, which requests
        // permissions again and refills the name.
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * 提交 Wi-Fi 名称和密码
     */
    private void onSubmitClick(View v) {

        String ssid = binding.d.getText().toString().trim();
        String pwd = binding.c.getText().toString().trim();
        // Returns when the network name is empty. An empty password passes through.
        if (StringUtils.isEmpty(ssid)) {

            Tools.showToast(Tools.getStringById(getContext(), R.string.k2499));
            return;
        }
        // Both events carry the trimmed name and password; only the event type differs.
        if (scanMode) {
            AnalyticsHelper.postEvent(new ScanWifiConfigEvent(ssid, pwd));
        } else {
            AnalyticsHelper.postEvent(new WifiConfigEvent(ssid, pwd));
        }

        finish();
    }

    /**
     * Delivered on the main thread, so the toast and finish can touch the UI directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bleconnecterror(BleConnectErrorEvent blebaseerror) {
        Tools.showToast(Tools.getStringById(getContext(), R.string.k763));
        finish();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart so this screen stops receiving
        // BleConnectErrorEvent once destroyed.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refreshes the SSID after the user returns from another screen, such as the Wi-Fi
        // settings page.
        requestPermissionsThenFillSsid();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

}
