/*
 * Hosts the app's bottom-tab shell: when AppConfig.loggedIn is set it builds two tabs (device,
 * my), and otherwise it builds five guest tabs whose middle item opens login or the agent screen
 * instead of a page. Each tab is backed by an entry of the fragments list, which is shown in
 * R.id.container_framelayout. After setup, requestHomeDevices fetches the device list and decides
 * whether slot 0 holds DeviceFragment or GuideDeviceFragment. Login, logout, expiry and add-device
 * EventBus events rebuild tabs and fragments through these same paths. Push entries come through
 * startFromPush, which leaves SPStaticUtils flags and an intent extra; onResume and onNewIntent
 * consume them to jump to the device tab and refresh it once its view exists.
 */
package nordatix.zendator.app;

import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.nordatix.zendator.databinding.MainTabActivityBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;
import com.nordatix.zendator.R;

import callback.ApiCallback;

import zendator.util.AppConfig;

import event.AddDeviceEvent;
import event.BbsTabEvent;
import event.LoginEvent;
import event.LoginExpiredEvent;
import event.LoginRequestEvent;
import event.LogoutEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.ApkVersionInfoBean;
import nordatix.zendator.app.bean.DeviceInfo;
import event.InitJPushEvent;
import nordatix.zendator.app.fragment.AiGrowFragment;
import nordatix.zendator.app.fragment.BbsFragment;
import nordatix.zendator.app.fragment.DeviceFragment;
import nordatix.zendator.app.fragment.GuideDeviceFragment;
import nordatix.zendator.app.fragment.MyFragment;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.view.AgreementPopup;
import nordatix.zendator.app.view.CustomTabItemView;

import zendator.util.AnalyticsHelper;
import zendator.util.ChannelDictChecker;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.XPopup;

import zuo.biao.library.base.BaseFragment;

/**
 * 主页面
 */
public class MainTabActivity extends BaseCompatAct {

    BasePopupView updatePopup;
    private NavigationController tabController;

    /**
     * Tab selected on guest setup and after refreshFragments; 0 is the first tab, which holds the
     * device or guide page.
     */
    private int homeTabIndex = 0;
    /**
     * Tab selected on logged-in setup and after refreshDeviceTab; 0 is again the device or guide
     * page.
     */
    private int loggedInTabIndex = 0;

    /**
     * Last device list from homeDevice; it stays null until the first response, and whether it is
     * empty decides between GuideDeviceFragment and DeviceFragment for slot 0.
     */
    private List<DeviceInfo> devices;
    private DeviceFragment deviceFragment;
    /**
     * Indexed by page, not by guest tab item: four entries for guests (device or guide, AiGrow,
     * Bbs, My) and two when logged in (device or guide, My).
     */
    private List<Fragment> fragments;
    private BbsFragment bbsFragment;
    private AiGrowFragment aiGrowFragment;
    private MyFragment myFragment;
    private MainTabActivityBinding binding;
    /**
     * Milliseconds of the previous back press; starting at 0 makes the first press only show the
     * toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Read from exist_key in initData; when it is "0", slot 0 is DeviceFragment even with no
     * devices.
     */
    private String existValue;
    private BasePopupView agreementPopup;
    private ObjectAnimator rotateAnimator;
    /**
     * Raw index of the selected tab item; in guest mode it runs 0 to 4 and counts the middle item,
     * so it can differ from the page index.
     */
    private int currentTabIndex = 0;
    /**
     * Tab requested by a LoginEvent, applied when the next device list arrives in guest mode; -1
     * means none is pending.
     */
    private int pendingTabIndex = -1;

    /**
     * 打开小贝智能体信息页面（共用逻辑）
     */
    private void openXiaoBeiAgentInfo() {
        XiaoBeiAgentInfoAct.start(this);
        // Set right after the start call so the slide transition applies to this launch.
        overridePendingTransition(R.anim.fragment_in_from_right, R.anim.fragment_out_to_left);
    }

    /**
     * Builds one bottom tab with separate idle and checked icons; its text uses main_title when
     * idle and red when checked.
     */
    private BaseTabItem createTabItem(int icon, int checkedIcon, String text) {
        CustomTabItemView tabItem = new CustomTabItemView(this);
        tabItem.setData(icon, checkedIcon, text);
        tabItem.setTextDefaultColor(getResources().getColor(R.color.main_title));
        tabItem.setTextCheckedColor(getResources().getColor(R.color.red));
        return tabItem;
    }

    /**
     * 从推送通知进入，打开设备 Tab 并记录待处理的设备编号
     */
    public static void startFromPush(Context context, String deviceCode) {
        // An empty code stores nothing and starts no activity.
        if (StringUtils.isEmpty(deviceCode)) {
            LogUtils.w("openFromPush: deviceCode is empty");
            return;
        }
        LogUtils.i("openFromPush: deviceCode=" + deviceCode);

        // onResume, handleOpenDeviceTabIntent and the scheduled refresh all read
        // push_open_msg_center to decide whether the device page is refreshed.
        SPStaticUtils.put("push_pending_device_code", deviceCode);
        SPStaticUtils.put("push_open_msg_center", true);

        Intent main = new Intent(context, MainTabActivity.class);
        // NEW_TASK allows starting from a non-activity context; CLEAR_TOP removes activities above
        // an existing instance of this screen.
        main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        main.putExtra("open_device_tab", true);
        context.startActivity(main);
    }

    /**
     * Drops per-account and per-device preference keys; the analytics sign-off and push unbinding
     * run only once the agreement was accepted, while notifications are cleared in every case.
     */
    private void clearLoginData() {
        SPStaticUtils.remove("exist_key");
        SPStaticUtils.remove("select_device_index_key");
        SPStaticUtils.remove("online_key");
        SPStaticUtils.remove("device_id_key");
        SPStaticUtils.remove("device_code_id_key");
        SPStaticUtils.remove("select_device_data_key");
        SPStaticUtils.remove("re_dport_data_key");
        SPStaticUtils.remove("musicPlayingDate");
        SPStaticUtils.remove("new_sug_step1_key");
        SPStaticUtils.remove("new_sug_step7_key");
        SPStaticUtils.remove("last_uploaded_start_key");
        SPStaticUtils.remove("selectedAdultFileId");
        SPStaticUtils.remove("selectedTeenFileId");

        if (Tools.isAgreementAccepted()) {
            MobclickAgent.onProfileSignOff();
            // Unbind results are ignored, so logout continues whether or not they succeed.
            PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            });
            PushServiceFactory.getCloudPushService().unbindPhoneNumber(new CommonCallback() {
                @Override
                public void onSuccess(String response) {
                }

                @Override
                public void onFailed(String errorCode, String errorMessage) {
                }
            });
        }
        Tools.clearPushNotifications(getApplicationContext());
    }

    /**
     * On Huawei, Xiaomi, Oppo and Google ROMs the bar check uses Tools.hasNavigationBar; elsewhere
     * any navigation mode other than NO_BUTTON counts as a bar. With a bar the view is 85dp tall
     * with 30dp bottom tab padding, otherwise 65dp with 12dp.
     */
    private void adjustTabBarLayout() {
        ScreenUtils.getScreenYDpi();
        ViewGroup.LayoutParams layoutParams = binding.navigationView.getLayoutParams();
        boolean hasNavigationBar;
        if (RomUtils.isHuawei() || RomUtils.isXiaomi() || RomUtils.isOppo() || RomUtils.isGoogle()) {
            hasNavigationBar = Tools.hasNavigationBar(context);
        } else hasNavigationBar = Tools.getNavMode(context) != Tools.NavMode.NO_BUTTON;
        layoutParams.height = SizeUtils.dp2px(hasNavigationBar ? 85 : 65);
        try {
            // The bottom padding is a private field of PageNavigationView, so it is written by
            // reflection; if the field is missing or inaccessible, the error is printed and only
            // the height changes.
            Field field = binding.navigationView.getClass().getDeclaredField("mTabPaddingBottom");
            field.setAccessible(true);
            field.setInt(binding.navigationView, SizeUtils.dp2px(hasNavigationBar ? 30 : 12));
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reassigning the params makes the view request a layout with the new height.
        binding.navigationView.setLayoutParams(layoutParams);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void bindContentView() {
        super.bindContentView();
        // Every tab setup reads binding.navigationView or binding.contentFrame, so the binding
        // must be set before those run.
        binding = DataBindingUtil.setContentView(this, R.layout.main_tab_activity);
    }

    @Override
    public void initData() {
        existValue = SPStaticUtils.getString("exist_key");
        // Guest fragments are created before their tabs because the guest tab listener switches
        // pages through the fragments list; the device request then runs in both modes and settles
        // slot 0.
        if (AppConfig.loggedIn) {
            setupLoggedInTabs();
            initLoggedInFragments();
        } else {
            initGuestFragments();
            setupGuestTabs();
        }
        requestHomeDevices();

        checkAppVersion();
        showAgreement(); //显示用户协议
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLoginOut(LoginExpiredEvent message) {
        // Captured before clearLoginState, which sets AppConfig.loggedIn false when no token is
        // stored, so the original mode still decides the rebuild.
        boolean wasLoggedIn = AppConfig.loggedIn;
        clearLoginState();
        showAgreement();
        initOneLogin();
        clearLoginData();

        // With no devices and already in guest mode there is nothing to rebuild, so it stops after
        // clearing data.
        if (!CollectionUtils.isEmpty(devices)) {
            devices.clear();
        } else if (!wasLoggedIn) {
            return;
        }
        // Leaving logged-in mode replaces the two-tab layout with guest tabs; a guest instead gets
        // slot 0 back as the guide page through refreshFragments, since devices is now empty.
        if (wasLoggedIn) {
            AppConfig.loggedIn = false;
            initGuestFragments();
            setupGuestTabs();
        } else {
            refreshFragments();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void dobbsevent(BbsTabEvent event) {
        // Shows page 1 and then selects tab item 1; in guest mode the selection listener also maps
        // item 1 to page 1.
        switchToFragment(1);
        tabController.setSelect(1);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 800 ms exit: presses at t=0 and t=500 ms exit, while at t=0 and t=900
        // ms the second press shows the toast again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime < 800) {
            AppUtils.exitApp();
            MobclickAgent.onKillProcess(context);
        } else {
            Tools.showToast("再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the endlessly repeating rotation so it no longer drives the view after
        // destruction.
        if (rotateAnimator != null) rotateAnimator.cancel();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        int tabIndex = event.getReturnTabIndex();
        // The return tab is checked against the current layout, using fragments.size() when logged
        // in and the five guest items otherwise; for a guest, index 4 is kept while 5 or -1 is
        // dropped.
        boolean tabIndexValid = tabIndex >= 0 && (AppConfig.loggedIn
                ? tabIndex < (fragments != null ? fragments.size() : 0)
                : tabIndex < 5);
        if (tabIndexValid) pendingTabIndex = tabIndex;

        if (AppConfig.loggedIn) {
            // A logged-in login rebuilds the two-tab layout; guests keep their tabs, and
            // pendingTabIndex is read only by the guest branch of requestHomeDevices.
            setupLoggedInTabs();
            initLoggedInFragments();
        }
        // 登录后统一走homeDevice查询，响应后再在回调中做Tab切换
        // 访客模式下当前在 index=3 的 Tab 时不请求设备列表
        if (!AppConfig.loggedIn && currentTabIndex == 3) return;
        requestHomeDevices();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginout(LogoutEvent message) {
        // Unlike doLoginOut, it skips clearLoginState, switches AppConfig.loggedIn off itself and
        // rebuilds fragments even when already in guest mode.
        showAgreement();
        initOneLogin();
        clearLoginData();

        if (!CollectionUtils.isEmpty(devices)) {
            devices.clear();
        }
        if (AppConfig.loggedIn) {
            AppConfig.loggedIn = false;
            initGuestFragments();
            setupGuestTabs();
        } else {
            refreshFragments();
        }
    }

    /**
     * Shared by the guest center tab, the floating button and the message view: without a stored
     * token it opens phone login; otherwise ChannelDictChecker.openAiShow decides and calls back
     * to open the agent info page.
     */
    private void requireLogin() {
        if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
            LoginPhoneActivity.start(this);
            return;
        }
        ChannelDictChecker.openAiShow(this, () -> openXiaoBeiAgentInfo());
    }

    /**
     * Rewrites all four guest slots, with a new GuideDeviceFragment in slot 0 when devices is
     * empty, then replaces the container with slot 0 and reselects the home tab.
     * commitAllowingStateLoss lets it run from network callbacks after onSaveInstanceState, but
     * such a change is lost if saved state is restored.
     */
    private void refreshFragments() {
        FragmentManager fm = getSupportFragmentManager();
        LogUtils.i("updateFragments:" + !fm.isStateSaved());
        BaseFragment targetFragment;
        if (CollectionUtils.isEmpty(devices)) {
            targetFragment = new GuideDeviceFragment();
        } else {
            targetFragment = deviceFragment;
        }
        fragments.set(0, targetFragment);
        fragments.set(1, aiGrowFragment);
        fragments.set(2, bbsFragment);
        fragments.set(3, myFragment);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_framelayout, targetFragment);
        ft.commitAllowingStateLoss();
        tabController.setSelect(homeTabIndex);
    }

    /**
     * Replaces tabController with a two-item bar; selecting item 0 refetches devices, any other
     * item closes the DeviceFragment popup, and both indexes map directly to pages.
     */
    private void setupLoggedInTabs() {
        adjustTabBarLayout();
        PageNavigationView navigationView = binding.navigationView;
        tabController = navigationView.custom()
                .addItem(createTabItem(R.mipmap.logo_mipmap, 2131624522, Tools.getStringById(getContext(), R.string.app_name)))
                .addItem(createTabItem(R.mipmap.my_img, R.mipmap.my_select_img, Tools.getStringById(getContext(), R.string.tab_my)))
                .build();
        tabController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                currentTabIndex = index;
                if (index == loggedInTabIndex) {
                    requestHomeDevices();
                } else if (deviceFragment != null) {
                    deviceFragment.dismissPopup();
                }
                switchToFragment(index);
            }

            @Override
            public void onRepeat(int index) {
            }
        });
        tabController.setSelect(loggedInTabIndex);
        navigationView.setBackgroundColor(getResources().getColor(R.color.white));
    }

    /**
     * Each call creates new DeviceFragment and MyFragment instances and drops the earlier ones;
     * slot 0 starts as the guide page while devices is null or empty, until refreshDeviceTab swaps
     * it.
     */
    private void initLoggedInFragments() {
        fragments = new ArrayList<>();
        deviceFragment = new DeviceFragment();
        myFragment = new MyFragment();
        fragments.add(CollectionUtils.isEmpty(devices) ? new GuideDeviceFragment() : deviceFragment);
        fragments.add(myFragment);
        switchToFragment(loggedInTabIndex);
    }

    /**
     * Logged-in counterpart of refreshFragments for the two-slot list: exist_key "0" forces
     * DeviceFragment; otherwise the device count decides, and an empty list gives a fresh
     * GuideDeviceFragment.
     */
    private void refreshDeviceTab() {
        FragmentManager fm = getSupportFragmentManager();
        LogUtils.i("updateFragments:" + !fm.isStateSaved());
        BaseFragment targetFragment;
        if (existValue.equals("0")) {
            targetFragment = deviceFragment;
        } else if (CollectionUtils.isEmpty(devices)) {
            targetFragment = new GuideDeviceFragment();
        } else {
            targetFragment = deviceFragment;
        }
        fragments.set(0, targetFragment);
        fragments.set(1, myFragment);
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.container_framelayout, targetFragment);
        ft.commitAllowingStateLoss();
        tabController.setSelect(loggedInTabIndex);
    }

    /**
     * Hides every tagged page, then shows the fragment tagged with the index if one exists, or
     * replaces the container with fragments.get(tabIndex). tabIndex is a page index, so guest
     * callers map tab items to it first.
     */
    private void switchToFragment(int tabIndex) {
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabIndex + "");
        if (fragment != null) {
            transaction.show(fragment);
        } else {
            transaction.replace(R.id.container_framelayout, fragments.get(tabIndex));
        }
        LogUtils.i("154->" + tabIndex);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that later onResume calls read this intent rather than the one that first
        // created the activity.
        setIntent(intent);
        handleOpenDeviceTabIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the tabIndex and close entries of the guide preferences each time the activity
        // leaves the foreground.
        SPUtils.getInstance("guide").remove("tabIndex");
        SPUtils.getInstance("guide").remove("close");
    }

    @Override
    protected void onResume() {
        // Runs before the intent handling below so that AppConfig.loggedIn already reflects a
        // missing token when selectCurrentTab picks a tab by mode.
        clearLoginState();

        // 推送进入时让设备页待刷新
        if (SPStaticUtils.getBoolean("push_open_msg_center")) {
            if (deviceFragment != null) deviceFragment.setPendingUpdate();
        }
        super.onResume();
        handleOpenDeviceTabIntent(getIntent());
    }

    /**
     * Changes nothing while a token is stored; it leaves the tabs alone, so callers rebuild them
     * themselves.
     */
    private void clearLoginState() {
        if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
            AppConfig.loggedIn = false;
            AppConfig.accountName = "";
            AppConfig.accountToken = "";
            AppConfig.initPageUrls();
            ConsumerApi.initUrls();
            SPStaticUtils.remove("b_login");
            SPStaticUtils.remove("b_url_server_address");
            SPStaticUtils.remove("b_h5_url_address");
            LogUtils.i("210->main" + AppConfig.loggedIn + "-" + AppConfig.accountName + "-" + AppConfig.accountToken + "-" + "当前配置-" + ConsumerApi.baseUrl + "-" + AppConfig.developmentReportUrl);
        }
    }

    /** 消费 push pending 标记：刷新设备列表 */
    private void refreshDeviceIfNeeded() {
        // Last step of the deferred refresh: if the device page still has no view at this point,
        // nothing more is scheduled.
        if (deviceFragment == null) return;
        if (!SPStaticUtils.getBoolean("push_open_msg_center")) return;
        if (deviceFragment.isAdded() && deviceFragment.getView() != null) {
            deviceFragment.waitAndRefresh();
        }
    }

    private void handleOpenDeviceTabIntent(Intent intent) {
        if (intent == null || !intent.getBooleanExtra("open_device_tab", false)) return;
        // Removed so that later onResume calls, which pass getIntent(), jump to the device tab
        // only once per intent.
        intent.removeExtra("open_device_tab");

        // 第一个 Tab 可能已被 GuideDeviceFragment 替换，重新放回 DeviceFragment
        if (fragments != null && deviceFragment != null && !fragments.isEmpty()) {
            fragments.set(0, deviceFragment);
        }

        // loggedInTabIndex and homeTabIndex are both 0, so this lands on slot 0, which now holds
        // DeviceFragment.
        selectCurrentTab();

        // 仅推送场景刷新设备页，其他情况仅切tab
        if (!SPStaticUtils.getBoolean("push_open_msg_center")) return;
        if (deviceFragment == null) return;
        try {
            // Applies the switch just committed so that deviceFragment may already be added with a
            // view when checked next; a failure here is only logged.
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            LogUtils.w("handleOpenDeviceTabExtra executePendingTransactions: " + e.getMessage());
        }
        refreshDeviceOrSchedule();
    }

    /** 设备页已显示则立即刷新，否则等根布局就绪后再刷新 */
    private void refreshDeviceOrSchedule() {
        // If the page is not ready yet, the check is posted to the root view's message queue to
        // run after the current work; without a binding there is no view to post to, and nothing
        // happens.
        if (deviceFragment == null) return;
        if (deviceFragment.isAdded() && deviceFragment.getView() != null) {
            deviceFragment.waitAndRefresh();
            return;
        }
        View rootView = binding != null ? binding.getRoot() : null;
        if (rootView == null) return;
        rootView.post(() -> scheduleDeviceRefresh(rootView));
    }

    /**
     * Rechecks the push flag and fragment state when the posted task runs; a second miss posts one
     * more attempt through refreshDeviceIfNeeded.
     */
    private void scheduleDeviceRefresh(View rootView) {
        if (deviceFragment == null) return;
        if (!SPStaticUtils.getBoolean("push_open_msg_center")) return;
        if (deviceFragment.isAdded() && deviceFragment.getView() != null) {
            deviceFragment.waitAndRefresh();
        } else {
            rootView.post(this::refreshDeviceIfNeeded);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onDestroy, so the registration remains while
        // the activity is stopped.
        AnalyticsHelper.registerSubscriber(this);
    }

    public void selectAiGrowTab() {
        // Acts only in guest mode, whose list holds AiGrowFragment at page 1; without a token it
        // opens login asking to return to tab 1, otherwise it puts the page in teen mode and shows
        // it.
        if (AppConfig.loggedIn) return;
        if (StringUtils.isEmpty(SPStaticUtils.getString("token_key"))) {
            LoginPhoneActivity.startWithTabIndex(this, 1);
        } else {
            // aiGrow 所在 Tab 下标为 1
            if (tabController == null) return;
            if (aiGrowFragment != null) {
                aiGrowFragment.selectTeenMode();
            }
            tabController.setSelect(1);
            currentTabIndex = 1;
            switchToFragment(1);
        }
    }

    public void selectCurrentTab() {
        // Keeps tab selection, currentTabIndex and the shown page in step; it does nothing before
        // any tabs are built.
        if (tabController == null) return;
        int index = AppConfig.loggedIn ? loggedInTabIndex : homeTabIndex;
        tabController.setSelect(index);
        currentTabIndex = index;
        switchToFragment(index);
    }

    public int getCurrentTabIndex() {
        // Returns the raw tab item index, so in guest mode 3 means the find item, which shows page
        // 2.
        return currentTabIndex;
    }

    /**
     * Builds five items, where item 2 is a center icon with no page of its own.
     */
    private void setupGuestTabs() {
        adjustTabBarLayout();
        PageNavigationView navigationView = binding.navigationView;
        tabController = navigationView.custom()
                .addItem(createTabItem(R.mipmap.logo_mipmap, 2131624522, Tools.getStringById(getContext(), R.string.app_name)))
                .addItem(createTabItem(R.mipmap.home, R.mipmap.home_select_img, Tools.getStringById(getContext(), R.string.tab_homepage)))
                .addItem(createTabItem(R.drawable.ic_launcher_round, R.drawable.ic_launcher_round, ""))
                .addItem(createTabItem(R.mipmap.find_img, R.mipmap.find_select_img, Tools.getStringById(getContext(), R.string.title_find)))
                .addItem(createTabItem(R.mipmap.my_img, R.mipmap.my_select_img, Tools.getStringById(getContext(), R.string.tab_my)))
                .build();

        tabController.addTabItemSelectedListener(new OnTabItemSelectedListener() {
            @Override
            public void onSelected(int index, int old) {
                // The center item never stays selected: it runs requireLogin and reselects the
                // previous item, so tapping it from item 1 returns to item 1.
                if (index == 2) {
                    requireLogin();
                    tabController.setSelect(old);
                    currentTabIndex = old;
                    return;
                }
                currentTabIndex = index;
                // Items past the center shift down one page: item 3 shows page 2 and item 4 shows
                // page 3, while items 0 and 1 map to themselves.
                int frameIndex = index > 2 ? index - 1 : index;
                // Returning to page 0 refetches devices so slot 0 is decided again; leaving it
                // closes any DeviceFragment popup.
                if (frameIndex == homeTabIndex) {
                    requestHomeDevices();
                } else if (deviceFragment != null) {
                    deviceFragment.dismissPopup();
                }
                switchToFragment(frameIndex);
            }

            @Override
            public void onRepeat(int index) {
            }
        });
        tabController.setSelect(homeTabIndex);
        navigationView.setBackgroundColor(getResources().getColor(R.color.white));

        setupFloatingButton();
    }

    /**
     * In guest mode it shows contentFrame above sibling views, spins the icon one turn per 3000 ms
     * in an endless linear loop, and routes taps on the frame and the message view to
     * requireLogin; when logged in, the frame is hidden.
     */
    private void setupFloatingButton() {
        if (AppConfig.loggedIn) {
            FrameLayout fl = binding.contentFrame;
            if (fl != null) fl.setVisibility(android.view.View.GONE);
            return;
        }
        FrameLayout frameLayout = binding.contentFrame;
        if (frameLayout == null) return;
        frameLayout.setVisibility(android.view.View.VISIBLE);
        frameLayout.bringToFront();
        View iconView = binding.getRoot().findViewById(R.id.iv_ai_grow_icon);
        if (iconView instanceof android.widget.ImageView) {
            // An earlier animator is cancelled first so repeated guest setups do not stack
            // rotations on the icon.
            if (rotateAnimator != null) rotateAnimator.cancel();
            rotateAnimator = ObjectAnimator.ofFloat(iconView, "rotation", 0f, 360f);
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            rotateAnimator.setInterpolator(new LinearInterpolator());
            rotateAnimator.start();
        }
        frameLayout.setOnClickListener(this::onAiGrowClick);
        View tvMyMessage = binding.getRoot().findViewById(R.id.tv_my_message);
        if (tvMyMessage != null) {
            tvMyMessage.setOnClickListener(this::onMessageClick);
        }
    }

    private void onAiGrowClick(View v) {
        requireLogin();
    }

    private void onMessageClick(View v) {
        requireLogin();
    }

    /**
     * Creates fresh instances of all four pages; slot 0 is DeviceFragment when exist_key is "0" or
     * devices are known, otherwise a guide page, and page 0 is shown right away.
     */
    private void initGuestFragments() {
        fragments = new ArrayList<>();
        bbsFragment = new BbsFragment();
        deviceFragment = new DeviceFragment();
        aiGrowFragment = new AiGrowFragment();
        myFragment = new MyFragment();
        fragments.add(existValue.equals("0") ? deviceFragment : (CollectionUtils.isEmpty(devices) ? new GuideDeviceFragment() : deviceFragment));
        fragments.add(aiGrowFragment);
        fragments.add(bbsFragment);
        fragments.add(myFragment);
        switchToFragment(homeTabIndex);
    }

    private void initOneLogin() {
        // Skipped until the agreement is accepted, the same condition that gates push unbinding in
        // clearLoginData.
        if (!Tools.isAgreementAccepted()) return;
        OneLoginHelper.with()
                .setLogEnable(false)
                .init(this, "YOUR_ONELOGIN_APP_ID")
                .setRequestTimeout(8000, 8000)
                .register(null);

    }

    /**
     * Looks up tags "0" through size-1 and hides those found in a single transaction, committed
     * separately from the show that follows in switchToFragment.
     */
    private void hideAllFragments() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            String tag = i + "";
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * The one place where a device response settles slot 0: when logged in it defers to
     * refreshDeviceTab; as a guest it either applies pendingTabIndex or falls back to
     * refreshFragments.
     */
    private void requestHomeDevices() {
        ConsumerApi.homeDevice(new ApiCallback() {
            @Override
            public void onSuccess(int code, int trace_id, String value) {
                super.onSuccess(code, trace_id, value);
                JSONArray jsonArray = JSON.parseArray(value);
                devices = jsonArray.toJavaList(DeviceInfo.class);
                if (CollectionUtils.isEmpty(devices)) {
                    // With no devices, the stored selected-device data is blanked.
                    SPStaticUtils.put("select_device_data_key", "");
                }

                if (AppConfig.loggedIn) {
                    refreshDeviceTab();
                } else {
                    if (pendingTabIndex >= 0 && pendingTabIndex < 5 && fragments != null) {
                        BaseFragment targetFragment = CollectionUtils.isEmpty(devices) ?
                                new GuideDeviceFragment() : deviceFragment;
                        fragments.set(0, targetFragment);
                        int targetTabIndex = pendingTabIndex;
                        // Reset before switching so later responses take the normal
                        // refreshFragments path.
                        pendingTabIndex = -1;
                        currentTabIndex = targetTabIndex;
                        tabController.setSelect(targetTabIndex);
                        // Same item-to-page mapping as the guest listener: a pending 4 selects
                        // item 4 and shows page 3.
                        int frameIndex = targetTabIndex > 2 ? targetTabIndex - 1 : targetTabIndex;
                        switchToFragment(frameIndex);
                    } else {
                        refreshFragments();
                    }
                }
            }

            @Override
            public void onError(int code, String errorText) {
                super.onError(code, errorText);
            }
        });
    }

    /**
     * 检测当前最新版本
     */
    private void checkAppVersion() {
        // Shows the dialog only when the server flags an update and its version code is above the
        // installed one. A forced update ignores back presses and outside taps, and its store
        // button leaves the dialog open.
        ConsumerApi.checkApkVersion(new ApiCallback() {
            @Override
            public void onSuccess(int code, int trace_id, String value) {
                super.onSuccess(code, trace_id, value);
                ApkVersionInfoBean apkVersionInfoBean = JSON.parseObject(value, ApkVersionInfoBean.class);
                if (!apkVersionInfoBean.isHasUpdate() || apkVersionInfoBean.getVersionCode() <= com.blankj.utilcode.util.AppUtils.getAppVersionCode()) return;
                boolean isForce = apkVersionInfoBean.isIsForce();
                // Forced mode leaves the version name out of the title.
                updatePopup = new XPopup.Builder(context)
                        .dismissOnBackPressed(!isForce)
                        .dismissOnTouchOutside(!isForce)
                        .hasShadowBg(false).asConfirm(isForce ? "更新到最新版本" : "是否更新到最新版本" + apkVersionInfoBean.getVersionName(),
                                apkVersionInfoBean.getUpdateContent(), "取消", "前往商店", () -> {
                                    openStore(isForce);
                                }, () -> dismissUpdateDialog(), isForce)
                        .show();
            }

            private void dismissUpdateDialog() {
                updatePopup.dismiss();
            }

            /**
             * 打开商店
             */
            private void openStore(boolean force) {
                // Opens the store page with a generic VIEW intent.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://sj.qq.com/appdetail/com.nordatix.zendator"));
                startActivity(intent);
                if (!force) updatePopup.dismiss();
            }

            @Override
            public void onError(int code, String errorText) {
                super.onError(code, errorText);
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void doLogin(LoginRequestEvent message) {
        // Any LoginRequestEvent opens phone login from this activity.
        LoginPhoneActivity.start(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(AddDeviceEvent message) {
        ConsumerApi.homeDevice(new ApiCallback() {
            @Override
            public void onSuccess(int code, int trace_id, String value) {
                super.onSuccess(code, trace_id, value);
                JSONArray objects = JSON.parseArray(value);
                devices = objects.toJavaList(DeviceInfo.class);
                // Only a list of zero or one device can change slot 0: the first device swaps the
                // guide page for DeviceFragment, while with two or more slot 0 already held
                // DeviceFragment under the same rule, so the refresh is skipped.
                if (devices.size() > 1) return;
                if (AppConfig.loggedIn) {
                    refreshDeviceTab();
                } else {
                    refreshFragments();
                }
            }

            @Override
            public void onError(int code, String errorText) {
                super.onError(code, errorText);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPrivacyPolicyAccepted(InitJPushEvent event) {
    }

    /**
     * 未同意用户协议时显示协议弹窗
     */
    private void showAgreement() {
        if (Tools.isAgreementAccepted()) { // 已同意协议则不再显示
            return;
        }
        // Created once and kept in agreementPopup; later calls do nothing while the field is set,
        // even if the popup was dismissed.
        if (agreementPopup == null) {
            agreementPopup = new XPopup.Builder(context).dismissOnTouchOutside(false).asCustom(new AgreementPopup(context)).show();
        }
    }
}
