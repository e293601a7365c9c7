/*
 * Shows one mattress side at a time and lets the user send mattress commands, open mode popups and
 * save alarm settings for that side. leftSide picks the side: refreshSideUi redraws it,
 * sendSetting sends it as "1" or "2" together with actionCode, mode, extraA and extraB, and
 * initData reloads the alarm, intensity and airbag fields for it. The three press buttons go
 * through startAnimation, which sets actionCode and calls sendSetting. A DeviceAddEvent saves an
 * alarm two seconds later through ConsumerApi.addAlarmClock and then calls initData again.
 */
package nordatix.zendator.app.adult_device.yao_plus;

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
import com.blankj.utilcode.util.LogUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.MattressFragBinding;

import callback.ApiCallback;

import event.ClockIdEvent;
import event.DeviceAddEvent;

import nordatix.zendator.app.bean.AlarmClockBean;
import nordatix.zendator.app.view.MattressPopup;
import nordatix.zendator.manager.BaseResponse;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Debouncer;
import zendator.util.Tools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseFragment;

public class MattressFrag extends BaseFragment {
    private MattressFragBinding binding;
    private String deviceCode;
    /**
     * Decides both the side code sent ("1" left, "2" right) and the side queried by initData().
     */
    private boolean leftSide = true;//当前是否是左侧     默认左侧
    private boolean animating = false; //动画
    /**
     * The view whose animation is running, so that a release on a different press button does not
     * end it.
     */
    private View animatingView;
    String alarmId;
    /**
     * Fields sent by sendSetting along with deviceCode. sideCode is recomputed from leftSide on
     * every send, actionCode is set by startAnimation, and extraA is reset to empty before each
     * send.
     */
    String actionCode = "";
    String extraA = "";
    String extraB = "";
    String sideCode = "";
    String mode = "";

    /**
     * Copied from the last initData response; onAddDevice sends an empty alarm id when
     * alarmClockExist is 0 and alarmId otherwise.
     */
    int alarmClockExist;
    int bedPattern;
    /**
     * Per-side airbag states from initData; a 0 on the selected side triggers a not-connected
     * toast, and both sides together pick the status background.
     */
    int airBagLeftState = 2;
    int airBagRightState = 2;
    String timeDisplay;
    String dynamicsLevel;  //用于存储当前床垫的震动强度


    public static MattressFrag newInstance(String deviceCode) {
        MattressFrag fragment = new MattressFrag();
        Bundle args = new Bundle();
        args.putString("deviceCode", deviceCode);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only redraws the side label and image and does not reload data, so callers that change
     * leftSide also call initData.
     */
    private void refreshSideUi() {
        binding.sideText.setText(leftSide ? "床垫左侧" : "床垫右侧");
        binding.sideImage.setBackgroundResource(leftSide ? 2131623971 : 2131623972);
    }

    private void sendSetting() {
        // Recomputed on every send, so a command always targets the side currently shown.
        sideCode = leftSide ? "1" : "2";
        ConsumerApi.sendMattressCmd(deviceCode, mode, sideCode, actionCode, extraA, extraB, new ApiCallback() {
            @Override
            public void onSuccess(int code, int code2, String body) {
                super.onSuccess(code, code2, body);
                // The toast text comes from the parsed BaseResponse; on error the raw body is
                // shown as the toast instead.
                BaseResponse stringBaseResponse = JSON.parseObject(body, BaseResponse.class);
                String toastMsg = stringBaseResponse.getToastMsg();
                if (!StringUtils.isEmpty(toastMsg)) {
                    Tools.showToast(toastMsg);
                }
            }

            @Override
            public void onError(int code, String body) {
                super.onError(code, body);
                //调用失败弹窗提示
                Tools.showToast(body);
            }
        });
    }


    //绑定按下、弹起监听的通用方法
    //传递参数  布局   目标View  操作类型(0-2)
    private void bindPressListeners(android.view.View layout, android.view.View img, int code) {
        // 单击按下事件
        layout.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Code 2 keeps the default pressed background and codes 0 and 1 get their own; the
                // normal background differs for each of the three codes.
                int bgResId = 2131623974;  // 按钮按下背景
                int normalBgId = 2131623974;  // 未按下背景

                // 根据code选择按下背景
                switch (code) {
                    case 0:
                        bgResId = 2131623976;
                        break;
                    case 1:
                        bgResId = 2131623979;
                        break;
                }

                // 根据code选择未按下背景
                switch (code) {
                    case 0:
                        normalBgId = 2131623975;
                        break;
                    case 1:
                        normalBgId = 2131623978;
                        break;
                    case 2:
                        normalBgId = 2131623973;
                        break;
                }

                // 启动按下动画
                startAnimation(img, bgResId, normalBgId, 150, code);
            }
        });

        // 使用 setOnTouchListener 捕获按键抬起事件
        layout.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, android.view.MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    // 按键抬起时调用
                    if (animating && animatingView == img) {
                        int imgResId = code == 0 ? 2131623975 : code == 2 ? 2131623973 : code == 1 ? 2131623978 : 2131623974;
                        finishAnimation(img, imgResId, code);
                    }
                }
                return false;
            }
        });
    }

    /**
     * The mode parameter shadows the mode field, so the label reaches only the popup and the field
     * sent by sendSetting is not changed.
     */
    private void showModePopup(String mode) {
        // 弹出模式设置弹窗
        new XPopup.Builder(getActivity())
                .hasStatusBarShadow(true)
                .hasShadowBg(true)
                .enableDrag(true)
                .isDestroyOnDismiss(true)
                .asCustom(new MattressPopup(getActivity(), mode, leftSide, alarmId, timeDisplay, dynamicsLevel))
                .show();
    }

    /**
     * While animating is true the call returns without sending anything. After start, the code
     * becomes actionCode: 0 sends "1", and 1 and 2 both send "2"; any other code keeps the
     * previous actionCode. The press buttons always pass a 150 ms duration, so the run ends by
     * itself.
     */
    private void startAnimation(View implView, int pressedBgResId, int normalBgResId, long duration, int code) {
        if (animating) return;
        //设置动画旋转标识
        animating = true;
        animatingView = implView;
        // 使用ValueAnimator来控制频率
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1); // 假设是0到1的范围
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
        switch (code) {
            case 0:
                actionCode = "1";
                break;
            case 1:
                actionCode = "2";
                break;
            case 2:
                actionCode = "2";
                break;
        }
        //动作码设定后发送
        extraA = "";
        sendSetting();
    }

    /**
     * Only clears the guard and restores the background; no release command follows, so each tap
     * on a press button sends exactly one command.
     */
    private void finishAnimation(View view, int bgResId, int code) {
        animating = false;
        //设置松开图标
        view.setBackgroundResource(bgResId);
    }

    /**
     * Each press button is also its own highlight target.
     */
    public void bindPressLayouts() {
        //床头部震动 ,
        bindPressListeners(binding.firstPressButton, binding.firstPressButton, 0);
        bindPressListeners(binding.secondPressButton, binding.secondPressButton, 1);
        //心理安抚 ,
        bindPressListeners(binding.thirdPressButton, binding.thirdPressButton, 2);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.i("92->点击创建");
        // Paired with unregisterSubscriber in onDestroy, so onAddDevice receives events for the
        // fragment's whole lifetime rather than only while the view exists.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Listeners are bound before the arguments are read. initData is skipped for device codes
        // containing YAR1, so those devices show no alarm or airbag data until a side button is
        // pressed.
        binding = DataBindingUtil.inflate(inflater, 2131558755, container, false);//设置页面
        bindClickListeners();
        bindPressLayouts();
        Bundle args = getArguments();
        if (args != null) {
            deviceCode = args.getString("deviceCode");
            LogUtils.i("37-" + deviceCode);
            if (!deviceCode.contains("YAR1")) {
                initData();
            }
        }
        //创建时候渲染页面
        refreshSideUi();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
        LogUtils.i("92->点击销毁-" + deviceCode);
    }

    //全局绑定事件
    public void bindClickListeners() {
        // 左床垫点击时选中左侧
        binding.leftSideButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                // After switching sides, initData() is called again so the alarm, mode and airbag fields
                // describe the newly selected side.
                leftSide = true;
                refreshSideUi();
                // 左侧重新拉模式
                initData();
            }
        });

        // 右床垫点击时选中右侧
        binding.rightSideButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                leftSide = false;
                refreshSideUi();
                // 右侧重新拉模式
                initData();
            }
        });

        //舒缓模式
        binding.soothingModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                // The popup gets alarmId, timeDisplay and dynamicsLevel from the last initData()
                // response. They are null until the first response arrives.
                showModePopup("舒缓模式");
            }
        });

        //唤醒模式
        binding.wakeModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                showModePopup("唤醒模式");
            }
        });

        //放松模式
        binding.relaxModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                showModePopup("放松模式");
            }
        });

        //按腿模式
        binding.legModeButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View view) {
                showModePopup("按腿模式");
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        //闹钟查询
        ConsumerApi.consumerUserSelect(leftSide ? "1" : "2", deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int code2, String body) {
                super.onSuccess(code, code2, body);
                // Every value from the response overwrites the fields of the previously shown
                // side; alarmId is also broadcast as a ClockIdEvent.
                AlarmClockBean alarmClockBean = JSON.parseObject(body, AlarmClockBean.class);
                alarmClockExist = alarmClockBean.getAlarmClockExist();
                bedPattern = alarmClockBean.getBedPattern();
                timeDisplay = alarmClockBean.getTimeDisplay();
                alarmId = alarmClockBean.getId();
                AnalyticsHelper.postEvent(new ClockIdEvent(alarmId));
                //动效强度显示
                int dynamics = alarmClockBean.getDynamics();
                // Intensity 2 shows 中 and 3 shows 高; 1 and every other value, including 0, fall
                // through the shared label to 低.
                switch (dynamics) {
                    case 1:
                    default:
                        dynamicsLevel = "低";
                        break;
                    case 2:
                        dynamicsLevel = "中";
                        break;
                    case 3:
                        dynamicsLevel = "高";
                        break;
                }
                airBagLeftState = alarmClockBean.getAirBagLeftState();
                airBagRightState = alarmClockBean.getAirBagRightState();
                // && binds tighter than ||, so this reads (left is 0 and left selected) or (right
                // is 0 and right selected); only the selected side can trigger the toast.
                if (airBagLeftState == 0 && leftSide || airBagRightState == 0 && !leftSide) {
                    Tools.showToast("当前未连接" + (leftSide ? "左侧" : "右侧") + "智能床垫");
                }
                // Both sides count regardless of selection: any 0 picks the first id, else any 1
                // the second, else the third. Example: left 2 and right 1 gives the second id;
                // left 1 and right 0 gives the first.
                int bedStatus = airBagLeftState == 0 || airBagRightState == 0 ? 2131623967 : airBagLeftState == 1 || airBagRightState == 1 ? 2131623968 : 2131623964;
                binding.airBagStateLayout.setBackgroundResource(bedStatus);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the fields keep their previous values, which may belong to the other
                // side after a switch.
                super.onError(code, msg);
                //调用失败弹窗提示
                Tools.showToast(msg);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(DeviceAddEvent event) {
        // Runs on the main thread and acts only after the 2000 ms delay given to
        // Debouncer.postDelayed.
        Debouncer.postDelayed(new Runnable() {
            @Override
            public void run() {
                String status = event.getStrength();
                // Colons are stripped from the alarm time, so "07:30" becomes "0730".
                String mac = event.getAlarmTime().replaceAll(":", "");
                // An empty strength saves no alarm: timeDisplay is cleared and the data is queried
                // again.
                if (StringUtils.isEmpty(status)) {
                    timeDisplay = "";
                    //重置后查询
                    initData();
                    return;
                }
                LogUtils.i("缓存的的设备号-读取-" + deviceCode);
                // The alarm id is empty when the last query reported no alarm (alarmClockExist 0),
                // otherwise the stored alarmId. strength must be a decimal integer string, as
                // Integer.parseInt throws NumberFormatException otherwise. The side is sent as 1
                // or 2 from leftSide.
                ConsumerApi.addAlarmClock(mac, alarmClockExist == 0 ? "" : alarmId, 6, deviceCode, Integer.parseInt(status), leftSide ? 1 : 2, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int code2, String body) {
                        super.onSuccess(code, code2, body);
                        Tools.showToast("设定成功");
                        // Reloading after a successful save makes timeDisplay, alarmId and the
                        // other fields match the stored alarm.
                        initData();
                    }

                    @Override
                    public void onError(int code, String msg) {
                        super.onError(code, msg);
                        //调用失败弹窗提示
                        Tools.showToast(msg);
                    }
                });

            }
        }, 2000);  // 2 秒后执行一次


    }
}
