/*
 * Bottom sheet that drives one mattress massage program: onCreate configures the sheet from the
 * title text passed in, level and mode taps record codes, and the start segment toggles a running
 * flag and then sends one command through ConsumerApi with those codes. A failed send flips the
 * flag back so the button returns to its previous state. The time row checks the user's operate
 * rights before opening TimeSetMattressPopup with the current clock id, alarm time and strength.
 * The two @Subscribe handlers keep those three fields current after the timer is edited elsewhere.
 * onCreate registers the view with AnalyticsHelper and onDestroy unregisters it.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;

import callback.ApiCallback;

import event.ClockIdEvent;
import event.DeviceAddEvent;

import java.util.HashMap;

import com.nordatix.zendator.R;
import nordatix.zendator.app.bean.RoleBean;
import nordatix.zendator.manager.BaseResponse;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.animator.PopupAnimator;

import utils.UrlUtils;

public class MattressPopup extends BottomPopupView {
    private final String massageMode;
    private final Context context;
    private TextView alarmTextView;
    private String alarmTime;
    private String strength;
    private String clockId;
    /**
     * Chooses typeCode in sendState: true sends "1" and false sends "2".
     */
    private boolean isOpenTimeSetting;

    private TextView levelOneView;
    private TextView levelTwoView;
    private TextView levelThreeView;
    /**
     * Id of the level view that currently has the border; it starts as level_one, and selectLevel
     * uses it to find the view whose background it clears.
     */
    private int selectedLevelId;

    private TextView modeOneView;
    private TextView modeTwoView;
    private TextView modeThreeView;
    /**
     * Id of the mode view that currently has the border, used by selectMode in the same way as
     * selectedLevelId.
     */
    private int selectedModeId;

    private TextView startLabel;
    private LinearLayout startButton;
    /**
     * Stays empty unless onCreate sets it from the title or a level view is tapped; sendState
     * sends it only when starting.
     */
    String levelCode = "";//强度编号
    String typeCode = "";
    String remark = "";//备注
    String actionCode = "";//指令动作

    /**
     * Set to "1" in onCreate only for 舒缓 titles; other titles keep it empty until a mode view is
     * tapped.
     */
    String modeCode = "";

    /**
     * Running state as the button shows it; it is toggled before each send, so sendState sees the
     * state being requested.
     */
    private boolean isStart;

    /**
     * strength is shown after the alarm time and passed on as force, and clockId becomes the id of
     * the time-setting request.
     */
    public MattressPopup(@NonNull Context context, String massageMode, boolean isOpenTimeSetting, String clockId, String alarmTime, String strength) {
        super(context);
        this.context = context;
        this.massageMode = massageMode;
        this.isOpenTimeSetting = isOpenTimeSetting;
        this.clockId = clockId;
        this.alarmTime = alarmTime;
        this.strength = strength;

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.mattress_popup;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        // Titles containing 舒缓 or 唤醒 get a taller sheet. For example, if ScreenUtils.getScreenHeight() returns
        // 2000, the height is 1400 instead of 1300.
        if (massageMode.contains("舒缓") || massageMode.contains("唤醒"))
            return (int) Math.round(ScreenUtils.getScreenHeight() * 0.7);
        else
            return (int) Math.round(ScreenUtils.getScreenHeight() * 0.65);
    }

    /**
     * Returns the same value as getMaxHeight, so the sheet's height and its limit use the same 0.7
     * or 0.65 screen fraction.
     */
    @Override
    protected int getPopupHeight() {
        if (massageMode.contains("舒缓") || massageMode.contains("唤醒"))
            return (int) Math.round(ScreenUtils.getScreenHeight() * 0.7);
        else
            return (int) Math.round(ScreenUtils.getScreenHeight() * 0.65);

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Paired with unregisterSubscriber in onDestroy; while registered, the @Subscribe handlers
        // below update the alarm row and the clock id.
        AnalyticsHelper.registerSubscriber(this);

        this.findViewById(R.id.back).setOnClickListener(this::onCloseClick);
        TextView massageModeTxt = this.findViewById(R.id.massage_space);
        startLabel = findViewById(R.id.start_txt);
        massageModeTxt.setText(massageMode);

        // 开始
        startButton = findViewById(R.id.start_segment);
        alarmTextView = this.findViewById(R.id.alarm);
        isStart = false;
        // An empty alarm time shows 未设定 without any strength; otherwise the time and strength
        // share one line.
        alarmTextView.setText(UrlUtils.isEmpty(alarmTime) ? "未设定" : alarmTime + "   强度:" + strength);

        // Title substrings pick the default codes and the visible controls; a title matching none
        // of them keeps levelCode and modeCode empty and hides nothing.
        if (massageMode.contains("舒缓")) {
            levelCode = "1";
            modeCode = "1";
        } else if (massageMode.contains("放松") || massageMode.contains("按腿")) {
            levelCode = "1";
            this.findViewById(R.id.levelText).setVisibility(View.GONE);
            this.findViewById(R.id.strength_menu).setVisibility(View.GONE);
        } else if (massageMode.contains("唤醒")) {
            levelCode = "1";
            ((TextView) this.findViewById(R.id.levelText)).setText("执行定时");
            this.findViewById(R.id.strength_menu).setVisibility(View.GONE);
            this.findViewById(R.id.timer_layout).setVisibility(View.VISIBLE);
        }

        // The order matters: toggleRunning must run first because sendState reads isStart to
        // decide whether the level and mode codes go out.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleRunning();
                sendState();
            }
        });

        // 强度选择
        levelOneView = this.findViewById(R.id.level_one);
        levelTwoView = this.findViewById(R.id.level_two);
        levelThreeView = this.findViewById(R.id.level_three);
        levelOneView.setOnClickListener(this::onLevelOneClick);
        levelTwoView.setOnClickListener(this::onLevelTwoClick);
        levelThreeView.setOnClickListener(this::onLevelThreeClick);


        // 模式选择
        modeOneView = this.findViewById(R.id.mode_one);
        modeTwoView = this.findViewById(R.id.mode_two);
        modeThreeView = this.findViewById(R.id.mode_three);

        modeOneView.setOnClickListener(this::onModeOneClick);
        modeTwoView.setOnClickListener(this::onModeTwoClick);
        modeThreeView.setOnClickListener(this::onModeThreeClick);

        // Seeds the previous-selection ids so the first selectLevel or selectMode call has a view
        // to clear; this code draws no border itself.
        selectedLevelId = levelOneView.getId();
        selectedModeId = modeOneView.getId();

        this.findViewById(R.id.time_text).setOnClickListener(this::openTimeSetting);
    }

    private void onModeThreeClick(View view) {
        selectMode(modeThreeView);
    }

    private void onModeTwoClick(View v) {
        selectMode(modeTwoView);
    }

    private void onModeOneClick(View view) {
        selectMode(modeOneView);
    }

    /**
     * Clears the previous view's background, borders the tapped one and maps it to modeCode "1",
     * "2" or "3"; tapping the current view just redraws its border.
     */
    private void selectMode(TextView view) {
        TextView blackBorder = this.findViewById(selectedModeId);
        blackBorder.setBackground(null);

        view.setBackgroundResource(R.drawable.pink_border);
        selectedModeId = view.getId();

        if (selectedModeId == modeOneView.getId()) {
            modeCode = "1";
        } else if (selectedModeId == modeTwoView.getId()) {
            modeCode = "2";
        } else if (selectedModeId == modeThreeView.getId()) {
            modeCode = "3";
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void openTimeSetting(View v) {
        // Rights are fetched on every tap of the time row; an operateRights value of 0 shows a
        // toast and opens nothing.
        ConsumerApi.getConsumerAllRole(Tools.getSelectedDevice().getDeviceCode(), new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int resultCode, String response) {
                super.onSuccess(requestCode, resultCode, response);
                RoleBean roleBean = JSON.parseObject(response, RoleBean.class);
                boolean hasPrivilege = roleBean.getOperateRights() != 0;
                if (!hasPrivilege) {
                    Tools.showToast("您暂时没有此功能的权限");
                    return;
                }
                // Values come from the fields, which onAddDevice and onGetClockId may have changed
                // since construction.
                HashMap<String, String> map = new HashMap<>();
                map.put("id", clockId);
                map.put("alarmClock", alarmTime);
                map.put("force", strength);
                new XPopup.Builder(context)
                        .hasStatusBarShadow(true)
                        .hasShadowBg(Boolean.TRUE)
                        .enableDrag(true)
                        .isDestroyOnDismiss(true)
                        .asCustom(new TimeSetMattressPopup(context, map)).show();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
            }
        });

    }

    private void onLevelOneClick(View v) {
        selectLevel(levelOneView);
    }

    private void onLevelTwoClick(View v) {
        selectLevel(levelTwoView);
    }

    private void onLevelThreeClick(View v) {
        selectLevel(levelThreeView);
    }

    /**
     * Same pattern as selectMode: clear the old background, border the tapped view, and map
     * level_one to level_three onto levelCode "1" to "3".
     */
    private void selectLevel(TextView view) {
        TextView blackBorder = this.findViewById(selectedLevelId);
        blackBorder.setBackground(null);

        view.setBackgroundResource(R.drawable.pink_border);
        selectedLevelId = view.getId();

        if (selectedLevelId == levelOneView.getId()) {
            levelCode = "1";
        } else if (selectedLevelId == levelTwoView.getId()) {
            levelCode = "2";
        } else if (selectedLevelId == levelThreeView.getId()) {
            levelCode = "3";
        }
    }

    /**
     * Maps strength "1", "2" and "3" to 低, 中 and 高; any other value leaves the label empty. The
     * label, not the code, is stored in strength, so the next openTimeSetting sends it as force.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(DeviceAddEvent eventMessage) {
        String deviceStrength = eventMessage.getStrength();
        String temp = "";
        if (deviceStrength.equals("1"))
            temp = "低";
        else if (deviceStrength.equals("2"))
            temp = "中";
        else if (deviceStrength.equals("3"))
            temp = "高";

        // The 未设定 check tests the alarm time, as in onCreate.
        alarmTextView.setText(UrlUtils.isEmpty(eventMessage.getAlarmTime()) ? "未设定" : eventMessage.getAlarmTime() + "   强度:" + temp);
        alarmTime = eventMessage.getAlarmTime();
        strength = temp;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetClockId(ClockIdEvent eventMessage) {
        this.clockId = eventMessage.getClockId();
    }

    /**
     * Flips the running state and its button visuals. On start, actionCode comes from the title;
     * the checks are separate ifs, so a title with several keywords takes the last match (唤醒 over
     * 舒缓), and a title with none keeps the previous actionCode. Stopping always sets "4".
     */
    private void toggleRunning() {
        isStart = !isStart;
        this.findViewById(R.id.start_segment).setBackgroundResource(isStart ? R.mipmap.massage_pink : R.mipmap.massage_blue);
        startLabel.setText(isStart ? "点击停止" : "点击开始");

        if (isStart) {
            if (massageMode.contains("舒缓"))
                actionCode = "5";
            if (massageMode.contains("放松"))
                actionCode = "7";
            if (massageMode.contains("按腿"))
                actionCode = "8";
            if (massageMode.contains("唤醒"))
                actionCode = "6";
        } else
            actionCode = "4";

        remark = "";
    }

    /**
     * Level and mode go out only when starting; a stop sends both empty. typeCode is "1" when the
     * sheet was opened with time setting on, and "2" otherwise.
     */
    private void sendState() {
        typeCode = this.isOpenTimeSetting ? "1" : "2";
        ConsumerApi.sendMattressCmd(Tools.getSelectedDevice().getDeviceCode(),
                isStart ? levelCode : "",
                typeCode,
                remark,
                actionCode,
                isStart ? modeCode : "",
                new ApiCallback() {
                    @Override
                    public void onSuccess(int requestCode, int resultCode, String response) {
                        super.onSuccess(requestCode, resultCode, response);
                        // Only a non-empty toastMsg from the parsed BaseResponse is shown.
                        String toastMsg = JSON.parseObject(response, BaseResponse.class).getToastMsg();
                        if (!StringUtils.isEmpty(toastMsg))
                            Tools.showToast(toastMsg);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Tools.showToast(message);
                        // Reverts the toggle so the button and isStart return to the state before
                        // the tap; no second command is sent.
                        toggleRunning();
                    }
                });
    }
}
