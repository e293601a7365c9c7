/*
 * Handles account deletion. The user must tick the agreement checkbox, which also marks the delete
 * button as selected, and can open the agreement text in a WebActivity. Tapping delete asks for
 * confirmation and sends the Android ID to the deletion endpoint. On success it removes the stored
 * token and user data, clears push notifications, closes this screen and opens MainTabActivity.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.CancellActBinding;

import java.util.HashMap;
import java.util.Map;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.activity.WebActivity;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopup.interfaces.OnConfirmListener;

/**
 * 账号注销页面。
 */
public class CancellationAct extends BaseCompatAct {

    private CancellActBinding binding;

    /**
     * Mirrors the checkbox. It starts false, so deletion stays blocked until the user ticks the
     * box.
     */
    boolean agreed = false;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        binding.backButton.setOnClickListener(this::onBackClick);
        // Starts unselected to match agreed being false.
        binding.rootLayout.setSelected(false);
        binding.checkBox.setOnCheckedChangeListener(this::onAgreeChanged);
        binding.titleText.setOnClickListener(this::onAgreementClick);
        binding.rootLayout.setOnClickListener(this::onDeleteAccountClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.cancell_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }

    private void onBackClick(View btn) {
        finish();
    }

    /**
     * Keeps the flag and the button's selected look in step, so what the user sees matches what
     * onDeleteAccountClick checks.
     */
    private void onAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        agreed = isChecked;
        binding.rootLayout.setSelected(agreed);
    }

    private void onAgreementClick(View view) {
        String url = Tools.getAgreementUrl("cancellation_agreement");

        openPage(WebActivity.newIntent(context, Tools.getStringById(getContext(), R.string.LoginActivity_92),
                url));

    }

    private void onDeleteAccountClick(View view) {
        // Without agreement only a toast is shown; no dialog opens and no request is sent.
        if (!agreed) {
            Tools.showToast(Tools.getStringById(getContext(), R.string.LoginActivity_6));
            return;
        }

        new XPopup.Builder(this)
                .asConfirm(Tools.getStringById(getContext(), R.string.LoginActivity_105), // 标题
                        Tools.getStringById(getContext(), R.string.LoginActivity_106), // 说明
                        Tools.getStringById(getContext(), R.string.TabCommonAdapter_cancel), // 取消按钮文字
                        Tools.getStringById(getContext(), R.string.LoginActivity_110), // 确定按钮文字
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                Map<String, Object> params = new HashMap<>();
                                // The only request parameter is "imei", taken from DeviceUtils.getAndroidID().
                                params.put("imei", DeviceUtils.getAndroidID());
                                ConsumerApi.clearUserInfo(params, new ApiCallback() {
                                    @Override
                                    public void onSuccess(int first, int seconds, String resultJson) {
                                        super.onSuccess(first, seconds, resultJson);
                                        // Removing token_key is what makes other screens, such as
                                        // AboutAct's isLoggedOut check, treat the user as signed
                                        // out.
                                        SPStaticUtils.remove("token_key");
                                        SPStaticUtils.remove("user_key");

                                        Tools.clearPushNotifications(getApplicationContext());
                                        // Closes this screen and opens MainTabActivity, so the
                                        // user lands on the main tabs instead of returning to the
                                        // deletion page.
                                        finish();
                                        com.blankj.utilcode.util.ActivityUtils.startActivity(MainTabActivity.class);
                                    }

                                    @Override
                                    public void onFailure(int first, String messages) {
                                        // A failed request leaves the token and user data in place
                                        // and does nothing beyond what the base callback does.
                                        super.onFailure(first, messages);
                                    }
                                });
                            }
                        }, new OnCancelListener() {
                            // Cancel does nothing; the trailing false keeps the cancel button
                            // visible.
                            @Override
                            public void onCancel() {
                            }
                        }, false)
                .show();

    }
}
