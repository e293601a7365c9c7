/*
 * Runs a timed slide-and-fade demo and offers exits to a store screen or back out of the screen.
 * initView inflates the layout and adjusts a bottom offset and a view height for a few screen
 * sizes. initData shows a dimmed loading popup and plays the exit animation. After the same 2000
 * ms it dismisses the popup and plays the enter animation, which runs the same values in reverse.
 * bindListeners wires a confirm dialog and two video popups. Every method reads the binding that
 * initView creates.
 */
package nordatix.zendator.app.device;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.VirtualActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.text.SimpleDateFormat;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.mall.MallAct;
import nordatix.zendator.app.view.VideoPlayPopup;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

public class VirtualAct extends BaseCompatAct {
    /**
     * Used as the length of both animator sets and as the post delay in initData, so the enter
     * animation starts just as the exit animation ends; changing it keeps all three in step.
     */
    private final int durationMillis = 2000;
    /**
     * Assigned only in initView from the inflated layout; initData, bindListeners and both
     * animation methods dereference it.
     */
    private VirtualActBinding binding;

    @Override
    public void initData() {
        super.initData();
        // The reference is captured by the delayed runnable below, which dismisses it once the
        // exit animation has had its full duration.
        BasePopupView loadingPop = Tools.showDimmedLoading(context, "");
        // 执行退出动画
        playExitAnimation();
        // The pattern gives month-day and a 24-hour time with no year, formatted from the current
        // time once, when data is set up.
        binding.H.setText(TimeUtils.getNowString(new SimpleDateFormat("MM-dd HH:mm")));
        // 使用延时执行进入动画
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after durationMillis. By then the exit animation has left
                // view e at -280 with alpha 0.7 and view j fully transparent, which are the enter
                // animation's starting values.
                loadingPop.smartDismiss();
                // 执行进入动画
                playEnterAnimation();
            }
        }, durationMillis);

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The debouncing listener ignores rapid repeat taps, so a double tap opens one dialog
        // rather than two stacked ones.
        binding.p.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Back press and outside touches are disabled, so the user must pick a button. The
                // confirm button opens the store, the cancel button finishes this screen, and the
                // trailing false keeps the cancel button shown.
                new XPopup.Builder(context)
                        .dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asConfirm("退出体验", "前往商城探索更多科技", "退出", "前往商城",
                                () -> goToMall(),  // 前往商城
                                this::exitAct, false)  // 退出体验
                        .show();
            }

            private static void goToMall() {
                // Starts the store screen without finishing this one, so pressing back from the
                // store returns here.
                com.blankj.utilcode.util.ActivityUtils.startActivity(MallAct.class);
            }

            private void exitAct() {
                // Inside the anonymous listener this resolves to the enclosing activity's finish.
                finish();
            }
        });
        // Both video areas open a VideoPlayPopup built only from the context, with no per-video
        // argument.
        binding.a.setOnClickListener(this::onFirstVideoClicked);
        binding.d.setOnClickListener(this::onSecondVideoClicked);


    }

    private void onFirstVideoClicked(View v) {
        new XPopup.Builder(context).asCustom(new VideoPlayPopup(context)).show();
    }

    private void onSecondVideoClicked(View v) {
        new XPopup.Builder(context).asCustom(new VideoPlayPopup(context)).show();
    }

    @Override
    public void initView() {
        super.initView();

        // 绑定视图
        binding = DataBindingUtil.setContentView(this, R.layout.virtual_act);
        // The height is in pixels and drives the branches below when the x-dpi test fails.
        int screenHeight = ScreenUtils.getScreenHeight();
        LogUtils.i("125->" + screenHeight);
        // An x-dpi of exactly 440 takes priority over the height ranges. It sets a 540 dp offset
        // whatever the height.
        if (ScreenUtils.getScreenXDpi() == 440) {
            binding.w.setBottomOffset(Tools.dpToPx(context, 540));
            ViewGroup.LayoutParams params = binding.a.getLayoutParams();
            params.height = Tools.dpToPx(context, 630);
            binding.a.setLayoutParams(params);

        } else if (screenHeight < 2200) {

            // For example, a 2160 px height gives 520 dp. Heights of 2100 or less, or 2191 to
            // 2199, give 450 dp.
            int value = screenHeight > 2190 || screenHeight <= 2100 ? 450 : 520;
            binding.w.setBottomOffset(Tools.dpToPx(context, value));
            ViewGroup.LayoutParams params = binding.a.getLayoutParams();
            params.height = Tools.dpToPx(context, 630);
            binding.a.setLayoutParams(params);
        } else if (screenHeight < 2410) {
            // Covers 2200 to 2409 px. Taller screens that are not 440 dpi keep the offset and
            // height from the layout file.
            binding.w.setBottomOffset(Tools.dpToPx(context, 473));
            ViewGroup.LayoutParams params = binding.a.getLayoutParams();
            params.height = Tools.dpToPx(context, 630);
            binding.a.setLayoutParams(params);
        }
    }

    @Override
    public void initData2() {
        super.initData2();
    }

    /**
     * The three animators share duration and a linear interpolator and start together. At 1000 ms,
     * view e sits at -140 px with alpha 0.85, and view j is at alpha 0.5.
     */
    private void playEnterAnimation() {
        // 平移动画：从左侧（-280）滑到起始位置（0）
        ValueAnimator translateAnim = ValueAnimator.ofFloat(-280f, 0f);
        translateAnim.setDuration(durationMillis);
        translateAnim.setInterpolator(new LinearInterpolator());
        translateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // setTranslationX takes pixels, so the 280 travel is a fixed pixel distance and
                // looks shorter on denser screens.
                binding.e.setTranslationX(value);
            }
        });

        // 透明度动画：从0.7到1.0
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(0.7f, 1f);
        alphaAnim.setDuration(durationMillis);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.e.setAlpha(value);
            }
        });

        // 透明度动画：从0到1
        ValueAnimator darkenAnim = ValueAnimator.ofFloat(0f, 1f);
        darkenAnim.setDuration(durationMillis);
        darkenAnim.setInterpolator(new LinearInterpolator());
        darkenAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.j.setAlpha( value);
            }
        });

        // playTogether starts all three animators at the same moment, so the slide and both fades
        // finish together after durationMillis.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnim, alphaAnim, darkenAnim);
        animatorSet.start();
    }

    // 退出动画：元素向左侧（-280）移开
    private void playExitAnimation() {
        // 平移动画：从起始位置（0）滑到左侧（-280）
        ValueAnimator translateAnim = ValueAnimator.ofFloat(0f, -280f);
        translateAnim.setDuration(durationMillis);
        translateAnim.setInterpolator(new LinearInterpolator());
        translateAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.e.setTranslationX(value);
            }
        });

        // 透明度动画：从1.0到0.7
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(1f, 0.7f);
        alphaAnim.setDuration(durationMillis);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.e.setAlpha(value);
            }
        });

        // 透明度动画：从1到0
        ValueAnimator brightenAnim = ValueAnimator.ofFloat(1f, 0f);
        brightenAnim.setDuration(durationMillis);
        brightenAnim.setInterpolator(new LinearInterpolator());
        brightenAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                binding.j.setAlpha( value);
            }
        });

        // These end values match the enter animation's start values, so the later enter animation
        // begins with no visible jump.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateAnim, alphaAnim, brightenAnim);
        animatorSet.start();
    }
}
