/*
 * Drives a bed frame from a panel of buttons: four section buttons (back and foot, up and down)
 * that move while tapped or held, and seven preset buttons that each send one named command. Every
 * command goes through ConsumerApi.sendBedsteadCmd for the device returned by
 * Tools.getSelectedDevice(). The shared flags pressing, releaseDelayed and longPressed tell
 * sendCommand which string to build. playButtonAnimation sends the start command, and
 * finishAnimation with resetPressState sends the matching stop. A single animating flag lets only
 * one button animation, and so one start command, run at a time.
 */
package nordatix.zendator.app.adult_device.znew;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ZNewControlsBinding;

import nordatix.zendator.manager.BaseResponse;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class ZNewTabControllFrag extends BaseFragment {

    private ZNewControlsBinding binding;

    /**
     * Shared by all eleven bound buttons. While it is set, playButtonAnimation ignores new
     * presses, and the touch listener treats a release as ending the running animation.
     */
    private boolean animating = false;

    /**
     * pressing chooses between start and stop. releaseDelayed marks a short tap and longPressed
     * marks a hold. sendCommand reads all three, so they must be set before it runs. A short tap
     * clears them when its animation ends; its delayed stop sets them only while it sends.
     */
    private boolean pressing;
    private boolean releaseDelayed = false;
    private boolean longPressed = false;
    /**
     * Index of the last animation started. The delayed stop of a tap checks it to see whether the
     * same button has been pressed again.
     */
    private int pressIndex = -1;
    /**
     * Only the endless animator of a long press is kept here, so the touch listener can cancel it
     * on release; tap animations end on their own after 150 ms.
     */
    private ValueAnimator holdAnimator;

    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public static ZNewTabControllFrag newInstance(String deviceCode) {
        ZNewTabControllFrag fragment = new ZNewTabControllFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated before bindButtons, which attaches listeners to the binding's views.
        binding = DataBindingUtil.inflate(inflater, R.layout.z_new_controls, container, false);
        initViews();
        initData();
        bindButtons();

        return binding.getRoot();
    }

    /**
     * Indexes 0–7 map to a section and direction. A tap (releaseDelayed) gives the _PRESS string
     * while pressing and _STOP afterwards; a hold (longPressed) gives the plain move string and
     * then _STOP. longPressed is tested second, so it wins when both are set. Example: index 5
     * held gives "BACK_BED_MOVE_DOWN", then on release "BACK_BED_MOVE_DOWN_STOP". Indexes 11–17
     * ignore the flags.
     */
    private void sendCommand(int index) {
        String command = "";
        switch (index) {
            case 0:
                if (releaseDelayed)
                    command = pressing ? "HEAD_BED_MOVE_UP_PRESS" : "HEAD_BED_MOVE_UP_STOP";

                if (longPressed) command = pressing ? "HEAD_BED_MOVE_UP" : "HEAD_BED_MOVE_UP_STOP";
                break;
            case 1:
                if (releaseDelayed)
                    command = pressing ? "BACK_BED_MOVE_UP_PRESS" : "BACK_BED_MOVE_UP_STOP";
                if (longPressed) command = pressing ? "BACK_BED_MOVE_UP" : "BACK_BED_MOVE_UP_STOP";
                break;
            case 2:
                if (releaseDelayed)
                    command = pressing ? "FART_BED_MOVE_UP_PRESS" : "FART_BED_MOVE_UP_STOP";
                if (longPressed) command = pressing ? "FART_BED_MOVE_UP" : "FART_BED_MOVE_UP_STOP";
                break;
            case 3:
                if (releaseDelayed)
                    command = pressing ? "FOOT_BED_MOVE_UP_PRESS" : "FOOT_BED_MOVE_UP_STOP";
                if (longPressed) command = pressing ? "FOOT_BED_MOVE_UP" : "FOOT_BED_MOVE_UP_STOP";
                break;
            case 4:
                if (releaseDelayed)
                    command = pressing ? "HEAD_BED_MOVE_DOWN_PRESS" : "HEAD_BED_MOVE_DOWN_STOP";
                if (longPressed)
                    command = pressing ? "HEAD_BED_MOVE_DOWN" : "HEAD_BED_MOVE_DOWN_STOP";
                break;
            case 5:
                if (releaseDelayed)
                    command = pressing ? "BACK_BED_MOVE_DOWN_PRESS" : "BACK_BED_MOVE_DOWN_STOP";
                if (longPressed)
                    command = pressing ? "BACK_BED_MOVE_DOWN" : "BACK_BED_MOVE_DOWN_STOP";
                break;
            case 6:
                if (releaseDelayed)
                    command = pressing ? "FART_BED_MOVE_DOWN_PRESS" : "FART_BED_MOVE_DOWN_STOP";
                if (longPressed)
                    command = pressing ? "FART_BED_MOVE_DOWN" : "FART_BED_MOVE_DOWN_STOP";
                break;
            case 7:
                if (releaseDelayed)
                    command = pressing ? "FOOT_BED_MOVE_DOWN_PRESS" : "FOOT_BED_MOVE_DOWN_STOP";
                if (longPressed)
                    command = pressing ? "FOOT_BED_MOVE_DOWN" : "FOOT_BED_MOVE_DOWN_STOP";
                break;
            case 11:
                command = "BED_MOVE_LIE_FLAT";
                break;
            case 12:
                command = "BED_MOVE_READ";
                break;
            case 13:
                command = "CASUAL_MODE";
                break;
            case 14:
                command = "BED_MOVE_SNORE";
                break;
            case 15:
                command = "BED_MOVE_VIEWING";
                break;
            case 16:
                command = "STRESS_RELIEF_MODE";

                break;
            case 17:
                command = "BED_MOVE_GRAVITY";
                break;
        }

        // No request is made when no string was chosen. That happens for a section index with
        // neither flag set, or for an index outside the listed cases, such as 8–10.
        if (StringUtils.isEmpty(command)) return;


        // A success toast appears only when the response carries a non-empty toastMsg; failures
        // show nothing to the user.
        ConsumerApi.sendBedsteadCmd(command, Tools.getSelectedDevice().getDeviceCode(), "", "", "", new ApiCallback() {
            @Override
            public void onSuccess(int status, int i, String body) {
                super.onSuccess(status, i, body);
                String toastMsg = JSON.parseObject(body, BaseResponse.class).getToastMsg();
                if (!StringUtils.isEmpty(toastMsg))
                        Tools.showToast(toastMsg);
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);

            }
        });


    }

    /**
     * firstView takes the touches and target shows the backgrounds; the back buttons share one
     * image and the foot buttons another. Up indexes 0–3 start on one background and down indexes
     * 4–7 on another, and all of them rest on 2131624413.
     */
    private void bindTouchListeners(View firstView, View target, int index) {

        firstView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // A click sets the tap flags before the animation, so the first sendCommand builds
                // the _PRESS string. The stop follows about a second after the 150 ms animation
                // ends.
                releaseDelayed = true;
                pressing = true;
                playButtonAnimation(
                        target,
                        index == 0 || index == 1 || index == 2 || index == 3 ?
                                2131624414 : (index == 4 || index == 5 || index == 6 || index == 7 ? 2131624412 : 2131624413)
                        , 2131624413
                        , 150L, index
                );
            }


        });

        firstView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long click, so no click fires on release. The
                // endless animation and the plain move command run until the finger lifts.
                longPressed = true;
                pressing = true;
                playButtonAnimation(
                        target,
                        index == 0 || index == 1 || index == 2 || index == 3 ?
                                2131624414 : (index == 4 || index == 5 || index == 6 || index == 7 ? 2131624412 : 2131624413)
                        , 2131624413
                        , -1, index
                );
                return true;
            }
        });

        // 设置Touch监听器以检测ACTION_UP事件
        firstView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 检查是否是ACTION_UP事件且动画正在运行
                if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) && animating) {
                    // For a hold, this release stops the motion. Listeners are removed before
                    // cancel, because cancel would otherwise call finishAnimation through both
                    // onAnimationCancel and onAnimationEnd and send the stop twice. For a single
                    // tap, ACTION_UP comes before its click, so that tap has not yet set
                    // animating.
                    if (holdAnimator != null) {
                        holdAnimator.removeAllListeners();
                        holdAnimator.cancel();
                        holdAnimator = null;
                    }
                    finishAnimation(target, 2131624413, index);
                }

                return false; // 返回false，允许其他事件（如click）继续传递
            }
        });
    }

    private void playButtonAnimation(View button, @DrawableRes int startBgId, @DrawableRes int endBgId, long duration, int index) {
        if (animating) return;

        animating = true;
        // The start command is sent right after the animator starts, using the flags set by the
        // caller; the later stop comes from finishAnimation.
        pressIndex = index;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        if (duration > 0) {
            valueAnimator.setDuration(duration);

        } else {
            // Only a hold uses this branch, and the animator repeats until the touch listener
            // cancels it.
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            holdAnimator = valueAnimator;
        }
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                button.setBackgroundResource(startBgId);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                finishAnimation(button, endBgId, index);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                finishAnimation(button, endBgId, index);

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        valueAnimator.start();

        sendCommand(index);

    }

    private void finishAnimation(View button, @DrawableRes int endBgId, int index) {
        animating = false;
        button.setBackgroundResource(endBgId);
        // Presets (index above 10) stop here, since they send a single command with no stop. A tap
        // clears its flags and defers the stop by 1000 ms; a hold sends its stop at once through
        // resetPressState.
        if (index > 10) return;

        if (releaseDelayed) {
            pressing = false;
            releaseDelayed = false;
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // Skips this stop when the same button has been pressed again during the wait,
                    // leaving the newer press to send its own stop.
                    if (pressing && pressIndex == index) return;
                    // Saves the flags and forces the tap state so sendCommand builds the _STOP
                    // string. The flags are then restored, so a press started on another button in
                    // the meantime keeps its state. Example: a hold on index 3 begun during the
                    // wait still has longPressed true afterwards.
                    boolean p = pressing, l = longPressed, r = releaseDelayed;
                    releaseDelayed = true;
                    longPressed = false;
                    resetPressState(index);
                    pressing = p;
                    longPressed = l;
                    releaseDelayed = r;
                }
            }, 1000);
        } else {
            resetPressState(index);
        }

    }

    /**
     * pressing is cleared first so sendCommand builds a _STOP string. The mode flags are cleared
     * only afterwards, because sendCommand needs them to choose between the tap and hold forms.
     */
    private void resetPressState(int index) {
        pressing = false;
        sendCommand(index);
        if (longPressed) longPressed = false;

        if (releaseDelayed) releaseDelayed = false;


    }

    public void initViews() {

    }

    /**
     * Section buttons bind only indexes 1, 3, 5 and 7 (back and foot). Preset buttons use 11–17,
     * which sendCommand maps to fixed command names.
     */
    public void bindButtons() {
        bindSimpleButton(binding.lieFlatButton,11);
        bindSimpleButton(binding.readButton,12);
        bindSimpleButton(binding.casualButton,13);
        bindSimpleButton(binding.snoreButton,14);
        bindSimpleButton(binding.viewingButton,15);
        bindSimpleButton(binding.stressReliefButton,16);
        bindSimpleButton(binding.gravityButton,17);

        bindTouchListeners(binding.backUpButton, binding.backImage, 1);
        bindTouchListeners(binding.footUpButton, binding.footImage, 3);
        bindTouchListeners(binding.backDownButton, binding.backImage, 5);
        bindTouchListeners(binding.footDownButton, binding.footImage, 7);


    }

    /**
     * Preset taps are debounced at 300 ms and animate for 150 ms; index 11 uses its own background
     * pair and the other presets share one. Example: index 11 sends "BED_MOVE_LIE_FLAT", and
     * nothing is sent when its animation ends.
     */
    private void bindSimpleButton(View button,int index){
        button.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300){
            @Override
            public void onDebouncingClick(View v) {
                playButtonAnimation(
                        button,
                        index == 11 ? 2131623979 : 2131624180
                        ,index == 11 ? 2131623978 : 2131624178
                        , 150L,index
                        );
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
