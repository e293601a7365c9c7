/*
 * Shows whether the ring linked to a device code is online and which ring is connected, and offers
 * a pair button that opens the BLE search screen for the same code. initData reads the code from
 * the extra set by createIntent and requests the sensor detail. The success callback sets the
 * online or offline text, the pair button's background and enabled state, and the connected ring's
 * name; a failure only shows a toast.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.BarUtils;

import com.nordatix.zendator.R;
import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class Spo2RingConnectAct extends BaseCompatAct {
    private View titleBar;
    private ImageButton backButton;
    private TextView onlineText;    // 当前在线
    private TextView offlineText;   // 当前离线
    private TextView sensorText;    // 当前连接指环：指环名称
    private TextView connectButton; // 配对指环

    /**
     * Read in initData; loadRingStatus uses it, and onConnectClick forwards it to the search
     * screen.
     */
    private String deviceCode;

    /**
     * Only builds the intent; the caller has to start it.
     */
    public static Intent createIntent(Context context, String deviceCode) {
        Intent intent = new Intent(context, Spo2RingConnectAct.class);
        intent.putExtra("deviceCode", deviceCode);
        return intent;
    }

    @Override
    public void initView() {
        super.initView();
        setContentView(R.layout.act_spo2_connect);

        // 初始化视图
        titleBar = findViewById(R.id.title_bar);
        backButton = findViewById(R.id.back_button);
        onlineText = findViewById(R.id.online_text);
        offlineText = findViewById(R.id.offline_text);
        sensorText = findViewById(R.id.sensor_text);
        connectButton = findViewById(R.id.pair_button);
    }

    @Override
    public void setupViews() {
        super.setupViews();
        BarUtils.addMarginTopEqualStatusBarHeight(titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_FFFAFA));
    }

    @Override
    public void initListener() {
        super.initListener();

        // 返回按钮点击事件
        backButton.setOnClickListener(this::onBackClick);

        // 配对按钮点击事件
        connectButton.setOnClickListener(this::onConnectClick);
    }

    @Override
    public void initData() {
        super.initData();
        deviceCode = getIntent().getStringExtra("deviceCode");
        
        // 调用API获取指环状态
        loadRingStatus();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConnectClick(View view) {
        // Whenever the status load reports offline, the button is disabled and this listener
        // cannot fire.
        Spo2BleSearchAct.start(this, deviceCode);
    }

    /**
     * 调用API获取指环在线状态
     */
    private void loadRingStatus() {
        // The views change from their layout defaults only when this request succeeds and the body
        // parses.
        ConsumerApi.getBedSensorDetail(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int resultCode, String resultData) {
                super.onSuccess(requestCode, resultCode, resultData);
                
                try {
                    JSONObject data = JSON.parseObject(resultData);
                    if (data != null) {
                        // 解析连接状态：0-在线，其他-离线
                        int state = data.getIntValue("isOnline");
                        // isOnline is read as a code, not a flag: 0 means online and any other
                        // value, such as 1, means offline. A missing key also reads as 0 through
                        // getIntValue and therefore shows online.
                        boolean isOnline = (state == 0);
                        
                        if (isOnline) {
                            onlineText.setText("当前在线");
                            onlineText.setVisibility(View.VISIBLE);
                            offlineText.setVisibility(View.GONE);
                            connectButton.setBackgroundResource(R.drawable.bg_btn_red_20);
                            connectButton.setEnabled(true);
                        } else {
                            onlineText.setVisibility(View.GONE);
                            offlineText.setText("当前离线");
                            offlineText.setVisibility(View.VISIBLE);
                            // Offline uses the other background and disables the button, so
                            // pairing is offered only while online.
                            connectButton.setBackgroundResource(R.drawable.bg_btn_red_st);
                            connectButton.setEnabled(false);
                        }
                        
                        // 解析当前连接指环：从sensorInfo中获取sensorName
                        JSONObject sensorInfo = data.getJSONObject("sensorInfo");
                        // A missing sensorInfo and a null or empty sensorName both show "-". The
                        // view is made visible only when a name is present, so "-" appears only if
                        // the view was already visible.
                        if (sensorInfo != null) {
                            String sensorName = sensorInfo.getString("sensorName");
                            if (sensorName != null && !sensorName.isEmpty()) {
                                sensorText.setText("当前连接指环：" + sensorName);
                                sensorText.setVisibility(View.VISIBLE);
                            } else {
                                sensorText.setText("当前连接指环：-");
                            }
                        } else {
                            sensorText.setText("当前连接指环：-");
                        }
                    }
                } catch (Exception e) {
                    // A malformed response is only printed, and the views keep the state they had
                    // before.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int requestCode, String errorMsg) {
                super.onFailure(requestCode, errorMsg);
                Tools.showToast(errorMsg);
            }
        });
    }
}
