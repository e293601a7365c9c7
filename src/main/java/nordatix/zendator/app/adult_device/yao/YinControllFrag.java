/*
 * Drives the bed's motion panel: eight hold-to-move buttons for the head, back, fart and foot
 * sections, plus ten preset mode buttons, each turned into a command sent with
 * ConsumerApi.sendBedsteadCmd. A preset tap plays a 150 ms press animation and sends its mode
 * command once. A motion button sends a start command when pressed and a stop command after
 * release. The clicked, longPressed and pressed flags are set by the listeners and cleared in
 * finishCommand, and they decide between the short-press, continuous and stop commands. A tap's
 * stop is delayed one second through pendingFinish and is run early when another button is
 * pressed.
 */
package nordatix.zendator.app.adult_device.yao;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.YinControlsBinding;

import nordatix.zendator.manager.BaseResponse;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class YinControllFrag extends BaseFragment {

    private YinControlsBinding binding;

    /**
     * Set for the life of one press animation and shared by all eighteen buttons. While it is set,
     * animatePress starts nothing and sends nothing.
     */
    private boolean animating = false;
    /**
     * Press kind for the current motion press: clicked for a tap, longPressed for a hold. pressed
     * is true from the press until finishCommand runs, and it selects the start command over the
     * stop command.
     */
    private boolean longPressed = false;
    private boolean clicked = false;
    private boolean pressed;
    /**
     * Animator of the latest press, kept so a touch-up can cancel an endless hold animation.
     */
    private ValueAnimator pressAnimator;
    /**
     * Stop step still waiting after a tap, or null. Only the runnable stored here is allowed to
     * run.
     */
    private Runnable pendingFinish;

    /**
     * Runs a waiting stop at once, so a new press is never sent before the previous tap's stop.
     * The runnable clears pendingFinish itself, so its delayed post later does nothing.
     */
    private void flushPendingFinish() {
        Runnable r = pendingFinish;
        if (r != null) {
            r.run();
        }
    }

    /**
     * pressed is cleared before sending so that the stop command is chosen. The press-kind flags
     * are cleared only afterwards, because sendBedMoveCommand reads them.
     */
    private void finishCommand(int position){
        pressed = false;
        sendBedMoveCommand(position);
        if (longPressed){
            longPressed = false;
        }
        if (clicked){
            clicked = false;
        }
    }

    /**
     * Saves the device code under "deviceCode". Requests read the code from
     * Tools.getSelectedDevice() instead.
     */
    public static YinControllFrag newInstance(String selectedDeviceCode) {
        YinControllFrag fragment = new YinControllFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", selectedDeviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Positions 11 to 20 map to one preset command each. Positions 0 to 3 move up (0 head, 1 back,
     * 2 fart, 3 foot) and 4 to 7 move down in the same order, with the command chosen from the
     * flags. Example: a tap on back down (5) sends BACK_BED_MOVE_DOWN_PRESS while pressed is true
     * and BACK_BED_MOVE_DOWN_STOP once pressed is false.
     */
    private void sendBedMoveCommand(int position) {
        String command = "";
        switch (position) {
            case 11:
                command="BED_MOVE_LIE_FLAT";
                break;
            case 12:
                command="BED_MOVE_BODY_FART_LOOP";
                break;
            case 13:
                command="BED_MOVE_LIFE";
                break;
            case 14:
                command="BED_MOVE_SNORE";
                break;
            case 15:
                command="BED_MOVE_VIEWING";
                break;
            case 16:
                command="BED_MOVE_YOGA";
                break;
            case 17:
                command="BED_MOVE_GRAVITY";
                break;
            case 18:
                command="BED_MOVE_BODY_FRONT";
                break;
            case 19:
                command="BED_MOVE_BODY_LATER";
                break;
            case 20:
                command="BED_MOVE_LACTATION";
                break;
        }
        // longPressed is checked after clicked, so if both are set the hold command wins.
        if(position==0){
            if (clicked){
                if (pressed){
                    command = "HEAD_BED_MOVE_UP_PRESS";
                } else {
                    command = "HEAD_BED_MOVE_UP_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="HEAD_BED_MOVE_UP";
                } else {
                    command = "HEAD_BED_MOVE_UP_STOP";
                }
            }
        }
        if(position==4){
            if (clicked){
                if (pressed){
                    command = "HEAD_BED_MOVE_DOWN_PRESS";
                } else {
                    command = "HEAD_BED_MOVE_DOWN_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="HEAD_BED_MOVE_DOWN";
                } else {
                    command = "HEAD_BED_MOVE_DOWN_STOP";
                }
            }
        }
        if(position==1){
            if (clicked){
                if (pressed){
                    command = "BACK_BED_MOVE_UP_PRESS";
                } else {
                    command = "BACK_BED_MOVE_UP_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="BACK_BED_MOVE_UP";
                } else {
                    command = "BACK_BED_MOVE_UP_STOP";
                }
            }
        }
        if(position==5){
            if (clicked){
                if (pressed){
                    command = "BACK_BED_MOVE_DOWN_PRESS";
                } else {
                    command = "BACK_BED_MOVE_DOWN_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="BACK_BED_MOVE_DOWN";
                } else {
                    command = "BACK_BED_MOVE_DOWN_STOP";
                }
            }
        }
        if(position==2){
            if (clicked){
                if (pressed){
                    command = "FART_BED_MOVE_UP_PRESS";
                } else {
                    command = "FART_BED_MOVE_UP_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="FART_BED_MOVE_UP";
                } else {
                    command = "FART_BED_MOVE_UP_STOP";
                }
            }
        }
        if(position==6){
            if (clicked){
                if (pressed){
                    command = "FART_BED_MOVE_DOWN_PRESS";
                } else {
                    command = "FART_BED_MOVE_DOWN_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="FART_BED_MOVE_DOWN";
                } else {
                    command = "FART_BED_MOVE_DOWN_STOP";
                }
            }
        }
        if(position==3){
            if (clicked){
                if (pressed){
                    command = "FOOT_BED_MOVE_UP_PRESS";
                } else {
                    command = "FOOT_BED_MOVE_UP_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="FOOT_BED_MOVE_UP";
                } else {
                    command = "FOOT_BED_MOVE_UP_STOP";
                }
            }
        }
        if(position==7){
            if (clicked){
                if (pressed){
                    command = "FOOT_BED_MOVE_DOWN_PRESS";
                } else {
                    command = "FOOT_BED_MOVE_DOWN_STOP";
                }
            }
            if (longPressed) {
                if (pressed){
                    command="FOOT_BED_MOVE_DOWN";
                } else {
                    command = "FOOT_BED_MOVE_DOWN_STOP";
                }
            }
        }

        // Positions 0 to 7 with neither flag set, and any position not listed, leave command as
        // "". The StringUtils.isEmpty check decides whether the send is skipped.
        if (StringUtils.isEmpty(command)) {
            return;
        }
        // Motion and mode commands carry empty level and tab arguments.
        ConsumerApi.sendBedsteadCmd(command, Tools.getSelectedDevice().getDeviceCode(), "", "","", new ApiCallback() {
            @Override
            public void onSuccess(int code, int arg1, String rawMessage) {
                super.onSuccess(code, arg1, rawMessage);
                // The response is parsed as JSON into BaseResponse and a non-empty toast message
                // is shown. A failure only reaches the superclass.
                BaseResponse result = JSON.parseObject(rawMessage, BaseResponse.class);
                String message = result.getToastMsg();
                if (!StringUtils.isEmpty(message)) {
                    Tools.showToast(message);
                }
            }

            @Override
            public void onFailure(int code, String rawMessage) {
                super.onFailure(code, rawMessage);
            }
        });
    }

    // 绑定点击、长按和松开时的按压效果与指令
    private void bindPressHandlers(View clickView, View targetView, int position) {
        // 点击事件
        clickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flush must come before the flags are set, because finishCommand clears
                // clicked and longPressed after sending the old stop.
                flushPendingFinish();
                clicked = true;
                pressed = true;
                int selectedBackground = 2131624413;  // 默认按压效果

                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        selectedBackground = 2131624414;  // 按压效果1
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        selectedBackground = 2131624412;  // 按压效果2
                        break;
                }
                // Runs a 150 ms animation, and when it ends resetPress schedules the stop one
                // second later. Example: a tap on head up sends HEAD_BED_MOVE_UP_PRESS at once and
                // HEAD_BED_MOVE_UP_STOP about 1.15 s later.
                animatePress(targetView, selectedBackground,2131624413, 150, position);
            }
        });

        // 设置长按事件
        clickView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                flushPendingFinish();
                longPressed = true;
                pressed = true;
                int selectedBackground = 2131624413;  // 默认按压效果

                switch (position) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        selectedBackground = 2131624414;  // 按压效果1
                        break;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                        selectedBackground = 2131624412;  // 按压效果2
                        break;
                }
                // A duration of -1 makes the animation repeat without end, so the pressed look and
                // the continuous move command last until a touch-up cancels it. Returning true
                // consumes the long press, so no click follows on release.
                animatePress(targetView,selectedBackground,2131624413, -1, position);
                return true;
            }
        });

        // 取消按压效果，恢复默认
        clickView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP
                        || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // Only a running animation is reset here; a finished tap animation has already
                    // reset itself.
                    if (animating) {
                        if (pressAnimator != null) {
                            // Cancelling calls both onAnimationCancel and onAnimationEnd, and each
                            // of them calls resetPress. Removing the listeners first leaves only
                            // the explicit resetPress below, so the release is handled once.
                            pressAnimator.removeAllListeners();
                            pressAnimator.cancel();
                            pressAnimator = null;
                        }
                        resetPress(targetView, 2131624413,position);
                    }
                }
                return false;
            }
        });
    }

    private void animatePress(final View targetView, final int pressedDrawableResId, final int releaseDrawableId ,long duration,final int index) {
        if (animating) {
            return;
        }
        animating = true;
        // The pressed background is set when the animator starts, and the released one when it
        // ends or is cancelled.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        if (duration > 0) {
            animator.setDuration(duration);
        } else {
            animator.setRepeatCount(ValueAnimator.INFINITE);
        }

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                targetView.setBackgroundResource(pressedDrawableResId);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                resetPress(targetView, releaseDrawableId,index);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                resetPress(targetView, releaseDrawableId,index);
            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {
            }
        });
        // Saved before start so the touch listener can cancel this animator.
        pressAnimator = animator;
        animator.start();
        // The command is sent right after the animation starts. With pressed true this is the
        // _PRESS or continuous command, and for presets it is the preset command.
        sendBedMoveCommand(index);
    }
    private void resetPress(View targetView, int releaseDrawableId,final int index) {
        // For motion buttons (index 0 to 7, all within the check below) this is where a release
        // turns into a stop. Presets 11 to 20 stop at the background reset.
        animating = false;
        targetView.setBackgroundResource(releaseDrawableId);
        // 升降按钮松开后发送停止指令，点击时延迟一秒
        if (index<=10) {
            // A tap's stop runs on the UI thread 1000 ms after this reset, while a hold's stop is
            // sent at once.
            if (clicked) {
                pendingFinish = new Runnable() {
                    @Override
                    public void run() {
                        // A newer tap or a flush has replaced or cleared pendingFinish, so this
                        // copy must not send a second stop.
                        if (pendingFinish != this) {
                            return;
                        }
                        pendingFinish = null;
                        finishCommand(index);
                    }
                };
                ThreadUtils.runOnUiThreadDelayed(pendingFinish, 1000);
            } else {
                finishCommand(index);
            }
        }
    }

    /** 设置监听器 ***/
    public void setupListeners() {
        // Preset buttons use positions 11 to 20 and motion buttons use 0 to 7. resetPress relies
        // on this split through its index <= 10 check.
        bindClickCommand(binding.fourthLayout,11);
        bindClickCommand(binding.fartLoopMode,12);
        bindClickCommand(binding.lifeMode,13);
        bindClickCommand(binding.snoreMode,14);
        bindClickCommand(binding.viewingMode,15);
        bindClickCommand(binding.yogaMode,16);
        bindClickCommand(binding.gravityMode,17);
        bindClickCommand(binding.bodyFrontMode,18);
        bindClickCommand(binding.bodyLaterMode,19);
        bindClickCommand(binding.lactationMode,20);
        bindPressHandlers(binding.headUpButton, binding.headPanel, 0);
        bindPressHandlers(binding.backUpButton, binding.backPanel, 1);
        bindPressHandlers(binding.fartUpButton, binding.fartPanel, 2);
        bindPressHandlers(binding.footUpButton, binding.footPanel, 3);
        bindPressHandlers(binding.headDownButton, binding.headPanel, 4);
        bindPressHandlers(binding.backDownButton, binding.backPanel, 5);
        bindPressHandlers(binding.fartDownButton, binding.fartPanel, 6);
        bindPressHandlers(binding.footDownButton, binding.footPanel, 7);
    }

    public void initData() {}

    public void initEvents() {}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is inflated before setupListeners runs, because setupListeners reads its
        // views.
        binding = (YinControlsBinding) DataBindingUtil.inflate(inflater, R.layout.yin_controls, container, false);
        initEvents();
        initData();
        setupListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart(){
        super.onStart();
    }

    private void bindClickCommand(View clickView, int position) {
        // 点击事件
        clickView.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                // The preset view animates itself. Position 11 uses its own pressed and released
                // backgrounds, and the other presets share one pair. The 300 ms debounce drops
                // repeat taps, and animatePress drops any tap made during a running animation.
                animatePress(clickView,position==11?2131623979:2131624180,
                        position==11?2131623978:2131624178,
                        150, position);
            }
        });
    }
}
