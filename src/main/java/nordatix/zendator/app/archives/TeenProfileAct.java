/*
 * Runs the teenager profile form, which creates a new record or edits an existing one depending on
 * whether an id came in the launch intent. initView creates the binding, and initData, initEvent
 * and initStatusBar all use it. initData starts the bindable-device request and, in edit mode, the
 * profile request, whose callbacks fill the fields. The picker handlers keep the non-text choices
 * in fields (sex, birthday, developmentStart, deviceId). saveProfile reads those fields plus the
 * text inputs, checks them, and posts one parameter map; deleting is only possible in edit mode.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.TeenProfileActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.DecimalInputFilter;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.TimePickerListener;

/**
 * 少年建档/编辑
 */
public class TeenProfileAct extends BaseCompatAct {

    private TeenProfileActBinding binding;
    /**
     * A non-empty value means edit mode: it switches the title, shows the delete button, triggers
     * loadProfile, is sent as "id" on save, and stops applyDefaultDevice from overriding the
     * loaded device.
     */
    private String editId;
    /**
     * 0 until chosen or loaded; the picker stores 1 for its first option and 2 for its second, and
     * saveProfile rejects any other value.
     */
    private int sex;
    /**
     * Dates are kept as "yyyy-MM-dd" strings, with empty meaning unset, because the date pickers
     * split them on "-" to seed their default date.
     */
    private String birthday = "";
    private String developmentStart = "";
    /**
     * Becomes null when a loaded profile has no "deviceId"; in that case, as with empty, nothing
     * is sent on save and the picker preselects the first entry.
     */
    private String deviceId = "";
    /**
     * Filled from the server list; positions match the picker labels one to one, so a picked index
     * maps straight back to its device object.
     */
    private final List<JSONObject> devices = new ArrayList<>();

    /**
     * Opens the form in create mode, since no id extra is added.
     */
    public static void start(Context context) {
        start(context, null);
    }

    /**
     * A null id adds no extra; an empty id is added, but initData also treats an empty string as
     * create mode.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, TeenProfileAct.class);
        if (id != null) {
            intent.putExtra("editId", id);
        }
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // All five numeric fields that saveProfile or fillForm handle as doubles get the same
        // DecimalInputFilter configuration.
        binding.heightInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.weightInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.waistInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.fatherHeightInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.motherHeightInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        Intent intent = getIntent();
        if (intent != null) {
            editId = intent.getStringExtra("editId");
            // StringUtils.isEmpty covers both a missing extra (null) and an empty one.
            if (!StringUtils.isEmpty(editId)) {
                binding.titleText.setText(Tools.getStringById(context,2131821206));
                binding.deleteButton.setVisibility(View.VISIBLE);
                loadProfile(editId);
            } else {
                binding.titleText.setText(Tools.getStringById(context,2131821250));
                binding.deleteButton.setVisibility(View.GONE);
            }
        }
        // Runs in both modes, alongside loadProfile, so the two responses may arrive in either
        // order; applyDefaultDevice returning early in edit mode keeps the loaded device from
        // being replaced.
        loadDevices();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        binding.backButton.setOnClickListener(v -> finish());
        binding.deleteButton.setOnClickListener(v -> showDeleteDialog(v));
        binding.sexItem.setOnClickListener(v -> showSexPicker());
        binding.birthdayItem.setOnClickListener(v -> pickBirthday());
        binding.deviceItem.setOnClickListener(v -> showDevicePicker());
        binding.developmentStartItem.setOnClickListener(v -> pickDevelopmentStart());
        binding.saveButton.setOnClickListener(v -> saveProfile());
    }

    @Override
    public void initView() {
        super.initView();
        // The binding must exist before initData, initEvent and initStatusBar run, because each of
        // them dereferences it.
        binding = DataBindingUtil.setContentView(this, R.layout.teen_profile_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    /**
     * 加载可绑定设备列表
     */
    private void loadDevices() {
        // Only success is handled here; a failed request leaves devices empty, and
        // showDevicePicker then shows its empty-list toast.
        ConsumerApi.getTeenagerBindableDeviceList(new ApiCallback() {
            @Override
            public void onSuccess(int code, int version, String data) {
                super.onSuccess(code, version, data);
                try {
                    // A null parse result leaves the list cleared. Any exception while parsing is
                    // only printed, and the default device is then not applied.
                    JSONArray list = JSON.parseArray(data);
                    devices.clear();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            devices.add(list.getJSONObject(i));
                        }
                    }
                    applyDefaultDevice();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * In create mode, selects the first device when none is chosen yet, so a new profile gets a
     * device without opening the picker.
     */
    private void applyDefaultDevice() {
        if (!StringUtils.isEmpty(editId)) {
            return;
        }
        if (StringUtils.isEmpty(deviceId) && !devices.isEmpty()) {
            JSONObject first = devices.get(0);
            deviceId = first.getString("deviceId");
            binding.deviceText.setText(getDeviceLabel(first));
        }
    }

    private void loadProfile(String id) {
        // The loading popup is dismissed on success and on failure. On success, a payload that
        // fails to parse or fill shows a generic toast instead of partial data errors.
        BasePopupView loading = Tools.showLoadingPopup(context, Tools.getStringById(context,2131821259));
        ConsumerApi.getTeenagerDetails(id, new ApiCallback() {
            @Override
            public void onSuccess(int code, int version, String data) {
                super.onSuccess(code, version, data);
                loading.dismiss();
                try {
                    fillForm(JSON.parseObject(data));
                } catch (Exception e) {
                    Tools.showToast(Tools.getStringById(context,2131821408));
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                loading.dismiss();
                Tools.showToast(message);
            }
        });
    }

    /**
     * Each value is written only when present, so keys missing from the response keep the form's
     * defaults.
     */
    private void fillForm(JSONObject data) {
        if (data == null) {
            return;
        }
        String name = data.getString("name");
        if (!StringUtils.isEmpty(name)) {
            binding.nameInput.setText(name);
        }
        Integer sex = data.getInteger("sex");
        if (sex != null) {
            this.sex = sex;
            // A sex of 1 shows the first label; any other non-null value shows the second label,
            // while this.sex keeps the raw number that saveProfile checks.
            binding.sexText.setText(sex == 1 ? Tools.getStringById(context,2131821358) : Tools.getStringById(context,2131821357));
        }
        String birthday = data.getString("birthday");
        if (!StringUtils.isEmpty(birthday)) {
            // Date-time strings are cut to the date part, e.g. "2015-06-01 00:00:00" becomes
            // "2015-06-01", which the pickers can split into three numbers.
            if (birthday.length() > 10) {
                birthday = birthday.substring(0, 10);
            }
            this.birthday = birthday;
            binding.birthdayText.setText(birthday);
        }
        Double height = data.getDouble("height");
        if (height != null) {
            binding.heightInput.setText(formatMeasurement(height));
        }
        Double weight = data.getDouble("weight");
        if (weight != null) {
            binding.weightInput.setText(formatMeasurement(weight));
        }
        Double waistCircumference = data.getDouble("waistCircumference");
        if (waistCircumference != null) {
            binding.waistInput.setText(formatMeasurement(waistCircumference));
        }
        Double fatherHeight = data.getDouble("fatherHeight");
        if (fatherHeight != null) {
            binding.fatherHeightInput.setText(formatMeasurement(fatherHeight));
        }
        Double motherHeight = data.getDouble("motherHeight");
        if (motherHeight != null) {
            binding.motherHeightInput.setText(formatMeasurement(motherHeight));
        }
        String developmentStart = data.getString("developmentStart");
        if (!StringUtils.isEmpty(developmentStart)) {
            if (developmentStart.length() > 10) {
                developmentStart = developmentStart.substring(0, 10);
            }
            this.developmentStart = developmentStart;
            binding.developmentStartText.setText(developmentStart);
        }
        // Assigned even when absent (null); the label is only updated when a non-empty deviceName
        // is returned.
        this.deviceId = data.getString("deviceId");
        String deviceName = data.getString("deviceName");
        if (!StringUtils.isEmpty(deviceName)) {
            binding.deviceText.setText(deviceName);
        }
    }

    /**
     * Converts via BigDecimal to avoid double formatting noise and trailing zeros, e.g. 170.0
     * strips to 1.7E+2 and toPlainString yields "170", while 165.5 stays "165.5".
     */
    private String formatMeasurement(Double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private void showDevicePicker() {
        // With no loaded devices, shows a toast and does not open the picker.
        if (devices.isEmpty()) {
            Tools.showToast(Tools.getStringById(context,2131821425));
            return;
        }
        List<String> labels = new ArrayList<>();
        for (JSONObject device : devices) {
            labels.add(getDeviceLabel(device));
        }
        // The preselected wheel position is the device whose id matches deviceId, or position 0
        // when nothing is chosen or no id matches.
        int selectedIndex = 0;
        if (!StringUtils.isEmpty(deviceId)) {
            for (int i = 0; i < devices.size(); i++) {
                String id = devices.get(i).getString("deviceId");
                if (deviceId.equals(id)) {
                    selectedIndex = i;
                    break;
                }
            }
        }
        OptionPicker picker = new OptionPicker(context);
        picker.setTitle(Tools.getStringById(context,2131821689));
        picker.setBodyHeight(Tools.getPopupWidth(context));
        picker.setData(labels);
        picker.setDefaultPosition(selectedIndex);
        picker.setOnOptionPickedListener(TeenProfileAct.this::selectDevice);
        BaseWheelLayout wl = picker.getWheelLayout();
        // Converts 15 sp to pixels with scaledDensity and a 5 dp radius with density, since these
        // setters take pixel values.
        wl.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wl.setCurtainEnabled(true);
        wl.setCurtainColor(getResources().getColor(2131099824));
        wl.setCurtainCorner(1);
        wl.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        picker.show();
    }

    /**
     * Relies on index matching the devices list order used to build the labels in
     * showDevicePicker.
     */
    private void selectDevice(int index, Object item) {
        JSONObject device = devices.get(index);
        deviceId = device.getString("deviceId");
        binding.deviceText.setText(getDeviceLabel(device));
    }

    /**
     * Prefers "deviceCode", then "deviceName", and falls back to "" so setText never gets null.
     */
    private String getDeviceLabel(JSONObject device) {
        String name = device.getString("deviceCode");
        if (!StringUtils.isEmpty(name)) {
            return name;
        }
        name = device.getString("deviceName");
        return name == null ? "" : name;
    }

    private void showSexPicker() {
        List<String> sexes = new ArrayList<>();
        sexes.add(Tools.getStringById(context,2131821358));
        sexes.add(Tools.getStringById(context,2131821357));
        OptionPicker picker = new OptionPicker(context);
        picker.setTitle(Tools.getStringById(context,2131821685));
        picker.setBodyHeight(140);
        picker.setData(sexes);
        // Maps sex 1 to position 0 and 2 to position 1; an unset sex of 0 also starts at position
        // 0.
        picker.setDefaultPosition(sex == 1 ? 0 : (sex == 2 ? 1 : 0));
        picker.setOnOptionPickedListener(TeenProfileAct.this::selectSex);
        BaseWheelLayout wl = picker.getWheelLayout();
        wl.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        wl.setCurtainEnabled(true);
        wl.setCurtainColor(getResources().getColor(2131099824));
        wl.setCurtainCorner(1);
        wl.setCurtainRadius(5 * getResources().getDisplayMetrics().density);
        picker.show();
    }

    private void selectSex(int index, Object item) {
        // Reverses the picker mapping: position 0 stores 1, position 1 stores 2.
        sex = index == 0 ? 1 : 2;
        binding.sexText.setText(item.toString());
    }

    private void pickBirthday() {
        Calendar calendar = Calendar.getInstance();
        if (!StringUtils.isEmpty(birthday)) {
            try {
                String[] parts = birthday.split("-");
                // Months are reduced by one because Calendar months start at 0, e.g. "2015-06-01"
                // gives set(2015, 5, 1). A malformed string is ignored and the picker opens on
                // today.
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (Exception ignored) {
            }
        }
        TimePickerPopup timePickerPopup = new TimePickerPopup(context)
                .setShowLabel(false)
                .setDefaultDate(calendar)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // Only confirming changes state; changing the wheel or cancelling leaves
                        // birthday as it was. The result uses the same "yyyy-MM-dd" form the
                        // seeding code parses.
                        birthday = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        binding.birthdayText.setText(birthday);
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        new XPopup.Builder(context).asCustom(timePickerPopup).show();
    }

    private void pickDevelopmentStart() {
        Calendar calendar = Calendar.getInstance();
        if (!StringUtils.isEmpty(developmentStart)) {
            try {
                String[] parts = developmentStart.split("-");
                // Same seeding as pickBirthday: month minus one, and today's date if the stored
                // string cannot be parsed.
                calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2]));
            } catch (Exception ignored) {
            }
        }
        TimePickerPopup timePickerPopup = new TimePickerPopup(context)
                .setShowLabel(false)
                .setDefaultDate(calendar)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        developmentStart = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        binding.developmentStartText.setText(developmentStart);
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        new XPopup.Builder(context).asCustom(timePickerPopup).show();
    }

    /**
     * Checks name, sex, birthday, height, father's height and mother's height in that order and
     * stops at the first failure with its own toast, so only one message appears per tap.
     */
    private void saveProfile() {
        String name = binding.nameInput.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            Tools.showToast(Tools.getStringById(context,2131821468));
            return;
        }
        if (sex != 1 && sex != 2) {
            Tools.showToast(Tools.getStringById(context,2131821685));
            return;
        }
        if (StringUtils.isEmpty(birthday)) {
            Tools.showToast(Tools.getStringById(context,2131821683));
            return;
        }

        double height;
        try {
            // Empty or non-numeric text throws and gets the same toast as a value of 0 or below;
            // the same rule applies to both parent heights.
            height = Double.parseDouble(binding.heightInput.getText().toString().trim());
        } catch (Exception e) {
            Tools.showToast(Tools.getStringById(context,2131821471));
            return;
        }
        if (height <= 0) {
            Tools.showToast(Tools.getStringById(context,2131821471));
            return;
        }

        double fatherHeight;
        try {
            fatherHeight = Double.parseDouble(binding.fatherHeightInput.getText().toString().trim());
        } catch (Exception e) {
            Tools.showToast(Tools.getStringById(context,2131821470));
            return;
        }
        if (fatherHeight <= 0) {
            Tools.showToast(Tools.getStringById(context,2131821470));
            return;
        }

        double motherHeight;
        try {
            motherHeight = Double.parseDouble(binding.motherHeightInput.getText().toString().trim());
        } catch (Exception e) {
            Tools.showToast(Tools.getStringById(context,2131821469));
            return;
        }
        if (motherHeight <= 0) {
            Tools.showToast(Tools.getStringById(context,2131821469));
            return;
        }

        // The "id" key is present only in edit mode, which is the only difference between the
        // create and update requests built here.
        Map<String, Object> params = new HashMap<>();
        if (!StringUtils.isEmpty(editId)) {
            params.put("id", editId);
        }
        params.put("name", name);
        params.put("sex", sex);
        params.put("birthday", birthday);
        params.put("height", height);
        params.put("fatherHeight", fatherHeight);
        params.put("motherHeight", motherHeight);

        // Weight and waist are optional: blank text is skipped, unparsable text is silently
        // dropped, and no positive check applies.
        String weightStr = binding.weightInput.getText().toString().trim();
        if (!StringUtils.isEmpty(weightStr)) {
            try {
                params.put("weight", Double.parseDouble(weightStr));
            } catch (Exception ignored) {
            }
        }
        String waistStr = binding.waistInput.getText().toString().trim();
        if (!StringUtils.isEmpty(waistStr)) {
            try {
                params.put("waistCircumference", Double.parseDouble(waistStr));
            } catch (Exception ignored) {
            }
        }
        // Optional values are sent only when set, so an unset development start or device leaves
        // those keys out of the request.
        if (!StringUtils.isEmpty(developmentStart)) {
            params.put("developmentStart", developmentStart);
        }
        if (!StringUtils.isEmpty(deviceId)) {
            params.put("deviceId", deviceId);
        }
        BasePopupView loading = Tools.showLoadingPopup(context,"");
        ConsumerApi.saveTeenagerFile(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int version, String data) {
                super.onSuccess(code, version, data);
                // On success the activity closes; on failure the server message is shown and the
                // form stays open for another try.
                loading.dismiss();
                Tools.showToast(Tools.getStringById(context,2131821099));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                loading.dismiss();
                Tools.showToast(message);
            }
        });
    }

    private void showDeleteDialog(View view) {
        // Confirm leads to doDelete, and cancel leads to onDeleteCancel, which does nothing.
        new XPopup.Builder(context)
                .asConfirm(Tools.getStringById(context,2131821257), Tools.getStringById(context,2131821256),
                        Tools.getStringById(context,2131821271), Tools.getStringById(context,2131821558),
                        TeenProfileAct.this::doDelete, TeenProfileAct::onDeleteCancel, false).show();
    }

    private void doDelete() {
        deleteProfile();
    }

    private static void onDeleteCancel() {

    }

    private void deleteProfile() {
        // Guards create mode, where there is no record to delete, although the delete button is
        // hidden there.
        if (StringUtils.isEmpty(editId)) {
            return;
        }
        BasePopupView loading = Tools.showLoadingPopup(context,"");
        ConsumerApi.deleteTeenagerFile(editId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int version, String data) {
                super.onSuccess(code, version, data);
                loading.dismiss();
                // Posts an ArchiveDeletedEvent through AnalyticsHelper before the toast and before
                // closing.
                AnalyticsHelper.postEvent(new event.ArchiveDeletedEvent());
                Tools.showToast(Tools.getStringById(context,2131821254));
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                loading.dismiss();
                Tools.showToast(message);
            }
        });
    }
}
