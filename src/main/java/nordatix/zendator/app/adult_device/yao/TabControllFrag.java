/*
 * Drives a bed-control panel where eight movement buttons raise or lower the head, back, fart and
 * foot sections, and seven debounced preset buttons send fixed positions. Every button starts a
 * ValueAnimator whose start and end swap a background drawable, and starting it sends a command
 * chosen from the shared clicked, longPressed and pressed flags. A tap sends the *_PRESS command,
 * and one second after its 150 ms animation ends it sends the matching *_STOP. A long press sends
 * the plain move command, and releasing the finger cancels the endless animation, which sends
 * *_STOP. One animating flag covers all buttons, so only one animation and one command start at a
 * time.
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
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.YaoControlsBinding;

import nordatix.zendator.manager.BaseResponse;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class TabControllFrag extends BaseFragment {
    // 添加一个标志位来跟踪动画是否正在进行

    private boolean animating = false;

    /**
     * Last animator started, kept so the touch listener and onDestroy can cancel an endless
     * long-press animation; it is not cleared when a timed animation ends by itself.
     */
    private ValueAnimator runningAnimator;

    /**
     * Delayed reset left behind by a tap; a long press runs it early so the earlier tap's stop
     * goes out before the new movement starts.
     */
    private Runnable pendingReset;

    /**
     * longPressed and clicked pick which command form sendCommand uses, and pressed picks between
     * the move command and its *_STOP; resetPress clears all three.
     */
    private boolean longPressed = false;

    private boolean clicked = false;

    private boolean pressed;

    /**
     * The flags are cleared only after sendCommand, because sendCommand needs clicked or
     * longPressed still set to build the stop; if both are already false it builds an empty
     * command and sends nothing.
     */
    private void resetPress(int code) {
        pressed = false;
        sendCommand(code);
        if (longPressed) {
            longPressed = false;
        }
        if (clicked) {
            clicked = false;
        }
    }

    public static TabControllFrag newInstance(String deviceCode) {
        TabControllFrag fragment = new TabControllFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Maps a button type to a command: 0–3 raise and 4–7 lower the head, back, fart and foot
     * sections, and 11–17 are presets that ignore the flags. For 0–7, clicked gives the *_PRESS
     * form and longPressed the plain form, longPressed winning when both are set because it is
     * checked second, and pressed false gives *_STOP. Example: type 5 long-pressed sends
     * BACK_BED_MOVE_DOWN, then BACK_BED_MOVE_DOWN_STOP on release.
     */
    private void sendCommand(int code) {

        String cmd = "";
        switch (code) {
            case 0:
                if (clicked) {
                    cmd = pressed ? "HEAD_BED_MOVE_UP_PRESS" : "HEAD_BED_MOVE_UP_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "HEAD_BED_MOVE_UP" : "HEAD_BED_MOVE_UP_STOP";
                }
                break;
            case 1:
                if (clicked) {
                    cmd = pressed ? "BACK_BED_MOVE_UP_PRESS" : "BACK_BED_MOVE_UP_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "BACK_BED_MOVE_UP" : "BACK_BED_MOVE_UP_STOP";
                }
                break;
            case 2:
                if (clicked) {
                    cmd = pressed ? "FART_BED_MOVE_UP_PRESS" : "FART_BED_MOVE_UP_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "FART_BED_MOVE_UP" : "FART_BED_MOVE_UP_STOP";
                }
                break;
            case 3:
                if (clicked) {
                    cmd = pressed ? "FOOT_BED_MOVE_UP_PRESS" : "FOOT_BED_MOVE_UP_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "FOOT_BED_MOVE_UP" : "FOOT_BED_MOVE_UP_STOP";
                }
                break;
            case 4:
                if (clicked) {
                    cmd = pressed ? "HEAD_BED_MOVE_DOWN_PRESS" : "HEAD_BED_MOVE_DOWN_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "HEAD_BED_MOVE_DOWN" : "HEAD_BED_MOVE_DOWN_STOP";
                }
                break;
            case 5:
                if (clicked) {
                    cmd = pressed ? "BACK_BED_MOVE_DOWN_PRESS" : "BACK_BED_MOVE_DOWN_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "BACK_BED_MOVE_DOWN" : "BACK_BED_MOVE_DOWN_STOP";
                }
                break;
            case 6:
                if (clicked) {
                    cmd = pressed ? "FART_BED_MOVE_DOWN_PRESS" : "FART_BED_MOVE_DOWN_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "FART_BED_MOVE_DOWN" : "FART_BED_MOVE_DOWN_STOP";
                }
                break;
            case 7:
                if (clicked) {
                    cmd = pressed ? "FOOT_BED_MOVE_DOWN_PRESS" : "FOOT_BED_MOVE_DOWN_STOP";
                }
                if (longPressed) {
                    cmd = pressed ? "FOOT_BED_MOVE_DOWN" : "FOOT_BED_MOVE_DOWN_STOP";
                }
                break;
            case 11:
                cmd = "BED_MOVE_LIE_FLAT";
                break;
            case 12:
                cmd = "BED_MOVE_READ";
                break;
            case 13:
                cmd = "BED_MOVE_LIFE";
                break;
            case 14:
                cmd = "BED_MOVE_SNORE";
                break;
            case 15:
                cmd = "BED_MOVE_VIEWING";
                break;
            case 16:
                cmd = "BED_MOVE_YOGA";
                break;
            case 17:
                cmd = "BED_MOVE_GRAVITY";
                break;
        }

        // Types without a mapping, or 0–7 with neither flag set, leave cmd empty, and no request
        // is made.
        if (StringUtils.isEmpty(cmd)) return;

        // 正常发送指令
        ConsumerApi.sendBedsteadCmd(cmd, Tools.getSelectedDevice().getDeviceCode()
                , "", "", "", new ApiCallback() {
                    @Override
                    public void onSuccess(int status, int stateCode, String msg) {
                        super.onSuccess(status, stateCode, msg);

                        // A toast appears only when the parsed reply carries a non-empty toast
                        // message.
                        BaseResponse baseResponse = JSON.parseObject(msg, BaseResponse.class);
                        String toastMsg = baseResponse.getToastMsg();
                        if (!StringUtils.isEmpty(toastMsg)) {
                            Tools.showToast(toastMsg);
                        }
                    }

                    @Override
                    public void onError(int status, String msg) {
                        super.onError(status, msg);
                    }
                });
    }

    /**
     * Up types 0–3 light ic_control_top_bg and down types 4–7 light ic_control_bottom_bg on bg,
     * which the up and down buttons of one section share.
     */
    private void bindPressListeners(View button, View bg, int type) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理点击逻辑
                clicked = true;
                pressed = true;

                startAnimation(bg,
                        (type == 0 || type == 1 || type == 2 || type == 3) ?
                                R.drawable.ic_control_top_bg : (type == 4 || type == 5 || type == 6 || type == 7) ?
                                R.drawable.ic_control_bottom_bg : R.drawable.control_default,
                        R.drawable.control_default, 150, type);

            }
        });
        button.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Runs before longPressed and pressed are set because resetPress clears both; at
                // this point clicked is still set, so the earlier tap's *_STOP is what gets sent.
                if (pendingReset != null) {
                    pendingReset.run();
                }
                longPressed = true;
                pressed = true;

                // A duration of -1 makes the animation endless, so the movement continues until
                // the touch listener cancels it.
                startAnimation(bg,
                        (type == 0 || type == 1 || type == 2 || type == 3) ?
                                R.drawable.ic_control_top_bg : (type == 4 || type == 5 || type == 6 || type == 7) ?
                                R.drawable.ic_control_bottom_bg : R.drawable.control_default,
                        R.drawable.control_default, -1, type);

                return true; // 返回true以消费长按事件
            }
        });

        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only while an animation runs; after a long press this ends the endless
                // animation, and through endAnimation it sends the stop.
                if (event.getAction() == MotionEvent.ACTION_UP ||
                        event.getAction() == MotionEvent.ACTION_CANCEL ||
                        event.getAction() == MotionEvent.ACTION_OUTSIDE) {


                    if (animating) {
                        endAnimation(
                                bg, R.drawable.control_default, type);
                        // The field is cleared before cancel(); cancel fires onAnimationCancel,
                        // and that second endAnimation sends nothing because resetPress has
                        // already cleared the flags.
                        if (runningAnimator != null) {
                            ValueAnimator running = runningAnimator;
                            runningAnimator = null;
                            running.cancel();
                        }
                    }
                }
                return false; // 让事件继续传递
            }
        });
    }

    /**
     * Swaps circle to onRes when the animator starts and back to offRes when it ends or is
     * cancelled. The command for type is sent right after start(), while pressed and the click or
     * long-press flag are still set.
     */
    private void startAnimation(View circle, int onRes, int offRes, long duration, int type) {
        // A request made while another animation runs is dropped entirely, including its command.
        if (animating) return;
        animating = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // A non-positive duration means repeat forever, so only cancellation ends it: the touch
        // listener cancels it on release, onDestroy at the latest.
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


                endAnimation(circle, offRes, type);
            }

            @Override
            public void onAnimationEnd(Animator animation) {


                endAnimation(circle, offRes, type);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // 空实现，可以根据需要重写
            }


        });
        // Stored so that the release handler and onDestroy can cancel it.
        runningAnimator = animator;
        animator.start();
        sendCommand(type);

    }


    /**
     * Restores the idle background and, for movement types, schedules or performs the stop. Preset
     * types above 10 return early because they have no stop command.
     */
    private void endAnimation(View circle, int offRes, int type) {
        animating = false;

        circle.setBackgroundResource(offRes);

        if (type > 10) return;

        // 重置按钮状态
        if (clicked) {
            // After a click, the reset is handed to ThreadUtils.runOnUiThreadDelayed with 1000 rather than run at once. A
            // long press is reset immediately.
            final Runnable reset = new Runnable() {
                // done makes the runnable act only once, whichever runs it first: the one-second
                // timer or a long press.
                private boolean done;

                @Override
                public void run() {
                    if (done) return;
                    done = true;
                    // pendingReset is cleared only if a newer tap has not already replaced it.
                    if (pendingReset == this) {
                        pendingReset = null;
                    }
                    resetPress(type);
                }
            };
            // Example: tapping head-up (type 0) sends HEAD_BED_MOVE_UP_PRESS at start, the
            // animation ends after 150 ms, and this reset sends HEAD_BED_MOVE_UP_STOP one second
            // later.
            pendingReset = reset;
            ThreadUtils.runOnUiThreadDelayed(reset, 1000);
        } else {
            resetPress(type);
        }
    }

    /**
     * Reads views from binding, so it must run after inflation; presets get debounced single
     * clicks, and the eight movement buttons get click, long-press and touch handling.
     */
    public void bindButtons() {
        bindClickListener(binding.modeLieFlat, 11);
        bindClickListener(binding.modeRead, 12);
        bindClickListener(binding.modeLife, 13);
        bindClickListener(binding.modeSnore, 14);
        bindClickListener(binding.modeViewing, 15);
        bindClickListener(binding.modeYoga, 16);
        bindClickListener(binding.modeGravity, 17);

        bindPressListeners(binding.headUp, binding.headBg, 0);  // 上1
        bindPressListeners(binding.backUp, binding.backBg, 1); // 上2
        bindPressListeners(binding.fartUp, binding.fartBg, 2);    // 上3
        bindPressListeners(binding.footUp, binding.footBg, 3);   // 上4

        bindPressListeners(binding.headDown, binding.headBg, 4); // 下1
        bindPressListeners(binding.backDown, binding.backBg, 5);   // 下2
        bindPressListeners(binding.fartDown, binding.fartBg, 6);     // 下3
        bindPressListeners(binding.footDown, binding.footBg, 7);    // 下4

    }

    private YaoControlsBinding binding;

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
        binding = DataBindingUtil.inflate(inflater, R.layout.yao_controls, container, false);

        // binding is assigned just above, and bindButtons reads its views, so these calls must
        // follow the inflate.
        initData();
        initView();
        bindButtons();

        return binding.getRoot();
    }

    public void initView() {

    }

    public void initData() {

    }

    /**
     * ClickUtils' debouncing listener drops taps that come within 300 ms of the previous one. The
     * lie-flat preset (11) uses switch drawables and the others use mode drawables, and the 150 ms
     * animation sends the preset once, at its start.
     */
    private void bindClickListener(View view, int type) {

        final long DEBOUNCE_DELAY = 300;
        view.setOnClickListener(new ClickUtils.OnDebouncingClickListener(DEBOUNCE_DELAY) {
            @Override
            public void onDebouncingClick(View v) {
                startAnimation(view,
                        type == 11 ? R.drawable.ic_crty_switch : R.drawable.ic_control_mode_bg,
                        type == 11 ? R.drawable.switch_default : R.drawable.ic_mode_normal, 150, type);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        // Cancelling a running long-press animation here fires onAnimationCancel, so endAnimation
        // still sends the stop.
        if (runningAnimator != null) {
            runningAnimator.cancel();
        }
        super.onDestroy();
    }
}
