/*
 * Login entry page that takes a phone number, or an email address when LanguageUtil.isEnglish
 * holds, and requests a one-time code for it. The static start methods choose where to go. If the
 * agreement is not accepted or the language is English, this page opens. Otherwise OneLoginAct
 * opens when the one-login token pre-check is valid, and this page opens when it is not. In every
 * case the caller's tab index travels along. On this page codeInput holds either the phone or the
 * email. A successful code request opens LoginSmsActivity with source "c_login", the tab index
 * from the intent, and a flag that is true for email. The page also links to BLoginPhoneActivity
 * and to one-click login, and closes on a LoginEvent.
 */
package nordatix.zendator.app.login;

import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.geetest.onelogin.OneLoginHelper;
import com.nordatix.zendator.databinding.LoginPhoneActivityBinding;

import utils.UrlUtils;

import event.LoginEvent;
import event.VerifyEvent;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.view.WebViewPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.LanguageUtil;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

public class LoginPhoneActivity extends BaseCompatAct {


    /**
     * Assigned in initBinding; read by all later lifecycle methods, listeners and event handlers.
     */
    private LoginPhoneActivityBinding binding;
    /**
     * Tracks the agreement checkbox; initViews unchecks the box, so it starts false.
     */
    private boolean agreed;

    /**
     * The tab index is -1 unless ctx is a MainTabActivity, in which case its current tab is passed
     * on.
     */
    public static void start(Context ctx) {
        // 自动检测来源Tab并登录
        int tabIndex = -1;
        if (ctx instanceof MainTabActivity) {
            tabIndex = ((MainTabActivity) ctx).getCurrentTabIndex();
        }
        startInternal(ctx, tabIndex);
    }

    /**
     * Skips tab detection and uses the index the caller gives.
     */
    public static void startWithTabIndex(Context ctx, int tabIndex) {
        startInternal(ctx, tabIndex);
    }

    /**
     * Each branch that opens this page stores tabIndex under "return_tab_index", which the login
     * click and callverevent read back with -1 as default. For example, agreement accepted, not
     * English and a valid token leads to OneLoginAct.startWithTab instead.
     */
    private static void startInternal(Context ctx, int tabIndex) {
        if (!Tools.isAgreementAccepted()) {
            // 直接弹出登录
            Intent intent = new Intent(ctx, LoginPhoneActivity.class);
            intent.putExtra("return_tab_index", tabIndex);
            ActivityUtils.startActivity(intent);
            return;
        }
        // 英文状态直接进入本页
        if (LanguageUtil.isEnglish()) {
            Intent intent = new Intent(ctx, LoginPhoneActivity.class);
            intent.putExtra("return_tab_index", tabIndex);
            ActivityUtils.startActivity(intent);
            return;
        }
        // precheck-oneLogin
        if (OneLoginHelper.with().isPreGetTokenResultValidate()) {
            OneLoginAct.startWithTab(ctx, tabIndex);
        } else {
            Intent intent = new Intent(ctx, LoginPhoneActivity.class);
            intent.putExtra("return_tab_index", tabIndex);
            ActivityUtils.startActivity(intent);
        }
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558726);
    }

    /**
     * Switches the field for email entry: new hint, email keyboard type, and a 64-character cap
     * from LengthFilter.
     */
    private void setupTexts() {
        binding.titleText.setText(Tools.getStringById(getContext(), 2131821474));
        binding.codeInput.setHint(Tools.getStringById(getContext(), 2131821666));
        binding.codeInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        binding.codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        binding.loginButton.setText(Tools.getStringById(getContext(), 2131821596));
    }

    /**
     * Alpha and enabled state change together, so a dimmed button is also unclickable.
     */
    private void setLoginEnabled(boolean enabled, boolean legacyLayout) {
        if (enabled) {
            binding.loginButton.setAlpha(1.0f);
            binding.loginButton.setEnabled(true);
            return;
        }
        binding.loginButton.setAlpha(0.5f);
        binding.loginButton.setEnabled(false);
    }

    @Override
    public void initViews() {
        super.initViews();

        // contentLayout and formLayout carry the institution-login and one-click entries wired in
        // bindListeners. They are hidden here, and setupTexts turns the input into an email field.
        if (LanguageUtil.isEnglishLocale()) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.formLayout.setVisibility(View.GONE);
            setupTexts();
        }

        binding.agreementCheckBox.setChecked(false);
        binding.loginButton.setAlpha(0.5f);
        binding.codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // In English the trimmed text must pass UrlUtils.isEmail, and a null Editable
                // counts as "". Otherwise 11 or more characters enable the button.
                if (LanguageUtil.isEnglish()) {
                    String email = s != null ? s.toString().trim() : "";
                    boolean valid = UrlUtils.isEmail(email);
                    setLoginEnabled(valid, true);
                } else {
                    setLoginEnabled(binding.codeInput.length() > 10, true);
                }
            }
        });

        binding.agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeChanged(buttonView, isChecked));
        // Tapping the image reloads it through loadCaptcha.
        binding.clearImage.setOnClickListener(v -> onCaptchaClick(v));
        binding.tipText.setOnClickListener(v -> openUserAgreement(v));
        binding.hintText.setOnClickListener(v -> openPrivacyPolicy(v));
    }

    /**
     * Opens the institution page and sets the inherited enterAnim and exitAnim before finish(), so
     * they are in place when this page closes.
     */
    private void switchToPasswordLogin(View view) {
        ActivityUtils.startActivity(BLoginPhoneActivity.class);
        enterAnim = R.anim.slide_in_right;
        exitAnim = R.anim.slide_out_left;
        finish();
    }

    /**
     * This checks the stored agreement state from Tools, not the checkbox. It then re-checks the
     * one-login token and shows a toast instead of opening OneLoginAct when either check fails.
     */
    private void onOneClickLogin(View view) {
        if (!Tools.isAgreementAccepted()) {
            Tools.showToast(Tools.getStringById(context, 2131821442));
            return;
        }
        boolean result = OneLoginHelper.with().isPreGetTokenResultValidate();
        if(!result){
            Tools.showToast(Tools.getStringById(context, 2131821424));
            return;
        }
        OneLoginAct.start(context);
        enterAnim = R.anim.slide_in_right;
        exitAnim = R.anim.slide_out_left;
        finish();
    }

    private void openUserAgreement(View view) {
        startPage(WebActivity.newIntent(context, Tools.getStringById(getContext(), 2131821505), Tools.getAgreementUrl("user_agreement")));
    }

    private void openPrivacyPolicy(View view) {
        startPage(WebActivity.newIntent(context, Tools.getStringById(getContext(), 2131821745), Tools.getAgreementUrl("privacy_policy")));
    }

    private void loadCaptcha() {
        // The current time in milliseconds is appended, so each call builds a URL that Glide has
        // not loaded before, and the image is fetched again rather than taken from its cache.
        String path = ConsumerApi.captchaUrl + "?mobileNo=" + binding.codeInput.getText().toString() + "&timer=" + TimeUtils.getNowMills();
        ((RequestBuilder) Glide
                .with(this)
                .load(path)
                .override(400))
                .into(binding.clearImage);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.contentLayout.setOnClickListener(v -> switchToPasswordLogin(v));
        binding.formLayout.setOnClickListener(v -> onOneClickLogin(v));
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        // Repeated taps within 1000 ms trigger a single code request.
        binding.loginButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(1000L) {
            @Override
            public void onDebouncingClick(View view) {
                if (!agreed) {
                    Tools.showToast(Tools.getStringById(getContext(), 2131821275));
                    return;
                }
                // 从Intent获取来源Tab索引
                final int tabIndex = getIntent().getIntExtra(
                        "return_tab_index", -1);

                // Email or SMS is decided at click time by LanguageUtil.isEnglish, which may
                // differ from the isEnglishLocale check that set up the views.
                if (LanguageUtil.isEnglish()) {
                    // The address is trimmed before validation and sending, so surrounding spaces
                    // do not fail isEmail.
                    String email = binding.codeInput.getText().toString().trim();
                    if (!UrlUtils.isEmail(email)) {
                        Tools.showToast(Tools.getStringById(getContext(), 2131821681));
                        return;
                    }
                    ConsumerApi.getEmailRandomCode(email, new ApiCallback() {
                        @Override
                        public void onSuccess(int code, int systemCode, String body) {
                            super.onSuccess(code, systemCode, body);
                            // The last argument marks the target as an email address; the SMS
                            // branch passes false.
                            LoginSmsActivity.startWithSource(context, email, "c_login", tabIndex, true);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            // A null message skips the comparison and goes to the toast branch.
                            if (msg != null && msg.equals("验证码已被风控")) {
                                new XPopup.Builder(context)
                                        .hasStatusBarShadow(false)
                                        .hasShadowBg(true)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(false)
                                        .hasBlurBg(false)
                                        .asCustom(new WebViewPopup(context, email, "login"))
                                        .show();
                            } else {
                                Tools.showToast(msg);
                            }
                        }
                    });
                } else {
                    // The SMS branch sends the text as typed; the button was only enabled once it
                    // reached 11 characters.
                    String phone = binding.codeInput.getText().toString();
                    ConsumerApi.getSmsRandomCode(phone, new ApiCallback() {
                        @Override
                        public void onSuccess(int code, int systemCode, String body) {
                            super.onSuccess(code, systemCode, body);
                            LoginSmsActivity.startWithSource(context, phone, "c_login", tabIndex, false);
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            super.onFailure(code, msg);
                            if (msg != null && msg.equals("验证码已被风控")) {
                                new XPopup.Builder(context)
                                        .hasStatusBarShadow(false)
                                        .hasShadowBg(true)
                                        .enableDrag(true)
                                        .isDestroyOnDismiss(false)
                                        .hasBlurBg(false)
                                        .asCustom(new WebViewPopup(context, phone, "login"))
                                        .show();
                            } else {
                                Tools.showToast(msg);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Closes this page when a LoginEvent arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPageEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callverevent(VerifyEvent event) {
        // Rebuilds the hand-off from current state: the input text and the intent's tab index. The
        // isEnglish check at event time sets the email flag.
        if (event.getType().equals("login")) {
            int tabIndex = getIntent().getIntExtra("return_tab_index", -1);
            LoginSmsActivity.startWithSource(context, binding.codeInput.getText().toString(), "c_login", tabIndex, LanguageUtil.isEnglish());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
    }

    private void onCaptchaClick(View view) {
        loadCaptcha();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the "loginPage-phone" page timing; onResume starts it again.
        AnalyticsHelper.onPageEnd("loginPage-phone");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("loginPage-phone");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration happens on every onStart, while unregistration waits for onDestroy.
        AnalyticsHelper.registerSubscriber(this);
    }
}
