/*
 * Drives a device's ambient light. initData fetches the stored slider position for the device and
 * places the color slider's thumb there. Slider color changes and taps on the light icon both go
 * through sendLightCommand, which posts the RGB channels, the thumb ratio and a type derived from
 * lightOnline. Only the power toggle shows a success toast, and only the toggle flips lightOnline
 * back when the request fails. Color changes just report errors.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AmbientLightActBinding;
import com.lxj.xpopup.core.BasePopupView;

import callback.ApiCallback;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.LightInfoBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

public class AmbientLightAct extends BaseCompatAct {

    private AmbientLightActBinding binding; // 使用 DataBinding
    /**
     * Sent as type 1 when true and 2 when false. It starts from the launching intent's flag, and
     * togglePower flips it before each request.
     */
    private boolean lightOnline;
    private double sliderPercentage;

    private String deviceCode;
    private BasePopupView loadingPopup;

    public static void start(Context context, String deviceCode, boolean lightIsOnline) {
        Intent intent = new Intent(context, AmbientLightAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("lightIsOnline", lightIsOnline);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent nothing is fetched, and deviceCode stays null for every later command.
        if (intent != null) {
            deviceCode = intent.getStringExtra("deviceCode");
            lightOnline = intent.getBooleanExtra("lightIsOnline", false);

            //获取灯光信息
            HashMap<String, Object> lLightBody = new HashMap<String, Object>();
            lLightBody.put("deviceCode", deviceCode);

            ConsumerApi.getConsumerUserLight(lLightBody, new ApiCallback() {
                @Override
                public void onSuccess(int statusCode, int code, String response) {
                    super.onSuccess(statusCode, code, response);
                    LightInfoBean info = JSON.parseObject(response, LightInfoBean.class);

                    //显示滑块位置
                    sliderPercentage = info.getSliderPercentage();
                    binding.colorSlider.setThumbPosition(sliderPercentage);

                }

                @Override
                public void onFailure(int errorCode, @NonNull String errorMessage) {
                    super.onFailure(errorCode, errorMessage);
                    Tools.showToast(errorMessage);
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // 返回按钮点击事件
        binding.backButton.setOnClickListener(this::closePage);

        // 颜色滑块颜色变化监听
        binding.colorSlider.setOnColorSelectedListener((red, green, blue) -> onColorSelected(red, green, blue));

        // 开关灯
        binding.lightIcon.setOnClickListener(this::togglePower);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // 使用 DataBinding 设置布局
        binding = DataBindingUtil.setContentView(this, R.layout.ambient_light_act);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rootLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    private void closePage(View view) {
        finish();
    }

    private void onColorSelected(int red, int green, int blue) {
        // Color changes keep the current power state and send the thumb ratio as the percentage.
        // Passing false keeps them silent on success and leaves lightOnline alone on failure.
        sendLightCommand(red, green, blue, binding.colorSlider.getThumbPositionRatio(), false);
    }

    /**
     * Flips lightOnline before sending, so the request carries the new state. If the request
     * fails, sendLightCommand flips it back because isToastShow is true. The color comes from the
     * slider's current value, split into its red, green and blue channels.
     */
    private void togglePower(View view) {
        // 切换在线状态
        lightOnline = !lightOnline;
        // 开或关时的颜色
        binding.colorSlider.getColor();
        int color = binding.colorSlider.getColor();
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        sendLightCommand(red, green, blue, binding.colorSlider.getThumbPositionRatio(), true);
    }

    private void sendLightCommand(int red, int green, int blue, double percentage, boolean isToastShow) {
        // 调用API，发送RGB值和百分比到后端
        final BasePopupView popup = Tools.showLoadingPopup(context, "");
        // Each call captures its own popup, so each reply dismisses the popup it opened even if
        // another command started in the meantime. The field only keeps the latest one.
        loadingPopup = popup;
        HashMap<String, Object> body = new HashMap<>();
        body.put("deviceCode", deviceCode);
        body.put("lightTypeR", red);
        body.put("lightTypeG", green);
        body.put("lightTypeB", blue);
        body.put("sliderPercentage", percentage);
        // Example: after togglePower turns lightOnline from false to true, type is 1. Toggling
        // again sends 2.
        body.put("type", lightOnline ? 1 : 2);

        ConsumerApi.setTwoGenerationLight(body, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int code, String response) {
                super.onSuccess(statusCode, code, response);
                if (isToastShow) {
                    Tools.showToast("生效成功");
                }

                popup.smartDismiss();
            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                Tools.showToast(errorMessage);
                if (isToastShow) {
                    // 开关失败时恢复状态
                    lightOnline = !lightOnline;
                }
                popup.smartDismiss();
            }
        });
    }

}
