/*
 * Shows a four-second countdown, then opens the next screen chosen by the sportType extra and
 * closes itself. start puts the type into the launch intent, and onFinish reads it back. initView
 * has to set binding before initData uses it to drive the countdown text. onDestroy cancels the
 * timer, so a closed countdown never launches the next screen.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.CountDownActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

public class CountDownAct extends BaseCompatAct {

    private CountDownActBinding binding;
    private CountDownTimer countDownTimer;
    /**
     * Public, static and not final. onFinish compares the sportType extra against it.
     */
    public static int sportSugRunType = 1002;

    // sportType 等于 sportSugRunType 时倒计时结束后进入 SportSugRunAct
    public static void start(Context context, int sportType) {
        Intent intent = new Intent(context, CountDownAct.class);
        intent.putExtra("sportType", sportType);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initParams() {
        super.initParams();
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.count_down_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    public void initData() {
        super.initData();
        binding.textView.setSelected(true);
        countDownTimer = new CountDownTimer(4 * 1000, 1000) { // 总时间 4 秒，每隔 1 秒触发一次 onTick 方法
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds rounded down. For example, 2999 ms left
                // shows 2.
                binding.textView.setText(String.valueOf(millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                // If the extra is missing, the value is 0, which is not sportSugRunType, so the
                // else branch runs.
                int sportType = getIntent().getIntExtra("sportType", 0);
                if (sportType == sportSugRunType) {
                    SportSugRunAct.start(context);
                } else {
                    StartMoveingAct.launch(context, sportType);
                }
                // Finishing removes the countdown from the back stack, so Back from the next
                // screen does not return here.
                finish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData has created the timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
