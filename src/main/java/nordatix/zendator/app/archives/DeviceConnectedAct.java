/*
 * Runs one screen that takes an already connected Bluetooth blood pressure monitor or glucose
 * meter, asks it for readings and uploads the chosen reading. deviceType 2 means glucose, and any
 * other value means blood pressure. Setup reads the intent extras, takes the device handed over
 * through the static pendingDevice, shows the matching rows and, after a short delay, writes a
 * device-info command and subscribes to notifications. Commands go out as 10-byte frames starting
 * with 0x5A, and replies arrive as notifications starting with 0x55, which are parsed into string
 * fields and shown on the UI thread. Saving sends those fields through ConsumerApi and closes the
 * page on success, and onDestroy disconnects all BLE devices.
 */
package nordatix.zendator.app.archives;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ActivityDeviceConnectedBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.clj.fastble.BleManager;

import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleWriteCallback;

public class DeviceConnectedAct extends BaseCompatAct {

    /**
     * Handoff slot for the connected device. setPendingDevice fills it before the page starts, and
     * initData clears it once taken, so a later page cannot pick up the same device from here.
     */
    static BleDevice pendingDevice;
    /**
     * Set only between onResume and onPause, so disconnect notices are ignored while the page is
     * paused or gone.
     */
    static DeviceConnectedAct currentActivity;

    /** 蓝牙断开时在主线程关闭当前页面 */
    public static void notifyBleDisconnected() {
        // Read into a local once, so the null check, the isFinishing check and the post all use
        // the same instance even if onPause clears the field meanwhile.
        Activity activity = currentActivity;
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(() -> closeOnBleDisconnected());
        }
    }

    /**
     * Checks again because the page may have paused or finished between posting and running.
     */
    private static void closeOnBleDisconnected() {
        Activity activity = currentActivity;
        if (activity != null && !activity.isFinishing()) {
            Tools.showToast("蓝牙已断开");
            currentActivity.finish();
        }
    }

    /**
     * Must be called before the page starts, because only the next initData consumes the value.
     */
    public static void setPendingDevice(BleDevice device) {
        pendingDevice = device;
    }

    /**
     * Picker labels. The position here plus one is what gets saved as measurePoint, so reordering
     * changes the value sent to the server.
     */
    private static final String[] mealTimeLabels = {
        "空腹", "早餐后", "午餐前", "午餐后", "晚餐前", "晚餐后", "睡前"
    };

    private ActivityDeviceConnectedBinding binding;

    private String adultFileId;
    private int deviceType;
    private String deviceName;
    private String deviceMac;

    private BleDevice device;

    /**
     * An empty string means no reading yet, and saveBpRecord checks systolic and diastolic for
     * this. initData prefills bpTime and glucoseTime with the current time, and a device result
     * replaces them.
     */
    private String systolic = "", diastolic = "", pulse = "", bpTime = "";
    private String glucoseValue = "", glucoseTime = "";
    /**
     * 1-based index of the picked meal point. 0 means nothing has been chosen, which
     * saveGlucoseRecord rejects.
     */
    private int measurePointIndex = 0;
    private String measurePointLabel = "";
    private BasePopupView loadingPopup;
    /**
     * True while a blood pressure measurement runs. It blocks saving and is cleared by
     * showBpResult or by a failed start command.
     */
    private boolean measuring = false;

    /**
     * Writes into binding, so it relies on initViews having run first. deviceType defaults to 1
     * when the extra is absent.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            adultFileId = intent.getStringExtra("adultFileId");
            deviceType = intent.getIntExtra("deviceType", 1);
            deviceName = intent.getStringExtra("deviceName");
            deviceMac = intent.getStringExtra("deviceMac");
        }

        // Takes the handed-over device and clears the static slot. With no device, the page shows
        // a reconnect toast and closes before any view setup.
        device = pendingDevice;
        pendingDevice = null;

        if (device == null) {
            Tools.showToast("设备未连接，请重新连接");
            finish();
            return;
        }

        binding.tvTitle.setText("添加健康数据");
        // When no deviceName extra is given, the fallback name is chosen by deviceType.
        binding.tvDeviceName.setText(deviceName != null ? deviceName : (deviceType == 2 ? "爱奥乐G-427B血糖仪" : "爱奥乐A666B血压计"));
        int iconRes = deviceType == 2 ? R.mipmap.ic_device_xuetangyi : R.mipmap.ic_device_xueyaji;
        binding.ivDevice.setImageResource(iconRes);

        bpTime = currentTimeText();
        glucoseTime = currentTimeText();

        if (deviceType == 2) {
            binding.btnMeasure.setText("测量后点此获取数据");
            binding.layoutBloodPressure.setVisibility(View.GONE);
            binding.layoutBloodGlucose.setVisibility(View.VISIBLE);
            bindGlucoseRows();
            bindMeasurePointClick();
        } else {
            binding.btnMeasure.setText("开始测量");
            binding.layoutBloodPressure.setVisibility(View.VISIBLE);
            binding.layoutBloodGlucose.setVisibility(View.GONE);
            bindBpRows();
        }

        // Runs 500 ms later on the root view's handler: first the device-info command write, then
        // the notification subscription.
        binding.getRoot().postDelayed(this::startMeasureAndSubscribe, 500);
    }

    @Override
    public void initViews() {
        super.initViews();
        // Creates the binding that every other method uses, so binding stays null until this runs.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_device_connected);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // Pushes the title bar down by the status bar height, then tints the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.ColorTextBlue));

        binding.ivBack.setOnClickListener(this::onCloseClicked);

        binding.btnMeasure.setOnClickListener(this::onMeasureButtonClicked);

        binding.btnSave.setOnClickListener(this::onSaveButtonClicked);
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentActivity = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        currentActivity = null;
    }

    /**
     * Back disconnects before finishing instead of using the default behaviour.
     */
    @Override
    public void onBackPressed() {
        exitPage();
    }

    /**
     * Disconnects every device BleManager holds, not only this one.
     */
    @Override
    protected void onDestroy() {
        disconnectBle();
        super.onDestroy();
    }

    private void exitPage() {
        disconnectBle();
        finish();
    }

    private void bindBpRows() {
        // Resets the blood pressure rows to the not-obtained placeholder. Only the time row has no
        // unit.
        fillMeasureRow(binding.rowSystolic, "高压", "未获取", "mmHg", false);
        fillMeasureRow(binding.rowDiastolic, "低压", "未获取", "mmHg", false);
        fillMeasureRow(binding.rowPulse, "脉搏", "未获取", "bpm", false);
        fillMeasureRow(binding.rowBpTime, "测量时间", "未获取", null, false);
    }

    private void bindGlucoseRows() {
        fillMeasureRow(binding.rowGlucose, "血糖", "未获取", "mmol/L", false);
        fillMeasureRow(binding.rowGlucoseTime, "测量时间", "未获取", null, false);
        // Only the measure point row shows an arrow and the please-select placeholder, because the
        // user picks it by hand.
        fillMeasureRow(binding.rowMeasurePoint, "测量时间点", "请选择", null, true);
    }

    /**
     * Fills a reusable row layout. Each child is looked up by id and skipped if the row lacks it,
     * and a null showUnit hides the unit view. The two placeholder texts get color 0xFF85858B, and
     * any other value gets 0xFF181818.
     */
    private void fillMeasureRow(View rowView, String label, String value, @Nullable String showUnit, boolean showArrow) {
        TextView titleView = rowView.findViewById(R.id.tv_title);
        TextView valueView = rowView.findViewById(R.id.tv_value);
        TextView unitView = rowView.findViewById(R.id.tv_unit);
        ImageView arrowView = rowView.findViewById(R.id.img2);
        if (titleView != null) {
            titleView.setText(label);
        }
        if (valueView != null) {
            valueView.setText(value);
            int color = "未获取".equals(value) || "请选择".equals(value) ? 0xFF85858B : 0xFF181818;
            valueView.setTextColor(color);
        }
        if (unitView != null) {
            unitView.setVisibility(showUnit != null ? View.VISIBLE : View.GONE);
            if (showUnit != null) {
                unitView.setText(showUnit);
            }
        }
        if (arrowView != null) {
            arrowView.setVisibility(showArrow ? View.VISIBLE : View.GONE);
        }
    }

    private void bindMeasurePointClick() {
        binding.rowMeasurePoint.setOnClickListener(this::onMeasurePointClicked);
    }

    /**
     * Changes only the value text and always applies the value color, since callers pass real
     * readings or a picked label.
     */
    private void setValueText(View rowView, String value) {
        TextView valueView = rowView.findViewById(R.id.tv_value);
        if (valueView != null) {
            valueView.setText(value);
            valueView.setTextColor(0xFF181818);
        }
    }

    private void startMeasureAndSubscribe() {
        requestDeviceInfo();
        enableNotify();
    }

    /**
     * Any exception is ignored, so teardown paths cannot throw from here.
     */
    private void disconnectBle() {
        try {
            BleManager.getInstance().disconnectAllDevice();
        } catch (Exception ignored) {}
    }

    private void enableNotify() {
        if (device == null) {
            return;
        }
        // Subscribes to a characteristic of the same service that writeCommand writes to, and
        // routes each change to onBleData.
        BleManager.getInstance().notify(
                device,
                "00001000-0000-1000-8000-00805f9b34fb",
                "00001002-0000-1000-8000-00805f9b34fb",
                new BleNotifyCallback() {
                    @Override
                    public void onNotifySuccess() {
                    }

                    @Override
                    public void onNotifyFailure(BleException exception) {
                    }

                    @Override
                    public void onCharacteristicChanged(byte[] data) {
                        // The parsers post UI work with runOnUiThread, so this callback does not
                        // have to arrive on the main thread.
                        onBleData(data);
                    }
                });
    }

    private void requestDeviceInfo() {
        // Command 0x00 is sent once at startup. onBleData acts only on keys 0x02 and 0x03.
        writeCommand(buildCommandFrame((byte) 0x00), null);
    }

    private void requestBpData() {
        // Sends command 0x03. onMeasureClicked uses it for the glucose meter, whose key 0x03 reply
        // goes to parseGlucoseResult.
        writeCommand(buildCommandFrame((byte) 0x03), null);
    }

    /**
     * measuring blocks saving and keeps the button disabled until showBpResult clears it, or the
     * command write fails.
     */
    private void startBpMeasurement() {
        measuring = true;
        binding.btnMeasure.setEnabled(false);
        binding.btnMeasure.setText("准备测量中");
        // Success does nothing here, so the button stays disabled until progress and result frames
        // arrive. Failure restores the idle state so the user can retry.
        writeCommand(buildCommandFrame((byte) 0x01), null, () -> {
            measuring = false;
            binding.btnMeasure.setEnabled(true);
            binding.btnMeasure.setText("开始测量");
        });
    }

    private void writeCommand(byte[] command, @Nullable Runnable onSuccess) {
        writeCommand(command, onSuccess, null);
    }

    /**
     * Returns silently when there is no device. onSuccess is posted to the UI thread. On failure,
     * a reconnect toast is shown first and onFailure runs in the same UI-thread task.
     */
    private void writeCommand(byte[] command, @Nullable Runnable onSuccess, @Nullable Runnable onFailure) {
        if (device == null) {
            return;
        }
        BleManager.getInstance().write(
                device,
                "00001000-0000-1000-8000-00805f9b34fb",
                "00001001-0000-1000-8000-00805f9b34fb",
                command,
                new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        if (onSuccess != null) {
                            runOnUiThread(onSuccess);
                        }
                    }

                    @Override
                    public void onWriteFailure(BleException exception) {
                        runOnUiThread(() -> {
                            Tools.showToast("设备未连接，请重新连接");
                            if (onFailure != null) {
                                onFailure.run();
                            }
                        });
                    }
                });
    }

    /** 帧格式：0x5A 0x0A 命令 年 月 日 时 分 秒 校验和（前九字节之和加 2） */
    private byte[] buildCommandFrame(byte command) {
        Calendar calendar = Calendar.getInstance();
        // Each field is a plain binary byte. The year keeps only its last two digits, and
        // Calendar.MONTH is 0-based, hence the plus one.
        int year = calendar.get(Calendar.YEAR) % 100;
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);

        byte[] data = new byte[10];
        data[0] = 0x5A;
        data[1] = 0x0A;
        data[2] = command;
        data[3] = (byte) year;
        data[4] = (byte) month;
        data[5] = (byte) day;
        data[6] = (byte) hour;
        data[7] = (byte) minute;
        data[8] = (byte) second;

        // The checksum starts at 2, adds bytes 0-8 as unsigned values and keeps the low byte. For
        // command 0x01 with time bytes summing to 100, the total is 90+10+1+100+2 = 203, so
        // data[9] is 0xCB. A total of 300 would wrap to 44.
        int sum = 2;
        for (int i = 0; i < 9; i++) {
            sum += data[i] & 0xFF;
        }
        data[9] = (byte) (sum & 0xFF);
        return data;
    }

    private void onBleData(byte[] data) {
        // Drops null frames, frames shorter than 3 bytes and any frame not starting with 0x55.
        // Byte 2 is the key that selects the parser.
        if (data == null || data.length < 3 || (data[0] & 0xFF) != 0x55) {
            return;
        }
        int key = data[2] & 0xFF;
        // Key 0x02 is pressure progress and is used only for the blood pressure device.
        if (key == 0x02) {
            if (deviceType == 1) {
                parsePressureProgress(data);
            }
            return;
        }
        // Key 0x03 carries a final result, and deviceType alone decides which parser runs.
        if (key == 0x03) {
            if (deviceType == 1) {
                parseBpResult(data);
            } else {
                parseGlucoseResult(data);
            }
        }
    }

    private void parseBpResult(byte[] data) {
        // Needs 13 bytes: time fields in bytes 3-7, systolic in bytes 9-10, diastolic in byte 11
        // and pulse in byte 12. Byte 8 is not read.
        if (data.length < 13) {
            return;
        }
        int year = 2000 + (data[3] & 0xFF);
        int month = data[4] & 0xFF;
        int date = data[5] & 0xFF;
        int hour = data[6] & 0xFF;
        int minute = data[7] & 0xFF;
        // 高压为小端序两字节
        int high = ((data[10] & 0xFF) << 8) | (data[9] & 0xFF);
        // Following the byte order above, bytes 9-10 of 0x2C 0x01 give 300, and 0x78 0x00 give
        // 120. Diastolic and pulse are single unsigned bytes, so each is at most 255.
        int low = data[11] & 0xFF;
        int pulseValue = data[12] & 0xFF;

        systolic = String.valueOf(high);
        diastolic = String.valueOf(low);
        pulse = String.valueOf(pulseValue);
        // Uses the same yyyy.MM.dd HH:mm shape as currentTimeText, which saveBpRecord converts
        // when saving.
        bpTime = String.format(Locale.getDefault(), "%d.%02d.%02d %02d:%02d", year, month, date, hour, minute);

        runOnUiThread(this::showBpResult);
    }

    /**
     * Ends the measurement by clearing measuring and re-enabling the button, so saving becomes
     * possible again.
     */
    private void showBpResult() {
        setValueText(binding.rowSystolic, systolic);
        setValueText(binding.rowDiastolic, diastolic);
        setValueText(binding.rowPulse, pulse);
        setValueText(binding.rowBpTime, bpTime);
        measuring = false;
        binding.btnMeasure.setEnabled(true);
        binding.btnMeasure.setText("开始测量");
        Tools.showToast("测量完成");
    }

    private void parsePressureProgress(byte[] data) {
        if (data.length < 7) {
            return;
        }
        // Bytes 5-6 hold the current pressure, low byte first.
        int progress = ((data[6] & 0xFF) << 8) | (data[5] & 0xFF);
        runOnUiThread(() -> showPressureProgress(progress));
    }

    private void showPressureProgress(int progress) {
        // A progress frame that arrives without a button-started measurement still marks the page
        // as measuring and disables the button, so saving stays blocked until a result frame.
        if (!measuring) {
            measuring = true;
            binding.btnMeasure.setEnabled(false);
        }
        binding.btnMeasure.setText("当前压力: " + progress + " mmHg");
    }

    private void parseGlucoseResult(byte[] data) {
        // Needs 12 bytes, with the same time layout as blood pressure and the raw value in bytes
        // 9-10, low byte first.
        if (data.length < 12) {
            return;
        }
        int year = 2000 + (data[3] & 0xFF);
        int month = data[4] & 0xFF;
        int date = data[5] & 0xFF;
        int hour = data[6] & 0xFF;
        int minute = data[7] & 0xFF;
        // 原始值单位为 mg/dL，除以 18 换算为 mmol/L
        int raw = ((data[10] & 0xFF) << 8) | (data[9] & 0xFF);
        // Rounds to two decimals. Raw 100 gives 5.5555, times 100 is 555.55, which rounds to 556,
        // so 5.56. Raw 108 gives exactly 6.0.
        double glucose = Math.round((raw / 18.0) * 100D) / 100D;

        // Locale.US keeps a dot as the decimal separator, so Double.parseDouble in
        // saveGlucoseRecord can read the value back.
        glucoseValue = String.format(Locale.US, "%.2f", glucose);
        glucoseTime = String.format(Locale.getDefault(), "%d.%02d.%02d %02d:%02d", year, month, date, hour, minute);

        runOnUiThread(this::showGlucoseResult);
    }

    /**
     * Touches no button or measuring state, because only the blood pressure flow sets them.
     */
    private void showGlucoseResult() {
        setValueText(binding.rowGlucose, glucoseValue);
        setValueText(binding.rowGlucoseTime, glucoseTime);
        Tools.showToast("数据获取成功");
    }

    private void onMeasurePointClicked(View view) {
        showMeasurePointPicker();
    }

    private void showMeasurePointPicker() {
        List<String> labels = new ArrayList<>();
        for (String label : mealTimeLabels) {
            labels.add(label);
        }
        OptionPicker optionPicker = new OptionPicker(this);
        optionPicker.setTitle("请选择测量时间点");
        optionPicker.setBodyHeight(140);
        optionPicker.setData(labels);
        // Reopening starts on the last pick. measurePointIndex is 1-based, so index 3 selects
        // position 2, and with no pick (0) Math.max keeps position 0.
        optionPicker.setDefaultPosition(Math.max(0, measurePointIndex - 1));
        optionPicker.setOnOptionPickedListener(this::onMeasurePointPicked);
        BaseWheelLayout wheelLayout = optionPicker.getWheelLayout();
        wheelLayout.setCurtainEnabled(true);
        wheelLayout.setCurtainColor(getResources().getColor(R.color.colorF6F9FF));
        wheelLayout.setCurtainCorner(1);
        // A curtain radius of 5 dp, converted to pixels with the screen density.
        wheelLayout.setCurtainRadius(getResources().getDisplayMetrics().density * 5.0f);
        optionPicker.show();
    }

    private void onMeasurePointPicked(int position, Object item) {
        // Stores the 1-based index for the request and the label for display, so position 0
        // becomes measurePointIndex 1.
        measurePointIndex = position + 1;
        measurePointLabel = mealTimeLabels[position];
        setValueText(binding.rowMeasurePoint, measurePointLabel);
    }

    private void onCloseClicked(View view) {
        exitPage();
    }

    private void onMeasureButtonClicked(View view) {
        onMeasureClicked();
    }

    private void onMeasureClicked() {
        if (device == null) {
            Tools.showToast("设备未连接，请重新连接");
            return;
        }
        // Blood pressure starts a measurement. The glucose meter is only sent command 0x03,
        // matching the button label that asks the user to measure first and then tap.
        if (deviceType == 1) {
            startBpMeasurement();
        } else {
            requestBpData();
        }
    }

    private void onSaveButtonClicked(View view) {
        onSaveClicked();
    }

    private void onSaveClicked() {
        // Saving is refused while a blood pressure measurement is running.
        if (measuring) {
            Tools.showToast("正在测量中");
            return;
        }
        if (deviceType == 1) {
            saveBpRecord();
        } else {
            saveGlucoseRecord();
        }
    }

    private void saveBpRecord() {
        // Systolic and diastolic are required, and pulse is sent only when present.
        if (StringUtils.isEmpty(systolic) || StringUtils.isEmpty(diastolic)) {
            Tools.showToast("请先获取血压数据");
            return;
        }
        // Replaces dots with dashes and appends seconds: a 16-character value gains :00, and a
        // value with no colon is treated as date-only and gets 00:00:00.
        String dataTime = bpTime.replace('.', '-');
        if (dataTime.length() == 16) {
            dataTime = dataTime + ":00";
        } else if (!dataTime.contains(":")) {
            dataTime = dataTime + " 00:00:00";
        }
        Map<String, Object> body = new HashMap<>();
        // A missing adultFileId is sent as an empty string rather than left out.
        body.put("adultFileId", adultFileId == null ? "" : adultFileId);
        body.put("systolicPressure", Integer.parseInt(systolic));
        body.put("diastolicPressure", Integer.parseInt(diastolic));
        if (!StringUtils.isEmpty(pulse)) {
            body.put("pulse", Integer.parseInt(pulse));
        }
        body.put("dataTime", dataTime);

        // Kept in a field so the API callbacks can dismiss it.
        loadingPopup = Tools.showLoadingPopup(this, "");
        if (loadingPopup != null) {
            loadingPopup.show();
        }
        ConsumerApi.addAdultBloodPressure(body, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String msg) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast(msg != null ? msg : "保存失败");
            }
        });
    }

    private void saveGlucoseRecord() {
        // A reading and a picked meal point are both required, and measurePoint is sent as the
        // 1-based index.
        if (StringUtils.isEmpty(glucoseValue)) {
            Tools.showToast("请先获取血糖数据");
            return;
        }
        if (measurePointIndex < 1 || StringUtils.isEmpty(measurePointLabel)) {
            Tools.showToast("请选择测量时间点");
            return;
        }
        // Uses the same conversion as saveBpRecord, turning yyyy.MM.dd HH:mm into yyyy-MM-dd
        // HH:mm:ss.
        String dataTime = glucoseTime.replace('.', '-');
        if (dataTime.length() == 16) {
            dataTime = dataTime + ":00";
        } else if (!dataTime.contains(":")) {
            dataTime = dataTime + " 00:00:00";
        }
        Map<String, Object> body = new HashMap<>();
        body.put("adultFileId", adultFileId == null ? "" : adultFileId);
        body.put("glucoseValue", Double.parseDouble(glucoseValue));
        body.put("measurePoint", measurePointIndex);
        body.put("dataTime", dataTime);

        loadingPopup = Tools.showLoadingPopup(this, "");
        if (loadingPopup != null) {
            loadingPopup.show();
        }
        ConsumerApi.addAdultBloodGlucose(body, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String msg) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast("保存成功");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (loadingPopup != null) {
                    loadingPopup.dismiss();
                }
                Tools.showToast(msg != null ? msg : "保存失败");
            }
        });
    }

    private String currentTimeText() {
        // Uses the same pattern the parsers produce, so prefilled times and device times convert
        // the same way when saved.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.getDefault());
        return sdf.format(Calendar.getInstance().getTime());
    }
}
