/*
 * Shows a centred popup for setting a mattress timer time and a massage strength level. onCreate
 * seeds the time wheel and strength buttons from the params map (alarmClock, id, force). The wheel
 * listener and the buttons then update the hour, minute and level fields. Confirm posts a
 * DeviceAddEvent and a MattressTimerEvent with an HH:mm time and the level. Delete asks the server
 * to remove the setting with the given id and, on success, posts the same two events with empty
 * strings.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.lxj.xpopup.core.CenterPopupView;

import event.DeviceAddEvent;
import event.MattressTimerEvent;

import java.util.HashMap;

import com.nordatix.zendator.R;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopup.animator.PopupAnimator;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;

public class TimeSetMattressPopup extends CenterPopupView {
    /**
     * Caller-supplied values read once in onCreate; a missing key yields null and is treated as
     * empty.
     */
    private HashMap<String, String> params;
    private TextView lowButton;
    private TextView mediumButton;
    private TextView highButton;
    private final Context context;
    /**
     * View id of the highlighted strength button. selectLevelView looks it up to clear its
     * background, so it must be set before the first call.
     */
    private int selectedId;
    //力度描述
    String level = "1";
    /**
     * hour and minute hold unpadded wheel values such as 7 and 5 until onConfirm pads them; level
     * above them is 1, 2 or 3 for low, medium and high.
     */
    String minute = "";
    String hour = "";
    public TimeSetMattressPopup(@NonNull Context context, HashMap<String, String> params) {
        super(context);
        this.context = context;
        this.params = params;
    }



    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_time_set_mattress;
    }
    private void selectLevelView(View view) {
        // 取消背景
        View selectedView = (View) findViewById(selectedId);
        // On the first call from onCreate the old and new views are the same, so clearing and then
        // setting still leaves that view highlighted.
        selectedView.setBackground(null);
        view.setBackgroundResource(R.drawable.shape_frequency_select_bg);
        selectedId = view.getId();
        // A view that matches none of the three buttons leaves level as it was.
        if(selectedId == lowButton.getId()){
            level = "1";
        }else if(selectedId == mediumButton.getId()) {
            level = "2";
        } else if (selectedId == highButton.getId()) {
            level = "3";
        }

    }

    /**
     * 更新数据
     */
    private void onConfirm(View view) {
        // Adds one leading zero to single digits, so hour 7 and minute 5 become 07:05.
        if(hour.length()< 2){
            hour = "0" + hour;
        }
        if(minute.length()< 2){
            minute = "0" + minute;
        }
        String time = hour + ":" + minute;
        // Both events get the same time and level, then the popup closes.
        AnalyticsHelper.postEvent(new DeviceAddEvent(time, level));
        AnalyticsHelper.postEvent(new MattressTimerEvent(time, level));
        smartDismiss();

    }

    /**
     * 删除数据
     */
    private void onDelete(String id, View view) {
        // No id means nothing saved to delete; the button is also disabled in that case.
        if(StringUtils.isEmpty(id)){
            return;
        }
        ConsumerApi.deleteConsumerUserBed(id, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String msg) {
                super.onSuccess(code, subCode, msg);
                Tools.showToast("已删除设定");
                AnalyticsHelper.postEvent(new DeviceAddEvent("", ""));
                AnalyticsHelper.postEvent(new MattressTimerEvent("", ""));
                smartDismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // On failure the server message is shown and the popup stays open.
                Tools.showToast(msg);
            }
        });

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        /** 时间*/
        TimeWheelLayout timeWheelLayout = (TimeWheelLayout) findViewById(R.id.time_picker);
        // 设置显示中间缺省状态
        timeWheelLayout.setCurtainEnabled(true);
        timeWheelLayout.setCurtainColor(Color.parseColor("#E1E2E7"));
        timeWheelLayout.setCurtainRadius(7 * timeWheelLayout.getResources().getDisplayMetrics().density);
        TimeEntity defaultValue = null;
        String alarmClock = params.get("alarmClock");
        LogUtils.i("64->" + alarmClock);
        // alarmClock is expected as hour:minute; a value without a colon or with non-numeric parts
        // throws here.
        if(!StringUtils.isEmpty(alarmClock)){
            String[] split = alarmClock.split(":");
            int automaticHour = Integer.parseInt(split[0]);
            int automaticMinute = Integer.parseInt(split[1]);
            defaultValue = new TimeEntity();
            defaultValue.setHour(automaticHour);
            defaultValue.setMinute(automaticMinute);
            hour = automaticHour + "";
            minute = automaticMinute + "";
        }else{
            // With no saved time, the wheel and the fields start from the current time.
            TimeEntity now = TimeEntity.now();
            defaultValue = now;
            hour = now.getHour() + "";
            minute = now.getMinute() + "";
        }
        timeWheelLayout.setDefaultValue(defaultValue);
        timeWheelLayout.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int h, int m, int s) {
                // Seconds from the wheel are ignored.
                hour = h + "";
                minute = m + "";
            }
        });
        // 确认
        findViewById(R.id.confirmButton).setOnClickListener(view-> onConfirm(view));
        /** 删除*/
        String id = params.get("id");
        TextView delButton = (TextView) findViewById(R.id.deleteButton);
        // Without an id, the delete button is dimmed to half opacity and disabled.
        delButton.setAlpha(StringUtils.isEmpty(id) ? 0.5f :1.0f);
        delButton.setEnabled(! StringUtils.isEmpty(id));
        delButton.setOnClickListener(view-> onDelete(id, view));
        /** 按摩力度*/
        lowButton = (TextView)findViewById(R.id.low);
        mediumButton = (TextView)findViewById(R.id.medium);
        highButton = (TextView)findViewById(R.id.high);
        lowButton.setOnClickListener(view-> onLowClick(view));
        mediumButton.setOnClickListener(view-> onMediumClick(view));
        highButton.setOnClickListener(view-> onHighClick(view));
        String force = params.get("force");
        if(!StringUtils.isEmpty(force)){
            String string = force.toString();
            // The strength labels 低, 中 and 高 map to levels 1 to 3; any other value keeps the
            // default 1.
            if(string.equals("低")){
                level = "1";
            } else if(string.equals("中")){
                level = "2";
            } else if (string.equals("高")) {
                level = "3";
            }
        }
        // selectedId must point at the button being selected so selectLevelView finds a view to
        // clear; unknown levels fall back to low.
        selectedId = level.equals("1") ? lowButton.getId() : level.equals("2") ? mediumButton.getId() : level.equals("3") ? highButton.getId() : lowButton.getId();
        View view = level.equals("1") ? lowButton : level.equals("2")? mediumButton :level.equals("3")? highButton : lowButton;
        selectLevelView(view);
    }

    private void onLowClick(View view) {
        selectLevelView(lowButton);

    }
    private void onMediumClick(View view) {
        selectLevelView(mediumButton);
    }
    private void onHighClick(View view) {
        selectLevelView(highButton);
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        // Height limits scale with the screen: on a 2000 px tall screen the maximum is 1400 px and
        // the preferred height 1300 px.
        int height = (int) Math.round(ScreenUtils.getScreenHeight() * 0.7);
        return height;
    }

    @Override
    protected int getPopupHeight() {
        int height = (int) Math.round(ScreenUtils.getScreenHeight() * 0.65);
        return height;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }
}
