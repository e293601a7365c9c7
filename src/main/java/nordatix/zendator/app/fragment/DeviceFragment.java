/*
 * Drives the home device tab from one server list. onCreateView wires the header and cards and
 * calls loadDevices, whose answer picks an index and hands it to selectDevice. selectDevice is the
 * one place that changes the selection: it resets the song state, stores the choice in
 * preferences, asks for the current song, redraws header and cards through refreshViews, and
 * rebuilds the lower panel through showPanel. showPanel in turn hosts or removes the bed's child
 * fragments and binds or unbinds the ring service, so both follow every selection change. EventBus
 * events and the pendingUpdate flag decide whether a reload runs now or at the next onResume.
 */
package nordatix.zendator.app.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DeviceHomePanelYyc5Binding;
import com.nordatix.zendator.databinding.DeviceSongCardBinding;
import com.nordatix.zendator.databinding.Tabbar2FragmentBinding;
import com.nordatix.zendator.databinding.Tabbar2HeaderBinding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;

import callback.ApiCallback;
import event.AddDeviceEvent;
import event.RefreshArchivesEvent;
import event.SelectDeviceEvent;
import nordatix.zendator.app.adult_device.RegionSelectAct;
import nordatix.zendator.app.adult_device.shu.ShuTabControllFrag;
import nordatix.zendator.app.adult_device.yao.TabControllFrag;
import nordatix.zendator.app.adult_device.yao.TabLightFrag;
import nordatix.zendator.app.adult_device.yao.TabMsgFrag;
import nordatix.zendator.app.adult_device.yao.YinControllFrag;
import nordatix.zendator.app.adult_device.yao.YueTabControllFrag;
import nordatix.zendator.app.adult_device.yao_plus.MattressFrag;
import nordatix.zendator.app.adult_device.yao_plus.ShuMattressFrag;
import nordatix.zendator.app.adult_device.znew.ZNewTabControllFrag;
import nordatix.zendator.app.archives.AddHealthDataAct;
import nordatix.zendator.app.archives.ArchivesOldAct;
import nordatix.zendator.app.archives.BabyInfoAct;
import nordatix.zendator.app.archives.HealthHistoryAct;
import nordatix.zendator.app.archives.HeightPredictionAct;
import nordatix.zendator.app.archives.ParenRemindersAct;
import nordatix.zendator.app.archives.PastOvervieweAct;
import nordatix.zendator.app.archives.WonderMomentAct;
import nordatix.zendator.app.bean.BabyInfoBean;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.GoodListBean;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.device.AiDialogueAct;
import nordatix.zendator.app.device.AiSleepAct;
import nordatix.zendator.app.device.AmbientLightAct;
import nordatix.zendator.app.device.DeviceRepAct;
import nordatix.zendator.app.device.Spo2RingConnectAct;
import nordatix.zendator.app.message.BeforeWarnAct;
import nordatix.zendator.app.message.MsgMainAct;
import nordatix.zendator.app.monitor.MonitorAct;
import nordatix.zendator.app.music.MusicHomeAct;
import nordatix.zendator.app.myzoe.MyDeviceInfoAct;
import nordatix.zendator.app.view.AddRecordPopup;
import nordatix.zendator.app.view.CustomPopup;
import nordatix.zendator.app.view.OtaPopup;
import nordatix.zendator.asthma.MotionRecordAct;
import nordatix.zendator.asthma.NewSportSugAct;
import nordatix.zendator.asthma.SleepRepAct;
import nordatix.zendator.asthma.SportSugAct;
import nordatix.zendator.asthma.StartMoveAct;
import nordatix.zendator.asthma.SurveyAct;
import nordatix.zendator.asthma.service.MokoService;
import nordatix.zendator.asthma.view.SportRecordPopup;
import zendator.util.AnalyticsHelper;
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
 * <p>
 * Below the cards, the selected device's kind shows its own panel (the others are gone), by the
 * code's own checks: the ring by its asthmaUrl, a YYC2 or YZB2 crib and a camera monitor by its model
 * code, an adult bed by its deviceType (MyFragment's list), any other child device in crib_layout.
 * Each panel lists the screens of that kind; the adult bed's panel hosts its model's control
 * fragment, and the ring's panel binds MokoService to the ring's address.
 */
public class DeviceFragment extends BaseFragment {
    Activity activity;
    private Tabbar2FragmentBinding pageBinding;
    /** The panel that holds the song cards; PlayCallback sets their titles through it. */
    DeviceHomePanelYyc5Binding binding;
    /**
     * The three cards in screen order; card i stands for devices.get(i), so devices past the third
     * have no card.
     */
    private DeviceSongCardBinding[] cards;

    /**
     * Filled only by loadDevices, which clears and refills it on each answer; selectedIndex
     * indexes into it.
     */
    private final List<DeviceInfo> devices = new ArrayList<>();
    /**
     * Can point past the list, as with an empty one; selectDevice then leaves deviceInfo null.
     */
    private int selectedIndex;
    DeviceInfo deviceInfo;
    String deviceCode;
    /**
     * True only when the device's isOnline field is the string "1".
     */
    boolean online;
    /** Set while the device has a firmware update waiting; the play button then offers the update. */
    boolean cribMode;
    /**
     * Null until loadSong's answer arrives for the current device; each selection clears it.
     */
    MusicPlayBean musicPlayBean;
    boolean musicPlaying;

    private BasePopupView popup;
    /**
     * Set by the archive and device events and by the history entry; onResume turns it into a
     * single reload.
     */
    private boolean pendingUpdate;
    private MokoService mokoService;
    /**
     * Holds bindService's result; unbindRing calls unbindService only while it is set.
     */
    private boolean mokoBound;

    /** Hands the ring's address to the service once it is bound, as ConnectStateAct does. */
    private final ServiceConnection mokoConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The connection can arrive after the selection has moved on, so the address is read
            // from deviceInfo at connect time, not at bind time.
            mokoService = ((MokoService.LocalBinder) service).getService();
            if (deviceInfo != null) mokoService.setAsthmaUrl(deviceInfo.getAsthmaUrl());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the service's process is lost, not on an explicit unbind,
            // which is why unbindRing clears mokoService itself.
            mokoService = null;
        }
    };

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        activity = getActivity();
        pageBinding = (Tabbar2FragmentBinding) DataBindingUtil.inflate(layoutInflater, R.layout.tabbar2_fragment, viewGroup, false);
        binding = pageBinding.devicePanelYyc5;
        // This order fixes the card-to-device mapping that the click listeners and refreshViews
        // rely on.
        cards = new DeviceSongCardBinding[]{binding.firstCard, binding.secondCard, binding.thirdCard};
        // The header lies over the content frame; the content starts below it.
        pageBinding.headerLayout.getRoot().addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            // b - t is the header's current height; the padding changes only when that height
            // differs, e.g. a 168px header pads the frame by 168px once and later equal layouts
            // leave it alone.
            if (pageBinding.mainFrame.getPaddingTop() != b - t) pageBinding.mainFrame.setPadding(0, b - t, 0, 0);
        });
        setClickListeners();
        // Registers the Subscribe handlers below; onDestroyView unregisters them before
        // pageBinding is cleared.
        AnalyticsHelper.registerSubscriber(this);
        // The view is returned before the list arrives; until then deviceInfo is null and the
        // header buttons do nothing or toast.
        loadDevices();
        return pageBinding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingUpdate) {
            // Cleared before the reload so any number of flagged events costs a single reload.
            pendingUpdate = false;
            loadDevices();
        }
    }

    @Override
    public void onDestroyView() {
        // Popup, event subscription and ring service are released while the view still exists;
        // pageBinding is nulled last so late callbacks see null and return.
        dismissPopup();
        AnalyticsHelper.unregisterSubscriber(this);
        unbindRing();
        super.onDestroyView();
        pageBinding = null;
    }

    private void setClickListeners() {
        Tabbar2HeaderBinding header = pageBinding.headerLayout;
        header.deviceNameText.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // No picker until the list has loaded at least one device.
                if (devices.isEmpty()) return;
                dismissPopup();
                popup = new XPopup.Builder(activity).asCustom(new CustomPopup(activity, devices, deviceInfo, selectedIndex)).show();
            }
        });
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
                // The report needs both a selected device and its archive id; each missing piece
                // has its own toast.
                if (deviceInfo == null) {
                    Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_device_text));
                } else if (StringUtils.isEmpty(deviceInfo.getFileId())) {
                    Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_report_text));
                } else {
                    DeviceRepAct.start(activity, deviceInfo.getFileId(), deviceCode, deviceInfo.getBelongType());
                }
            }
        });
        for (int i = 0; i < cards.length; i++) {
            int index = i;
            cards[i].getRoot().setOnClickListener(v -> {
                // Tapping the selected device's card does nothing; any other card switches the
                // selection.
                if (index != selectedIndex) selectDevice(index);
            });
            cards[i].songTitle.setOnClickListener(v -> {
                // A tap on the selected card's title opens the music screen with that device's
                // code and online state.
                if (index == selectedIndex) MusicHomeAct.start(activity, deviceCode, online);
                else selectDevice(index);
            });
            // Each play button is built with its card index; PlayClickListener decides what a
            // press does.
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
                // The answer can arrive after the view is destroyed; nothing is touched then.
                if (activity == null || pageBinding == null) return;
                devices.clear();
                devices.addAll(JSON.parseArray(data).toJavaList(DeviceInfo.class));
                // The last stored selection, default 0; a pending push overrides it with the index
                // of the device whose code matches.
                int index = SPStaticUtils.getInt("select_device_index_key", 0);
                String pushedCode = SPStaticUtils.getString("push_pending_device_code");
                boolean openMessages = SPStaticUtils.getBoolean("push_open_msg_center");
                // The loop runs only when a push asked to open messages; if several devices match,
                // the last one wins.
                for (int i = 0; openMessages && i < devices.size(); i++) {
                    if (pushedCode.equals(devices.get(i).getDeviceCode())) index = i;
                }
                // A stored index beyond the new list, e.g. 4 after a reload returned 3 devices,
                // falls back to 0; an empty list still calls selectDevice(0), which clears the
                // selection and hides every card and panel.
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
        // An index outside the list leaves every derived field null or false.
        deviceInfo = index < devices.size() ? devices.get(index) : null;
        deviceCode = deviceInfo == null ? null : deviceInfo.getDeviceCode();
        online = deviceInfo != null && "1".equals(deviceInfo.getIsOnline());
        cribMode = deviceInfo != null && deviceInfo.isUpdate();
        // The previous device's song is dropped so its title and pause icon don't show on the new
        // card before loadSong answers.
        musicPlayBean = null;
        musicPlaying = false;
        // Keeps each DeviceInfo's selected flag in step with selectedIndex.
        for (int i = 0; i < devices.size(); i++) devices.get(i).setSelectedState(i == index);
        // Preferences are written only for a real device, so an empty reload leaves the last
        // stored selection in place.
        if (deviceInfo != null) {
            SPStaticUtils.put("select_device_index_key", index);
            SPStaticUtils.put("select_device_data_key", GsonUtils.toJson(deviceInfo));
            SPStaticUtils.put("online_key", online);
            SPStaticUtils.put("device_id_key", deviceInfo.getId());
            SPStaticUtils.put("device_code_id_key", deviceCode);
            loadSong();
        }
        // Header and cards first, then the panel; both read the fields set above.
        refreshViews();
        showPanel();
    }

    /** The device picker (CustomPopup) posts the device it selected. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSelectDevice(SelectDeviceEvent event) {
        // Positions past the current list, e.g. from a picker opened before a reload, are ignored.
        if (pageBinding != null && event.getPosition() < devices.size()) selectDevice(event.getPosition());
    }

    /** An archive was saved or deleted: the devices reload when the user comes back. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshArchives(RefreshArchivesEvent event) {
        pendingUpdate = true;
    }

    /**
     * A device was added or upgraded (MainTabActivity reloads the tab only for the first): the devices
     * reload now while the page shows (the upgrade popup lies over it), else when the user comes back.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(AddDeviceEvent event) {
        // isResumed tells a visible tab from one behind another screen; the latter reloads at its
        // next onResume.
        if (isResumed()) loadDevices();
        else pendingUpdate = true;
    }

    /** MyFragment's adult-bed types. */
    private static boolean isAdultBed(int deviceType) {
        // The same nine values hostBedFragments gives fragments to.
        return deviceType == 3 || deviceType == 5 || deviceType == 4 || deviceType == 6 || deviceType == 7
                || deviceType == 1100 || deviceType == 12 || deviceType == 1500 || deviceType == 1510;
    }

    /** The panel of the device's kind. */
    private ViewGroup panelOf(DeviceInfo device) {
        // String.valueOf turns a null device code into "null", so the contains checks below don't
        // throw.
        String code = String.valueOf(device.getDeviceCode());
        // The checks run in this order and the first match wins; e.g. a device with an asthmaUrl
        // and a YYC2 code gets the ring panel.
        if (!StringUtils.isEmpty(device.getAsthmaUrl())) return (ViewGroup) pageBinding.asthmaLayout.getRoot();
        if (code.contains("YYC2")) return (ViewGroup) pageBinding.yyc2CribLayout.getRoot();
        if (code.contains("YZB2")) return (ViewGroup) pageBinding.yzb2CribLayout.getRoot();
        if (Tools.containsAnyKeyword(AppConfig.monitorModelCodes, code)) return (ViewGroup) pageBinding.cribBrLayout.getRoot();
        if (isAdultBed(device.getDeviceType())) return (ViewGroup) pageBinding.yaoLayout.getRoot();
        // Everything else lands here, including devices whose type is missing from isAdultBed's
        // list.
        return (ViewGroup) pageBinding.cribLayout.getRoot();
    }

    /** Shows the selected device's panel with its entries and hides the other kinds' panels. */
    private void showPanel() {
        ViewGroup panel = deviceInfo == null ? null : panelOf(deviceInfo);
        // Every panel the page has, including three that panelOf never returns, so those stay
        // hidden.
        View[] panels = {pageBinding.cribBrLayout.getRoot(), pageBinding.bCribBrLayout.getRoot(), pageBinding.shuidaiLayout.getRoot(),
                pageBinding.beianpCribBrLayout.getRoot(), pageBinding.cribLayout.getRoot(), pageBinding.yyc2CribLayout.getRoot(),
                pageBinding.yzb2CribLayout.getRoot(), pageBinding.yaoLayout.getRoot(), pageBinding.asthmaLayout.getRoot()};
        for (View view : panels) {
            view.setVisibility(view == panel ? View.VISIBLE : View.GONE);
            // the entries have no id; the bed panel's fragment frames stay
            ViewGroup group = (ViewGroup) view;
            // Walks backwards so a removal doesn't shift the children still to visit; without this
            // pass each selection would add another copy of the entries.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (group.getChildAt(i).getId() == View.NO_ID) group.removeViewAt(i);
            }
        }
        // -1 matches no type, so any panel but the bed's removes the bed fragments.
        hostBedFragments(panel == pageBinding.yaoLayout.getRoot() ? deviceInfo.getDeviceType() : -1);
        // The binding follows the panel, so switching away from the ring releases the service.
        if (panel == pageBinding.asthmaLayout.getRoot()) {
            bindRing();
        } else {
            unbindRing();
        }
        // Without a device every panel is hidden and emptied; there is nothing to add.
        if (panel == null) return;
        // The lambdas below capture these locals, so each entry opens the device it was built for
        // even if the fields change before a tap.
        DeviceInfo device = deviceInfo;
        String code = deviceCode;
        String fileId = device.getFileId();
        if (panel == pageBinding.asthmaLayout.getRoot()) {
            String braceletFileId = device.getBraceletFileId();
            addEntry(panel, R.string.开始运动, () -> StartMoveAct.start(activity, braceletFileId));
            addEntry(panel, R.string.运动处方, () -> openPrescription(braceletFileId, code));
            addEntry(panel, R.string.运动记录, () -> MotionRecordAct.g1(activity, code, braceletFileId));
            addEntry(panel, R.string.睡眠报告, () -> SleepRepAct.start(activity, braceletFileId, code));
            addEntry(panel, R.string.哮喘控制测评, () -> SurveyAct.start(activity, Tools.getStringById(activity, R.string.哮喘控制测评), "1", braceletFileId));
            addEntry(panel, R.string.用药记录, () -> showPopup(new SportRecordPopup(activity, braceletFileId)));
        } else if (panel == pageBinding.yaoLayout.getRoot()) {
            addEntry(panel, R.string.区域选择, () -> RegionSelectAct.start(activity, code));
            addEntry(panel, R.string.添加健康数据, () -> AddHealthDataAct.start(activity, fileId));
            addEntry(panel, R.string.血压历史数据, () -> HealthHistoryAct.start(activity, 0, fileId));
            addEntry(panel, R.string.血糖历史数据, () -> HealthHistoryAct.start(activity, 1, fileId));
        } else if (panel == pageBinding.cribBrLayout.getRoot()) {
            addEntry(panel, R.string.实时监控, () -> MonitorAct.start7(activity, code, device.getId(), device.getDeviceWifiAndFourNetwork()));
        } else {
            // The light screen gets the online state of the moment the panel was built.
            boolean lightOnline = online;
            addEntry(panel, R.string.宝宝档案, () -> withArchive(fileId, baby -> BabyInfoAct.start(activity, fileId, !"2".equals(device.getRelationType()), device.getConsumerUserId(), fileId)));
            addEntry(panel, R.string.历史档案, () -> {
                // its wizard and 恢复 change the archive: the devices reload when the user comes back
                pendingUpdate = true;
                ActivityUtils.startActivity(ArchivesOldAct.createIntent(activity, device.getId()));
            });
            addEntry(panel, R.string.往期总览, () -> withArchive(fileId, baby -> PastOvervieweAct.start(activity, fileId, baby.getBirthday())));
            addEntry(panel, R.string.身高预测, () -> withArchive(fileId, baby -> HeightPredictionAct.start(activity, baby.getName(), baby.getSex())));
            addEntry(panel, R.string.育儿提醒, () -> ParenRemindersAct.start(activity, fileId));
            addEntry(panel, R.string.精彩瞬间, () -> openMoments(fileId, code));
            addEntry(panel, R.string.添加记录, () -> withArchive(fileId, baby -> showPopup(new AddRecordPopup(activity, code, fileId))));
            addEntry(panel, R.string.智能哄睡, () -> AiSleepAct.launch(activity, code, 1));
            addEntry(panel, R.string.AI对话, () -> AiDialogueAct.start(activity, code));
            addEntry(panel, R.string.氛围灯, () -> AmbientLightAct.start(activity, code, lightOnline));
            addEntry(panel, R.string.title_setting_warn, () -> BeforeWarnAct.start(activity));
            addEntry(panel, R.string.血氧指环, () -> ActivityUtils.startActivity(Spo2RingConnectAct.createIntent(activity, code)));
        }
    }

    private void addEntry(ViewGroup panel, int title, Runnable open) {
        TextView entry = new TextView(activity);
        entry.setText(title);
        // 12dp in pixels; at density 3.0 that is 36px on each side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        entry.setPadding(padding, padding, padding, padding);
        // Debouncing keeps a double tap from opening the same screen twice.
        entry.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                open.run();
            }
        });
        panel.addView(entry);
    }

    private void showPopup(BasePopupView content) {
        // One popup at a time: the previous one is dismissed before the new one shows.
        dismissPopup();
        popup = new XPopup.Builder(activity).asCustom(content).show();
    }

    /**
     * The adult bed's fragments by its type: the yao family (3 yao, 4 yue, 5 yin) with the light
     * and massage tabs, 6 shu with its mattress, 7 znew, and the mattress beds (1100 with yao's
     * controls; 12, 1500, 1510). Any other value removes them.
     */
    private void hostBedFragments(int type) {
        Fragment control = null;
        Fragment mattress = null;
        // Type 1100 takes the yao control fragment and also gets MattressFrag below.
        if (type == 3 || type == 1100) control = TabControllFrag.newInstance(deviceCode);
        if (type == 4) control = YueTabControllFrag.newInstance(deviceCode);
        if (type == 5) control = YinControllFrag.newInstance(deviceCode);
        if (type == 6) control = ShuTabControllFrag.newInstance(deviceCode);
        if (type == 7) control = ZNewTabControllFrag.newInstance(deviceCode);
        if (type == 6) mattress = ShuMattressFrag.newInstance(deviceCode);
        if (type == 1100 || type == 12 || type == 1500 || type == 1510) mattress = MattressFrag.newInstance(deviceCode);
        // Only the yao family fills the light and massage frames.
        boolean yao = type == 3 || type == 4 || type == 5;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        host(transaction, R.id.controlFrame, control);
        host(transaction, R.id.lightFrame, yao ? TabLightFrag.newInstance(deviceCode) : null);
        host(transaction, R.id.massageFrame, yao ? TabMsgFrag.newInstance(deviceCode) : null);
        host(transaction, R.id.mattressFrame, mattress);
        // commitNow applies the changes before returning, so the next call's findFragmentById sees
        // them; allowing state loss lets it run even after the activity has saved its state.
        transaction.commitNowAllowingStateLoss();
    }

    private void host(FragmentTransaction transaction, int frame, Fragment fragment) {
        Fragment old = getChildFragmentManager().findFragmentById(frame);
        // A new fragment replaces what the frame holds; null removes the old one; with neither,
        // the frame is left as it is. Each bed selection builds fresh fragments for the current
        // device code.
        if (fragment != null) {
            transaction.replace(frame, fragment);
        } else if (old != null) {
            transaction.remove(old);
        }
    }

    private void bindRing() {
        // Already bound: only the address changes; if the connection is still pending,
        // onServiceConnected reads the address itself.
        if (mokoBound) {
            if (mokoService != null) mokoService.setAsthmaUrl(deviceInfo.getAsthmaUrl());
            return;
        }
        // If bindService returns false the flag stays false, and the next showPanel for the ring
        // tries again.
        mokoBound = activity.bindService(new Intent(activity, MokoService.class), mokoConnection, Context.BIND_AUTO_CREATE);
    }

    private void unbindRing() {
        if (!mokoBound) return;
        mokoBound = false;
        // Cleared here because an explicit unbind does not call onServiceDisconnected.
        mokoService = null;
        activity.unbindService(mokoConnection);
    }

    /** SportSugAct shows the prescription the ring's archive has; NewSportSugAct makes one. */
    private void openPrescription(String braceletFileId, String code) {
        ConsumerApi.getPrescriptionState(braceletFileId, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int total, String data) {
                super.onSuccess(requestCode, total, data);
                // A reply counts as a prescription only when it is a JSON object with a non-null
                // braceletFileId; an empty or array reply opens NewSportSugAct.
                boolean prescribed = JSON.isValidObject(data) && JSON.parseObject(data).get("braceletFileId") != null;
                if (prescribed) {
                    SportSugAct.start(activity, code);
                } else {
                    NewSportSugAct.start(activity, code);
                }
            }

            @Override
            public void onFailure(int failCode, String message) {
                super.onFailure(failCode, message);
                Tools.showToast(message);
            }
        });
    }

    /** Loads the child's archive, which the growth screens take their birthday, name and sex from; without one, the report link's toast. */
    private void withArchive(String fileId, Consumer<BabyInfoBean> open) {
        // An empty archive id shows the report button's toast and sends no request.
        if (StringUtils.isEmpty(fileId)) {
            Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_report_text));
            return;
        }
        ConsumerApi.getConsumerFileInfo(fileId, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int total, String data) {
                super.onSuccess(requestCode, total, data);
                BabyInfoBean baby = JSON.parseObject(data, BabyInfoBean.class);
                // A reply that parses to null opens nothing.
                if (baby != null) open.accept(baby);
            }

            @Override
            public void onFailure(int failCode, String message) {
                super.onFailure(failCode, message);
                Tools.showToast(message);
            }
        });
    }

    /** WonderMomentAct opens on the first page of the child's moments. */
    private void openMoments(String fileId, String code) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("consumerFileId", fileId);
        params.put("deviceCode", code);
        // Always the first page of ten; WonderMomentAct receives the parsed page as its start
        // data.
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        ConsumerApi.getBabyGoodList(params, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int total, String data) {
                super.onSuccess(requestCode, total, data);
                WonderMomentAct.start(activity, JSON.parseObject(data, GoodListBean.class), fileId, code);
            }

            @Override
            public void onFailure(int failCode, String message) {
                super.onFailure(failCode, message);
                Tools.showToast(message);
            }
        });
    }

    /** Asks the device what it plays; without an answer the play button reports no response. */
    private void loadSong() {
        // Captured so the reply can be matched against the device that was selected when it was
        // asked.
        String code = deviceCode;
        ConsumerApi.getInstantlySong(code, new ApiCallback() {
            @Override
            public void onSuccess(int code2, int total, String data) {
                super.onSuccess(code2, total, data);
                // A reply for a device no longer selected, e.g. after switching cards while the
                // request ran, is dropped.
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
            // With two devices, cards 0 and 1 show and card 2 is gone.
            card.getRoot().setVisibility(i < devices.size() ? View.VISIBLE : View.GONE);
            if (i >= devices.size()) continue;
            boolean selected = i == selectedIndex;
            card.cardDeviceName.setText(devices.get(i).getDeviceName());
            // Only the selected card shows a song title and play button; the others show just
            // their device name.
            card.songTitle.setText(selected ? songText() : "");
            card.songTitle.setSelected(selected);
            card.playIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
            // Set on every card but seen only on the selected one: pause while playing, play
            // otherwise.
            card.playIcon.setImageResource(musicPlaying ? R.mipmap.purple_icon_pause_main : R.mipmap.purple_icon_play_main);
        }
    }

    /** The same title rule as PlayCallback applies after a play or pause. */
    private String songText() {
        // When Tools.isVersionGreater reports the device's version above either constant, "--"
        // shows in place of a title.
        if (Tools.isVersionGreater(deviceInfo.getSoftVersion(), AppConfig.LEGACY_SOFT_VERSION) || Tools.isVersionGreater(deviceInfo.getSoftVersion(), AppConfig.EARLY_SOFT_VERSION)) {
            return "--";
        }
        // musicPlaying becomes true only after a non-null bean arrived, so the bean exists when
        // its info is read; without a playing title the y18 string shows.
        return musicPlaying && musicPlayBean.getInfo() != null ? musicPlayBean.getInfo().getTitle() : Tools.getStringById(activity, R.string.y18);
    }

    /** Reloads the devices once the page's view has been laid out. */
    public void waitAndRefresh() {
        View view = getView();
        // post runs after the current layout pass; without a view nothing reloads.
        if (view != null) view.post(this::loadDevices);
    }

    /** The next resume reloads the devices. */
    public void setPendingUpdate() {
        pendingUpdate = true;
    }

    public void dismissPopup() {
        // The reference is cleared whether or not the popup was still showing.
        if (popup != null && popup.isShow()) popup.dismiss();
        popup = null;
    }

    /**
     * OtaPopup starts the upgrade with its third argument and polls the status with its second;
     * both are the device code.
     */
    void showOtaPopup() {
        dismissPopup();
        // Needs a selected device, whose current and new versions the popup shows.
        popup = new XPopup.Builder(activity).asCustom(new OtaPopup(activity, deviceCode, deviceCode, deviceInfo.getSoftVersion(), deviceInfo.getNewVersion())).show();
    }
}
