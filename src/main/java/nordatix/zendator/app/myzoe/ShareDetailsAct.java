/*
 * Builds a screen for sharing one device with another user by mobile number. It loads the user's
 * devices and keeps only those whose relation type parses to 1 and whose device type is not 14.
 * For the chosen device it shows a list of permission rows, plus a horizontal row of four role
 * names. refreshInfoList rebuilds the rows from the selected device's code and type, and tapping a
 * row opens showPicker, which writes the picked value back into infoList. submitShare reads those
 * values back by matching localized row titles, turns them into codes and posts them with the role
 * flag, phone number and picked area.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ShareDetailsActBinding;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.lxj.xpopupext.popup.SharePickerPopup;

import event.RefreshEvent;

import json.JsonUtils;
import utils.UrlUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.ShareNameBean;
import zendator.util.AnalyticsHelper;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.CommonPickerListener;
import listener.SharePickerListener;

/**
 * initBinding creates binding, and initListener, initView and submitShare all call through it, so
 * binding must be set before any of them runs.
 */
public class ShareDetailsAct extends BaseCompatAct {
    private ShareDetailsActBinding binding;
    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> infoAdapter;
    private BaseQuickAdapter<ShareNameBean, BaseViewHolder> nameAdapter;
    /**
     * devices and deviceNames are appended together in initData, so index j in one matches index j
     * in the other; selectedIndex and the device picker's positions rely on this.
     */
    private List<DeviceInfo> devices = new ArrayList<>();
    private ArrayList<String> deviceNames = new ArrayList<>();
    /**
     * refreshInfoList resets it to 0 whenever it falls outside devices.
     */
    private int selectedIndex; // 弹窗中选中的设备位置
    /**
     * "--" means no device name has been chosen yet; the first refreshInfoList call replaces it
     * with the first device name.
     */
    private String selectedDeviceName = "--";
    /**
     * Four role entries built in initData in a fixed order; clickName keeps at most one of them
     * selected.
     */
    private ArrayList<ShareNameBean> shareNames;
    /**
     * One single-entry map per permission row, in display order. It is rebuilt on every
     * refreshInfoList call and read back by submitShare, keyed by the row title.
     */
    private ArrayList<Map<String, String>> infoList;
    //省市区
    String pickedCity = "";
    /**
     * The area picker sets this together with pickedCity, and every refreshInfoList call clears
     * both. watchDesc is sent only when both are non-empty.
     */
    String pickedDistrict = "";

    @Override
    public void initListener() {
        super.initListener();
        binding.submitButton.setOnClickListener(this::submitShare);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Inflates the layout and assigns binding, which every other hook in this class then uses.
        binding = DataBindingUtil.setContentView(this, R.layout.share_details_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.green1));
        // 初始化第一个列表（普通 key-value）
        binding.firstList.setLayoutManager(new LinearLayoutManager(context));
        // Each item is a map built by refreshInfoList that holds one title-to-value pair.
        infoAdapter = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.share_info_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Map<String, String> map) {

                // Both stay empty strings if the map has no entry, so the row renders blank
                // instead of failing.
                String key = "", value = "";
                // 每行只有一个键值对，取第一个
                for (Map.Entry<String, String> e : map.entrySet()) {
                    key = e.getKey();
                    value = e.getValue();
                    break;
                }
                helper.setText(R.id.title, key);
                helper.setText(R.id.value, value);
                // Copied into a final local because key is reassigned in the loop, and a lambda
                // may only capture effectively final variables.
                final String clickKey = key;
                // Tapping a row opens a picker chosen by the row's title text, so showPicker
                // depends on titles matching the strings used in refreshInfoList.
                helper.getView(R.id.click).setOnClickListener(v -> onRowClick(clickKey, v));
            }

            private void onRowClick(String key, View v) {
                showPicker(key);
            }
        };
        binding.firstList.setAdapter(infoAdapter);
        // 初始化第二个列表（可选中高亮）
        binding.secondList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        nameAdapter = new BaseQuickAdapter<ShareNameBean, BaseViewHolder>(R.layout.share_name_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ShareNameBean item) {
                helper.setText(R.id.content, item.getName());
                helper.getView(R.id.bg_layout).setOnClickListener(v -> clickName(helper, item, v));
                // Selection and text colour are set again on every bind, so a recycled view does
                // not keep the previous item's highlight.
                helper.getView(R.id.bg_layout).setSelected(item.isSelected());
                helper.setTextColor(R.id.content, item.isSelected() ? getResources().getColor(R.color.green1) : getResources().getColor(R.color.green_3));
            }

            private void clickName(BaseViewHolder helper, ShareNameBean item, View v) {
                // The position is read when the click happens, so it refers to where this holder
                // sits at that moment.
                int pos = helper.getAdapterPosition();
                // Tapping an already selected name only clears that entry and repaints its own
                // view, so no role is left selected.
                if (item.isSelected()) {
                    item.setSelected(false);
                    helper.getView(R.id.bg_layout).setSelected(false);
                    helper.setTextColor(R.id.content, getResources().getColor(R.color.green_3));
                } else {
                    // Selecting a name deselects every other entry; for example, tapping position
                    // 2 leaves only index 2 selected.
                    for (int i = 0; i < shareNames.size(); i++) {
                        shareNames.get(i).setSelected(i == pos);
                    }
                    // Resets the adapter data so every row rebinds and shows the new highlight.
                    nameAdapter.setNewData(shareNames);
                }
            }
        };
        binding.secondList.setAdapter(nameAdapter);
    }

    @Override
    public void initData() {
        super.initData();
        // The device request is asynchronous, so the role list below is built before the response
        // arrives.
        ConsumerApi.homeDevice(new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                super.onSuccess(i, i1, s);
                JSONArray jsonArray = JsonUtils.parseArray(s);
                if (jsonArray != null) {
                    List<DeviceInfo> datas = jsonArray.toJavaList(DeviceInfo.class);
                    for (int j = 0; j < datas.size(); j++) {
                        DeviceInfo deviceInfo = datas.get(j);
                        String relationType = deviceInfo.getRelationType();
                        int deviceType = deviceInfo.getDeviceType();
                        // Defaults to 0, so a device with a missing or non-numeric relation type
                        // is excluded by the check below.
                        int baseType = 0;
                        try {
                            if (!StringUtils.isEmpty(relationType))
                                baseType = Integer.parseInt(relationType);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // Keeps a device only when its relation type is 1 and its device type is
                        // not 14. For example, relation "1" with type 10 is kept, while relation
                        // "2" is dropped.
                        if (baseType == 1 && deviceType!=14) {
                            // The name is added in the same step as the device, so both lists keep
                            // matching indices.
                            deviceNames.add(Tools.translateText(deviceInfo.getDeviceName()));
                            devices.add(deviceInfo);
                        }
                    }
                    // With at least one device, the rows are built for the first one; otherwise
                    // the screen shows a toast and closes.
                    if (!CollectionUtils.isEmpty(deviceNames) && !CollectionUtils.isEmpty(devices))
                        refreshInfoList();
                    else {
                        Tools.showToast("暂无可共享的设备");
                        finish();
                    }
                } else {
                    // If the response cannot be parsed as an array, the screen also shows a toast
                    // and closes.
                    Tools.showToast("暂无可共享的设备");
                    finish();
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                // The lists are cleared before the failure message is shown and the screen closes.
                deviceNames.clear();
                devices.clear();
                Tools.showToast(s);
                finish();
            }
        });

        // 初始化第二个列表
        shareNames = new ArrayList<>();
        // Builds the four role entries in a fixed order (previewer, buyer, visitor, others);
        // submitShare later maps these names to flags 1 to 4.
        for (int i = 0; i < 4; i++) {
            ShareNameBean bean = new ShareNameBean();
            switch (i) {
                case 0:
                    bean.setName(Tools.getStringById(getActivity(), R.string.home_device_item_name_previewer));
                    break;
                case 1:
                    bean.setName(Tools.getStringById(getActivity(), R.string.home_device_item_name_buyer));
                    break;
                case 2:
                    bean.setName(Tools.getStringById(getActivity(), R.string.home_device_item_name_visitor));
                    break;
                case 3:
                    bean.setName(Tools.getStringById(getActivity(), R.string.home_device_item_name_others));
                    break;
                default:
                    bean.setName("");
                    break;
            }
            // All entries start unselected, so the role flag stays empty unless the user taps one.
            bean.setSelected(false);
            shareNames.add(bean);
        }
        nameAdapter.setNewData(shareNames);
    }

    /**
     * Rebuilds the permission rows for the device at selectedIndex and clears the picked area. It
     * runs after loading and after each device-name pick, so values picked before that are
     * replaced by the defaults.
     */
    private void refreshInfoList() {
        if (CollectionUtils.isEmpty(devices) || CollectionUtils.isEmpty(deviceNames))
            return;
        // Only the first call fills the name; later calls keep the name chosen in the picker.
        if (!CollectionUtils.isEmpty(deviceNames) && selectedDeviceName.equals("--")) {
            selectedDeviceName = deviceNames.get(0);
        }
        // Clamps an out-of-range index; for example, 3 with two devices becomes 0.
        if (selectedIndex < 0 || selectedIndex >= devices.size())
            selectedIndex = 0;
        // Both flags come from keyword matching on the device code. A monitor model takes the
        // first branch whatever its device type is.
        boolean isMonitorModel = Tools.containsAnyKeyword(AppConfig.monitorModelCodes, devices.get(selectedIndex).getDeviceCode());
        boolean isCribModel = Tools.containsAnyKeyword(AppConfig.cribModelCodes, devices.get(selectedIndex).getDeviceCode());
        infoList = new ArrayList<>();
        pickedCity = "";
        pickedDistrict = "";
        // LinkedHashMap keeps insertion order, and that order becomes the row order on screen.
        Map<String, String> map = new LinkedHashMap<>();
        int deviceType = devices.get(selectedIndex).getDeviceType();
        if (isMonitorModel) {
            map.put(Tools.getStringById(getActivity(), R.string.home_device_item_title_name), selectedDeviceName);
            map.put(Tools.getStringById(getActivity(), R.string.lib_share), Tools.getStringById(getActivity(), R.string.out));
            map.put(Tools.getStringById(getActivity(), R.string.home_device_item_btn_view), Tools.getStringById(getActivity(), R.string.out));
        } else {
            // Rows depend on device type. Types 1500, 1510 and 12 get two rows, and types 10 and
            // 15 get four. Any other type gets the full set, with toggles defaulting to the off
            // text and guard time to the area text.
            if (deviceType == 1500 || deviceType == 1510 || deviceType == 12) {
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_title_name), selectedDeviceName);
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_btn_view), Tools.getStringById(getActivity(), R.string.out));
            } else if (deviceType == 10 || deviceType == 15) {
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_title_name), selectedDeviceName);
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_btn_view), Tools.getStringById(getActivity(), R.string.out));
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_publish_folder_management), Tools.getStringById(getActivity(), R.string.out));
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_btn_warn), Tools.getStringById(getActivity(), R.string.out));
            } else {
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_title_name), selectedDeviceName);
                map.put(Tools.getStringById(getActivity(), R.string.lib_share), Tools.getStringById(getActivity(), R.string.home_device_bind_off));
                map.put(Tools.getStringById(getActivity(), R.string.sleep_open), Tools.getStringById(getActivity(), R.string.home_device_bind_off));
                map.put(Tools.getStringById(getActivity(), R.string.main_guard_time), Tools.getStringById(getActivity(), R.string.home_device_bind_arear));
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_btn_view), Tools.getStringById(getActivity(), R.string.out));
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_publish_folder_management), Tools.getStringById(getActivity(), R.string.out));
                map.put(Tools.getStringById(getActivity(), R.string.home_device_item_btn_warn), Tools.getStringById(getActivity(), R.string.out));
                // Crib models get no music-control row.
                if (!isCribModel)
                    map.put("音乐控制", Tools.getStringById(getActivity(), R.string.home_device_bind_off));
                // Only device types 1 and 8 get the voice-wakeup row.
                if (deviceType == 1 || deviceType == 8)
                    map.put("小贝AI语音唤醒", Tools.getStringById(getActivity(), R.string.out));
            }
        }

        // Splits the ordered map into one single-entry map per row, which is the shape the
        // adapter's convert expects.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Map<String, String> singleEntryMap = new LinkedHashMap<>();
            singleEntryMap.put(entry.getKey(), entry.getValue());
            infoList.add(singleEntryMap);
        }
        infoAdapter.setNewData(infoList);
    }

    /**
     * Validates the number, collects row values and the chosen role into request parameters, and
     * posts the share. The screen closes only when the request succeeds.
     */
    private void submitShare(View v) {
        String inputNumber = binding.inputField.getText().toString();
        // Rejects empty input and any text that RegexUtils does not accept as an exact mobile
        // number.
        if (StringUtils.isEmpty(inputNumber)
                || !RegexUtils.isMobileExact(inputNumber)) {
            Tools.showToast(Tools.getStringById(getActivity(), R.string.home_device_enter_correct_number));
            return;
        }
        if (CollectionUtils.isEmpty(deviceNames)) {
            Tools.showToast("暂无可共享的设备");
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        String deviceName = "", deviceActive = "", musicRole = "", reportValue = "", folderManagement = "", assistedDevice = "", musicControl = "", aiVoiceWakeup = "", guardTime = "";
        // Each row key is compared against the localized titles, so these strings must stay
        // identical to those put in refreshInfoList. Rows that the current device type lacks leave
        // their variable at its initial value.
        for (int i = infoList.size() - 1; i >= 0; i--) {
            for (Map.Entry<String, String> entry : infoList.get(i).entrySet()) {
                if (entry.getKey().equals(Tools.getStringById(getActivity(), R.string.home_device_item_title_name))) {
                    deviceName = entry.getValue();
                } else if (entry.getKey().equals(Tools.getStringById(getActivity(), R.string.lib_share))) {
                    deviceActive = entry.getValue();
                } else if (entry.getKey().equals(Tools.getStringById(getActivity(), R.string.sleep_open))) {
                    musicRole = entry.getValue();
                } else if (entry.getKey().equals(Tools.getStringById(getActivity(), R.string.main_guard_time))) {
                    guardTime = entry.getValue();
                } else if (entry.getKey().equals(Tools.getStringById(getActivity(), R.string.home_device_item_btn_view))) {
                    reportValue = entry.getValue();
                } else if (entry.getKey().equals(Tools.getStringById(getActivity(), R.string.home_device_item_publish_folder_management))) {
                    folderManagement = entry.getValue();
                } else if (entry.getKey().equals(Tools.getStringById(getActivity(), R.string.home_device_item_btn_warn))) {
                    assistedDevice = entry.getValue();
                } else if (entry.getKey().equals("音乐控制")) {
                    musicControl = entry.getValue();
                } else if (entry.getKey().equals("小贝AI语音唤醒")) {
                    aiVoiceWakeup = entry.getValue();
                }
            }
        }
        String previewerFlag = "";
        // Scans from the end and stops at the first selected role; clickName allows only one, so
        // that is the one chosen.
        for (int i = shareNames.size() - 1; i >= 0; i--) {
            if (shareNames.get(i).isSelected()) {
                ShareNameBean shareNameBean = shareNames.get(i);
                String name = shareNameBean.getName();
                if (name.equals(Tools.getStringById(getActivity(), R.string.home_device_item_name_previewer))) {
                    previewerFlag = "1";
                } else if (name.equals(Tools.getStringById(getActivity(), R.string.home_device_item_name_buyer))) {
                    previewerFlag = "2";
                } else if (name.equals(Tools.getStringById(getActivity(), R.string.home_device_item_name_visitor))) {
                    previewerFlag = "3";
                } else if (name.equals(Tools.getStringById(getActivity(), R.string.home_device_item_name_others))) {
                    previewerFlag = "4";
                } else {
                    // A selected name that matches none of the four titles sends the literal text
                    // "null".
                    previewerFlag = "null";
                }
                break;
            }
        }

        // selectedIndex was clamped by refreshInfoList, and deviceNames being non-empty means
        // devices is too, since both lists are filled together.
        params.put("deviceId", devices.get(selectedIndex).getId());
        // With no role selected, the flag is empty and "null" is sent instead.
        params.put("titleType", !StringUtils.isEmpty(previewerFlag) ? previewerFlag : "null");
        params.put("fileRights", toRightsCode(folderManagement));
        params.put("warnRole", toRightsCode(assistedDevice));
        params.put("musicRole", toRightsCode(musicRole));
        params.put("musicRights", toRightsCode(musicControl));
        params.put("operateRights", toRightsCode(deviceActive));
        params.put("reportRights", toRightsCode(reportValue));
        params.put("wakeAiRights", toRightsCode(aiVoiceWakeup));
        params.put("shareConsumerMobileNo", binding.inputField.getText().toString());
        // Sent as city-district, so city A and district B give "A-B". It is sent only when both
        // were picked; otherwise an empty string is sent.
        params.put("watchDesc", !StringUtils.isEmpty(pickedCity) && !StringUtils.isEmpty(pickedDistrict) ? pickedCity + "-" + pickedDistrict : "");
        // Guard time maps to 0 when its text contains the off string, to 2 when it contains the
        // "all" string, and to 1 for anything else, such as a picked area.
        String watchRights = "2";
        if (guardTime.contains(Tools.getStringById(getActivity(), R.string.home_device_bind_off))) {
            watchRights = "0";
        } else if (!guardTime.contains(Tools.getStringById(getActivity(), R.string.home_device_bind_all))) {
            watchRights = "1";
        }
        params.put("watchRights", watchRights);
        ConsumerApi.createShareInfo(params, new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                super.onSuccess(i, i1, s);
                Tools.showToast(Tools.getStringById(getActivity(), R.string.lib_share_success));
                // Posts a RefreshEvent through AnalyticsHelper before the screen closes.
                AnalyticsHelper.postEvent(new RefreshEvent());
                finish();

            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                // On failure only the message is shown and the screen stays open.
                Tools.showToast(s);
            }
        });

    }

    /**
     * Any value containing the off string gives 0, and anything else gives 1; for example, the
     * "out" text gives 1.
     */
    private int toRightsCode(String value) {
        return value.contains(Tools.getStringById(getActivity(), R.string.home_device_bind_off)) ? 0 : 1;
    }

    /**
     * The guard-time row opens a province/city/area picker, the device-name row lists the devices,
     * and any other row offers the two choices "out" and off.
     */
    private void showPicker(String title) {
        if (title.equals(Tools.getStringById(getActivity(), R.string.main_guard_time))) {
            //请选择省/市/区
            //弹框
            SharePickerPopup pickerPopup = new SharePickerPopup(context, AppConfig.locale);
            pickerPopup.setSharePickerListener(new SharePickerListener() {
                @Override
                public void onSelected(String province, String city, String area, View v) {
                    // Stored for the watchDesc parameter in submitShare.
                    pickedCity = city;
                    pickedDistrict = area;
                    if (!StringUtils.isEmpty(pickedCity) && !StringUtils.isEmpty(pickedDistrict)) {
                        // When both city and area are set, the row text becomes "province - city -
                        // area"; otherwise it is the province alone.
                        province += " - " + city + " - " + area;
                    }
                    String txt = province;
                    for (int i = 0; i < infoList.size(); i++) {
                        // An empty result is stored as "--".
                        infoList.get(i).put(title, UrlUtils.isEmpty(txt) ? "--" : txt);
                        infoAdapter.setNewData(infoList);
                    }

                }

                @Override
                public void onCodeSelected(String fstCode, String secCode, String trdCode) {
                }

                @Override
                public void onCancel() {

                }
            });
            new XPopup.Builder(context).asCustom(pickerPopup).show();
            // Returns so that the common picker below is not also opened.
            return;
        }
        CommonPickerPopup popup = new CommonPickerPopup(context);
        final ArrayList<String> data = new ArrayList<>();
        // Starts on the current device, which is the correct start position for the device-name
        // picker.
        int currentItem = selectedIndex;
        if (title.equals(Tools.getStringById(getActivity(), R.string.home_device_item_title_name))) {
            data.addAll(deviceNames); // 显示设备列表
            if (CollectionUtils.isEmpty(deviceNames)) {
                Tools.showToast("暂无可共享的设备");
                return;
            }

        } else {
            data.add(Tools.getStringById(getActivity(), R.string.out));
            data.add(Tools.getStringById(getActivity(), R.string.home_device_bind_off));
            // For toggle rows the picker starts on the row's current value. indexOf returns -1 for
            // a value not in the list, such as "--", and Math.max turns that into 0.
            currentItem = 0;
            for (Map<String, String> row : infoList) {
                if (row.containsKey(title)) {
                    currentItem = Math.max(0, data.indexOf(row.get(title)));
                    break;
                }
            }
        }
        popup.setPickerData(data).setCurrentItem(currentItem).setTitle(title);
        popup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String value) {
                if (title.equals(Tools.getStringById(getActivity(), R.string.home_device_item_title_name))) {
                    // 修改“设备名字”对应的值
                    selectedDeviceName = value;
                    // The picker position indexes deviceNames, which lines up with devices, so it
                    // becomes the new selectedIndex.
                    selectedIndex = position;
                    // Rebuilds the rows for the new device, which discards values picked for the
                    // previous one.
                    refreshInfoList();
                } else {
                    for (int i = 0; i < infoList.size(); i++) {
                        // An empty picked value is stored as "--".
                        infoList.get(i).put(title, UrlUtils.isEmpty(value) ? "--" : value);
                        infoAdapter.setNewData(infoList);
                    }

                }
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }
}
