/*
 * Drives a control panel whose buttons send bed-movement command strings through
 * ConsumerApi.sendBedsteadCmd for the selected device. Seven preset buttons send one fixed command
 * each. Four hold buttons send a _PRESS command on a tap, a continuous command on a long press,
 * and a _STOP command on release. The listeners set the shared flags clicked, longPressed and
 * pressed; startAnimation then highlights the button and calls sendMoveCommand, which turns the
 * code plus those flags into a command string. finishAnimation and finishPress later clear pressed
 * and send the stop, and finishToken discards delayed stops that a long press has overtaken.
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
import com.nordatix.zendator.databinding.YueControlsBinding;

import callback.ApiCallback;

import nordatix.zendator.manager.BaseResponse;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import zuo.biao.library.base.BaseFragment;

/**
 * Created through newInstance; every listener is attached in onCreateView, so the buttons respond
 * only after the view has been inflated.
 */
public class YueTabControllFrag extends BaseFragment {
    private YueControlsBinding binding;

    /**
     * True from the start of a press until its release; sendMoveCommand picks the start command
     * when true and the _STOP command when false.
     */
    private boolean pressed;
    /**
     * Set by startAnimation and cleared by finishAnimation; while true, new taps and long presses
     * are ignored, and the touch listener uses it to tell that a release must stop a running
     * animator.
     */
    private boolean animating = false;
    /**
     * Set by onLongClick; sendMoveCommand checks it after clicked, so it wins if both are set.
     */
    private boolean longPressed = false;
    /**
     * Set on a tap and cleared on a long press; finishAnimation uses it to choose a delayed
     * release over an immediate one.
     */
    private boolean clicked = false;
    /**
     * The animator started last; the touch listener cancels it on release, which is the only way
     * the endlessly repeating long-press animator stops.
     */
    private ValueAnimator currentAnimator;
    /**
     * Raised on every long press; a delayed release captures the value when it is scheduled and
     * runs only if the value is unchanged.
     */
    private int finishToken = 0;


    /**
     * pressed goes false first so that sendMoveCommand builds the _STOP variant from the still-set
     * clicked or longPressed flag; clearing those flags before the call would leave the command
     * empty and nothing would be sent.
     */
    private void finishPress(int code) {
        //当前是否是抬起    TRUE没有按键抬起   FALSE 按键按下状态
        pressed = false; //只要按键抬起就都会修改此标识
        sendMoveCommand(code);
        if (longPressed) {
            longPressed = false;  //长按标识
        }
        if (clicked) {
            clicked = false;  //点击标识
        }
    }


    /**
     * sendMoveCommand takes the device code from Tools.getSelectedDevice(), not from this
     * argument.
     */
    public static YueTabControllFrag newInstance(String deviceCode) {
        YueTabControllFrag fragment = new YueTabControllFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    //根据操作码  发送对应的指令

    /**
     * 根据操作码发送对应指令
     *
     * @param code 操作码
     */
    private void sendMoveCommand(int code) {
        // Stays empty for any code outside the switch, and for codes 1, 3, 5 and 7 when neither
        // clicked nor longPressed is set; an empty command returns below without a request.
        String actionCode = "";
        // Example: code 5 with clicked and pressed true gives BACK_BED_MOVE_DOWN_PRESS; the same
        // code after finishPress sets pressed false gives BACK_BED_MOVE_DOWN_STOP.
        switch (code) {
            case 1://BACK_BED_MOVE_UP
                //点击类
                //抬起
                if (clicked) {
                    actionCode = pressed ? "BACK_BED_MOVE_UP_PRESS" : "BACK_BED_MOVE_UP_STOP";
                }
                //长按抬起
                if (longPressed) {
                    //如果按下
                    actionCode = pressed ? "BACK_BED_MOVE_UP" : "BACK_BED_MOVE_UP_STOP";
                }
                break;
            case 3://FOOT_BED_MOVE_UP   腿部按钮》》》》》》:::::::
                if (clicked) {
                    //如果按下  发送点击上调指令 否则发送停止指令
                    actionCode = pressed ? "FOOT_BED_MOVE_UP_PRESS" : "FOOT_BED_MOVE_UP_STOP";
                }
                if (longPressed) {
                    actionCode = pressed ? "FOOT_BED_MOVE_UP" : "FOOT_BED_MOVE_UP_STOP";
                }
                break;
            case 5://BACK_BED_MOVE_DOWN 背部按钮向下《《《《《《：：：：非
                if (clicked) {
                    //如果按下  发送点击下调指令 否则发送停止指令
                    actionCode = pressed ? "BACK_BED_MOVE_DOWN_PRESS" : "BACK_BED_MOVE_DOWN_STOP";
                }
                if (longPressed) {
                    actionCode = pressed ? "BACK_BED_MOVE_DOWN" : "BACK_BED_MOVE_DOWN_STOP";
                }
                break;
            case 7://FOOT_BED_MOVE_DOWN   腿部按钮向下############“"
                if (clicked) {
                    actionCode = pressed ? "FOOT_BED_MOVE_DOWN_PRESS" : "FOOT_BED_MOVE_DOWN_STOP";
                }
                if (longPressed) {
                    actionCode = pressed ? "FOOT_BED_MOVE_DOWN" : "FOOT_BED_MOVE_DOWN_STOP";
                }
                break;
            //---------------------以下为按钮点击指令  无谓按下抬起###############################################
            case 11://BED_MOVE_LIE_FLAT   //平躺按钮
                // Codes 11 to 17 map to fixed preset commands that ignore the press flags and have
                // no stop variant; finishAnimation returns early for codes above 10, so each is
                // sent once per click.
                actionCode = "BED_MOVE_LIE_FLAT";
                break;
            case 12://BED_MOVE_READ
                actionCode = "BED_MOVE_READ";
                break;
            case 13://BED_MOVE_LACTATION
                actionCode = "BED_MOVE_LACTATION";
                break;
            case 14://BED_MOVE_SNORE
                actionCode = "BED_MOVE_SNORE";
                break;
            case 15://BED_MOVE_VIEWING
                actionCode = "BED_MOVE_VIEWING";
                break;
            case 16://BED_MOVE_YOGA
                actionCode = "BED_MOVE_YOGA";
                break;
            case 17://BED_MOVE_GRAVITY
                actionCode = "BED_MOVE_GRAVITY";
                break;
        }
        //如果命令是空则会过滤
        if (StringUtils.isEmpty(actionCode)) {
            // 命令是空，不去实际调用发送命令
            return;  // 直接 return，避免调用 sendBedsteadCmd
        }
        // 实际调用发送命令
        ConsumerApi.sendBedsteadCmd(actionCode, Tools.getSelectedDevice().getDeviceCode(), "", "", "", new ApiCallback() {
            @Override
            public void onSuccess(int code, int code2, String response) {
                super.onSuccess(code, code2, response);
                // The body is parsed as BaseResponse, and its toast message is shown only when
                // non-empty.
                BaseResponse baseResponse = JSON.parseObject(response, BaseResponse.class);
                String toastMsg = baseResponse.getToastMsg();
                if (!StringUtils.isEmpty(toastMsg)) {
                    // 这里处理消息
                    Tools.showToast(toastMsg);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Only the base callback runs, so no message is shown for a failed command.
                super.onError(code, msg);
            }

        });
    }

    //绑定按下、长按、弹起监听的通用方法
    //传递参数  布局   目标View  操作码(操作码 用于区分是哪个控制按钮按下——1/3/5/7)
    private void bindPressListeners(android.view.View layout, android.view.View img, int code) {
        // 单击按下事件
        layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Both flags must be set before startAnimation, which sends the command
                // immediately, so that sendMoveCommand builds the _PRESS variant.
                clicked = true;  // 点击
                pressed = true;  // 设置为按下状态
                // Codes 0 to 3 (here 1 and 3) get the first pressed background and codes 4 to 7
                // (here 5 and 7) the second; normalBgId is not changed in this listener, so every
                // hold button returns to the same background.
                int bgResId = 2131624413;  // 按钮按下背景
                int normalBgId = 2131624413;  // 未按下背景

                // 根据code选择背景资源
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        bgResId = 2131624414;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        bgResId = 2131624412;
                        break;
                }

                // 启动按下动画
                startAnimation(img, bgResId, normalBgId, 150, code);
            }
        });

        // 长按事件
        layout.setOnLongClickListener(new android.view.View.OnLongClickListener() {
            @Override
            public boolean onLongClick(android.view.View v) {
                // Raising the token skips any release still pending from a tap in the last second,
                // which would otherwise send _STOP and clear longPressed while the finger is down.
                // Example: a tap at 0 ms schedules its release for about 1150 ms (150 ms animation
                // plus 1000 ms); a long press recognised at 700 ms raises the token, so that
                // release is skipped.
                finishToken++;
                // Clearing clicked makes sendMoveCommand send the continuous command now and makes
                // finishAnimation release immediately on lift instead of after 1 s.
                clicked = false;
                longPressed = true;

                int bgResId = 2131624413;  // 按钮按下背景
                int normalBgId = 2131624413;  // 未按下背景

                // 根据code选择背景资源
                switch (code) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        bgResId = 2131624414;
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        bgResId = 2131624412;
                        break;
                }

                pressed = true;// 设置为按下状态
                // 启动循环动画，直到抬起
                startAnimation(img, bgResId, normalBgId, -1, code);
                // Returning true consumes the long press, so the click listener does not also fire
                // for this touch.
                return true;
            }
        });

        // 使用 setOnTouchListener 捕获按键抬起事件
        layout.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // 按键抬起时调用
                    if(animating){
                        // Listeners are removed before cancel because cancel would invoke
                        // onAnimationCancel and then onAnimationEnd, each calling finishAnimation
                        // and sending a second and third release besides the direct call below.
                        if (currentAnimator != null) {
                            currentAnimator.removeAllListeners();
                            currentAnimator.cancel();
                            currentAnimator = null;
                        }
                        finishAnimation(img, 2131624413, code);
                    }
                }
                // Returning false leaves the event to the view's own handling, which is what
                // raises the click and long-click callbacks.
                return false;
            }
        });
    }

    /**
     * Only one animation runs at a time across all buttons: while animating is true the call
     * returns before anything is sent. A positive duration gives a single run that reaches
     * finishAnimation through onAnimationEnd; zero or negative (the long press passes -1) repeats
     * until the touch listener cancels it. The command is sent right after start, using the flags
     * the caller set.
     */
    private void startAnimation(View implView, int pressedBgResId, int normalBgResId, long duration, int code) {
        if (animating) return;
        //设置动画旋转标识
        animating = true;
        // 使用ValueAnimator来控制频率
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1); // 假设是0到1的范围
        currentAnimator = animator;

        //区间过后的动画
        if (duration > 0) {
            animator.setDuration(duration);
        } else {
            //长按动画
            animator.setRepeatCount(ValueAnimator.INFINITE); // 无限次数循环L
        }

        // 添加监听器来处理动画开始和结束
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                implView.setBackgroundResource(pressedBgResId); // 设置按下的背景
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                //在动画结束时候更新背景资源
                finishAnimation(implView, normalBgResId, code);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //在动画结束时候更新背景资源
                finishAnimation(implView, normalBgResId, code);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        // 启动动画
        animator.start();

        // 发送对应指令
        sendMoveCommand(code);
    }

    /**
     * Codes above 10 stop after the background is restored. After a tap, finishPress runs 1000 ms
     * later only if finishToken is unchanged; taps do not raise the token, so each tap's own
     * delayed release still runs. After a long press, finishPress runs at once.
     */
    private void finishAnimation(View view, int bgResId, int code) {
        animating = false;
        //设置松开图标
        view.setBackgroundResource(bgResId);
        if (code > 10) return;
        //点击
        if (clicked) {
            //点击时延迟1秒再执行抬起
            final int token = finishToken;
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    if (token == finishToken) {
                        finishPress(code);
                    }
                }
            }, 1000);
        } else {
            //当前是长按  直接执行抬起
            finishPress(code);
        }
    }

    /**
     * Codes 1 and 5 pass the same highlight target, as do codes 3 and 7; the presets highlight the
     * clicked view itself.
     */
    public void bindAllButtons() {
        // 绑定点击事件，点击后发送对应的code
        bindClickListener(binding.f, 11);  //平躺
        bindClickListener(binding.j, 12);  // 阅读
        bindClickListener(binding.i, 13);  // 哺乳
        bindClickListener(binding.d, 14);  // 打呼噜
        bindClickListener(binding.e, 15);  // 追剧
        bindClickListener(binding.k, 16);  // 瑜伽
        bindClickListener(binding.g, 17);  // 零重力

        // 绑定按下/长按/抬起事件，传递相应的imageView和code
        bindPressListeners(binding.b, binding.c, 1);  // 按钮1
        bindPressListeners(binding.m, binding.h, 3);  // 按钮3
        bindPressListeners(binding.a, binding.c, 5);  // 按钮5
        bindPressListeners(binding.l, binding.h, 7);  // 按钮7

    }

    /**
     * 点击事件
     *
     * @param imageView 按钮控件
     * @param code      操作码
     */
    private void bindClickListener(View imageView, int code) {
        imageView.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                // Clicks are debounced to 300 ms and start a 150 ms animation; code 11 uses its
                // own pair of background ids and codes 12 to 17 share another pair.
                int action = code == 11 ? 2131623979 : 2131624180;
                int normalBgId = code == 11 ? 2131623978 : 2131624178;
                startAnimation(imageView, action, normalBgId, 150, code);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Buttons are bound only after inflation, since every listener reads its views from
        // binding.
        binding = DataBindingUtil.inflate(inflater, 2131559050, container, false);//设置页面
        initView();
        initData();
        bindAllButtons();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void initView() {
    }

    public void initData() {
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
