package nordatix.zendator.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DeviceHomePanelYyc5Binding;
import com.nordatix.zendator.databinding.DeviceSongCardBinding;
import com.nordatix.zendator.databinding.Tabbar2FragmentBinding;
import com.nordatix.zendator.databinding.Tabbar2HeaderBinding;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.device.DeviceRepAct;
import nordatix.zendator.app.message.MsgMainAct;
import nordatix.zendator.app.music.MusicHomeAct;
import nordatix.zendator.app.myzoe.MyDeviceInfoAct;
import nordatix.zendator.app.view.OtaPopup;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;
import zuo.biao.library.base.BaseFragment;

/**
 * Home "device" tab. It loads the user's devices, keeps the selected one (select_device_index_key
 * and the keys other screens read: select_device_data_key, online_key, device_id_key,
 * device_code_id_key) and shows its name and online state in the header. Each of the panel's three
 * song cards stands for one device of the list; the selected device's card shows what its device
 * plays and carries the play button (PlayClickListener / PlayCallback).
 */
public class DeviceFragment extends BaseFragment {
    Activity activity;
    private Tabbar2FragmentBinding pageBinding;
    /** The panel that holds the song cards; PlayCallback sets their titles through it. */
    DeviceHomePanelYyc5Binding binding;
    private DeviceSongCardBinding[] cards;

    private final List<DeviceInfo> devices = new ArrayList<>();
    private int selectedIndex;
    DeviceInfo deviceInfo;
    String deviceCode;
    boolean online;
    /** Set while the device has a firmware update waiting; the play button then offers the update. */
    boolean cribMode;
    MusicPlayBean musicPlayBean;
    boolean musicPlaying;

    private BasePopupView popup;
    private boolean pendingUpdate;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        activity = getActivity();
        pageBinding = (Tabbar2FragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.tabbar2_fragment, viewGroup, false);
        binding = pageBinding.devicePanelYyc5;
        cards = new DeviceSongCardBinding[]{binding.firstCard, binding.secondCard, binding.thirdCard};
        // The header lies over the content frame; the content starts below it.
        pageBinding.headerLayout.getRoot().addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (pageBinding.mainFrame.getPaddingTop() != b - t) pageBinding.mainFrame.setPadding(0, b - t, 0, 0);
        });
        setClickListeners();
        loadDevices();
        return pageBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingUpdate) {
            pendingUpdate = false;
            loadDevices();
        }
    }

    @Override
    public void onDestroyView() {
        dismissPopup();
        super.onDestroyView();
        pageBinding = null;
    }

    private void setClickListeners() {
        Tabbar2HeaderBinding header = pageBinding.headerLayout;
        header.deviceSettingText.setText(R.string.设备设置);
        header.deviceSettingText.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (deviceInfo == null) return;
                Intent intent = new Intent(activity, MyDeviceInfoAct.class);
                intent.putExtra("deviceInfo", deviceInfo);
                ActivityUtils.startActivity(intent);
            }
        });
        header.messageText.setText(R.string.msg_center_item_message_notice);
        header.messageText.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (deviceInfo != null) MsgMainAct.start(activity, deviceCode);
            }
        });
        header.reportText.setText(R.string.报告);
        header.reportText.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (deviceInfo != null) DeviceRepAct.start(activity, deviceInfo.getFileId(), deviceCode, deviceInfo.getBelongType());
            }
        });
        for (int i = 0; i < cards.length; i++) {
            int index = i;
            cards[i].getRoot().setOnClickListener(v -> {
                if (index != selectedIndex) selectDevice(index);
            });
            cards[i].songTitle.setOnClickListener(v -> {
                if (index == selectedIndex) MusicHomeAct.start(activity, deviceCode, online);
                else selectDevice(index);
            });
            cards[i].playIcon.setOnClickListener(new PlayClickListener(this, cards[i].playIcon, i));
        }
    }

    /**
     * Reloads the device list and the selected device's state. A pending push (startFromPush)
     * selects the pushed device and opens its message centre once.
     */
    private void loadDevices() {
        ConsumerApi.homeDevice(new ApiCallback() {
            @Override
            public void onSuccess(int code, int total, String data) {
                super.onSuccess(code, total, data);
                if (activity == null || pageBinding == null) return;
                devices.clear();
                devices.addAll(JSON.parseArray(data).toJavaList(DeviceInfo.class));
                int index = SPStaticUtils.getInt("select_device_index_key", 0);
                String pushedCode = SPStaticUtils.getString("push_pending_device_code");
                boolean openMessages = SPStaticUtils.getBoolean("push_open_msg_center");
                for (int i = 0; openMessages && i < devices.size(); i++) {
                    if (pushedCode.equals(devices.get(i).getDeviceCode())) index = i;
                }
                selectDevice(index < devices.size() ? index : 0);
                if (openMessages) {
                    Tools.clearPushNotifications(activity);
                    MsgMainAct.start(activity, pushedCode);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
            }
        });
    }

    private void selectDevice(int index) {
        selectedIndex = index;
        deviceInfo = index < devices.size() ? devices.get(index) : null;
        deviceCode = deviceInfo == null ? null : deviceInfo.getDeviceCode();
        online = deviceInfo != null && "1".equals(deviceInfo.getIsOnline());
        cribMode = deviceInfo != null && deviceInfo.isUpdate();
        musicPlayBean = null;
        musicPlaying = false;
        if (deviceInfo != null) {
            SPStaticUtils.put("select_device_index_key", index);
            SPStaticUtils.put("select_device_data_key", GsonUtils.toJson(deviceInfo));
            SPStaticUtils.put("online_key", online);
            SPStaticUtils.put("device_id_key", deviceInfo.getId());
            SPStaticUtils.put("device_code_id_key", deviceCode);
            loadSong();
        }
        refreshViews();
    }

    /** Asks the device what it plays; without an answer the play button reports no response. */
    private void loadSong() {
        String code = deviceCode;
        ConsumerApi.getInstantlySong(code, new ApiCallback() {
            @Override
            public void onSuccess(int code2, int total, String data) {
                super.onSuccess(code2, total, data);
                if (pageBinding == null || !code.equals(deviceCode)) return;
                musicPlayBean = JSON.parseObject(data, MusicPlayBean.class);
                if (musicPlayBean == null) return;
                musicPlayBean.setOnline(online);
                musicPlaying = musicPlayBean.isPlay();
                SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(musicPlayBean));
                refreshViews();
            }
        });
    }

    private void refreshViews() {
        Tabbar2HeaderBinding header = pageBinding.headerLayout;
        header.deviceNameText.setText(deviceInfo == null ? "" : deviceInfo.getDeviceName());
        header.onlineStateText.setText(deviceInfo == null ? "" : Tools.getStringById(activity, online ? R.string.lab_online : R.string.lab_offline));
        for (int i = 0; i < cards.length; i++) {
            DeviceSongCardBinding card = cards[i];
            card.getRoot().setVisibility(i < devices.size() ? View.VISIBLE : View.GONE);
            if (i >= devices.size()) continue;
            boolean selected = i == selectedIndex;
            card.cardDeviceName.setText(devices.get(i).getDeviceName());
            card.songTitle.setText(selected ? songText() : "");
            card.songTitle.setSelected(selected);
            card.playIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
            card.playIcon.setImageResource(musicPlaying ? R.mipmap.purple_icon_pause_main : R.mipmap.purple_icon_play_main);
        }
    }

    /** The same title rule as PlayCallback applies after a play or pause. */
    private String songText() {
        if (Tools.isVersionGreater(deviceInfo.getSoftVersion(), AppConfig.LEGACY_SOFT_VERSION) || Tools.isVersionGreater(deviceInfo.getSoftVersion(), AppConfig.EARLY_SOFT_VERSION)) {
            return "--";
        }
        return musicPlaying && musicPlayBean.getInfo() != null ? musicPlayBean.getInfo().getTitle() : Tools.getStringById(activity, R.string.y18);
    }

    /** Reloads the devices once the page's view has been laid out. */
    public void waitAndRefresh() {
        View view = getView();
        if (view != null) view.post(this::loadDevices);
    }

    /** The next resume reloads the devices. */
    public void setPendingUpdate() {
        pendingUpdate = true;
    }

    public void dismissPopup() {
        if (popup != null && popup.isShow()) popup.dismiss();
        popup = null;
    }

    /**
     * OtaPopup starts the upgrade with its third argument and polls the status with its second;
     * both are the device code.
     */
    void showOtaPopup() {
        dismissPopup();
        popup = new XPopup.Builder(activity).asCustom(new OtaPopup(activity, deviceCode, deviceCode, deviceInfo.getSoftVersion(), deviceInfo.getNewVersion())).show();
    }
}
