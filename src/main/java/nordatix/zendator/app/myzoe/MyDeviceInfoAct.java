/*
 * Shows one device's details and actions, using the DeviceInfo passed in the "deviceInfo" intent
 * extra. loadData picks which view groups to show from the device type and relation type, fills in
 * the name, code and versions, and wires the handlers that depend on the device, while
 * bindListeners wires the handlers that do not. Most actions either open another screen with the
 * same deviceInfo as its extra, or confirm in an XPopup dialog and then call ConsumerApi. A
 * successful rename posts a CloseRecordEvent, and onMessageEvent, subscribed from onStart to
 * onDestroy, writes the new name into deviceInfo and into every name label.
 */
package nordatix.zendator.app.myzoe;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.nordatix.zendator.databinding.MyDeviceInfoActBinding;

import event.CloseRecordEvent;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.device.DeviceCalibationAct;
import zendator.util.AnalyticsHelper;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class MyDeviceInfoAct extends BaseCompatAct {
    /**
     * Assigned in initBinding; every other method here reads it, so initBinding must have run
     * before them.
     */
    private MyDeviceInfoActBinding binding;
    /**
     * Read from the intent in loadData and shared by every handler; the role lookup and
     * onMessageEvent change it in place, so screens opened afterwards receive the updated values
     * in their extra.
     */
    private DeviceInfo deviceInfo;

    @Override
    public void loadData() {
        super.loadData();
        // When the extra is absent, deviceInfo stays null and nothing below runs, leaving the
        // layout as inflated.
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        if (deviceInfo != null) {
            binding.i.setText(Tools.translateText(deviceInfo.getDeviceName()));
            // Type 14 takes its own branch, which shows binding.d and sets its rename handler;
            // none of the relation, bed or settings logic below applies to it.
            if (deviceInfo.getDeviceType() == 14) {
                binding.d.a.setVisibility(View.VISIBLE);
                binding.d.c.setText(Tools.translateText(deviceInfo.getDeviceName()));
                binding.d.b.setOnClickListener(this::onNameClick);
            } else {
                // isChild is true only when relationType is exactly "2"; it hides binding.e and
                // chooses between the a and b groups and the c group below.
                boolean isChild = deviceInfo.getRelationType().equals("2");
                binding.e.setVisibility(isChild ? View.GONE : View.VISIBLE);

                // Types 12, 1500 and 1510 appear both here and in isSpecialBed, so a special bed
                // is always a bed device too; 1100 counts as a bed device but not as special.
                boolean isBedDevice = deviceInfo.getDeviceType() == 3
                        || deviceInfo.getDeviceType() == 4
                        || deviceInfo.getDeviceType() == 5
                        || deviceInfo.getDeviceType() == 6
                        || deviceInfo.getDeviceType() == 7
                        || deviceInfo.getDeviceType() == 12
                        || deviceInfo.getDeviceType() == 1500
                        || deviceInfo.getDeviceType() == 1510
                        || deviceInfo.getDeviceType() == 1100;
                boolean isType10 = deviceInfo.getDeviceType() == 10;
                boolean isSpecialBed = deviceInfo.getDeviceType() == 12
                        || deviceInfo.getDeviceType() == 1500
                        || deviceInfo.getDeviceType() == 1510;
                boolean isBox = deviceInfo.getDeviceType() == 15;
                if (isChild) {
                    // When isChild is set, bed devices get binding.b, with its e and f views
                    // hidden for types 12, 1500 and 1510; all other devices get binding.a plus a
                    // role lookup.
                    if (isBedDevice) {
                        binding.b.a.setVisibility(View.VISIBLE);
                        binding.b.e.setVisibility(isSpecialBed ? View.GONE : View.VISIBLE);
                        binding.b.f.setVisibility(isSpecialBed ? View.GONE : View.VISIBLE);
                        binding.b.c.setText(Tools.translateText(deviceInfo.getDeviceName()));
                    } else {
                        binding.a.a.setVisibility(View.VISIBLE);
                        binding.a.c.setText(Tools.translateText(deviceInfo.getDeviceName()));
                        binding.a.b.setOnClickListener(this::onDeviceCardClick);
                        // The role lookup runs once per loadData. On success, a warnRole of "1"
                        // shows a.e, and a.f is shown only when belongType is also "1". On failure
                        // nothing on this screen changes.
                        ConsumerApi.getUserBedRole(deviceInfo.getConsumerUserId(), deviceInfo.getDeviceCode(), new ApiCallback() {
                            @Override
                            public void onSuccess(int code, int state, String data) {
                                super.onSuccess(code, state, data);
                                DeviceInfo default_info = JSON.parseObject(data, DeviceInfo.class);
                                if (default_info.getWarnRole().equals("1")) {
                                    binding.a.e.setVisibility(View.VISIBLE);
                                    if (deviceInfo.getBelongType().equals("1")) {
                                        binding.a.f.setVisibility(View.VISIBLE);
                                    }
                                }
                                // The four warn switches from the response are copied into
                                // deviceInfo, so WarnSetAct and WarnTouchAct, opened from a.e and
                                // a.f, receive them in their extra.
                                deviceInfo.setWarnHeartSwitch(default_info.getWarnHeartSwitch());
                                deviceInfo.setWarnBreathSwitch(default_info.getWarnBreathSwitch());
                                deviceInfo.setWarnFaceSwitch(default_info.getWarnFaceSwitch());
                                deviceInfo.setWarnCrySwitch(default_info.getWarnCrySwitch());
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                            }
                        });
                    }
                }

                // For the c group, take type 8 with getDeviceWifiAndFourNetwork() == 0: it is
                // neither box, bed nor type 10, so n, m, p and o all show. Type 15 hides n and o
                // but keeps m and p. Type 3 hides all four.
                if (!isChild) {
                    binding.c.b.setVisibility(View.VISIBLE);
                    binding.c.n.setVisibility(!isBox && !isBedDevice && !isSpecialBed && deviceInfo.getDeviceWifiAndFourNetwork() == 0 ? View.VISIBLE : View.GONE);
                    binding.c.m.setVisibility(!isBedDevice && !isType10 && !isSpecialBed ? View.VISIBLE : View.GONE);
                    binding.c.p.setVisibility(!isBedDevice && !isType10 && !isSpecialBed ? View.VISIBLE : View.GONE);
                    binding.c.o.setVisibility(!isBox && !isBedDevice && !isType10 && !isSpecialBed && deviceInfo.getDeviceWifiAndFourNetwork() == 0 ? View.VISIBLE : View.GONE);
                    // c.c, whose click starts DeviceCalibationAct, is hidden only for type 10.
                    binding.c.c.setVisibility(isType10 ? View.GONE : View.VISIBLE);
                    // c.r and c.d follow Tools.isRelatedDevice, so the bed-settings handler on c.d
                    // can be reached only for related devices; c.l and c.k likewise follow
                    // Tools.isYybBoundDevice.
                    boolean isRelatedDevice = Tools.isRelatedDevice(deviceInfo);
                    binding.c.r.setVisibility(isRelatedDevice ? View.VISIBLE : View.GONE);
                    binding.c.d.setVisibility(isRelatedDevice ? View.VISIBLE : View.GONE);

                    boolean isYybBoundDevice = Tools.isYybBoundDevice(deviceInfo);
                    binding.c.l.setVisibility(isYybBoundDevice ? View.VISIBLE : View.GONE);
                    binding.c.k.setVisibility(isYybBoundDevice ? View.VISIBLE : View.GONE);

                    binding.c.h.setText(Tools.translateText(deviceInfo.getDeviceName()));
                    binding.c.i.setText(deviceInfo.getRelationConsumerCount());
                    binding.c.g.setText(deviceInfo.getDeviceCode());
                    binding.c.j.setText(deviceInfo.getNewVersion());
                    binding.c.e.setOnClickListener(this::onRenameClick);
                    binding.c.n.setOnClickListener(this::onNetworkInfoClick);
                    // The two flags are captured as computed in this load, and onBedSetClick uses
                    // them instead of recomputing them from deviceInfo.
                    binding.c.d.setOnClickListener(v -> onBedSetClick(isSpecialBed, isBedDevice, v));
                    binding.c.l.setOnClickListener(this::onLeaveBedWarnClick);
                    // The equals call is reached only when both StringUtils.isEmpty checks are false. The flag
                    // is captured by the listener below, so it reflects the versions present at
                    // load time.
                    boolean isLatestVersion = StringUtils.isEmpty(deviceInfo.getSoftVersion()) || StringUtils.isEmpty(deviceInfo.getNewVersion()) || deviceInfo.getSoftVersion().equals(deviceInfo.getNewVersion());
                    // Example: softVersion "1.0" and newVersion "1.2" give false, so c.q shows and
                    // a click on c.m requests the upgrade; with equal versions, c.q is hidden and
                    // the click only shows a toast.
                    binding.c.q.setVisibility(isLatestVersion ? View.GONE : View.VISIBLE);
                    // The 800 ms debounce drops repeated taps. The checks run in order: the
                    // up-to-date toast first, then the type 8 toast, and only then the upgrade
                    // request.
                    binding.c.m.setOnClickListener(new ClickUtils.OnDebouncingClickListener(800L) {
                        @Override
                        public void onDebouncingClick(View v) {
                            if (isLatestVersion) {
                                Tools.showToast(Tools.getStringById(MyDeviceInfoAct.this.getContext(), 2131821083));
                                return;
                            }
                            if (deviceInfo.getDeviceType() == 8) {
                                Tools.showToast(Tools.getStringById(MyDeviceInfoAct.this.getContext(), 2131821406));
                                return;
                            }
                            // On success c.q is hidden and UpgradeAct opens with the new version
                            // as its extra; on failure the server message is shown as a toast.
                            ConsumerApi.appUpgradeDevice(deviceInfo.getId(), "", new ApiCallback() {
                                @Override
                                public void onSuccess(int code, int state, String data) {
                                    super.onSuccess(code, state, data);
                                    binding.c.q.setVisibility(View.GONE);
                                    Intent intent = new Intent(MyDeviceInfoAct.this.getContext(), UpgradeAct.class);
                                    intent.putExtra("newVersion", deviceInfo.getNewVersion());
                                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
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
            }
        }
    }

    /**
     * onNameClick, onDeviceCardClick and onRenameClick all open the same rename dialog; they
     * differ only in which view they are attached to.
     */
    private void onNameClick(View view) {
        showRenameDialog();
    }

    private void onDeviceCardClick(View view) {
        showRenameDialog();
    }

    private void onRenameClick(View view) {
        showRenameDialog();
    }

    private void onNetworkInfoClick(View view) {
        Intent intent = new Intent(getContext(), NetWorkInfoAct.class);
        intent.putExtra("deviceInfo", deviceInfo);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Settings open when the device is special, is not online ("1"), or has a code that contains
     * none of AppConfig.bedModelCodes; otherwise a toast is shown. Example: type 3, online, with a
     * code matching a bed model code, gets the toast, while type 12 always opens BigBedSetAct. Bed
     * devices go to BigBedSetAct and all others to BedSetAct.
     */
    private void onBedSetClick(boolean isSpecialBed, boolean isBedDevice, View view) {
        if (isSpecialBed || !deviceInfo.getIsOnline().equals("1") || !Tools.containsAnyKeyword(AppConfig.bedModelCodes, deviceInfo.getDeviceCode())) {
            if (isBedDevice) {
                Intent b = new Intent(getContext(), BigBedSetAct.class);
                b.putExtra("deviceInfo", deviceInfo);
                com.blankj.utilcode.util.ActivityUtils.startActivity(b);
            } else {
                Intent b = new Intent(getContext(), BedSetAct.class);
                b.putExtra("deviceInfo", deviceInfo);
                com.blankj.utilcode.util.ActivityUtils.startActivity(b);
            }
        } else {
            Tools.showToast(Tools.getStringById(getContext(), 2131821082));
        }
    }

    private void onLeaveBedWarnClick(View view) {
        Intent intent = new Intent(getContext(), LeaveBedWarnSetAct.class);
        intent.putExtra("deviceInfo", deviceInfo);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Attached to a.d, while onResetBtnClick is attached to b.d; both lead to the same reset
     * dialog.
     */
    private void onResetLinkClick(View view) {
        showResetDialog();
    }

    private void onResetBtnClick(View view) {
        showResetDialog();
    }


    private void onUnbindClick(View view) {
        showUnbindConfirm();
    }

    private void onWarnSetClick(View view) {
        Intent intent = new Intent(getContext(), WarnSetAct.class);
        intent.putExtra("deviceInfo", deviceInfo);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    private void onCalibrateClick(View view) {
        DeviceCalibationAct.start(activity, deviceInfo.getDeviceCode(), false);
    }

    private void onMattressAreaClick(View view) {
        Intent intent = new Intent(getContext(), MattreAreaBedAct.class);
        intent.putExtra("deviceInfo", deviceInfo);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * The dialog cannot be closed by touching outside it. On confirm, the binding is deleted by
     * device code; on success, the stored "select_device_index_key" is set to 0 before this screen
     * closes. On failure the screen stays open and nothing further happens here.
     */
    private void showResetDialog() {
        new XPopup.Builder(activity).dismissOnTouchOutside(false).hasShadowBg(true)
                .asConfirm(Tools.getStringById(getContext(), 2131821095),
                        Tools.getStringById(getContext(), 2131821096),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                ConsumerApi.deleteBindDevice(deviceInfo.getDeviceCode(), new ApiCallback() {
                                    @Override
                                    public void onSuccess(int code, int state, String data) {
                                        super.onSuccess(code, state, data);
                                        SPStaticUtils.put("select_device_index_key", 0);
                                        MyDeviceInfoAct.this.finish();
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {
                                        super.onFailure(code, msg);
                                    }
                                });
                            }
                        })
                .show();
    }

    /**
     * Per XPopup's asConfirm, the trailing false keeps the cancel button, whose listener is
     * doNothing; only the confirm button triggers unbindDevice.
     */
    private void showUnbindConfirm() {
        new XPopup.Builder(activity).dismissOnTouchOutside(false).hasShadowBg(true)
                .asConfirm("\u89E3\u7ED1\u8BBE\u5907", "\u662F\u5426\u5220\u9664\u5E76\u89E3\u7ED1\u8BBE\u5907\uFF1F",
                        "\u53D6\u6D88", "\u786E\u5B9A", () -> unbindDevice(),
                        () -> doNothing(), false)
                .show();
    }

    /**
     * Unlike the reset flow, this call identifies the device by getId(). On success it shows a
     * toast and closes the screen; on failure the screen stays open.
     */
    private void unbindDevice() {
        ConsumerApi.disconnectBed(deviceInfo.getId(), new ApiCallback() {
            @Override
            public void onSuccess(int code, int state, String data) {
                super.onSuccess(code, state, data);
                Tools.showToast("\u8BBE\u5907\u5DF2\u89E3\u9664\u7ED1\u5B9A");
                MyDeviceInfoAct.this.finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * The 300 dp input popup starts with the current name and ignores back presses and outside
     * touches, so only its own buttons close it.
     */
    private void showRenameDialog() {
        new XPopup.Builder(activity).popupWidth(Tools.dpToPx(activity, 300)).dismissOnBackPressed(false).dismissOnTouchOutside(false).asInputConfirm("设备名称", "", deviceInfo.getDeviceName(), "", new OnInputConfirmListener() {
            @Override
            public void onConfirm(String text) {
                // An empty name shows a toast and sends no request; text made only of spaces is
                // not empty, so it is sent.
                if (text.isEmpty()) {
                    Tools.showToast(Tools.getStringById(MyDeviceInfoAct.this.getContext(), 2131821621));
                    return;
                }
                ConsumerApi.updateDeviceBed(deviceInfo.getId(), text, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int state, String data) {
                        super.onSuccess(code, state, data);
                        // The new name is posted as a CloseRecordEvent, which onMessageEvent
                        // handles to update deviceInfo and the labels; deviceInfo itself is not
                        // changed here.
                        AnalyticsHelper.postEvent(new CloseRecordEvent(text));
                        Tools.showToast(Tools.getStringById(MyDeviceInfoAct.this.getContext(), 2131821099));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                    }
                });
            }
        }, new OnCancelListener() {
            @Override
            public void onCancel() {
            }
        }, 2131558642).show();
    }

    /**
     * Serves as the cancel action of the unbind dialog.
     */
    private static void doNothing() {
    }

    /**
     * These handlers are set whatever the device type; loadData's visibility settings decide which
     * of their views the user can reach.
     */
    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.e.setOnClickListener(this::onUnbindClick);
        binding.a.e.setOnClickListener(this::onWarnSetClick);
        // Debounced like the upgrade button, but using ClickUtils' default interval.
        binding.a.f.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                Intent intent = new Intent(MyDeviceInfoAct.this.getContext(), WarnTouchAct.class);
                intent.putExtra("deviceInfo", deviceInfo);
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            }
        });
        binding.a.d.setOnClickListener(this::onResetLinkClick);
        binding.b.e.setOnClickListener(this::onMattressAreaClick);
        binding.b.d.setOnClickListener(this::onResetBtnClick);
        binding.b.b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRenameDialog();
            }
        });
        binding.c.c.setOnClickListener(this::onCalibrateClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Inflates the layout and sets it as the content view in one step; the returned binding is
        // the only reference to the views kept here.
        binding = DataBindingUtil.setContentView(this, 2131558827);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onDestroy set the window during which
        // onMessageEvent receives rename events.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.h);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseRecordEvent event) {
        final String name = event.getText();
        deviceInfo.setDeviceName(name);
        binding.c.h.setText(Tools.translateText(name));
        binding.b.c.setText(Tools.translateText(deviceInfo.getDeviceName()));
        binding.a.c.setText(Tools.translateText(deviceInfo.getDeviceName()));
        binding.d.c.setText(Tools.translateText(deviceInfo.getDeviceName()));
        binding.i.setText(name);
    }
}
