/*
 * Serves as the settings screen. It opens the user agreement and privacy policy in WebActivity,
 * opens CancellationAct, switches the app language and logs out. A language change persists the
 * locale, updates AppConfig, rebuilds the page and API URLs, and restarts the app at
 * SplashActivity. Logout unbinds push only when the agreement is accepted, then always clears the
 * stored token and user, resets the selected device index, posts a LogoutEvent and finishes. The
 * cancellation and logout buttons are shown only while a token is stored; this is rechecked in
 * initView and onResume.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SettingActBinding;
import com.lxj.xpopupext.popup.CommonPickerPopup;
import com.umeng.analytics.MobclickAgent;

import event.LogoutEvent;

import java.util.ArrayList;

import nordatix.zendator.app.SplashActivity;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.activity.WebActivity;
import zendator.util.LanguageUtil;
import zendator.util.Tools;
import zendator.util.AppConfig;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import com.lxj.xpopup.XPopup;

import com.lxj.xpopupext.listener.CommonPickerListener;

public class SettingAct extends BaseCompatAct {
    private SettingActBinding binding;


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.back.setOnClickListener(this::onBackClick);

        binding.userAgreement.setOnClickListener(this::onUserAgreementClick);
        binding.privacyPolicy.setOnClickListener(this::onPrivacyPolicyClick);
        // A static method reference is used because opening CancellationAct needs no state from
        // this activity.
        binding.cancellation.setOnClickListener(SettingAct::onCancellationClick);

        // The listener is debounced by 800 ms, so quick repeated taps open a single picker.
        binding.language.setOnClickListener(new ClickUtils.OnDebouncingClickListener(800L) {
            @Override
            public void onDebouncingClick(View view) {
                CommonPickerPopup picker = new CommonPickerPopup(mContext);
                ArrayList<String> list = new ArrayList();
                // The labels embed "中文" and "English", and onItemSelected tells them apart by
                // substring.
                list.add("简体中文(" + Tools.getStringById(mContext, R.string.locality_zh) + ")");
                list.add("English(" + Tools.getStringById(mContext, R.string.locality_en) + ")");
                int selectIndex = 0;
                // Any locale other than exactly "zh-CN" preselects the English entry.
                if (!AppConfig.locale.equals("zh-CN")) {
                    selectIndex = 1;
                }
                picker.setPickerData(list).setCurrentItem(selectIndex);

                picker.setCommonPickerListener(new CommonPickerListener() {
                    @Override
                    public void onItemSelected(int position, String text) {
                        String locality;
                        // A label containing "中文" maps to "zh-CN", and any label not matched by
                        // the first two checks maps to "en".
                        if (text.contains("中文")) {
                            locality = "zh-CN";
                        } else if (text.contains("العربية")) {
                            locality = "ar";
                        } else {
                            locality = "en";
                        }
                        // This runs even when the current language is picked again, which still
                        // restarts the app.
                        changeLanguage(locality);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                new XPopup.Builder(mContext).asCustom(picker).show();

            }
        });

        binding.logout.setOnClickListener(this::onLogoutClick);
    }


    private void onBackClick(View view) {
        finish();
    }

    private static void onCancellationClick(View v) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(CancellationAct.class);
    }

    private void onUserAgreementClick(View view) {
        launchActivity(WebActivity.newIntent(mContext, Tools.getStringById(getContext(), R.string.register_btn_agreement),
                Tools.getAgreementUrl("user_agreement")));
    }

    private void onPrivacyPolicyClick(View view) {
        launchActivity(WebActivity.newIntent(mContext, Tools.getStringById(getContext(), R.string.register_btn_privacy_policy),
                Tools.getAgreementUrl("privacy_policy")));
    }

    private void onLogoutClick(View view) {
        // Analytics sign-off and push account and phone unbinding run only when the agreement was
        // accepted; their results are ignored. The local clearing below runs either way.
        if (Tools.isAgreementAccepted()) {
            MobclickAgent.onProfileSignOff();
            PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(String s, String s1) {
                }
            });
            PushServiceFactory.getCloudPushService().unbindPhoneNumber(new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                }

                @Override
                public void onFailed(String s, String s1) {

                }
            });
        }
        Tools.clearPushNotifications(getApplicationContext());
        // Removing "token_key" is what refreshButtonVisibility later reads as logged out.
        SPStaticUtils.remove("token_key");
        SPStaticUtils.remove("user_key");
        // Resets the stored selected-device index to the first entry rather than removing it.
        SPStaticUtils.put("select_device_index_key", 0);
        AnalyticsHelper.postEvent(new LogoutEvent());

        finish();
    }

    private void changeLanguage(String locality) {
        // The new locale is both persisted under "locality" and set on AppConfig before the page
        // and API URLs are rebuilt, then the app restarts at SplashActivity with it.
        SPStaticUtils.put("locality", locality);
        AppConfig.locale = locality;
        AppConfig.initPageUrls();
        ConsumerApi.initUrls();
        LanguageUtil.restartActivity(SettingAct.this, locality, SplashActivity.class);
    }
    /**
     * 根据token是否存在显示/隐藏取消账号相关按钮
     */
    private void refreshButtonVisibility() {
        // A missing or empty token hides both buttons; any non-empty token shows them.
        int visibility = StringUtils.isEmpty(SPStaticUtils.getString("token_key")) ? View.GONE : View.VISIBLE;
        binding.cancellation.setVisibility(visibility);
        binding.logout.setVisibility(visibility);

    }

    @Override
    public void initContentView() {
        super.initContentView();
        // Inflates setting_act and keeps the binding used by initView, initListener and
        // refreshButtonVisibility.
        binding = DataBindingUtil.setContentView(this, R.layout.setting_act);
    }


    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_F4F4F4));
        // Sets the initial button state; onResume repeats this each time the screen returns to the
        // foreground.
        refreshButtonVisibility();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 每次返回页面时刷新按钮显示状态
        refreshButtonVisibility();
    }

}
