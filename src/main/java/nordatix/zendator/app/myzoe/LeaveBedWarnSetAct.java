/*
 * Lets the user view and edit a device's leave-bed warning: an on/off switch, an hour range and a
 * duration of 5, 15, 30 or 60 minutes. The state lives in four fields: status, startTime, endTime
 * and durationMinutes. initData first shows the defaults, then loadConfig replaces them with the
 * server's values. The switch, the time picker and the duration picker each update these fields
 * and call refreshViews, which rebuilds the three views from them. The save row sends all four
 * fields in one update call and closes the screen only when that call succeeds.
 */
package nordatix.zendator.app.myzoe;

import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.LeaveBedWarnSetActBinding;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.LeaveBedPickerPopup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.LeaveBedConfigBean;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import listener.LeaveBedPickerListener;
import com.lxj.xpopupext.listener.CommonPickerListener;

public class LeaveBedWarnSetAct extends BaseCompatAct {

    /**
     * Set in initView; every other method that touches views relies on initView having run first.
     */
    private LeaveBedWarnSetActBinding binding;
    private DeviceInfo deviceInfo;
    /**
     * 1 means enabled, anything else disabled; sent as-is on save.
     */
    private int status = 0;
    /**
     * "00:00" for both start and end is the marker for an all-day range, both when shown and when
     * sent.
     */
    private String startTime = "00:00";
    private String endTime = "00:00";
    private int durationMinutes = 15;

    /**
     * The only durations the screen accepts. Their order matches the duration picker rows, so a
     * picker position is also an index into this list.
     */
    private final List<Integer> durationOptions = Arrays.asList(5, 15, 30, 60);

    /**
     * Builds the range label, for example "22:00-06:00". The all-day marker shows a localized
     * string instead.
     */
    private String getTimeRangeText() {
        if ("00:00".equals(startTime) && "00:00".equals(endTime)) {
            return Tools.getStringById(getActivity(), 2131821238);
        }
        return startTime + "-" + endTime;
    }

    // {mode, start hour, end hour}; mode 0 means all day
    private int[] getTimeRangeHours() {
        if ("00:00".equals(startTime) && "00:00".equals(endTime)) {
            return new int[]{0, 0, 0};
        }
        int h1 = 0;
        int h2 = 0;
        try {
            // The first two characters are taken as the hour, so "07:30" gives 7. A short or
            // non-numeric value throws and the exception is caught. If start fails, end is never
            // parsed, so both hours stay 0.
            h1 = Integer.parseInt(startTime.substring(0, 2));
            h2 = Integer.parseInt(endTime.substring(0, 2));
        } catch (Exception ignored) {
        }
        // Clamps each hour into 0..23, so "25:00" becomes 23 and a negative value becomes 0.
        return new int[]{1, Math.min(Math.max(h1, 0), 23), Math.min(Math.max(h2, 0), 23)};
    }

    private void loadConfig() {
        // Without a device code no request is made, and the screen keeps the defaults already
        // shown.
        if (deviceInfo == null || TextUtils.isEmpty(deviceInfo.getDeviceCode())) return;
        ConsumerApi.getLeaveBedConfig(deviceInfo.getDeviceCode(), new ApiCallback() {
            @Override
            public void onSuccess(int code, int count, String data) {
                super.onSuccess(code, count, data);
                LeaveBedConfigBean cfg = JSON.parseObject(data, LeaveBedConfigBean.class);
                if (cfg == null) return;
                status = cfg.getStatus();
                // Empty times from the server fall back to the all-day marker.
                startTime = TextUtils.isEmpty(cfg.getTimeStart()) ? "00:00" : cfg.getTimeStart();
                endTime = TextUtils.isEmpty(cfg.getTimeEnd()) ? "00:00" : cfg.getTimeEnd();
                int dm = cfg.getDurationMinutes();
                // A value outside the four options, for example 20, is replaced by 15 so that the
                // picker can always find a matching row.
                if (durationOptions.contains(dm)) {
                    durationMinutes = dm;
                } else {
                    durationMinutes = 15;
                }
                refreshViews();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                // A failed load closes the screen rather than letting the user edit defaults the
                // server never confirmed.
                finish();
            }
        });
    }

    private void refreshViews() {
        // The switch is checked only for status 1; any other value shows it off.
        binding.switchControl.setChecked(status == 1);
        binding.textView2.setText(getTimeRangeText());
        binding.textView1.setText(durationMinutes + "分钟");
    }

    private void showDurationPicker() {
        CommonPickerPopup popup = new CommonPickerPopup(context);
        ArrayList<String> data = new ArrayList<>();
        data.add("5分钟");
        data.add("15分钟");
        data.add("30分钟");
        data.add("60分钟");
        // Preselects the row for the current duration. If the value is not in the list, row 1 (15
        // minutes) is used.
        int idx = durationOptions.indexOf(durationMinutes);
        if (idx < 0) idx = 1;
        popup.setPickerData(data).setCurrentItem(idx);
        popup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Guards against a position outside the options list before it is used as an
                // index.
                if (position >= 0 && position < durationOptions.size()) {
                    durationMinutes = durationOptions.get(position);
                    refreshViews();
                }
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    private void showTimePicker() {
        // The picker is seeded with {mode, start hour, end hour}; the all-day marker gives {0, 0,
        // 0}.
        int[] initial = getTimeRangeHours();
        LeaveBedPickerPopup popup = new LeaveBedPickerPopup(context, AppConfig.locale);
        popup.setDefaultTime(initial[0], initial[1], initial[2]);
        popup.setLeaveBedPickerListener(new LeaveBedPickerListener() {
            @Override
            public void onConfirm(String title, String timeStart, String timeEnd, View view) {
                String allDay = "All Day";
                String allDayCn1 = Tools.getStringById(getActivity(), 2131821238);
                // The all-day choice is recognised by its title in either the localized or the
                // English form. Empty start or end times are also stored as the all-day marker.
                if (allDayCn1.equals(title)||allDay.equals(title)||TextUtils.isEmpty(timeStart)||TextUtils.isEmpty(timeEnd)){
                    startTime = "00:00";
                    endTime = "00:00";
                }else {
                    startTime = timeStart;
                    endTime = timeEnd;
                }
                refreshViews();
            }

            @Override
            public void onTimeChanged(String title, String timeStart, String timeEnd) {

            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    @Override
    public void initData() {
        super.initData();
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        // Shows the defaults straight away; loadConfig overwrites them once the server answers.
        refreshViews();
        loadConfig();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.imageButton.setOnClickListener(this::onBackClicked);
        binding.switchControl.setOnCheckedChangeListener(this::onStatusChanged);
        binding.linearLayout3.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showTimePicker();
            }
        });
        binding.linearLayout1.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                showDurationPicker();
            }
        });
        binding.linearLayout2.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Re-reads the switch before sending, so the status sent always matches what is on
                // screen.
                status = binding.switchControl.isChecked() ? 1 : 0;
                ConsumerApi.updateLeaveBedWarnConfig(deviceInfo.getDeviceCode(), status, startTime, endTime, durationMinutes, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int count, String data) {
                        super.onSuccess(code, count, data);
                        // The screen closes only on success; on failure it stays open with a toast
                        // so the user can retry.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, 2131558719);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes the header below the status bar so that its content is not drawn under it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.relativeLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onStatusChanged(CompoundButton v, boolean checked) {
        status = checked ? 1 : 0;
    }
}
