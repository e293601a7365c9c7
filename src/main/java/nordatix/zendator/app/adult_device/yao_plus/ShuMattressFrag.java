/*
 * Shows and controls one side of a smart mattress, and the chosen side (leftSide) is shared by
 * every request the fragment makes. When the view is created, and on each side switch, initData
 * fetches the alarm and air-pump settings for that side, keeps them in fields and paints the pump
 * status. The three press buttons animate and send a mattress command through sendSettings. The
 * four mode buttons open a popup fed from the fetched fields. A MattressTimerEvent saves an alarm
 * for the current side after a 2000 ms delay and then refetches.
 */
package nordatix.zendator.app.adult_device.yao_plus;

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
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MattressFragBinding;

import event.ClockIdEvent;
import event.MattressTimerEvent;

import nordatix.zendator.app.bean.AlarmClockBean;
import nordatix.zendator.app.view.MattressPopup;
import nordatix.zendator.manager.BaseResponse;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Debouncer;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseFragment;

public class ShuMattressFrag extends BaseFragment {

    private MattressFragBinding binding;
    /**
     * Side selector shared by every request: true maps to side "1" (or 1) and false to "2" (or 2)
     * in sendSettings, initData and the alarm request, and it also picks the label and image in
     * refreshSideUi.
     */
    private boolean leftSide = true;
    private String deviceCode;
    /**
     * alarmClockExist, bedPattern, timeDisplay, alarmId and dynamicsLevel are overwritten by each
     * successful initData fetch for the current side. onAddDevice reads alarmClockExist and
     * alarmId, and the mode popup reads alarmId, timeDisplay and dynamicsLevel.
     */
    int alarmClockExist;
    int bedPattern;
    String timeDisplay;
    String alarmId;
    String dynamicsLevel;
    /**
     * These start at 2 and are replaced by the fetched pump states. initData treats 0 as not
     * connected for both the toast and the status background.
     */
    int airBagLeftState = 2;
    int airBagRightState = 2;
    /**
     * Arguments of sendMattressCmd. In this class presetCode and extraCode2 are left as empty
     * strings and sideCode is rebuilt on each send. modeCode and extraCode are set by
     * playButtonAnimation just before it sends.
     */
    String presetCode = "";
    String sideCode = "";
    String modeCode = "";
    String extraCode = "";
    String extraCode2 = "";


    /**
     * The device code travels in the arguments bundle under "deviceCode", so onCreateView can read
     * it back, including after the system recreates the fragment.
     */
    public static ShuMattressFrag newInstance(String deviceCode) {
        ShuMattressFrag fragment = new ShuMattressFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Called after each side change and once when the view is created, so the label and image
     * match leftSide before any fetch returns.
     */
    private void refreshSideUi() {
        binding.sideText.setText(leftSide ? "床垫左侧" : "床垫右侧");
        binding.sideImage.setBackgroundResource(leftSide ?
                2131623971 : 2131623972);
    }

    /**
     * Sends whatever the code fields hold at call time. sideCode is rebuilt from leftSide here, so
     * a side switch made after the last send is honoured. On success a toast appears only when the
     * response carries a non-empty toastMsg; on failure the error text itself is shown.
     */
    private void sendSettings() {
        sideCode = leftSide ? "1" : "2";

        ConsumerApi.sendMattressCmd(deviceCode, presetCode, sideCode, modeCode, extraCode, extraCode2, new ApiCallback() {
            @Override
            public void onSuccess(int status, int i, String body) {
                super.onSuccess(status, i, body);
                String toastMsg = JSON.parseObject(body, BaseResponse.class).getToastMsg();
                if (!StringUtils.isEmpty(toastMsg)) Tools.showToast(toastMsg);
            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                Tools.showToast(s);
            }
        });


    }

    /**
     * A single guard covers all three press buttons. While one 150 ms animation runs, clicks on
     * any of them return early in playButtonAnimation, before modeCode is set or a command is
     * sent.
     */
    private boolean animating = false;

    /**
     * Records which view the running animation belongs to, so the touch listener only resets that
     * one. resetButton does not clear it, but the touch check also requires animating, so a stale
     * value has no effect.
     */
    private View animatingButton;

    /**
     * firstView receives the events and target gets the backgrounds; bindTabButtons passes the
     * same view for both. Indexes 0, 1 and 2 each pick their own pressed and resting background
     * pair, and any other index falls to the last branch of each choice.
     */
    private void bindPressButton(View firstView, View target, int index) {
        firstView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按下时与恢复后的背景资源
                playButtonAnimation(
                        target,
                        index == 0 ? 2131623976 :
                                index == 2 ? 2131623974 :
                                        index == 1 ? 2131623979 : 2131623974,
                        index == 0 ? 2131623975 :
                                index == 2 ? 2131623973 :
                                        index == 1 ? 2131623978 : 2131623974,
                        150L, index
                );
            }
        });

        firstView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // When the finger lifts or the gesture is cancelled on the button that is animating,
                // this restores the resting background and clears animating early. The animator's
                // end callback later applies the same background again.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // ACTION_UP reaches this listener before the click it produces. For a single
                    // tap, this reset therefore only touches an animation left running by an
                    // earlier click.
                    if (animating && animatingButton == target) {
                        resetButton(
                                target,
                                index == 0 ? 2131623975 :
                                        index == 2 ? 2131623973 :
                                                index == 1 ? 2131623978 : 2131623974,
                                index
                        );
                    }
                }

                return false; // 返回false，允许其他事件（如click）继续传递
            }
        });
    }


    /**
     * The popup gets the side and the alarm values from the latest initData() result. Until that fetch
     * returns, alarmId, timeDisplay and dynamicsLevel are still null.
     */
    private void showModePopup(final String modeName) {
        // A fresh popup is built on each tap and destroyed on dismiss, so it takes the field
        // values as they stand at the moment of the tap.
        new XPopup.Builder(getActivity()).hasStatusBarShadow(true).hasShadowBg(Boolean.TRUE).enableDrag(true).isDestroyOnDismiss(true)
                .asCustom(new MattressPopup(getActivity(), modeName, leftSide, alarmId, timeDisplay, dynamicsLevel)).show();

    }

    /**
     * The command goes out as soon as the animation starts, not when it ends; the animation only
     * drives the button backgrounds.
     */
    private void playButtonAnimation(View button, @DrawableRes int startBgId, @DrawableRes int endBgId, long duration, int index) {
        if (animating) return;

        animating = true;
        animatingButton = button;

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        // Every call in this class passes 150 ms. A non-positive duration would instead repeat
        // until the animator is cancelled.
        if (duration > 0) {
            valueAnimator.setDuration(duration);

        } else {
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        }
        valueAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(@NonNull Animator animation) {
                button.setBackgroundResource(startBgId);
            }

            @Override
            public void onAnimationCancel(@NonNull Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd afterwards, so resetButton can
                // run twice. It only clears the guard and sets the resting background, so running
                // it again changes nothing.
                resetButton(button, endBgId, index);
            }

            @Override
            public void onAnimationEnd(@NonNull Animator animation) {
                resetButton(button, endBgId, index);

            }

            @Override
            public void onAnimationRepeat(@NonNull Animator animation) {

            }
        });
        valueAnimator.start();

        // Index 0 sends mode "1", and indexes 1 and 2 both send mode "2"; any other index keeps
        // the previous modeCode. extraCode is cleared so no value from an earlier send is carried
        // into this one.
        switch (index) {
            case 0:
                modeCode = "1";
                break;
            case 1:
            case 2:
                modeCode = "2";
                break;
        }
        extraCode = "";
        sendSettings();

    }

    /**
     * Clears the guard so the next press is accepted.
     */
    private void resetButton(View button, @DrawableRes int endBgId, int index) {
        animating = false;
        button.setBackgroundResource(endBgId);
    }

    public void bindTabButtons() {
        bindPressButton(binding.firstPressButton, binding.firstPressButton, 0);
        bindPressButton(binding.secondPressButton, binding.secondPressButton, 1);
        bindPressButton(binding.thirdPressButton, binding.thirdPressButton, 2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("92->点击创建");
        // Registered here and unregistered in onDestroy; between the two, onAddDevice is the
        // @Subscribe handler this fragment exposes.
        AnalyticsHelper.registerSubscriber(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding must be inflated before the listener setup below, which reads its views.
        binding = DataBindingUtil.inflate(inflater, R.layout.mattress_frag, container, false);
        bindClickListeners();
        bindTabButtons();
        Bundle bundle = getArguments();
        if (bundle != null) {
            deviceCode = bundle.getString("deviceCode");
            LogUtils.i("37-" + deviceCode);
            // When the code contains "YAR1" the first fetch is skipped. The alarm fields then stay
            // null and the pump background stays unset until a side button calls initData.
            if (!deviceCode.contains("YAR1")) initData();


        }

        refreshSideUi();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
        LogUtils.i("92->点击销毁-" + deviceCode);
    }

    /**
     * Both side buttons use a 300 ms debounce, switch leftSide, redraw the side views and refetch
     * the settings for that side, so the alarm fields and pump warning follow the chosen side. The
     * four mode buttons only open the popup with their mode name.
     */
    public void bindClickListeners() {
        binding.leftSideButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                leftSide = true;
                refreshSideUi();
                initData();

            }
        });

        binding.rightSideButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                leftSide = false;
                refreshSideUi();
                initData();

            }
        });

        binding.soothingModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                showModePopup("舒缓模式");
            }
        });

        binding.wakeModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                showModePopup("唤醒模式");
            }
        });
        binding.relaxModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                showModePopup("放松模式");

            }
        });
        binding.legModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                showModePopup("按腿模式");

            }
        });

    }

    @Override
    public void initData() {
        super.initData();
        // Fetches the alarm and pump settings for the current side and stores them in the shared
        // fields. A ClockIdEvent carrying the new alarm id is posted on each successful fetch.
        ConsumerApi.consumerUserSelect(leftSide ? "1" : "2", deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int status, int i, String body) {
                super.onSuccess(status, i, body);

                AlarmClockBean alarmClock = JSON.parseObject(body, AlarmClockBean.class);
                alarmClockExist = alarmClock.getAlarmClockExist();
                bedPattern = alarmClock.getBedPattern();
                timeDisplay = alarmClock.getTimeDisplay();
                alarmId = alarmClock.getId();

                AnalyticsHelper.postEvent(new ClockIdEvent(alarmId));


                // Maps 1, 2 and 3 to the three level labels; any other value, such as 0, falls
                // back to the same label as 1.
                switch (alarmClock.getDynamics()) {
                    case 1:
                        dynamicsLevel = "低";
                        break;
                    case 2:
                        dynamicsLevel = "中";
                        break;
                    case 3:
                        dynamicsLevel = "高";
                        break;
                    default:
                        dynamicsLevel = "低";


                }

                // 气泵状态（0为未连接）
                airBagLeftState = alarmClock.getAirBagLeftState();
                airBagRightState = alarmClock.getAirBagRightState();
                // The toast warns only about the side being viewed. For example, a left state of 0
                // while the right side is shown gives no toast.
                if ((airBagLeftState == 0 && leftSide) || (airBagRightState == 0 && !leftSide)) {
                    Tools.showToast("当前未连接" + (leftSide ? "左侧" : "右侧") + "智能床垫");
                }

                // The background uses both sides, whatever leftSide is: any 0 wins, otherwise any
                // 1, otherwise the third choice. For example, left 2 and right 1 gives the middle
                // choice, and left 0 and right 1 gives the first.
                binding.airBagStateLayout.setBackgroundResource((airBagLeftState == 0 || airBagRightState == 0) ?
                        2131623967 : ((airBagLeftState == 1 || airBagRightState == 1) ?
                        2131623968 : 2131623964));


            }

            @Override
            public void onFailure(int i, String s) {
                super.onFailure(i, s);
                Tools.showToast(s);

            }
        });
    }

    /**
     * Runs on the main thread when a MattressTimerEvent arrives. The work is handed to
     * Debouncer.postDelayed with 2000 ms, and the event fields are read only when the runnable
     * runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(MattressTimerEvent event) {
        Debouncer.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getStrength supplies the time index and getAlarmTime the device MAC. Colons are
                // stripped, so "a:b:c" becomes "abc".
                String timeIndex = event.getStrength();
                String deviceMac = event.getAlarmTime();
                deviceMac = deviceMac.replaceAll(":", "");

                // An empty time index sends nothing: the local time display is cleared and the
                // settings are refetched.
                if (StringUtils.isEmpty(timeIndex)) {
                    timeDisplay = "";
                    initData();
                    return;
                }

                String act = "";
                // When an alarm already exists for this side its id is passed; otherwise act stays
                // empty.
                if (alarmClockExist != 0) act = alarmId;

                LogUtils.i("缓存的的设备号-读取-" + deviceCode);

                // timeIndex must be decimal integer text, because Integer.parseInt throws
                // NumberFormatException otherwise. The side is sent as 1 or 2 from leftSide. After
                // success the settings are refetched, so alarmId and timeDisplay reflect the saved
                // alarm.
                ConsumerApi.addAlarmClock(deviceMac, act, 6, deviceCode, Integer.parseInt(timeIndex), leftSide ? 1 : 2, new ApiCallback() {
                    @Override
                    public void onSuccess(int status, int i, String body) {
                        super.onSuccess(status, i, body);
                        Tools.showToast("设定成功");
                        initData();
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        super.onFailure(i, s);
                        Tools.showToast(s);
                    }
                });

            }
        }, 2000);

    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
