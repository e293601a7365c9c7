/*
 * Builds the About screen: it shows the app version and a service number, dials that number, asks
 * the server whether a newer APK exists, and hides a developer-mode path behind repeated taps on
 * the version row. A logged-out user who taps the version row five times in quick succession gets
 * a password dialog. A match stores a persistent flag, after which the environment row is visible.
 * From that row the user picks a server environment, which is saved, the URLs are rebuilt and the
 * app restarts from the splash screen. The tap streak is tracked in clickCount and lastClickTime,
 * shared across calls to handleSecretTap.
 */
package nordatix.zendator.app.myzoe;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AboutActBinding;

import zendator.util.AppConfig;

import nordatix.zendator.app.SplashActivity;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.ApkVersionInfoBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class AboutAct extends BaseCompatAct {

    private AboutActBinding binding;
    /**
     * Taps counted in the current streak; set back to 0 on a long gap, on reaching five, or
     * whenever the gesture is not allowed.
     */
    private int clickCount = 0;

    /**
     * Wall-clock time of the previous counted tap in milliseconds, used to measure the gap to the
     * next tap.
     */
    private long lastClickTime = 0;

    /**
     * Opens the password dialog on the fifth tap, provided no gap between taps exceeds 1500 ms.
     * Example: taps at 0, 1000, 2000, 3000 and 4000 ms reach five and open the dialog. Taps at 0,
     * 1000 and 3000 ms reset at the 2000 ms gap, so the count starts again at 1.
     */
    private void handleSecretTap() {

        /* =========================
           1️⃣ 权限判断
           ========================= */

        // 已开启开发者模式（记住了）
        if (isDeveloperModeEnabled()) {
            // Once the flag is stored there is nothing left to unlock, so the streak is dropped.
            clickCount = 0;
            return;
        }

        // 已登录
        if (!isLoggedOut()) {
            // A non-empty token means a signed-in user; the gesture only counts while logged out.
            clickCount = 0;
            return;
        }

        /* =========================
           2️⃣ 连击判断
           ========================= */

        long currentTime = System.currentTimeMillis();

        // 超过1.5秒未点，重置
        long stepTime = 1500;
        if (currentTime - lastClickTime > stepTime) {
            clickCount = 0;
        }

        lastClickTime = currentTime;

        // Incremented after the possible reset, so the first tap after a long gap counts as 1, not
        // 0.
        ++clickCount;

        if (clickCount < 5)
            return;

        // 达成条件，重置计数（避免重复触发）
        clickCount = 0;

        /* =========================
           3️⃣ 弹窗输入密码
           ========================= */

        showDevModePasswordDialog();

    }

    /**
     * Shows the environment row only in developer mode, but always refreshes its label from
     * AppConfig.serverEnv, so the text is current whenever the row is shown.
     */
    private void updateEnvUi(boolean isDeveloperMode) {
        binding.envLayout
                .setVisibility(isDeveloperMode ? View.VISIBLE : View.GONE);

        binding.envText.setText("当前环境：" + getEnvName(AppConfig.serverEnv));
    }

    /**
     * 显示开发者密码弹窗
     */
    private void showDevModePasswordDialog() {

        new XPopup.Builder(context)
                .popupWidth(Tools.dpToPx(context, 300))
                .asInputConfirm("开发者模式", "请输入密码", "", "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // The input must equal the fixed literal exactly; an empty or different
                        // entry only shows a toast and leaves developer mode off.
                        if (!"2026".equals(text)) {
                            Tools.showToast("密码错误");
                            return;
                        }

                        // Persisted before the UI update, so initListeners finds the same flag on
                        // later launches and keeps the row visible.
                        enableDeveloperMode();

                        // 刷新UI
                        updateEnvUi(true);

                        Tools.showToast("开发者模式已开启");
                    }
                })
                .show();
    }

    /**
     * 显示环境切换选择框
     */
    private void showEnvSwitchDialog() {

        // List positions double as environment codes: index 0, 1 and 2 here must stay in step with
        // getEnvName, which maps 0 and 2 and treats every other value as the middle entry.
        String[] envNames = { "生产", "测试", "预生产" };

        new XPopup.Builder(context)
                .asCenterList("切换环境", envNames, new OnSelectListener() {
                    @Override
                    public void onSelect(int which, String envName) {

                        // Choosing the environment already in use only shows a toast; nothing is
                        // saved and no restart happens.
                        if (which == AppConfig.serverEnv) {

                            Tools.showToast("当前已是" + envName + "环境");

                            return;
                        }

                        switchEnv(which);

                    }
                })
                .show();
    }

    /**
     * 切换环境
     */
    private void switchEnv(int env) {

        // Saved first, so the choice survives the restart below; the URL rebuilds come after it.
        AppConfig.putInt("KEY_SERVER_ENV", env);

        // 重新初始化地址
        AppConfig.initPageUrls();
        ConsumerApi.initUrls();

        // 刷新UI
        updateEnvUi(true);

        // 重启App
        Intent intent = new Intent(AboutAct.this, SplashActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity of the current task, so no
        // screen built against the old URLs remains on the back stack.
        intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);

        finish();
    }

    /**
     * Stored in SPStaticUtils preferences; nothing in this class clears it, so developer mode
     * stays on once unlocked.
     */
    private void enableDeveloperMode() {
        SPStaticUtils.put("about_developer_mode_enabled", true);
    }

    /**
     * Example: 0 gives 生产, 2 gives 预生产, and 1 or any other value gives 测试.
     */
    private String getEnvName(int env) {

        if (env == 0)
            return "生产";

        if (env == 2)
            return "预生产";

        return "测试";
    }

    private boolean isDeveloperModeEnabled() {
        return SPStaticUtils.getBoolean("about_developer_mode_enabled", false);
    }

    /**
     * A missing or empty token_key counts as logged out; CancellationAct removes that key after
     * deleting the account.
     */
    private boolean isLoggedOut() {

        String token = SPStaticUtils.getString("token_key");

        return StringUtils.isEmpty(token);
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.versionText.setText(AppUtils.getAppVersionName());
        binding.servicePhoneText.setText("400-000-0000");
        // Restores the environment row from the stored flag each time the listeners are set up.
        updateEnvUi(isDeveloperModeEnabled());

        binding.backButton.setOnClickListener(this::onBackClick);
        binding.versionItem.setOnClickListener(this::onVersionTextClick);
        // A static method reference, because dialing needs no activity state.
        binding.servicePhoneItem.setOnClickListener(AboutAct::onServicePhoneClick);
        binding.envItem.setOnClickListener(this::onEnvClick);
        binding.upgradeItem.setOnClickListener(this::onUpgradeClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.about_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }

    private void onBackClick(View btn) {
        finish();
    }

    private void onVersionTextClick(View btn) {
        handleSecretTap();
    }

    private static void onServicePhoneClick(View btn) {
        PhoneUtils.dial("400-000-0000");
    }

    private void onEnvClick(View btn) {
        showEnvSwitchDialog();
    }

    private void onUpgradeClick(View btn) {

        // On success the JSON is parsed into ApkVersionInfoBean, and two checks must pass before
        // the dialog appears: the server must report an update, and its versionCode must be higher
        // than the installed one. Example: server 12 with installed 12 shows the latest-version
        // toast.
        ConsumerApi.checkApkVersion(new ApiCallback() {
            @Override
            public void onSuccess(int first, int seconds, String resultJson) {
                super.onSuccess(first, seconds, resultJson);
                ApkVersionInfoBean apkVersionInfoBean = JSON.parseObject(resultJson,
                        ApkVersionInfoBean.class);
                if (!apkVersionInfoBean.isHasUpdate()) {
                    Tools.showToast("暂不需要更新");
                    return;
                }

                if (apkVersionInfoBean.getVersionCode() <= AppUtils.getAppVersionCode()) {
                    Tools.showToast("当前已是最新版本");
                    return;
                }
                // asConfirm argument order: the first lambda runs on the 前往商店 button and the
                // second on 取消; false keeps the cancel button shown.
                new XPopup.Builder(AboutAct.this.context)
                        .asConfirm("是否更新到最新版本" + apkVersionInfoBean.getVersionName(),
                                apkVersionInfoBean.getUpdateContent(), "取消", "前往商店",
                                () -> openStorePage(), () -> doNothing(), false)
                        .show();
            }

            @Override
            public void onFailure(int first, String messages) {
                super.onFailure(first, messages);
                // A failure shows the callback's message text unchanged.
                Tools.showToast(messages);
            }

            private static void doNothing() {

            }

            // Opens an app-store web page for the fixed package name with ACTION_VIEW, leaving the
            // choice of handler to the system.
            private void openStorePage() {
                String packageName = "com.nordatix.zendator";

                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("https://sj.qq.com/appdetail/" + packageName));
                startActivity(marketIntent);
            }
        });

    }
}
