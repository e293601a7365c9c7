/*
 * Second step of a code login: the screen receives a phone number or mail address through
 * startWithSource's extras, lets the user request a code, takes the code from a six-cell input and
 * exchanges it for an access token. binding is assigned in initView and then used by initData,
 * initListener and initLogic, so initView has to run before them. The send button is state shared
 * by sendSmsCode's success path, initLogic and callverevent, which lock it and restart the
 * countdown, and by the timer, which unlocks it. On a successful login the token and user are
 * written to SPStaticUtils, a LoginEvent is posted and the activity finishes.
 */
package nordatix.zendator.app.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.blankj.utilcode.util.SPStaticUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.LoginSmsActivityBinding;
import com.king.view.splitedittext.SplitEditText;
import com.umeng.analytics.MobclickAgent;

import event.LoginEvent;

import event.VerifyEvent;

import zendator.util.AppConfig;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.LoginBean;
import nordatix.zendator.app.view.WebViewPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.LanguageUtil;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginSmsActivity extends BaseCompatAct {

    /**
     * Holds a phone number or a mail address, depending on emailLogin, and is used both to request
     * the code and to log in.
     */
    private String phone = "";
    /**
     * Sent with both login calls; this class does not assign it beyond its initial value.
     */
    private String captchaToken = "";
    /**
     * Filled by onTextInputCompleted once all cells are entered, and read by loginWithSms.
     */
    private String smsCode = "";

    private CountDownTimer countDownTimer;

    /**
     * True when the "source" extra equals "b_login"; it hides the resend button and makes a
     * successful login also persist AppConfig values.
     */
    private boolean bLogin;
    /**
     * Chooses the mail endpoints or the mobile endpoints for both sending and verifying the code.
     */
    private boolean emailLogin;

    private LoginSmsActivityBinding binding;

    /**
     * Builds the result callback first, then sends phone, smsCode and captchaToken to the endpoint
     * chosen by emailLogin.
     */
    private void loginWithSms(final View view) {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(int businessCode, int httpCode, String responseString) {
                super.onSuccess(businessCode, httpCode, responseString);

                // The response body is parsed straight into a LoginBean.DataBean, and its access
                // token becomes "token_key".
                LoginBean.DataBean dataBean = JSON.parseObject(responseString, LoginBean.DataBean.class);
                SPStaticUtils.put("token_key", dataBean.getAccess_token().toString());

                // The value as the user entered it, phone or mail, is stored as the logged-in
                // user.
                SPStaticUtils.put("user_key", phone);

                // For the "b_login" source, the current AppConfig login flag and both base URLs
                // are copied into preferences next to the token.
                if (bLogin) {
                    AppConfig.loggedIn = AppConfig.bLoginValue;
                    SPStaticUtils.put("b_login", AppConfig.bLoginValue);
                    SPStaticUtils.put("b_url_server_address", AppConfig.customUrl);
                    SPStaticUtils.put("b_h5_url_address", AppConfig.h5BaseUrl);
                }

                // 通知登录成功，并带上要返回的Tab索引
                int returnTabIndex = getIntent().getIntExtra("return_tab_index", -1);
                // returnTabIndex falls back to -1 when the extra is absent; start() always passes
                // -1.
                LoginEvent loginEvent = new LoginEvent();
                loginEvent.setReturnTabIndex(returnTabIndex);
                AnalyticsHelper.postEvent(loginEvent);

                // Analytics sign-in and push binding happen only after the agreement is accepted;
                // both push callbacks are empty, so a binding result has no effect here.
                if (Tools.isAgreementAccepted()) {
                    MobclickAgent.onProfileSignIn(phone);
                    PushServiceFactory.getCloudPushService().bindAccount(phone, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                        }
                    });
                    PushServiceFactory.getCloudPushService().bindPhoneNumber(phone, new CommonCallback() {
                        @Override
                        public void onSuccess(String s) {
                        }

                        @Override
                        public void onFailed(String s, String s1) {
                        }
                    });
                }
                // Finishing happens only on success; on failure the screen stays open with the
                // entered code so the user can retry.
                finish();
            }

            @Override
            public void onFailure(int businessCode, String errorMessage) {
                super.onFailure(businessCode, errorMessage);

                Tools.showToast(errorMessage);
            }
        };
        // The mobile call takes an extra leading argument, 2, that the mail call does not.
        if (emailLogin) {
            ConsumerApi.loginByMailOrSms(this.phone, this.smsCode, this.captchaToken, 0, apiCallback);
        } else {
            ConsumerApi.loginByMobile(2, this.phone, this.smsCode, this.captchaToken, 0, apiCallback);
        }
    }

    /**
     * On success the button is locked and the 60 s countdown restarts; on failure nothing is
     * locked, so the user can send again at once.
     */
    private void sendSmsCode() {
        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(int businessCode, int httpCode, String responseString) {
                super.onSuccess(businessCode, httpCode, responseString);

                // 倒计时
                binding.phoneText.setClickable(false);
                binding.phoneText.setFocusable(false);
                binding.phoneText.setFocusableInTouchMode(false);
                binding.phoneText.setEnabled(false);
                countDownTimer.start();
            }

            @Override
            public void onFailure(int businessCode, String errorMessage) {
                super.onFailure(businessCode, errorMessage);

                // This exact server message shows a WebViewPopup for the current value with type
                // "sms" instead of a toast; a VerifyEvent of type "sms" reaching callverevent then
                // locks the button the same way a successful send does.
                if (errorMessage != null && errorMessage.equals("验证码已被风控")) {
                    new XPopup.Builder(LoginSmsActivity.this.context)
                            .hasStatusBarShadow(false)
                            .hasShadowBg(Boolean.TRUE)
                            .enableDrag(true)
                            .isDestroyOnDismiss(false)
                            .asCustom(new WebViewPopup(LoginSmsActivity.this.context, phone, "sms"))
                            .show();
                } else {
                    Tools.showToast(errorMessage);
                }
            }
        };
        if (emailLogin) {
            ConsumerApi.getEmailRandomCode(this.phone, apiCallback);
        } else {
            ConsumerApi.getSmsRandomCode(this.phone, apiCallback);
        }
    }

    /**
     * Defaults to no return tab (-1), and picks mail mode when LanguageUtil.isEnglish() is true.
     */
    public static void start(Context context, String phone, String source) {
        startWithSource(context, phone, source, -1, LanguageUtil.isEnglish());
    }

    public static void startWithSource(Context context, String phone, String source, int returnTabIndex, boolean emailLogin) {
        Intent intent = new Intent(context, LoginSmsActivity.class);
        intent.putExtra("phone", phone).putExtra("source", source).putExtra("return_tab_index", returnTabIndex).putExtra("is_email_login", emailLogin);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        this.phone = intent.getStringExtra("phone");
        // The "source" extra must be non-null, because equals is called on it.
        this.bLogin = intent.getStringExtra("source").equals("b_login");
        this.emailLogin = intent.getBooleanExtra("is_email_login", false);
        if (this.emailLogin) {
            // In mail mode the title and button texts are swapped for strings looked up by raw
            // resource ids.
            this.binding.titleText.setText(Tools.getStringById(getContext(), 2131821474));
            this.binding.loginButton.setText(Tools.getStringById(getContext(), 2131821560));
        }
        if (this.bLogin) {
            this.binding.phoneText.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        this.binding.backImage.setOnClickListener(v -> onBackClick(v));

        // The button starts at half alpha and becomes fully opaque only when all cells are filled.
        this.binding.loginButton.setAlpha(0.5f);

        this.binding.phoneText.setOnClickListener(v -> onSendClick(v));

        this.binding.codeInput.setOnTextInputListener(new SplitEditText.OnTextInputListener() {
            @Override
            public void onTextInputChanged(@NonNull String text, int index) {
                // Any change reported with an index below 6 dims and disables the login button, so
                // a partly entered code cannot be submitted.
                if (index < 6) {
                    binding.loginButton.setAlpha(0.5f);
                    binding.loginButton.setEnabled(false);
                }
            }

            @Override
            public void onTextInputCompleted(@NonNull String text) {
                // Completion enables login, stores the code, drops focus from the input and hides
                // the soft keyboard.
                binding.loginButton.setAlpha(1.0f);
                binding.loginButton.setEnabled(true);

                smsCode = text;

                binding.codeInput.clearFocus();

                // 隐藏输入法
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The window token is null while the view is detached; hiding is skipped in that
                // case.
                if (imm != null && binding.codeInput.getWindowToken() != null) {
                    imm.hideSoftInputFromWindow(binding.codeInput.getWindowToken(), 0);
                }
            }
        });

        this.binding.loginButton.setOnClickListener(v -> loginWithSms(v));
    }

    @Override
    public void initView() {
        super.initView();

        // setContentView both inflates the layout and returns the generated binding that every
        // other method uses.
        this.binding = (LoginSmsActivityBinding) DataBindingUtil.setContentView(this, R.layout.login_sms_activity);
    }

    @Override
    public void initLogic() {
        super.initLogic();

        // 倒计时
        binding.phoneText.setClickable(false);
        binding.phoneText.setFocusable(false);
        binding.phoneText.setFocusableInTouchMode(false);
        binding.phoneText.setEnabled(false);
        // A 60 s countdown ticking every second. sec is truncated, so 59,999 ms left shows 59. The
        // send button unlocks in onFinish, or earlier in the else branch of onTick when under
        // 1000 ms remain.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                long sec = l / 1000;
                if (sec > 0) {

                    binding.phoneText.setText(LoginSmsActivity.this.getString(R.string.get_sms_code_with_seconds, (int) sec));
                    binding.phoneText.setTextColor(Color.parseColor("#FF808080"));
                } else {
                    binding.phoneText.setText(LoginSmsActivity.this.getString(R.string.get_sms_code));
                    binding.phoneText.setTextColor(Color.parseColor("#FF007AFF"));

                    binding.phoneText.setClickable(true);
                    binding.phoneText.setFocusable(true);
                    binding.phoneText.setFocusableInTouchMode(true);
                    binding.phoneText.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                // Reusing onTick with 0 gives sec 0, which takes the else branch and restores the
                // text, the colour and the enabled state.
                onTick(0);
            }
        };
        countDownTimer.start();

        countDownTimer.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callverevent(VerifyEvent event) {
        if (event.getType().equals("sms")) {
            // 倒计时
            binding.phoneText.setClickable(false);
            binding.phoneText.setFocusable(false);
            binding.phoneText.setFocusableInTouchMode(false);
            binding.phoneText.setEnabled(false);
            // CountDownTimer.start() on a running timer restarts it from the full 60 s.
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops later ticks from touching views after the activity is destroyed;
        // subscriber registration is done in onStart.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-end here pairs with the page-start in onResume under the same "loginPage-smscode"
        // name.
        AnalyticsHelper.onPageEnd("loginPage-smscode");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("loginPage-smscode");

        // The 300 ms delay lets the input be attached and focusable before focus and the keyboard
        // are requested.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.codeInput.requestFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(binding.codeInput, InputMethodManager.SHOW_IMPLICIT);
                }
            }
        }, 300); // 延迟300毫秒
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onSendClick(View view) {
        sendSmsCode();
    }
}
