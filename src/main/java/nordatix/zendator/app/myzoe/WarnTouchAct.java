/*
 * Screen for viewing and changing four alert sensitivity settings (breath, cry, heart, face) of
 * one device. initData reads the DeviceInfo passed in the intent and asks
 * ConsumerApi.getBedWarnConfigList for the current levels. The reply fills each field with a
 * medium or high label. bindListeners gives each field a wheel picker that only rewrites that
 * field's label. Save turns the four labels back into 0/1 levels and sends them with
 * updateBedWarnConfig. The labels themselves are the only record of the user's choices, and
 * binding must already be set by initBinding when the other methods touch the views.
 */
package nordatix.zendator.app.myzoe;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.WarnTouchActBinding;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.TouchConfigBean;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

/**
 * Sensitivity alert settings activity; the four TextViews act as both display and editable state
 * for the levels that are saved.
 */
public class WarnTouchAct extends BaseCompatAct {
    /**
     * Assigned in initBinding; the other methods dereference it without checks, so it must be set
     * before they run.
     */
    private WarnTouchActBinding binding;
    /**
     * Device whose alert configuration is loaded and saved; its device code keys both API calls.
     */
    private DeviceInfo deviceInfo;
    /**
     * Picker choices shared by all four fields: "中灵敏度" (medium) and "高灵敏度" (high).
     */
    private List<String> sensitivityOptions;

    @Override
    public void initData() {
        super.initData();
        // Precondition: the launching intent carries a DeviceInfo under "deviceInfo", since
        // getDeviceCode is called on it a few lines below.
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        // Index 0 is medium and index 1 is high, matching the 0/1 levels, although the picker
        // result is taken from the item text, not its position.
        sensitivityOptions = new ArrayList<>();
        sensitivityOptions.add("中灵敏度");
        sensitivityOptions.add("高灵敏度");
        ConsumerApi.getBedWarnConfigList(deviceInfo.getDeviceCode(), new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                super.onSuccess(i, i1, s);
                // The response body is parsed straight into TouchConfigBean; each int level picks
                // the label used in the fields below.
                TouchConfigBean touchConfigBean = JSON.parseObject(s, TouchConfigBean.class);
                int breath = touchConfigBean.getBreath();
                int face = touchConfigBean.getFace();
                int cry = touchConfigBean.getCry();
                int heart = touchConfigBean.getHeart();
                // Only 1 means high; every other value, for example 0 or 2, is shown as medium, so
                // a save after loading would send 0 for it.
                binding.tvBreath.setText(breath == 1 ? "高灵敏度" : "中灵敏度");
                binding.tvCry.setText(cry == 1 ? "高灵敏度" : "中灵敏度");
                binding.tvHeart.setText(heart == 1 ? "高灵敏度" : "中灵敏度");
                binding.tvFace.setText(face == 1 ? "高灵敏度" : "中灵敏度");
            }

            @Override
            public void onFailure(int i, String s) {
                // Failure only calls the base callback, so the fields keep the text they got from
                // the layout.
                super.onFailure(i, s);
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // Each field gets its own click handler, but all four share the same option list.
        setupSensitivityPicker(binding.tvBreath);
        setupSensitivityPicker(binding.tvCry);
        setupSensitivityPicker(binding.tvHeart);
        setupSensitivityPicker(binding.tvFace);

        // Debounced, so a quick double tap does not send two update requests.
        binding.btnSave.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Arguments go in cry, face, heart, breath order, not the order the fields are
                // shown in; this must match the parameter order of updateBedWarnConfig.
                ConsumerApi.updateBedWarnConfig(deviceInfo.getDeviceCode(),
                        getSensitivityLevel(binding.tvCry),
                        getSensitivityLevel(binding.tvFace),
                        getSensitivityLevel(binding.tvHeart),
                        getSensitivityLevel(binding.tvBreath),
                        new ApiCallback() {
                            @Override
                            public void onSuccess(int i, int i1, String s) {
                                super.onSuccess(i, i1, s);
                                // The screen closes only after the server accepts the update.
                                finish();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                super.onFailure(i, s);
                                // The server message is shown and the activity stays open, so the
                                // user can retry with the same choices.
                                Tools.showToast(s);
                            }
                        });
            }
        });
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Inflates the layout and sets it as the content view in one step; every later binding
        // access depends on this assignment.
        binding = DataBindingUtil.setContentView(this, R.layout.warn_touch_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes the title bar down by the status bar height so it is not drawn under the status
        // bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.global_theme_color));
    }

    /**
     * 设置灵敏度选择器
     *
     * @param targetTextView 目标TextView
     */
    private void setupSensitivityPicker(TextView targetTextView) {
        // A new OptionPicker is built on every tap, so no picker state carries over between
        // openings.
        targetTextView.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                OptionPicker picker = new OptionPicker(activity);
                TextView titleView = picker.getTitleView();
                // 设置标题文本为粗体
                titleView.setTypeface(null, Typeface.BOLD);
                titleView.setText("请选择");
                TextView cancelView = picker.getCancelView();
                TextView confirmView = picker.getOkView();
                cancelView.setTextColor(Color.parseColor("#FF007AFF"));
                confirmView.setTextColor(Color.parseColor("#FF007AFF"));
                // 设置左右边距为 55px
                View dialogView = picker.getTopLineView();
                ViewGroup.LayoutParams layoutParams = dialogView.getLayoutParams();
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // Left and right margins of 55 raw pixels, applied only when the top line's
                    // params support margins; the width below is set either way.
                    marginParams.setMargins(55, 0, 55, 0);
                }
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                dialogView.setLayoutParams(layoutParams);
                OptionWheelLayout optionLayout = picker.getWheelLayout();
                float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;
                // Converts 15 sp to pixels, for example a scaledDensity of 3 gives a text size of
                // 45.
                optionLayout.setTextSize(15 * scaledDensity);
                // 设置滚轮遮罩（选中项背景）
                optionLayout.setCurtainEnabled(true);
                optionLayout.setCurtainColor(getResources().getColor(R.color.red_ffd10903));
                optionLayout.setCurtainCorner(1);
                // 设置圆角半径（传入像素值）
                optionLayout.setCurtainRadius(5 * activity.getResources().getDisplayMetrics().density);
                // 获取 WheelView 实例并设置遮罩颜色
                optionLayout.getWheelView().setCurtainColor(Color.parseColor("#26979797"));
                //设置数据源
                picker.setData(sensitivityOptions);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        // Only the label changes here; nothing is sent until btnSave is tapped.
                        targetTextView.setText(item.toString());
                    }
                });
                picker.show();
            }
        });
    }

    /**
     * 获取TextView中包含的灵敏度等级
     *
     * @param textView 目标TextView
     * @return 1:高灵敏, 0:中灵敏
     */
    private int getSensitivityLevel(TextView textView) {
        String text = textView.getText().toString();
        // Exact text match: only the high label gives 1, so any other text, including empty text
        // or the layout's default, gives 0.
        return text.equals("高灵敏度") ? 1 : 0;
    }
}
