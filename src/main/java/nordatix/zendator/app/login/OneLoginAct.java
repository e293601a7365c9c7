/*
 * Runs the one-tap login page provided by OneLoginHelper. initLogic first registers an extra
 * button view, then calls requestToken with the theme from buildThemeConfig and a
 * OneLoginListener. The listener holds weak references and reacts to events on that page. The
 * switch and back buttons leave the flow. A result with status 200 sends process_id, token,
 * authcode and app_id to ConsumerApi.oneLogin, and that call's success stores the token and
 * number, posts a LoginEvent, closes the auth page and finishes. Any other status, or a parse
 * error, closes the auth page and finishes right away.
 */
package nordatix.zendator.app.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.LogUtils;
import com.geetest.onelogin.OneLoginHelper;
import com.geetest.onelogin.config.AuthRegisterViewConfig;
import com.geetest.onelogin.config.OneLoginThemeConfig;
import com.geetest.onelogin.config.ProtocolShakeStyle;
import com.geetest.onelogin.config.UserInterfaceStyle;
import com.geetest.onelogin.listener.AbstractOneLoginListener;
import com.geetest.onelogin.listener.OneLoginAuthCallback;
import com.geetest.onelogin.view.GTContainerWithLifecycle;
import com.geetest.onelogin.view.GTGifView;
import com.geetest.onelogin.view.GTVideoView;
import com.geetest.onelogin.view.LoadingImageView;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.OneLoginActivityBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.LoginBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.LanguageUtil;
import zendator.util.Tools;

import event.LoginEvent;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import com.lxj.xpopup.interfaces.OnConfirmListener;

public class OneLoginAct extends BaseCompatAct {
    /**
     * Base vertical offset for the auth-page elements, which are placed relative to it: number at
     * 234, slogan at 269, login button at 310, switch button at 370 and privacy block at 450.
     */
    private int marginTop = 234;
    private OneLoginActivityBinding binding;

    /**
     * 构建授权页配置项
     */
    private OneLoginThemeConfig buildThemeConfig() {
        // The privacy listener is showPrivacyDialog, and the clause strings come from raw resource
        // ids paired with two agreement pages; all positions derive from marginTop, and only the
        // close button's offsets are converted with dpToPx.
        return new OneLoginThemeConfig.Builder().setStatusBar(Color.TRANSPARENT, UserInterfaceStyle.UNSPECIFIED, true)
                .setAuthBGImgPath("login_bg")
                .setAuthNavReturnImgView("login_close_button"
                        , Tools.dpToPx(context, 10)
                        , Tools.dpToPx(context, 10), false, 20, 20) // 返回按钮
                .setLogBtnLayout("rounded_button", "rounded_button", 290, 45, marginTop + 76, 0, 0)
                .setLogBtnTextView(Tools.getStringById(context, R.string.login_User_Enter), Color.WHITE, 14)
                .setNumberView(Color.parseColor("#FF3D424C"), 24, marginTop, 0, 0)
                .setSwitchViewLayout("quicklogin_qhhm_btn", 290, 45)
                .setSwitchView(Tools.getStringById(context, R.string.login_quicklogin_qhhm_btn)
                        , Color.parseColor("#FF3D424C"), 14, false, marginTop + 136, 0, 0)
                .setLogoImgView("", 0, 0, true, 0, 0, 0)
                .setSloganView(Color.parseColor("#FF85858B"), 12, marginTop + 35, 0, 0)
                .setPrivacyLayout(280, marginTop + 216, 0, 0, true)
                .setPrivacyCheckBox("gt_one_login_unchecked", "gt_one_login_checked", false, 9, 9, 2)
                .setPrivacyClauseView(Color.parseColor("#80838A"), context.getResources().getColor(R.color.mainColor), 12)
                .setPrivacyClauseViewTypeface(Typeface.defaultFromStyle(Typeface.BOLD), Typeface.defaultFromStyle(Typeface.NORMAL))
                .setPrivacyClauseTextStrings(Tools.getStringById(context, 2131821379),
                        Tools.getStringById(context, 2131821505),
                        "https://static.sample-host.example/appUserServiceFile/appUserServiceFile.html", "",
                        Tools.getStringById(context, 2131821291),
                        Tools.getStringById(context, 2131821745),
                        "https://static.sample-host.example/agreementCh/appletPrivacyPolicy.html", "",
                        Tools.getStringById(context, 2131821199), "", "",
                        Tools.getStringById(context, 2131821335))
                .setPrivacyAddFrenchQuotes(true)
                .setProtocolShakeStyle(ProtocolShakeStyle.SHAKE_HORIZONTAL)
                .setOneLoginAuthListener(this::showPrivacyDialog)
                .build();
    }

    /**
     * initLogic calls this before requestToken, so the extra view is already registered when the
     * auth page is requested.
     */
    private void addThirdLoginButton() {
        // 英文环境下不添加第三方登录按钮
        if (LanguageUtil.isEnglishLocale()) {
            return;
        }
        // 1、创建第三方登录按钮布局
        RelativeLayout thirdLoginButtonContainer = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.activity_third_login_button, null);

        // 2、设置布局的位置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Centred horizontally, with its bottom edge 130 dp above the parent's bottom.
        layoutParams.setMargins(0, 0, 0, Tools.dpToPx(context, 130)); // 设置边距，可根据需要调整
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        thirdLoginButtonContainer.setLayoutParams(layoutParams);

        // 3、设置按钮点击事件（这里通过 findViewById 等方式获取容器内的按钮并设置点击监听器）
        View phoneLoginButton = thirdLoginButtonContainer.findViewById(2131362940);
        phoneLoginButton.setOnClickListener(this::onBackToPhoneLogin);

        // 4、将布局容器和点击事件的view添加到授权页
        OneLoginHelper.with()
                .addOneLoginRegisterViewConfig("third_login_button", new AuthRegisterViewConfig.Builder()
                        .setView(thirdLoginButtonContainer)
                        .setRootViewId(0)
                        .setCustomInterface(OneLoginAct::onThirdLoginClick).build());
    }

    /**
     * Confirming ticks the SDK's privacy box through setProtocolCheckState(true); cancelling
     * leaves it unchecked.
     */
    private void showPrivacyDialog(Context context, OneLoginAuthCallback callback) {
        new XPopup.Builder(context)
                .asConfirm(""
                        , Tools.getStringById(context, R.string.login_xieyi_3party),
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                OneLoginHelper.with().setProtocolCheckState(true);
                            }
                        }).show();
    }

    /**
     * Opens the phone login first, then closes the SDK's auth page, then finishes this activity,
     * so no screen of this flow stays behind.
     */
    private void onBackToPhoneLogin(View view) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(BLoginPhoneActivity.class);
        OneLoginHelper.with().dismissAuthActivity();
        finish();
    }

    /**
     * 第三方登陆按钮点击 demo
     *
     * @param context Android 上下文
     */
    private static void onThirdLoginClick(Context context) {
        Tools.showToast("动态注册的其他按钮");
    }

    public static void start(Context context) {
        // -1 means no tab index is handed back with the LoginEvent.
        startWithTab(context, -1);
    }

    public static void startWithTab(Context context, int returnTabIndex) {
        Intent intent = new Intent(context, OneLoginAct.class);
        intent.putExtra("return_tab_index", returnTabIndex);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    @Override
    public void initView() {
        super.initView();
        // Sets this activity's own layout; the login UI itself is the SDK's auth page.
        this.binding = (OneLoginActivityBinding) DataBindingUtil.setContentView(this, R.layout.one_login_activity);
    }

    @Override
    public void initLogic() {
        super.initLogic();
        addThirdLoginButton();
        // 请求接口，传入授权页配置对象 以及 拉起授权页接口回调
        OneLoginHelper.with().requestToken(buildThemeConfig(), new OneLoginListener(this, false));
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("loginPage-oneLogin");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("loginPage-oneLogin");
    }

    /**
     * Static, with weak references, so the SDK holding this listener does not keep the activity or
     * the auth page alive.
     */
    private static class OneLoginListener extends AbstractOneLoginListener {
        private final WeakReference<OneLoginAct> actRef;
        private final boolean needPrivacyCheck;
        /**
         * Created in onLoginLoading and dismissed in onAuthActivityCreate and onResult.
         */
        private BasePopupView loadingPopup;
        /**
         * layoutRef is the auth page's top bar from onAuthActivityViewInit; activityRef is the
         * auth page activity from onAuthActivityCreate.
         */
        private WeakReference<RelativeLayout> layoutRef;
        private WeakReference<Activity> activityRef;

        public OneLoginListener(OneLoginAct activity, boolean needPrivacyCheck) {
            this.actRef = new WeakReference<>(activity);
            this.needPrivacyCheck = needPrivacyCheck;
        }

        @Override
        public void onAuthActivityCreate(Activity activity) {
            // Once the launching activity is gone, the auth activity is not recorded.
            if (actRef.get() == null) {
                return;
            }
            // 加载框只在点击登录后才会创建
            if (this.loadingPopup != null) {
                this.loadingPopup.smartDismiss();
            }
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onAuthActivityResult(int requestCode, int resultCode, Intent data) {
            super.onAuthActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onAuthActivityViewInit(TextView sloganTv, TextView maskNumberTv, TextView switchTextTv,
                                           TextView logBtnTextTv, TextView sourceTextTv, TextView protocolTv,
                                           CheckBox checkBox, RelativeLayout topBarRl, RelativeLayout navigationBarRl,
                                           RelativeLayout logBarRl, RelativeLayout numberProtocolBarRl,
                                           LinearLayout protocolLl, RelativeLayout bandThirdLoginRl,
                                           RelativeLayout otherMethodRl, ImageView navIm, ImageView logoIm,
                                           LoadingImageView loadingDialogIv, GTGifView loadingDialogGifIv,
                                           GTContainerWithLifecycle webViewContainer, GTVideoView videoView,
                                           ImageView videoImageView, FrameLayout fullPortraitRoot) {
            // Only the top bar is kept; its context is later used to check multi-window mode.
            this.layoutRef = new WeakReference<>(topBarRl);
        }

        @Override
        public void onAuthWebActivityCreate(Activity activity) {
        }

        @Override
        public void onBackButtonClick() {
            super.onBackButtonClick();
            // Backing out of the auth page also finishes this activity.
            OneLoginAct act = this.actRef.get();
            if (act != null) {
                act.finish();
            }
        }

        @Override
        public void onLoginButtonClick() {
            boolean isPrivacyChecked = OneLoginHelper.with().isPrivacyChecked();
            // Only when a privacy check is required and the box is unticked, and only in
            // multi-window mode on API 24 or later, is a hint toast shown.
            if (needPrivacyCheck && (!isPrivacyChecked)) {
                RelativeLayout rl = layoutRef.get();
                Context activity = activityRef.get();

                // isInMultiWindowMode exists only from API 24 (N), hence the version check.
                if (rl != null && activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (((Activity) rl.getContext()).isInMultiWindowMode()) {
                        showMultiWindowToast(activity);
                    }
                }
            }
        }

        @Override
        public void onLoginLoading() {
            // The loading popup is attached to the auth page activity, not to this one.
            this.loadingPopup = Tools.showLoadingPopup(activityRef.get(), "");
        }

        @Override
        public void onPrivacyCheckBoxClick(boolean isChecked) {
        }

        @Override
        public void onPrivacyClick(String privacyName, String url) {
            LogUtils.i("当前点击了隐私条款名为：" + privacyName + "---地址为:" + url);
        }

        @Override
        public void onRequestTokenSecurityPhone(String phone) {
            super.onRequestTokenSecurityPhone(phone);
        }

        @Override
        public void onResult(JSONObject data) {
            LogUtils.i("取号结果为：" + data.toString());
            OneLoginAct act = this.actRef.get();
            if (this.loadingPopup != null) {
                this.loadingPopup.smartDismiss();
            }
            try {
                // A missing status throws JSONException, which shows the load-error toast and then
                // falls through to closing the page and finishing.
                int status = data.getInt("status");
                if (status == 200) {
                    // process_id, token and app_id are required via getString, while authcode uses
                    // optString and becomes "" when absent.
                    String processId = data.getString("process_id");
                    String token = data.getString("token");
                    String appId = data.getString("app_id");
                    String oauth_code = data.optString("authcode");

                    if (act != null) {
                        // The server login runs on the UI thread and the method returns without
                        // closing the auth page, which stays open until the server call succeeds.
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loginWithToken(processId, token, oauth_code, appId);
                            }
                        });
                    }
                    return;
                }
            } catch (JSONException e) {
                if (act != null) {
                    Tools.showToast(Tools.getStringById(act, R.string.login_load_error));
                }
            }
            // Reached for any status other than 200 or after a parse error; for a non-200 status
            // no toast is shown.
            OneLoginHelper.with().dismissAuthActivity();
            if (act != null) {
                act.finish();
            }
        }

        @Override
        public void onSwitchButtonClick() {
            super.onSwitchButtonClick();
            // Switching opens the manual phone login and finishes this activity.
            com.blankj.utilcode.util.ActivityUtils.startActivity(LoginPhoneActivity.class);
            OneLoginAct act = this.actRef.get();
            if (act != null) {
                act.finish();
            }
        }

        private void showMultiWindowToast(Context context) {
            Toast.makeText(context, Tools.getStringById(context, R.string.login_rich_explorer), Toast.LENGTH_SHORT).show();
        }

        /**
         * Sends the SDK result to the server; note that app_id from the SDK is sent under the key
         * "appId".
         */
        private void loginWithToken(String processId, String token, String oauth_code, String appId) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("process_id", processId);
            params.put("token", token);
            params.put("authcode", oauth_code);
            params.put("appId", appId);
            ConsumerApi.oneLogin(params, 0, new ApiCallback() {
                @Override
                public void onSuccess(int businessCode, int httpCode, String responseString) {
                    super.onSuccess(businessCode, httpCode, responseString);

                    LoginBean.DataBean dataBean = JSON.parseObject(responseString, LoginBean.DataBean.class);
                    SPStaticUtils.put("token_key", dataBean.getAccess_token().toString());

                    // The number returned by the server, not anything from the auth page, becomes
                    // the stored user and the push account.
                    String mobileNo = dataBean.getMobileNo().toString();
                    SPStaticUtils.put("user_key", mobileNo);

                    // 通知登录成功，并带上要返回的Tab索引
                    LoginEvent loginEvent = new LoginEvent();
                    // The tab index is read only while the activity still exists; otherwise the
                    // LoginEvent keeps its default.
                    if (actRef.get() != null) {
                        int returnTabIndex = actRef.get().getIntent().getIntExtra("return_tab_index", -1);
                        loginEvent.setReturnTabIndex(returnTabIndex);
                    }
                    AnalyticsHelper.postEvent(loginEvent);

                    // Analytics sign-in with the "oneLogin" provider and the push account binding
                    // happen only after the agreement is accepted; unlike the code login, no phone
                    // number is bound.
                    if (actRef != null && Tools.isAgreementAccepted()) {
                        MobclickAgent.onProfileSignIn("oneLogin", mobileNo);
                        PushServiceFactory.getCloudPushService().bindAccount(mobileNo, new CommonCallback() {
                            @Override
                            public void onSuccess(String s) {
                            }

                            @Override
                            public void onFailed(String s, String s1) {
                            }
                        });
                    }
                    // Closes the auth page and then finishes this activity, which ends the one-tap
                    // flow.
                    OneLoginHelper.with().dismissAuthActivity();
                    OneLoginAct act = actRef.get();
                    if (act != null) {
                        act.finish();
                    }
                }

                @Override
                public void onFailure(int businessCode, String errorMessage) {
                    super.onFailure(businessCode, errorMessage);
                    // On failure only a toast is shown; the auth page stays open and this activity
                    // is not finished.
                    Tools.showToast(errorMessage);
                }
            });
        }
    }
}
