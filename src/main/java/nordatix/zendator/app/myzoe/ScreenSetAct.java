/*
 * Edits a device's screen display mode and its rest-time window. initData reads a DeviceConfBean
 * from the intent, maps its numeric switch to one of three localized labels in displayMode, and
 * loads the start and end times. The mode picker and the two time pickers rewrite these three
 * fields and their views. saveSettings maps the label back to a number and sends it with the
 * device code and both times through ConsumerApi.setScreenRestTime, closing the screen on success.
 * Because the mode is kept as displayed text, every decision compares displayMode against strings
 * re-read from resources.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ScreenSetActBinding;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceConfBean;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.CommonPickerListener;
import com.lxj.xpopupext.listener.TimePickerListener;

public class ScreenSetAct extends BaseCompatAct {
    private ScreenSetActBinding binding;

    private DeviceConfBean deviceConf;
    /**
     * Holds the localized label of the current mode rather than a code; the timed mode is
     * identified by equals against R.string.timed_display.
     */
    String displayMode = "";
    /**
     * Start and end of the rest window as "HH:mm" strings, or empty when unknown.
     */
    String restStartTime = "";
    String restEndTime = "";

    /**
     * type 1 writes the start time and type 2 writes the end time; any other value formats the
     * picked time but stores nothing.
     */
    private void showTimePicker(int type) {
        new XPopup.Builder(mContext).asCustom(
                new TimePickerPopup(mContext).setShowLabel(false).setMode(TimePickerPopup.Mode.HM).setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View view) {
                        // Formats in 24-hour form with zero padding, so 7:05 pm becomes "19:05".
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                        String formattedTime = sdf.format(date);
                        if (type == 1) {
                            restStartTime = formattedTime;
                            binding.startTimeText.setText(restStartTime);
                        } else if (type == 2) {
                            restEndTime = formattedTime;
                            binding.endTimeText.setText(restEndTime);
                        }
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onCancel() {
                    }
                })
        ).show();
    }

    private void showModePicker(View v) {
        CommonPickerPopup picker = new CommonPickerPopup(mContext);
        // The order of this list defines the picker indexes chosen just below: 0 is always on, 1
        // is display off, 2 is timed.
        ArrayList<String> list = new ArrayList();
        list.add(Tools.getStringById(getContext(), R.string.screen_always_on));
        list.add(Tools.getStringById(getContext(), R.string.display_off));
        list.add(Tools.getStringById(getContext(), R.string.timed_display));
        // Any displayMode that matches neither of the first two labels, including an empty one,
        // preselects index 2 (timed).
        int selectIndex = 0;
        if (displayMode.equals(Tools.getStringById(getContext(), R.string.screen_always_on))) { //0 保持常亮
            selectIndex = 0;
        } else if (displayMode.equals(Tools.getStringById(getContext(), R.string.display_off))) {
            selectIndex = 1;

        } else {
            //2 定时显示 Timed_display
            selectIndex = 2;
        }
        picker.setPickerData(list).setCurrentItem(selectIndex);

        picker.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Stores the chosen label text itself as the mode.
                displayMode = text;
                binding.displayModeText.setText(displayMode);
                // The rest-time row is visible only while the timed label is selected.
                binding.restTimeLayout.setVisibility(displayMode.equals(Tools.getStringById(getContext(), R.string.timed_display)) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(mContext).asCustom(picker).show();

    }

    private void saveSettings(View v) {
        // Both times are required only in timed mode; the other modes still send whatever times
        // are held, which may be empty.
        if (displayMode.equals(Tools.getStringById(getContext(), R.string.timed_display))) {
            if (StringUtils.isEmpty(restStartTime)) {
                Tools.showToast(Tools.getStringById(getContext(), R.string.common_prompt_start_time));
                return;
            }
            if (StringUtils.isEmpty(restEndTime)) {
                Tools.showToast(Tools.getStringById(getContext(), R.string.common_prompt_end_time));
                return;
            }
        }

        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("deviceCode", deviceConf.getDeviceCode());

        // The server code differs from the picker index: always on sends 1, display off sends 0
        // and timed sends 2. A label matching none of them falls back to 1.
        int mode = 1;
        if (displayMode.equals(Tools.getStringById(getContext(), R.string.screen_always_on))) {
            //常亮
            mode = 1;

        } else if (displayMode.equals(Tools.getStringById(getContext(), R.string.display_off))) {
            //熄灭
            mode = 0;
        } else if (displayMode.equals(Tools.getStringById(getContext(), R.string.timed_display))) {
            //定时
            mode = 2;
        }

        hashMap.put("screenDisplaySwitch", mode);
        hashMap.put("screenRestTimeStart", restStartTime);
        hashMap.put("screenRestTimeEnd", restEndTime);

        ConsumerApi.setScreenRestTime(hashMap, new ApiCallback() {
            @Override
            public void onSuccess(int code, int requestId, String response) {
                super.onSuccess(code, requestId, response);
                Tools.showToast(Tools.getStringById(getContext(), R.string.common_modified_successfully));
                // The screen closes only on success; on failure it stays open with the current
                // choices.
                finish();
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                Tools.showToast(error);
            }
        });
    }

    /**
     * dealwithIntent
     */
    @Override
    public void initData() {
        super.initData();
        // The intent must carry a DeviceConfBean under "deviceconfbean", because its getters are
        // called next without a check.
        deviceConf = (DeviceConfBean) getIntent().getSerializableExtra("deviceconfbean");

        String screenDisplaySwitch = deviceConf.getScreenDisplaySwitch();
        String screenRestTimeStart = deviceConf.getScreenRestTimeStart();
        String screenRestTimeEnd = deviceConf.getScreenRestTimeEnd();
        // An empty switch value defaults the mode to always on.
        if (StringUtils.isEmpty(screenDisplaySwitch)) {
            displayMode = Tools.getStringById(getContext(), R.string.screen_always_on);
        }
        if (StringUtils.isEmpty(screenRestTimeStart)) {
            restStartTime = "";
        }
        if (StringUtils.isEmpty(screenRestTimeEnd)) {
            restEndTime = "";
        }

        // Substring checks run in this order, so a value containing "1" (even "12") means always
        // on, one containing "2" but not "1" means timed, and anything else, such as "0", means
        // display off.
        if (!StringUtils.isEmpty(screenDisplaySwitch)) {
            if (screenDisplaySwitch.contains("1")) {
                displayMode = Tools.getStringById(getContext(), R.string.screen_always_on);
            } else if (screenDisplaySwitch.contains("2")) {
                displayMode = Tools.getStringById(getContext(), R.string.timed_display);
            } else {
                displayMode = Tools.getStringById(getContext(), R.string.display_off);
            }
        }

        // Times are copied only as a pair; if either is empty, both stay empty.
        if (!StringUtils.isEmpty(screenRestTimeStart) && !StringUtils.isEmpty(screenRestTimeEnd)) {
            restStartTime = screenRestTimeStart;
            restEndTime = screenRestTimeEnd;
        }
        binding.displayModeText.setText(displayMode);
        binding.startTimeText.setText(restStartTime);
        binding.endTimeText.setText(restEndTime);
        // Applies the same visibility rule as the picker callback, so the row matches the mode
        // loaded from the device.
        binding.restTimeLayout.setVisibility(displayMode.equals(Tools.getStringById(getContext(), R.string.timed_display)) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.back.setOnClickListener(this::onBackClick);
        // Each row opens its own picker; save validates and submits.
        binding.displayModeItem.setOnClickListener(v -> showModePicker(v));
        binding.startTimeItem.setOnClickListener(this::onStartTimeClick);
        binding.endTimeItem.setOnClickListener(this::onEndTimeClick);
        binding.save.setOnClickListener(v -> saveSettings(v));
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // Inflates screen_set_act and keeps the binding that initData, the pickers and
        // saveSettings write to.
        binding = DataBindingUtil.setContentView(this, R.layout.screen_set_act);
    }


    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorActivityBg));
    }


    private void onBackClick(View view) {
        //此方法是在返回键角标的onclick
        finish();
    }

    private void onStartTimeClick(View view) {
        // Opens the picker in start-time mode (type 1).
        showTimePicker(1);
    }

    private void onEndTimeClick(View view) {
        // Opens the picker in end-time mode (type 2).
        showTimePicker(2);

    }
}
