/*
 * Shows the splash layout for 1500 ms, then starts MainTabActivity and finishes with a slide-out
 * transition; a launcher start that is not the task root finishes at once instead.
 */
package nordatix.zendator.app;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.nordatix.zendator.R;

import nordatix.zendator.app.activity.BaseCompatAct;

import zendator.util.AnalyticsHelper;

public class SplashActivity extends BaseCompatAct {

    private final Handler mHandler = new Handler();
    /**
     * Kept as a single instance so onDestroy can remove exactly the posted callback.
     */
    private final Runnable mGoToMainRunnable = this::goToMain;


    private void goToMain() {
        ActivityUtils.startActivity(MainTabActivity.class);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Both the early finish and the delayed hand-off pass through this override, so both use
        // the same exit animation.
        overridePendingTransition(R.anim.empty, R.anim.fragment_out_to_left);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不是任务根且由桌面图标启动时直接结束，避免重复启动
        if (!isTaskRoot()) {
            if (getIntent() != null && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER)) {
                if (Intent.ACTION_MAIN.equals(getIntent().getAction())) {
                    finish();
                    return;
                }
            }
        }
        setContentView(R.layout.activity_splash);

        mHandler.postDelayed(mGoToMainRunnable, 1500);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("splashPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsHelper.onPageEnd("splashPage");
    }

    @Override
    public void onDestroy() {
        // Removing the callback stops a splash closed within 1500 ms from opening MainTabActivity
        // later.
        mHandler.removeCallbacks(mGoToMainRunnable);
        super.onDestroy();
    }
}
