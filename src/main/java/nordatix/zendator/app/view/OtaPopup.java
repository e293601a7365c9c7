/*
 * Bottom popup that walks a device firmware upgrade through four states held in status: prompt,
 * upgrading, success and failure. onCreate binds the views, and refreshViews redraws every widget
 * from status after each change. Tapping the action button in the prompt state sends the upgrade
 * request. When the request succeeds, the popup enters the upgrading state and pollRunnable
 * queries the device every 10 seconds on handler. A reply of 2 or 3 moves to success or failure
 * and stops the polling. onDestroy sets destroyed and removes any pending poll, so no work is left
 * queued after the popup is torn down.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;

import event.AddDeviceEvent;

import com.nordatix.zendator.R;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class OtaPopup extends BottomPopupView {
    private final Context context;
    /**
     * Only the status poll uses deviceId, and only startUpgrade uses downloadUrl.
     */
    private String deviceId;
    private LottieAnimationView animationView; // 动画

    private LinearLayout actionLayout;
    private TextView titleText, subtitleText, buttonText;
    private ImageView statusImage, closeImage;
    private String currentVersion;//当前版本
    private String latestVersion;//最新版本

    /**
     * 0.升级提示 1.正在升级 2.升级成功 3.升级失败
     */
    private int status = 0;

    private String downloadUrl;

    /**
     * The constructor only stores values; the views exist only from onCreate on, so refreshViews
     * must not run before then.
     */
    public OtaPopup(@NonNull Context context, String deviceId, String downloadUrl, String currentVersion, String latestVersion) {
        super(context);
        this.context = context;
        this.deviceId = deviceId;
        this.downloadUrl = downloadUrl;
        this.currentVersion = currentVersion;
        this.latestVersion = latestVersion;
    }

    @Override
    protected int getImplLayoutId() {
        return 2131558870;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        animationView = findViewById(R.id.animation);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subtitle);
        buttonText = findViewById(R.id.button_text);
        actionLayout = findViewById(R.id.action_btn);
        statusImage = findViewById(R.id.status_image);
        closeImage = findViewById(R.id.close);
        refreshViews();

        // Clicks are debounced so a double tap cannot send two upgrade requests. Status 1 has no
        // branch because refreshViews hides this button while upgrading.
        actionLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (status == 0) {
                    // 立即更新开始升级
                    startUpgrade();
                } else if (status == 2) {
                    AnalyticsHelper.postEvent(new AddDeviceEvent());
                    smartDismiss();
                } else if (status == 3) {
                    // 重试
                    status = 0;
                    // Going back to 0 shows the prompt again, so a retry needs one more tap to
                    // reach startUpgrade.
                    refreshViews();
                }
            }
        });

        closeImage.setOnClickListener(this::onCloseClicked);
    }

    /**
     * Every widget is set from status alone, so repeated calls are harmless and each status change
     * must be followed by a call. For example, with status 2 the animation is gone, the image and
     * button show, the button reads "知道了" and the subtitle shows latestVersion.
     */
    private void refreshViews() {
        // 动画显示与隐藏
        animationView.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
        // Exactly one of the animation and the status image is visible at a time.
        statusImage.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        //按钮显示与隐藏
        actionLayout.setVisibility(status == 1 ? View.GONE : View.VISIBLE);
        //关闭按钮显示与隐藏 升级中false
        closeImage.setVisibility(status == 1 ? View.INVISIBLE : View.VISIBLE);

        // 设置动画状态
        if (status == 1) {
            // Playback runs only while the upgrade is in progress.
            animationView.playAnimation(); // 启动动画
        } else {
            // Cancelling also covers returning to 0 after a failure, when the animation had been
            // running.
            animationView.cancelAnimation();  // 停止并重置动画
            // 更新对应的状态图片
            statusImage.setImageResource(status == 0 ? 2131624380 :
                    status == 2 ? 2131624379 : 2131624378);
        }
        // 更新文本
        titleText.setText(status == 0 ? "检测到设备最新固件版本" + latestVersion :
                status == 1 ? "固件升级中..." :
                        status == 2 ? "固件升级成功" : "固件升级失败");
        // On success latestVersion is shown as the current version, since the poll has reported
        // the upgrade done.
        subtitleText.setText(status == 0 ? "当前版本" + currentVersion :
                status == 1 ? "请勿退出当前页面" :
                        status == 2 ? "当前版本" + latestVersion : "请返回后重试固件升级");
        buttonText.setText(status == 0 ? "立即更新" :
                status == 1 ? "" :
                        status == 2 ? "知道了" : "返回");
    }

    /**
     * Does nothing when downloadUrl is null or empty. Status changes only after the server accepts
     * the request; on error it stays at 0, so the user can tap again.
     */
    private void startUpgrade() {
        if (StringUtils.isEmpty(downloadUrl))return;
        ConsumerApi.appUpgradeDevice(downloadUrl, "1", new ApiCallback() {
            @Override
            public void onSuccess(int code, int nonce, String data) {
                super.onSuccess(code, nonce, data);
                // Without this check, a reply arriving after onDestroy would restart polling that
                // onDestroy has already cancelled.
                if (destroyed) return;
                status = 1;
                refreshViews();
                // The first query runs 10 seconds after the request is accepted.
                handler.postDelayed(pollRunnable, 10000); // 开始轮询
            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // The error message is shown and the popup stays in the prompt state.
                Tools.showToast(msg);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
        // Removes the pending poll so no query fires after the popup is gone.
        handler.removeCallbacks(pollRunnable);
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the popup, and
     * pollRunnable runs on that thread.
     */
    private Handler handler = new Handler();
    private boolean destroyed = false;
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            queryUpgradeStatus();
            // The next query is scheduled before this one's reply arrives. Polling therefore
            // continues until a reply of 2 or 3 or onDestroy removes it.
            handler.postDelayed(this, 10000); // 每 10 秒钟请求一次
        }
    };

    private void queryUpgradeStatus() {
        ConsumerApi.getDeviceUpdateStatus(deviceId, latestVersion, new ApiCallback() {
            @Override
            public void onSuccess(int code, int nonce, String data) {
                super.onSuccess(code, nonce, data);
                // The reply's upgradeStatus string is read as an integer. A value of 1 returns
                // with polling left running, 2 and 3 end in success or failure, and any other
                // value changes nothing.
                String upgradeStatus = JSON.parseObject(data, DeviceInfo.class).getUpgradeStatus();
                if (Integer.parseInt(upgradeStatus) == 1) {
                    return;
                }
                if (Integer.parseInt(upgradeStatus) == 2) {
                    status = 2;
                    refreshViews();
                    // Cancels the re-post that run() queued before this reply came in.
                    handler.removeCallbacks(pollRunnable); // 停止轮询
                }
                if (Integer.parseInt(upgradeStatus) == 3) {
                    status = 3;
                    refreshViews();
                    handler.removeCallbacks(pollRunnable); // 停止轮询


                }
            }

            @Override
            public void onError(int code, String msg) {
                // Failed queries are ignored; the next scheduled poll tries again.
                super.onError(code, msg);
            }
        });
    }


    /**
     * The close icon is invisible while upgrading, so it can dismiss the popup only in the other
     * states.
     */
    private void onCloseClicked(View view) {
        smartDismiss();
    }

    @Override
    protected int getMaxHeight() {
        // For a 2000 px tall screen: 2000 × 0.45 = 900, so max height and popup height are both
        // 900.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.45); // 弹窗高度为屏幕高度的 45%
    }

    @Override
    protected int getPopupHeight() {
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.45); // 弹窗高度为屏幕高度的 45%
    }

}
