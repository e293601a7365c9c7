/*
 * Collects a phone number and an institution choice, then asks the server for an SMS code and
 * hands the number to LoginSmsActivity. initData fills addressHosts and projectNames from the
 * server's list. The picker shows those names, and choosing one writes that entry's two service
 * addresses into AppConfig before AppConfig.initPageUrls and ConsumerApi.initUrls are called
 * again. The login button needs an institution and the agreement checkbox before it sends the
 * request. A VerifyEvent of type "login" repeats the hand-off with the typed number, and a
 * LoginEvent closes the page.
 */
package nordatix.zendator.app.login;

import org.greenrobot.eventbus.Subscribe;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.nordatix.zendator.databinding.LoginBPhoneActivityBinding;
import com.lxj.xpopupext.popup.CommonPickerPopup;


import event.LoginEvent;
import event.VerifyEvent;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.bean.AddressHostBean;
import nordatix.zendator.app.view.WebViewPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopupext.listener.CommonPickerListener;

/**
 * 登录 电话验证码
 */
public class BLoginPhoneActivity extends BaseCompatAct {

    /**
     * Assigned in initBinding and read by every later lifecycle method and handler, so initBinding
     * has to run before initViews and bindListeners.
     */
    private LoginBPhoneActivityBinding binding;
    /**
     * Mirrors the agreement checkbox through onAgreeChanged. It starts false, which matches
     * initViews unchecking the box.
     */
    private boolean agreed;
    /**
     * Stays null until the project request succeeds. Entry i here and name i in projectNames come
     * from the same loop, so one selectedIndex addresses both lists.
     */
    private List<AddressHostBean> addressHosts;
    /**
     * Last position chosen in the picker, 0 by default. applyAddressConfig reads it, so it is
     * stored before that call.
     */
    private int selectedIndex;
    private List<String> projectNames = new ArrayList<>();

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558725);
    }

    /**
     * Alpha and enabled state change together: 1.0 and enabled, or 0.5 and disabled.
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
        // The page opens with the box unchecked and the button dimmed; the text watcher then
        // decides the button state on each edit.
        binding.agreementCheckBox.setChecked(false);
        binding.loginButton.setAlpha(0.5f);
        binding.phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked: 11 or more characters enable the button, so 11
                // digits pass and 10 do not.
                setLoginEnabled(binding.phoneInput.length() > 10, true);
            }
        });

        binding.agreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onAgreeChanged(buttonView, isChecked));
        binding.agreementText.setOnClickListener(v -> openUserAgreement(v));
        binding.privacyText.setOnClickListener(v -> openPrivacyPolicy(v));

    }

    private void showProjectPicker(View view) {
        // projectNames is only filled by the success callback in initData, and the picker does not
        // open while CollectionUtils.isEmpty(projectNames) holds.
        if (CollectionUtils.isEmpty(projectNames)) {
            return;
        }
        CommonPickerPopup popup = new CommonPickerPopup(context);
        // setCurrentItem(selectedIndex) reopens the picker on the entry chosen last time, or on
        // the first entry the first time.
        popup.setPickerData(projectNames).setCurrentItem(selectedIndex).setTitle("请选择");
        popup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int i, String s) {
                // The name is shown, then the index is stored, then applyAddressConfig reads that
                // index; with the last two swapped it would apply the previous entry.
                binding.institutionText.setText(s);
                selectedIndex = i;
                applyAddressConfig();
            }

            @Override
            public void onCancel() {
            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    private void openUserAgreement(View view) {
        startPage(WebActivity.newIntent(context, Tools.getStringById(getContext(), 2131821505), Tools.getAgreementUrl("user_agreement")));
    }

    private void openPrivacyPolicy(View view) {
        startPage(WebActivity.newIntent(context, Tools.getStringById(getContext(), 2131821745), Tools.getAgreementUrl("privacy_policy")));
    }

    private void applyAddressConfig() {
        // Both addresses come from the selected entry and each gets a trailing "/", so an address
        // "X" is stored as "X/".
        String terminalServiceAddress = addressHosts.get(selectedIndex).getTerminalServiceAddress();
        String h5ServiceAddress = addressHosts.get(selectedIndex).getH5ServiceAddress();
        // The globals are all assigned first, and only then are the page URLs and API URLs
        // rebuilt, so the rebuild sees the new values.
        AppConfig.useCustomUrl = true;
        AppConfig.customUrl = terminalServiceAddress + "/";
        AppConfig.h5BaseUrl = h5ServiceAddress + "/";
        AppConfig.initPageUrls();
        ConsumerApi.initUrls();
        // Logs the resulting configuration after the rebuild.
        LogUtils.i("210->登录位置" + AppConfig.useCustomUrl + "-" + AppConfig.customUrl + "-" + AppConfig.h5BaseUrl + "-当前配置-" + ConsumerApi.baseUrl + "-" + AppConfig.developmentReportUrl);
    }

    @Override
    public void initData() {
        super.initData();
        ConsumerApi.getProjectContainAddress(new ApiCallback() {
            @Override
            public void onSuccess(int code, int systemCode, String body) {
                super.onSuccess(code, systemCode, body);
                // The body is parsed as a JSON array and each element is mapped to
                // AddressHostBean. An empty array adds no names, so the picker stays closed.
                JSONArray array = JSON.parseArray(body);
                addressHosts = array.toJavaList(AddressHostBean.class);
                if (!CollectionUtils.isEmpty(addressHosts)) {
                    for (int i = 0; i < addressHosts.size(); i++) {
                        String projectName = addressHosts.get(i).getProjectName();
                        projectNames.add(projectName);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        // Taps within 1000 ms of each other fire the handler once.
        binding.loginButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(1000L) {
            @Override
            public void onDebouncingClick(View view) {
                // institutionText is only set by the picker, which also runs applyAddressConfig.
                // This guard stops the SMS request, with a toast, while StringUtils.isEmpty holds for that
                // text.
                if (StringUtils.isEmpty(binding.institutionText.getText().toString())) {
                    Tools.showToast("请选择您所在的机构");
                    return;
                }
                // The checks run in a fixed order: institution first, then agreement. Only then is
                // the SMS request sent.
                if (!agreed) {
                    Tools.showToast(Tools.getStringById(getContext(), 2131821275));
                    return;
                }
                String phone = binding.phoneInput.getText().toString();
                // 调用接口发送验证码
                ConsumerApi.getSmsRandomCode(phone, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int systemCode, String body) {
                        super.onSuccess(code, systemCode, body);
                        // The number the code was sent to is passed on. "b_login" tags
                        // this page as the source.
                        LoginSmsActivity.start(context, phone, "b_login");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // This one failure message opens a WebViewPopup with the phone number and
                        // "login"; every other failure is shown as a toast.
                        if (msg.equals("验证码已被风控")) {
                            new XPopup.Builder(context).hasStatusBarShadow(false).hasShadowBg(true).enableDrag(true).isDestroyOnDismiss(false).hasBlurBg(false).asCustom(new WebViewPopup(context, phone,"login")).show();
                        } else {
                            Tools.showToast(msg);
                        }
                    }
                });
            }
        });

        binding.institutionLayout.setOnClickListener(v -> showProjectPicker(v));
    }

    /**
     * Closes this page whenever a LoginEvent arrives on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginPageEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callverevent(VerifyEvent event) {
        // The number is read from the input at event time, not from the earlier request.
        if (event.getType().equals("login")) {
            LoginSmsActivity.start(context, binding.phoneInput.getText().toString(), "b_login");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this page with AnalyticsHelper each time it becomes visible; onDestroy undoes
        // it.
        AnalyticsHelper.registerSubscriber(this);
    }
}
