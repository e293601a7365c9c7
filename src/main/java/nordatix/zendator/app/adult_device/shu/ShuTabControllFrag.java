/*
 * Drives a device-control tab for the device selected in Tools, and every button ends in
 * sendCommand, which posts a named command through ConsumerApi.sendBedsteadCmd and toasts any
 * toastMsg in the reply. Four hold buttons (codes 1, 3, 5, 7) share flags set by click, long-click
 * and touch listeners, a press animation and a delayed reset; together these decide whether
 * sendBedMove sends a _PRESS, a move or a _STOP command. Seven preset buttons (codes 11–17) send
 * one fixed command each, the shake button cycles through four levels, and the alarm button opens
 * a RousePopup filled from data that fetchAlarmClock caches. Subscriber registration with
 * AnalyticsHelper follows the tab's visibility.
 */
package nordatix.zendator.app.adult_device.shu;

import com.lxj.xpopup.XPopup;
import org.greenrobot.eventbus.Subscribe;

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
import com.blankj.utilcode.util.LogUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ShuControlsBinding;

import event.AdultAlarmClockEvent;

import java.util.HashMap;

import nordatix.zendator.app.bean.AlarmClockBean;
import nordatix.zendator.app.view.RousePopup;
import nordatix.zendator.manager.BaseResponse;
import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseFragment;

public class ShuTabControllFrag extends BaseFragment {

    private ShuControlsBinding binding;
    /**
     * Set in onCreate; keeps a visible hint that arrives before onCreate from registering or
     * fetching.
     */
    protected boolean isInitialized = false;
    /**
     * This and the next three fields are cached from the last fetchAlarmClock reply and passed to
     * the popup; until the first reply they hold 0 and "".
     */
    private int alarmClockExist;
    private int bedPattern;
    private String alarmClockTime = "";
    private String alarmClockId = "";
    /**
     * True from the start of a tap or long press until the press ends; once it is false during a
     * long press, sendBedMove sends the _STOP form.
     */
    private boolean isHolding;
    /**
     * A local level from 0 to 3 that starts at 0 for each new fragment and is never read back from
     * the device.
     */
    int shakeLevel = 0;
    /**
     * True while a press animation runs; startPressAnimation drops new presses until it clears.
     */
    private boolean isAnimating = false;
    /**
     * isLongPressing and isPressing choose between the long-press and tap command forms;
     * onLongClick clears isPressing so that only one form applies.
     */
    private boolean isLongPressing = false;
    private boolean isPressing = false;
    /**
     * The animator of the latest press, which the touch listener cancels when the finger lifts.
     */
    private ValueAnimator pressAnimator;
    /**
     * Raised on each long press, so a tap reset scheduled earlier sees a different value and does
     * nothing.
     */
    private int pressGeneration = 0;

    public static ShuTabControllFrag newInstance(String deviceCode) {
        ShuTabControllFrag fragment = new ShuTabControllFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    private void sendBedMove(int bedDir) {
        String cmd = "";
        LogUtils.i("338->"+isPressing+"-"+bedDir);
        // For the four hold codes, a tap sends the _PRESS form, and a long press overrides it with
        // the plain move while isHolding or with the _STOP form once released. With neither flag
        // set, cmd stays empty and nothing is sent.
        switch (bedDir) {
            case 1:
                if(isPressing){
                    cmd = "HEAD_BED_MOVE_UP_PRESS";
                }
                if(isLongPressing){
                    if(isHolding) {
                        cmd = "HEAD_BED_MOVE_UP";
                    }else {
                        cmd = "HEAD_BED_MOVE_UP_STOP";
                    }
                }
                break;
            case 3:
                if(isPressing){
                    cmd = "FOOT_BED_MOVE_UP_PRESS";
                }
                if(isLongPressing){
                    if(isHolding) {
                        cmd = "FOOT_BED_MOVE_UP";
                    }else {
                        cmd = "FOOT_BED_MOVE_UP_STOP";
                    }
                }
                break;
            case 5:
                if(isPressing){
                    cmd = "HEAD_BED_MOVE_DOWN_PRESS";
                }
                if(isLongPressing){
                    if(isHolding) {
                        cmd = "HEAD_BED_MOVE_DOWN";
                    }else {
                        cmd = "HEAD_BED_MOVE_DOWN_STOP";
                    }
                }
                break;
            case 7:
                if(isPressing){
                    cmd = "FOOT_BED_MOVE_DOWN_PRESS";
                }
                if(isLongPressing){
                    if(isHolding) {
                        cmd = "FOOT_BED_MOVE_DOWN";
                    }else {
                        cmd = "FOOT_BED_MOVE_DOWN_STOP";
                    }
                }
                break;
            // Preset codes send their command whatever the press flags are.
            case 11: // BED_MOVE_LIE_FLAT
                cmd = "BED_MOVE_LIE_FLAT";
                break;
            case 12: // BED_MOVE_READ
                cmd = "BED_MOVE_READ";
                break;
            case 13: // BED_MOVE_LACTATION
                cmd = "BED_MOVE_LACTATION";
                break;
            case 14: // BED_MOVE_SNORE
                cmd = "BED_MOVE_SNORE";
                break;
            case 15: // BED_MOVE_VIEWING
                cmd = "BED_MOVE_VIEWING";
                break;
            case 16: // BED_MOVE_YOGA
                cmd = "BED_MOVE_YOGA";
                break;
            case 17: // BED_MOVE_GRAVITY
                cmd = "BED_MOVE_GRAVITY";
                break;
        }
        // An empty command is dropped here, so repeated finish callbacks after a release send
        // nothing more.
        if (StringUtils.isEmpty(cmd)) return;
        sendCommand(cmd);
    }

    private void sendCommand(String command) {
        // Always targets the device selected in Tools, with three empty extra arguments.
        ConsumerApi.sendBedsteadCmd(command, Tools.getSelectedDevice().getDeviceCode(), "", "", "", new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                super.onSuccess(i, i1, s);
                BaseResponse responseBean = JSON.parseObject(s, BaseResponse.class);
                String toastMsg = responseBean.getToastMsg();
                // Only a non-empty toastMsg is shown; a failure shows nothing beyond the base
                // callback.
                if(!StringUtils.isEmpty(toastMsg)){
                    Tools.showToast(toastMsg);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
            }
        });
    }

    private void bindPressListeners(View pressView, View targetView, int bedDir) {
        // Android calls onClick only for taps that did not become long presses, because
        // onLongClick returns true.
        pressView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPressing = true;
                isHolding = true;
                int pressedImageRes = 2131624413;
                // Codes 0–3 use one pressed image and codes 4–7 another; with the codes bound
                // here, 1 and 3 get the first and 5 and 7 the second.
                if (bedDir == 0 ||  bedDir == 1 || bedDir == 2 ||  bedDir == 3){
                    pressedImageRes = 2131624414;
                }
                if (bedDir == 4 || bedDir == 5 ||  bedDir == 6 || bedDir == 7){
                    pressedImageRes = 2131624412;
                }
                // A tap runs a 150 ms animation and sends the _PRESS command at once.
                startPressAnimation(targetView, pressedImageRes, 2131624413, 150, bedDir);
            }
        });

        pressView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                isLongPressing = true;
                isHolding = true;
                // Clearing isPressing and advancing pressGeneration stop any tap reset still
                // waiting from an earlier tap.
                isPressing = false;
                pressGeneration++;
                int pressedImageRes = 2131624413;
                if (bedDir == 0 ||  bedDir == 1 || bedDir == 2 ||  bedDir == 3){
                    pressedImageRes = 2131624414;
                }
                if (bedDir == 4 || bedDir == 5 ||  bedDir == 6 || bedDir == 7){
                    pressedImageRes = 2131624412;
                }
                // Duration -1 makes the animation repeat until the finger lifts; the move command
                // is sent when it starts.
                startPressAnimation(targetView, pressedImageRes, 2131624413, -1, bedDir);
                return true;
            }
        });

        pressView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only a running animation is ended here; for a tap, onClick has not run yet when
                // the up event arrives, so nothing happens.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (isAnimating) {
                        // Finishing before the cancel sends the stop while isLongPressing is still
                        // set; the cancel and end callbacks that follow see both flags cleared and
                        // send nothing.
                        onPressFinished(targetView, 2131624413, bedDir);
                        pressAnimator.cancel();
                    }
                }
                // Returning false lets the view still detect clicks and long presses.
                return false;
            }
        });
    }

    private void startPressAnimation(View targetView, int pressedImageRes, int normalImageRes, long duration, int bedDir) {
        // A press during a running animation is dropped entirely, including its command.
        if (isAnimating) return;
            isAnimating = true;
            ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
            pressAnimator = animator;
            // A positive duration runs once; otherwise the animation repeats until cancelled.
            if (duration > 0) {
                animator.setDuration(duration);
            } else {
                animator.setRepeatCount(ValueAnimator.INFINITE);
            }
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The pressed image shows as soon as the animation starts, and each end or
                    // cancel restores the normal one.
                    targetView.setBackgroundResource(pressedImageRes);
                }
    
                @Override
                public void onAnimationEnd(Animator animation) {
                    onPressFinished(targetView, normalImageRes, bedDir);
                }
    
                @Override
                public void onAnimationCancel(Animator animation) {
                    onPressFinished(targetView, normalImageRes, bedDir);
                }
    
                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        // Sends with the flags the caller has just set, right after the animation starts.
        sendBedMove(bedDir);
    }

    private void onPressFinished(View targetView, int normalImageRes, int bedDir) {
        isAnimating = false;
        targetView.setBackgroundResource(normalImageRes);
        // Preset codes (above 10) only restore the image and leave the hold flags alone.
        if(bedDir>10) {
            return;
        }
        // After a tap, the flags are reset one second later instead of now; isPressing is still
        // true at that point, so no stop is sent.
        if(isPressing){
            final int generation = pressGeneration;
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    // A long press since scheduling has changed pressGeneration, so this stale
                    // reset leaves the new press's flags alone.
                    if (generation != pressGeneration) return;
                    isHolding = false;
                    if(!isPressing){
                        sendBedMove(bedDir);
                    }
                    if(isLongPressing) {
                        isLongPressing = false;
                    }
                    if(isPressing) {
                        isPressing = false;
                    }
                }
            }, 1000);
        }else{
            // Release of a long press: with isHolding false, sendBedMove sends the _STOP form
            // before isLongPressing is cleared.
            isHolding = false;
            if(!isPressing){
                sendBedMove(bedDir);
            }
            if(isLongPressing) {
                isLongPressing = false;
            }
            if(isPressing) {
                isPressing = false;
            }
        }
    }


    private void showAlarmPopup(View v) {
        HashMap<String, Object> param = new HashMap<>();
        // Popup parameters come from the last fetch, and a null or empty time becomes "".
        param.put("id", alarmClockId);
        param.put("alarmClockExist", alarmClockExist);
        param.put("alarmClock", StringUtils.isEmpty(alarmClockTime) ? "" : alarmClockTime);
        param.put("bedPattern", bedPattern);
        // The popup is destroyed on dismiss, so each click builds a new one with the current
        // values.
        new XPopup.Builder(getActivity()).hasStatusBarShadow(true).hasShadowBg(true).enableDrag(true).isDestroyOnDismiss(true).asCustom(new RousePopup(getActivity(), param)).show();
    }

    private void onShakeClick(View v) {
        // Each click advances the level, so four clicks send ONE, TWO, THREE and then SHUT as
        // level 4 wraps to 0 in the default branch.
        shakeLevel += 1;
        switch (shakeLevel) {
            case 1:
                // Level 1 also switches the button background; levels 2 and 3 each light one more
                // indicator.
                binding.shakeLevelOne.setImageResource(2131623996);
                binding.shakeButton.setBackgroundResource(2131623979);
                break;
            case 2:
                binding.shakeLevelTwo.setImageResource(2131623996);
                break;
            case 3:
                binding.shakeLevelThree.setImageResource(2131623996);
                break;
            default:
                // Resets all three indicators and the button background.
                shakeLevel = 0;
                binding.shakeLevelOne.setImageResource(2131623999);
                binding.shakeLevelTwo.setImageResource(2131623999);
                binding.shakeLevelThree.setImageResource(2131623999);
                binding.shakeButton.setBackgroundResource(2131623978);
                break;
        }
        String shakeCmd = shakeLevel == 0 ? "BED_MOVE_SHAKE_SHUT" : shakeLevel == 1 ? "BED_MOVE_SHAKE_ONE" : shakeLevel == 2 ? "BED_MOVE_SHAKE_TWO" : shakeLevel == 3 ? "BED_MOVE_SHAKE_THREE" : "";
        sendCommand(shakeCmd);
    }

    public void fetchAlarmClock() {
        // Queries with the literal "3" and the selected device's code; the reply fills the fields
        // the popup reads.
        ConsumerApi.consumerUserSelect("3", Tools.getSelectedDevice().getDeviceCode(), new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                super.onSuccess(i, i1, s);
                AlarmClockBean alarmClockBean = JSON.parseObject(s, AlarmClockBean.class);
                alarmClockExist = alarmClockBean.getAlarmClockExist();
                bedPattern = alarmClockBean.getBedPattern();
                alarmClockTime = alarmClockBean.getTimeDisplay();
                alarmClockId = alarmClockBean.getId();

                // The fields above are stored even when isAlive() is false; only the color update is
                // skipped.
                if (isAlive()) {
                    // The color is chosen by whether alarmClockExist is 0.
                    binding.alarmText.setTextColor(getActivity().getResources().getColor(alarmClockExist == 0 ? 2131099989 : 2131099826));
                }
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                // A failure shows the server message and leaves the cached values as they were.
                Tools.showToast(s);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdultAlarmClockEvent(AdultAlarmClockEvent event) {
        // Refetches on the main thread, and only while isAlive() is true.
        if (isAlive()) {
            fetchAlarmClock();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
        isInitialized = true;
        // Registered here and again whenever the tab becomes visible. setUserVisibleHint
        // unregisters whenever the tab is not both visible and initialized.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Override
    public void onDestroy() {
        // Unregisters so that no event reaches a destroyed fragment.
        AnalyticsHelper.unregisterSubscriber(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // binding must exist before the following calls, since loadData's callback and
        // bindListeners both use it.
        binding = DataBindingUtil.inflate(inflater, R.layout.shu_controls, container, false);
        initViews();
        loadData();
        bindListeners();
        return binding.getRoot();
    }

    public void initViews() {

    }

    public void loadData() {
        fetchAlarmClock();
    }

    public void bindListeners() {
        binding.alarmButton.setOnClickListener(v -> showAlarmPopup(v));

        binding.shakeButton.setOnClickListener(v -> onShakeClick(v));

        // Preset buttons each send their code's fixed command through a 150 ms press animation.
        bindDelayedClick(binding.lieFlatButton, 11);
        bindDelayedClick(binding.readButton, 12);
        bindDelayedClick(binding.lactationButton, 13);
        bindDelayedClick(binding.snoreButton, 14);
        bindDelayedClick(binding.viewingButton, 15);
        bindDelayedClick(binding.yogaButton, 16);
        bindDelayedClick(binding.gravityButton, 17);

        // Up and down buttons on the same side share one target view, so both animate the same
        // view.
        bindPressListeners(binding.headUpButton, binding.headView, 1);
        bindPressListeners(binding.footUpButton, binding.footView, 3);
        bindPressListeners(binding.headDownButton, binding.headView, 5);
        bindPressListeners(binding.footDownButton, binding.footView, 7);

    }

    private void bindDelayedClick(View target, int bedDir) {
        // A 300 ms debounce drops repeat taps inside that window.
        target.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                int pressedImageRes;
                int normalImageRes;

                // Code 11 uses its own image pair; 12–17 and any other code share the default
                // pair.
                switch (bedDir) {
                    case 11: // 平躺
                        pressedImageRes = 2131623979;
                        normalImageRes = 2131623978;
                        break;
                    case 12: // 看书
                    case 13: // 哺乳
                    case 14: // 打鼾
                    case 15: // 观影
                    case 16: // 瑜伽
                    case 17: // 零重力
                    default:
                        pressedImageRes = 2131624180;
                        normalImageRes = 2131624178;
                        break;
                }

                startPressAnimation(target, pressedImageRes, normalImageRes, 150, bedDir);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the tab becomes visible after creation, it re-registers and refreshes the
        // alarm data; any other hint unregisters.
        if(isVisibleToUser && isInitialized) {
            AnalyticsHelper.registerSubscriber(this);
            fetchAlarmClock();
        }else {
            AnalyticsHelper.unregisterSubscriber(this);
        }
    }
}
