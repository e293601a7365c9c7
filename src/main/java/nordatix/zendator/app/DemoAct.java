/*
 * Demo screen for a CircleProgress ring. It inflates a data-bound layout, places the title bar
 * below a red status bar, and animates the ring from 2 of 5 to full. It toasts each progress
 * callback and closes when the close icon is tapped.
 */
package nordatix.zendator.app;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ADemoActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.CircleProgress;
import zendator.util.Tools;

/*
 *系统功能示例页
 * */
public class DemoAct extends BaseCompatAct {
    /**
     * Null until initView runs, so the other init methods rely on being called after it.
     */
    private ADemoActBinding binding;

    @Override
    public void initData() {
        super.initData();
        // The maximum is 5, and the first value of 2 is set without animation. 600 ms later the
        // ring animates to 5 over the 5000 ms duration.
        binding.circleProgress.setAnimDuration(5000);
        binding.circleProgress.setMaxProgress(5);
        binding.circleProgress.setProgress(2, false);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                binding.circleProgress.setProgress(5, true);
            }
        }, 600);
        binding.circleProgress.setOnProgressListener(new CircleProgress.OnProgressListener() {
            @Override
            public void onProgress(float completeCount, float count, float percentage) {
                Tools.showToast("完成=" + completeCount);

                // A toast appears on each callback; the completion toast appears only when
                // completeCount equals percentage.
                if (completeCount == percentage) {
                    Tools.showToast("完成");
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        //注册控件点击事件监听
        binding.ivClose.setOnClickListener(this::onCloseClicked);
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.a_demo_act);

    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimaryMitiaoRed));
    }

    private void onCloseClicked(View v) {
        finish();
    }
}
