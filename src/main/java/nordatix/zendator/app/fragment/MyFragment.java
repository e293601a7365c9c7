/*
 * Shows the user tab: a header with avatar, nickname and introduction, and two lists of entries
 * that open the device, sleep report, sharing, mall, order, settings, feedback and about screens.
 * onCreateView builds both adapters, then loadData asks the server for the profile, reads the
 * selected device from preferences, asks the server whether the user has rights to it, and fills
 * the lists; the async replies update shared fields and re-bind the lists. The nickName field,
 * written only by refreshUserView, serves as the login flag that the click handlers check before
 * opening screens that need an account. Login, refresh and logout events handled on the main
 * thread reload or clear the profile.
 */
package nordatix.zendator.app.fragment;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.Tabbar4FragmentBinding;

import event.LoginEvent;
import event.LogoutEvent;
import event.LoginExpiredEvent;
import event.RefreshEvent;

import zendator.util.AppConfig;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.UserInfoBean;
import nordatix.zendator.app.device.DeviceRepAct;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.mall.MallAct;
import nordatix.zendator.app.mall.OrderListAct;
import nordatix.zendator.app.monitor.TestAct;
import nordatix.zendator.app.myzoe.AboutAct;
import nordatix.zendator.app.myzoe.FeedBackAct;
import nordatix.zendator.app.myzoe.MemberShareAct;
import nordatix.zendator.app.myzoe.ModifyUserInfoAct;
import nordatix.zendator.app.myzoe.MyDevicetAct;
import nordatix.zendator.app.myzoe.SettingAct;
import zendator.util.AnalyticsHelper;
import zendator.util.LanguageUtil;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseFragment;

/**
 * State lives in fields, so each adapter bind reads the current userInfo, deviceInfo,
 * isSpecialDevice and deviceChecked at the moment a row is drawn.
 */
public class MyFragment extends BaseFragment {

    /**
     * Host activity captured in onAttach; it supplies strings, toasts and report launches, and
     * loadData's profile callback skips all view work while it is null.
     */
    private MainTabActivity activity;

    /**
     * Created in onCreateView; refreshUserView and both adapters reach every view through it, so
     * none of them may run before that.
     */
    private Tabbar4FragmentBinding binding;

    /**
     * Profile parsed from the getUserInfo reply; null before the first reply and again after
     * either logout event.
     */
    private UserInfoBean.DataBean userInfo;
    /**
     * Device stored under select_device_data_key, reread on every loadData; null when parsing
     * yields nothing.
     */
    private DeviceInfo deviceInfo;
    /**
     * An empty value means logged out: refreshUserView copies the profile nickname here, and the
     * header and list click handlers send the user to LoginPhoneActivity while it is empty.
     */
    private String nickName = "";
    private BaseQuickAdapter<String, BaseViewHolder> menuAdapter;
    private BaseQuickAdapter<String, BaseViewHolder> footerAdapter;
    private List<String> menuItems;
    private List<String> footerItems;

    // 该设备类型的报告通过网页展示，不要求fileId
    private boolean isSpecialDevice = false;
    /**
     * True only when the last getUserRights reply for the stored device was exactly the string
     * "true"; the sleep-report row can show its unread badge only while this holds.
     */
    private boolean deviceChecked = false;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if any activity other than MainTabActivity hosts this
        // fragment.
        activity = (MainTabActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.tabbar4_fragment, container, false);

        // The adapters must exist before loadData, which hands them new lists at once and whose
        // callbacks call notifyDataSetChanged on them.
        initAdapters();
        loadData();
        setClickListeners();

        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerSubscriber in onStart, ending delivery to the @Subscribe handlers
        // below once the fragment is destroyed.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    /**
     * After a login the profile and device rights are fetched again, so the header and lists
     * reflect the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(LoginEvent loginEvent) {
        loadData();
    }

    /**
     * A RefreshEvent runs the same full reload as a login.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSaveUserInfoEvent(RefreshEvent saveUserInfoEvent) {
        loadData();
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginout(LogoutEvent loginEvent) {
        // Clearing the profile empties nickName in refreshUserView, which switches the header to
        // its logged-out texts and makes the click handlers ask for login again.
        userInfo = null;
        refreshUserView();
    }

    /**
     * 退出登录
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLoginOut(LoginExpiredEvent loginEvent) {
        // A LoginExpiredEvent is handled exactly like an explicit logout.
        userInfo = null;
        refreshUserView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "myPage" analytics page begun in onResume, so the two calls bracket the time
        // the tab is in the foreground.
        AnalyticsHelper.onPageEnd("myPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header and re-binds both lists on every return to the tab, so the unread
        // badge picks up report keys added to the recent list while another screen was open.
        refreshUserView();
        menuAdapter.notifyDataSetChanged();
        footerAdapter.notifyDataSetChanged();
        AnalyticsHelper.onPageStart("myPage");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes after onCreateView in the lifecycle, so an arriving event always
        // finds a built binding and adapters.
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * Starts two independent server requests and rebuilds both lists synchronously; the entries
     * appear at once, while the profile, badge and share count fill in as the replies arrive, in
     * whatever order they come.
     */
    public void loadData() {
        ConsumerApi.getUserInfo(new ApiCallback() {
            @Override
            public void onSuccess(int mode, int jsonType, String object) {
                super.onSuccess(mode, jsonType, object);
                // The reply string is parsed with fastjson straight into UserInfoBean.DataBean.
                userInfo = JSON.parseObject(object, UserInfoBean.DataBean.class);
                // activity is null only if getActivity returned null in onAttach; then the profile
                // is stored but not drawn until the next onResume.
                if (activity != null) {
                    refreshUserView();
                    menuAdapter.notifyDataSetChanged();
                    footerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });

        String key = "select_device_data_key";
        String jsonString = SPStaticUtils.getString(key);
        deviceInfo = GsonUtils.fromJson(jsonString, DeviceInfo.class);
        if (deviceInfo != null) {
            int deviceType = deviceInfo.getDeviceType();
            // A type matches only by exact value: deviceType 12 or 1510 sets the flag, deviceType
            // 2 or 8 clears it. The flag is recomputed only when a device is stored.
            isSpecialDevice = deviceType == 3 || deviceType == 5 || deviceType == 4 || deviceType == 6 || deviceType == 7
                    || deviceType == 1100 || deviceType == 12 || deviceType == 1500 || deviceType == 1510;

            // This check uses the device code, unlike the report click, which checks by device id;
            // its answer drives only the unread badge, not access to the report.
            ConsumerApi.getUserRights("2", deviceInfo.getDeviceCode(), new ApiCallback() {
                @Override
                public void onSuccess(int mode, int jsonType, String object) {
                    super.onSuccess(mode, jsonType, object);
                    // Only the exact string "true" enables the badge; any other reply, including
                    // "false", clears it.
                    boolean hasRight = object.equals("true");
                    deviceChecked = hasRight;
                    menuAdapter.notifyDataSetChanged();
                    footerAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                }
            });
        }

        // The lists are recreated on each call, so their entries follow the current simpleMode and
        // language settings.
        menuItems = new ArrayList<>();
        // Simple mode offers only devices and the sleep report, at positions 0 and 1.
        if (AppConfig.simpleMode) {
            menuItems.add(getResources().getString(R.string.zoe_my_devices));
            menuItems.add(getResources().getString(R.string.sleep_report));
        } else {
            menuItems.add(getResources().getString(R.string.zoe_my_devices));
            menuItems.add(getResources().getString(R.string.sleep_report));
            menuItems.add(getResources().getString(R.string.zoe_member_share));
            String locality = SPStaticUtils.getString("locality");
            // A stored locality takes precedence, and LanguageUtil.language is used only when it is
            // empty. The mall and order entries are added only for a non-English setting, so in
            // English the menu has three items.
            if (!StringUtils.isEmpty(locality) ? !"en".equals(locality) : !"en".equals(LanguageUtil.language)) {
                menuItems.add("线上商城");
                menuItems.add("我的订单");
            }
        }

        // Settings, help and about always form the footer in this order, which is what the
        // footer's icon and click positions 0, 1 and 2 rely on.
        footerItems = new ArrayList<>();
        footerItems.add(getResources().getString(R.string.settings));
        footerItems.add(getResources().getString(R.string.zoo_help));
        footerItems.add(getResources().getString(R.string.about));

        // setNewData replaces each adapter's data, so repeated loadData calls never duplicate
        // entries.
        menuAdapter.setNewData(menuItems);
        footerAdapter.setNewData(footerItems);
    }

    public void setClickListeners() {
        // One debounced listener serves the avatar, subtitle and top image, so all three header
        // views act alike.
        ClickUtils.OnDebouncingClickListener listener = new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // 未登录
                if (StringUtils.isEmpty(nickName)) {
                    LoginPhoneActivity.start(context);
                } else {
                    // 修改用户信息
                    if (AppConfig.testMode) {
                        TestAct.launch(context);
                    } else {
                        Intent intent = new Intent(activity, ModifyUserInfoAct.class);
                        // userInfo is non-null here, because nickName is non-empty only after
                        // refreshUserView copied it from a loaded profile.
                        intent.putExtra("userInfo", userInfo);
                        ActivityUtils.startActivity(intent);
                    }
                }
            }
        };
        binding.roundAvatar.setOnClickListener(listener);
        binding.subtitleText.setOnClickListener(listener);
        binding.topImage.setOnClickListener(listener);
    }

    public void initAdapters() {
        // Both lists are laid out as vertical linear lists.
        binding.listRecycler.setLayoutManager(new LinearLayoutManager(activity));
        binding.gridRecycler.setLayoutManager(new LinearLayoutManager(activity));

        // Both adapters share the row layout; convert runs on every bind, so each visible row
        // recalculates its badge, count, icon and listener from the fragment fields at that time.
        menuAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.tabbar4_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setVisible(R.id.image, true);
                helper.setText(R.id.title_text, item);
                // Captured as final for the click listener; since a new listener is set on every
                // bind, it always matches the row's current position.
                final int position = helper.getLayoutPosition();

                // The badge needs a positive rights answer, a loaded profile and a stored device
                // together; any missing piece hides it.
                if (position == 1 && deviceChecked && userInfo != null && deviceInfo != null) {
                    List<String> list = Tools.getRecentList();
                    // A regular device without a fileId has no report, so no badge.
                    if (StringUtils.isEmpty(deviceInfo.getFileId()) && !isSpecialDevice) {
                        helper.setVisible(R.id.unread_image, false);
                    } else {
                        // Without a report date there is no key to compare, so the badge stays
                        // hidden.
                        if (StringUtils.isEmpty(deviceInfo.getRepDate())) {
                            helper.setVisible(R.id.unread_image, false);
                        } else {
                            // The key joins report date, device code and stored user key; the
                            // badge shows while the recent list holds no match. With date R, code
                            // D and user key U, opening the report adds R+D+U, so the next bind
                            // finds it and hides the badge until a new date arrives.
                            helper.setVisible(R.id.unread_image,
                                    !Tools.containsAnyKeyword(list, deviceInfo.getRepDate() + deviceInfo.getDeviceCode() + SPStaticUtils.getString("user_key")));
                        }
                    }
                } else {
                    helper.setVisible(R.id.unread_image, false);
                }

                // Positions 0 to 4 get their own icons; any higher position falls back to icon2.
                if (AppConfig.simpleMode) {
                    int imgId = R.drawable.zoe_item_bg_icon3;
                    if (position == 0) {
                        imgId = R.drawable.zoe_item_bg_icon;
                    } else if (position == 1) {
                        imgId = R.drawable.zoe_item_bg_icon2;
                    } else if (position == 2) {
                        imgId = R.drawable.zoe_item_bg_icon5;
                    } else if (position == 3) {
                        imgId = R.drawable.zoe_item_bg_icon8;
                    } else if (position == 4) {
                        imgId = R.drawable.zoe_item_bg_icon3;
                    } else {
                        imgId = R.drawable.zoe_item_bg_icon2;
                    }
                    helper.setImageResource(R.id.image, imgId);
                } else {
                    // 设置shareCount
                    if (position == 2 && userInfo != null) {
                        helper.setVisible(R.id.count_text, true);
                        String shareCount = "" + userInfo.getShareCount() + "位";
                        helper.setText(R.id.count_text, shareCount);
                    } else {
                        helper.setVisible(R.id.count_text, false);
                    }
                    // Each branch below overwrites this 0, so a valid drawable is always set.
                    int imgId = 0;
                    if (position == 0) {
                        imgId = R.drawable.zoe_item_bg_icon;
                    } else if (position == 1) {
                        imgId = R.drawable.zoe_item_bg_icon2;
                    } else if (position == 2) {
                        imgId = R.drawable.zoe_item_bg_icon4;
                    } else if (position == 3) {
                        imgId = R.drawable.zoe_item_bg_icon6;
                    } else if (position == 4) {
                        imgId = R.drawable.zoe_item_bg_icon7;
                    } else if (position == 5) {
                        imgId = R.drawable.zoe_item_bg_icon5;
                    } else if (position == 6) {
                        imgId = R.drawable.zoe_item_bg_icon8;
                    } else if (position == 7) {
                        imgId = R.drawable.zoe_item_bg_icon3;
                    } else {
                        imgId = R.drawable.zoe_item_bg_icon2;
                    }
                    helper.setImageResource(R.id.image, imgId);
                }

                // 点击事件
                helper.getView(R.id.item).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        // 未登录
                        // 设置、意见反馈、关于不需要登录
                        if (StringUtils.isEmpty(nickName) && position != 5 && position != 6 && position != 7) {
                            LoginPhoneActivity.start(context);
                            return;
                        }
                        // The switch used must match how loadData built menuItems: the short
                        // simple-mode list or the longer full list.
                        if (AppConfig.simpleMode) {
                            switch (position) {
                                case 0:
                                    // 我的设备
                                    ActivityUtils.startActivity(MyDevicetAct.class);
                                    break;
                                case 1: {
                                    // 睡眠->设备报告
                                    // 判断用户是否有某个设备权限，如果没有则提示
                                    if (deviceInfo == null) {
                                        Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_device_text));
                                        return;
                                    }
                                    // A device record without an id cannot be checked on the
                                    // server, so it is treated as no device.
                                    if (StringUtils.isEmpty(deviceInfo.getId())) {
                                        Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_device_text));
                                        return;
                                    }
                                    // A regular device without a fileId has nothing to show;
                                    // special types continue because their web report needs no
                                    // fileId.
                                    if (StringUtils.isEmpty(deviceInfo.getFileId()) && !isSpecialDevice) {
                                        Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_report_text));
                                        return;
                                    }
                                    // 权限管理
                                    ConsumerApi.getUserRightsByDevice("2", deviceInfo.getId(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(int mode, int jsonType, String object) {
                                            super.onSuccess(mode, jsonType, object);
                                            // Only the exact string "false" denies access; any
                                            // other successful reply opens the report, which is
                                            // looser than the badge check in loadData.
                                            if (object.equals("false")) {
                                                Tools.showToast(Tools.getStringById(activity, R.string.no_power_text));
                                            } else {
                                                // Recording the same key the badge looks for is what
                                                // clears the unread badge on the next bind.
                                                String recent = deviceInfo.getRepDate() + deviceInfo.getDeviceCode() + SPStaticUtils.getString("user_key");
                                                Tools.addToRecentList(recent);
                                                // Regular devices open the native report screen,
                                                // which starts only on API 26 or later; on older
                                                // versions the tap records the key and opens
                                                // nothing.
                                                if (!isSpecialDevice) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        DeviceRepAct.start(activity, deviceInfo.getFileId(), deviceInfo.getDeviceCode(), deviceInfo.getBelongType());
                                                    }
                                                } else {
                                                    // The web report receives the stored login token as
                                                    // auth, plus device code, fileId, an empty
                                                    // chargeDate and the app language converted by
                                                    // toHansLocale.
                                                    String token = SPStaticUtils.getString("token_key");
                                                    String url = isSpecialDevice ? AppConfig.adultBedChartUrl : AppConfig.dailyChartUrl;
                                                    url = url + "?auth=" + token + "&deviceCode=" + deviceInfo.getDeviceCode() + "&fileId="
                                                            + deviceInfo.getFileId() + "&chargeDate=" + "" + "&language=" + Tools.toHansLocale(LanguageUtil.language);
                                                    Intent intent = WebActivity.newIntentWithDevice(activity, "", url, deviceInfo.getDeviceCode());
                                                    ActivityUtils.startActivity(intent);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            // On failure the server message is shown and nothing
                                            // is recorded or opened.
                                            super.onFailure(code, msg);
                                            Tools.showToast(msg);
                                        }
                                    });
                                    break;
                                }
                                case 2: {
                                    // 设置
                                    ActivityUtils.startActivity(SettingAct.class);
                                    break;
                                }
                                case 3: {
                                    // 意见反馈
                                    ActivityUtils.startActivity(FeedBackAct.class);
                                    break;
                                }
                                case 4: {
                                    // 关于
                                    ActivityUtils.startActivity(AboutAct.class);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        } else {
                            // Positions 0 to 4 follow the order loadData adds entries: devices,
                            // report, sharing, mall, orders.
                            switch (position) {
                                case 0: {
                                    // 我的设备
                                    ActivityUtils.startActivity(MyDevicetAct.class);
                                    break;
                                }
                                case 1: {
                                    // 睡眠->设备报告
                                    // 判断用户是否有某个设备权限，如果没有则提示
                                    if (deviceInfo == null) {
                                        Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_device_text));
                                        return;
                                    }
                                    if (StringUtils.isEmpty(deviceInfo.getId())) {
                                        Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_device_text));
                                        return;
                                    }
                                    if (StringUtils.isEmpty(deviceInfo.getFileId()) && !isSpecialDevice) {
                                        Tools.showToast(Tools.getStringById(activity, R.string.special_page_rt_no_report_text));
                                        return;
                                    }
                                    // 权限管理
                                    ConsumerApi.getUserRightsByDevice("2", deviceInfo.getId(), new ApiCallback() {
                                        @Override
                                        public void onSuccess(int mode, int jsonType, String object) {
                                            super.onSuccess(mode, jsonType, object);
                                            if (object.equals("false")) {
                                                Tools.showToast(Tools.getStringById(activity, R.string.no_power_text));
                                            } else {
                                                String recent = deviceInfo.getRepDate() + deviceInfo.getDeviceCode() + SPStaticUtils.getString("user_key");
                                                Tools.addToRecentList(recent);
                                                if (!isSpecialDevice) {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                        DeviceRepAct.start(activity, deviceInfo.getFileId(), deviceInfo.getDeviceCode(), deviceInfo.getBelongType());
                                                    }
                                                } else {
                                                    String token = SPStaticUtils.getString("token_key");
                                                    String url = isSpecialDevice ? AppConfig.adultBedChartUrl : AppConfig.dailyChartUrl;
                                                    url = url + "?auth=" + token + "&deviceCode=" + deviceInfo.getDeviceCode() + "&fileId="
                                                            + deviceInfo.getFileId() + "&chargeDate=" + "" + "&language=" + Tools.toHansLocale(LanguageUtil.language);
                                                    Intent intent = WebActivity.newIntentWithDevice(activity, "", url, deviceInfo.getDeviceCode());
                                                    ActivityUtils.startActivity(intent);
                                                }
                                            }
                                        }

                                        @Override
                                        public void onFailure(int code, String msg) {
                                            super.onFailure(code, msg);
                                            Tools.showToast(msg);
                                        }
                                    });
                                    break;
                                }
                                case 2: {
                                    // 家人分享
                                    ActivityUtils.startActivity(MemberShareAct.class);
                                    break;
                                }
                                case 3: {
                                    // 商城
                                    ActivityUtils.startActivity(MallAct.class);
                                    break;
                                }
                                case 4: {
                                    // 订单
                                    OrderListAct.start(context);
                                    break;
                                }
                                case 5: {
                                    // 设置
                                    ActivityUtils.startActivity(SettingAct.class);
                                    break;
                                }
                                case 6: {
                                    // 意见反馈
                                    ActivityUtils.startActivity(FeedBackAct.class);
                                    break;
                                }
                                case 7: {
                                    // 关于
                                    ActivityUtils.startActivity(AboutAct.class);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                });
            }
        };

        // The footer uses the same row layout but never shows a badge or share count.
        footerAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.tabbar4_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setVisible(R.id.image, true);
                helper.setText(R.id.title_text, item);
                final int position = helper.getLayoutPosition();

                // footer不需要显示未读红点
                helper.setVisible(R.id.unread_image, false);
                helper.setVisible(R.id.count_text, false);

                // Positions 0, 1 and 2 get icon5, icon8 and icon3; icon2 covers any other
                // position.
                int imgId = R.drawable.zoe_item_bg_icon2;
                if (position == 0) {
                    imgId = R.drawable.zoe_item_bg_icon5;
                } else if (position == 1) {
                    imgId = R.drawable.zoe_item_bg_icon8;
                } else if (position == 2) {
                    imgId = R.drawable.zoe_item_bg_icon3;
                } else {
                    imgId = R.drawable.zoe_item_bg_icon2;
                }
                helper.setImageResource(R.id.image, imgId);

                // 点击事件
                helper.getView(R.id.item).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        // In the footer only position 1 asks for login; positions 0 and 2 open for
                        // logged-out users too.
                        if (StringUtils.isEmpty(nickName) && position == 1) {
                            LoginPhoneActivity.start(context);
                            return;
                        }
                        switch (position) {
                            case 0: {
                                // 设置
                                ActivityUtils.startActivity(SettingAct.class);
                                break;
                            }
                            case 1: {
                                // 意见反馈
                                ActivityUtils.startActivity(FeedBackAct.class);
                                break;
                            }
                            case 2: {
                                // 关于
                                ActivityUtils.startActivity(AboutAct.class);
                                break;
                            }
                            default: {
                                break;
                            }
                        }
                    }
                });
            }
        };

        // The menu goes into listRecycler and the footer into gridRecycler.
        binding.listRecycler.setAdapter(menuAdapter);
        binding.gridRecycler.setAdapter(footerAdapter);
    }

    /**
     * Derives nickName from the profile and redraws the header; it reads binding, so it must not
     * run before onCreateView.
     */
    private void refreshUserView() {
        if (userInfo == null) {
            nickName = "";
        } else {
            nickName = userInfo.getNickName();
        }

        binding.subtitleText.setText(StringUtils.isEmpty(nickName) ? Tools.getStringById(activity, R.string.not_login_text) : nickName);
        // The introduction is read only when nickName is non-empty, which implies userInfo is set.
        binding.titleText.setText(StringUtils.isEmpty(nickName) ? Tools.getStringById(activity, R.string.not_login_desc_text) : userInfo.getIntroduction());

        // Glide loads the profile avatar only when logged in and the inherited context exists;
        // otherwise the bundled default is shown, which also resets it after logout.
        if (context != null && !StringUtils.isEmpty(nickName)) {
            Glide.with(context).load(userInfo.getHeadUrl()).into(binding.roundAvatar);
        } else {
            binding.roundAvatar.setImageResource(R.drawable.zoe_profile_avatar);
        }
        // The top image appears only when logged in, and it is one of the three header views whose
        // tap opens the profile editor.
        binding.topImage.setVisibility(StringUtils.isEmpty(nickName) ? View.GONE : View.VISIBLE);
    }

}
