/*
 * Steps a bed light timer up or down through five levels, each level tied to a command and to a
 * level icon. The plus and minus buttons share one background, which a 150 ms ValueAnimator swaps
 * to a pressed drawable and back. changeLevel moves level within 0–4 and sends the new command
 * through sendLightTime. The shared animating flag blocks any press until the current animation
 * ends or a finger lifts off the same button.
 */
package nordatix.zendator.app.adult_device.yao;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.YaoLightBinding;

import nordatix.zendator.manager.BaseResponse;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class TabLightFrag extends BaseFragment {


    public static TabLightFrag newInstance(String deviceCode) {
        TabLightFrag fragment = new TabLightFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Kept only in this fragment and starting at 0; sendLightTime and updateLevelIcon both read
     * it, so it must change before either runs.
     */
    int level = 0;

    /**
     * The icon is updated first. Levels 1–4 map to LIGHT_BED_TIME_TWO through
     * LIGHT_BED_TIME_EIGHT, and 0 or any other value sends LIGHT_BED_TIME_OFF.
     */
    private void sendLightTime() {
        updateLevelIcon();
        String cmd = "";
        if (level == 1) {
            cmd = "LIGHT_BED_TIME_TWO";
        } else if (level == 2) {
            cmd = "LIGHT_BED_TIME_FOUR";
        } else if (level == 3) {
            cmd = "LIGHT_BED_TIME_SIX";
        } else if (level == 4) {
            cmd = "LIGHT_BED_TIME_EIGHT";
        } else {
            cmd = "LIGHT_BED_TIME_OFF";
        }
        // 正常发送指令
        ConsumerApi.sendBedsteadCmd(cmd, Tools.getSelectedDevice().getDeviceCode()
                , "", "", "", new ApiCallback() {
                    @Override
                    public void onSuccess(int status, int stateCode, String msg) {
                        super.onSuccess(status, stateCode, msg);

                        BaseResponse baseResponse = JSON.parseObject(msg, BaseResponse.class);
                        // Here the toast depends on isToast being 1, not on the message being
                        // non-empty.
                        if (baseResponse.getIsToast() == 1) {
                            Tools.showToast(baseResponse.getToastMsg());
                        }

                    }

                    @Override
                    public void onError(int status, String msg) {
                        super.onError(status, msg);
                    }
                });
    }

    private boolean animating = false;
    /**
     * Type of the button whose animation is running, so a release on the other button does not end
     * it.
     */
    private int animatingType = -1;

    /**
     * Type 0 is plus and type 1 is minus; each lights its own drawable on the shared bg.
     */
    private void bindLightButton(View button, View bg, int type) {
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 处理点击逻辑
                changeLevel(bg, type == 0 ? R.drawable.btn_light_plus : type == 1 ? R.drawable.btn_light_minus : R.drawable.btn_light_normal, R.drawable.btn_light_normal, 150, type);
            }
        });

        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // Ends the pressed look early on release without stopping the animator; its
                    // end callback later calls endAnimation again, which only repeats the same
                    // reset.
                    if (animating && animatingType == type) {
                        endAnimation(
                                bg, R.drawable.btn_light_normal, type);
                    }
                }
                return false; // 让事件继续传递
            }
        });
    }

    /**
     * The level changes right after start(). Example: at level 3, plus gives level 4, sends
     * LIGHT_BED_TIME_EIGHT and shows ic_light_eight; another plus only shows the upper-limit toast
     * and sends nothing.
     */
    private void changeLevel(View circle, int onRes, int offRes, long duration, int index) {
        // Presses during a running animation are ignored and do not change the level.
        if (animating) return;
        animating = true;
        animatingType = index;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        if (duration > 0) {
            animator.setDuration(duration);
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                circle.setBackgroundResource(onRes);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                endAnimation(circle, offRes, index);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                endAnimation(circle, offRes, index);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 空实现，可以根据需要重写
            }


        });
        animator.start();

        if (index == 0) {
            if (level == 4) {
                Tools.showToast("当前已经是最高了~");
            } else {
                level++;
                sendLightTime();
            }
        }

        if (index == 1) {
            if (level == 0) {
                Tools.showToast("当前已经是最低了~");
            } else {
                level--;
                sendLightTime();
            }
        }


    }


    /**
     * index is not read; only the flag and the background are reset.
     */
    private void endAnimation(View circle, int event, int index) {
        animating = false;
        circle.setBackgroundResource(event);
    }

    /**
     * updateLevelIcon needs binding, so this runs after inflation; at level 0 it shows
     * ic_light_zero.
     */
    public void bindButtons() {
        bindLightButton(binding.lightUp, binding.lightBg, 0);
        bindLightButton(binding.lightDown, binding.lightBg, 1);
        updateLevelIcon();
    }

    private YaoLightBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 使用Data Binding来填充布局
        binding = DataBindingUtil.inflate(inflater, R.layout.yao_light, container, false);

        bindButtons();

        initView();

        initData();

        return binding.getRoot();
    }

    public void initView() {

    }

    public void initData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Any value outside 1–4 falls back to ic_light_zero.
     */
    private void updateLevelIcon() {
        int resId = R.drawable.ic_light_zero;
        if (level == 1) {
            resId = R.drawable.ic_light_two;
        } else if (level == 2) {
            resId = R.drawable.ic_light_four;
        } else if (level == 3) {
            resId = R.drawable.ic_light_six;
        } else if (level == 4) {
            resId = R.drawable.ic_light_eight;
        }
        binding.lightLevel.setImageResource(resId);
    }
}
