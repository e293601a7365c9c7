/*
 * Shows a bottom popup for setting, replacing or deleting an alarm on the currently selected
 * device. The constructor's map supplies the existing time, whether an alarm exists, its level and
 * its id, and onCreate uses them to seed the time wheel and the status label. The wheel listener
 * and the four level tabs only update the hour, minute and level fields. Save turns those fields
 * into a four-digit time and sends it with the level and device code. Delete removes the alarm by
 * id, and both requests close the popup when they finish.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.entity.TimeEntity;
import com.github.gzuliyujiang.wheelpicker.widget.TimeWheelLayout;
import com.nordatix.zendator.R;
import com.lxj.xpopup.core.BottomPopupView;

import event.AdultAlarmClockEvent;

import java.util.HashMap;

import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.github.gzuliyujiang.wheelpicker.contract.OnTimeSelectedListener;

public class RousePopup extends BottomPopupView {
    private final Context mContext;

    /**
     * onCreate calls toString on the 'alarmClock', 'alarmClockExist' and 'bedPattern' entries, and
     * on 'id' when an alarm exists, so these keys must be present and non-null; 'alarmClockExist'
     * equal to "0" means no alarm is set.
     */
    private final HashMap<String, Object> maps;

    /**
     * 等级
     */
    String level = "1";
    /**
     * 分钟
     */
    String minute = "";

    /**
     * 小时
     */
    String hour = "";

    //tab
    private TextView tv_level1;
    private TextView tv_level2;
    private TextView tv_level3;
    private TextView tv_level4;
    /**
     * View id of the highlighted level tab; it starts as tv_level1's id to match the default level
     * "1", and selectLevel uses it to find and clear the previous highlight.
     */
    private int selectId;

    public RousePopup(@NonNull Context context, HashMap<String, Object> maps) {
        super(context);
        this.mContext = context;
        this.maps = maps;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.xpopup_rouse;
    }

    @Override
    protected int getPopupHeight() {
        return 0;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }


    /**
     * Moves the highlight from the view with id selectId to v, then maps v's id to level "1" to
     * "4"; a view matching none of the four tabs moves the highlight but keeps the old level.
     */
    private void selectLevel(View v) {
        //去掉上次点击的
        View last = findViewById(selectId);
        last.setBackground(null);

        v.setBackgroundResource(R.drawable.alarmclock_item_bg);
        selectId = v.getId();


        if (selectId == tv_level1.getId()) {
            level = "1";
            return;
        }

        if (selectId == tv_level2.getId()) {
            level = "2";
            return;
        }

        if (selectId == tv_level3.getId()) {
            level = "3";
            return;
        }

        if (selectId == tv_level4.getId()) {
            level = "4";
            return;
        }

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(this::onCancelClick);

        //时间选择处理
        TimeWheelLayout timePicker = findViewById(R.id.timePicker);
        timePicker.setCurtainEnabled(true);
        timePicker.setCurtainColor(Color.parseColor("#ffd2c9bb"));
        // Converts 7 dp to pixels with the screen density, e.g. 7 × 3.0 gives 21 px.
        timePicker.setCurtainRadius(7 * timePicker.getResources().getDisplayMetrics().density);

        //默认选中时间
        String str = maps.get("alarmClock").toString();
        TimeEntity time;
        if (!StringUtils.isEmpty(str)) {
            // Expects hour and minute separated by a colon, e.g. "7:30" gives h 7 and m 30; the
            // strings stay unpadded until save.
            String[] sp = str.toString().split(":");
            int h = Integer.parseInt(sp[0]);
            int m = Integer.parseInt(sp[1]);
            time = new TimeEntity();
            time.setHour(h);
            time.setMinute(m);

            hour = "" + h;
            minute = "" + m;
        } else {
            // With no stored time the wheel opens at the current time, and the pending hour and
            // minute match it, so saving without touching the wheel sends that time.
            time = TimeEntity.now();
            hour = "" + time.getHour();
            minute = "" + time.getMinute();
        }

        timePicker.setDefaultValue(time);

        // Only updates the pending strings; nothing is sent until save is tapped.
        timePicker.setOnTimeSelectedListener(new OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(int hour2, int minute2, int second) {
                hour = hour2 + "";
                minute = minute2 + "";
            }
        });

        //初始化Level
        tv_level1 = findViewById(R.id.tv_level1);
        tv_level2 = findViewById(R.id.tv_level2);
        tv_level3 = findViewById(R.id.tv_level3);
        tv_level4 = findViewById(R.id.tv_level4);
        tv_level1.setOnClickListener(this::onLevel1Click);
        tv_level2.setOnClickListener(this::onLevel2Click);
        tv_level3.setOnClickListener(this::onLevel3Click);
        tv_level4.setOnClickListener(this::onLevel4Click);
        selectId = tv_level1.getId();

        //闹钟状态
        TextView tv_alarm_status = findViewById(R.id.tv_alarm_status);
        String alarmClock = maps.get("alarmClockExist").toString();
        int bedPattern = Integer.parseInt(maps.get("bedPattern").toString());
        // bedPattern 1 to 4 picks the label; any other value leaves it empty, so only the time and
        // "执行" are shown.
        if (alarmClock.equals("0")) {
            tv_alarm_status.setText("未设定");
        } else {
            String l = "";
            if (bedPattern == 1) {
                l = "一级";
            } else if (bedPattern == 2) {
                l = "二级";
            } else if (bedPattern == 3) {
                l = "三级";
            } else if (bedPattern == 4) {
                l = "四级";
            }
            tv_alarm_status.setText(str + " 执行  " + l);
        }


        //保存事件
        TextView tv_save = findViewById(R.id.tv_save);
        //删除事件
        TextView tv_delete = findViewById(R.id.tv_delete);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pads to two digits so that hour + minute forms four characters, e.g. 7 and 5
                // become "0705"; a value that is already two characters is left unchanged, so a
                // second tap does not pad again.
                if (hour.length() < 2) {
                    hour = "0" + hour;
                }

                if (minute.length() < 2) {
                    minute = "0" + minute;
                }

                DeviceInfo deviceInfo = Tools.getSelectedDevice();
                String id = "";
                // The id stays empty when no alarm exists and carries the stored id otherwise, so
                // this one call covers both creating and replacing.
                if (!alarmClock.equals("0")) {
                    id = maps.get("id").toString();
                }

                // level is parsed back from its "1" to "4" string; the trailing 0 and 3 are fixed
                // arguments.
                ConsumerApi.addAlarmClock(hour + minute, id, Integer.parseInt(level), deviceInfo.getDeviceCode(), 0, 3,
                        new ApiCallback() {
                            @Override
                            public void onSuccess(int code, int resultCode, String resultStr) {
                                super.onSuccess(code, resultCode, resultStr);

                                AnalyticsHelper.postEvent(new AdultAlarmClockEvent());
                                Tools.showToast("设定成功");
                                smartDismiss();
                            }

                            @Override
                            public void onFailure(int code, String codeDesc) {
                                super.onFailure(code, codeDesc);

                                // A failure shows the server's codeDesc and still closes the
                                // popup, the same as a success.
                                Tools.showToast(codeDesc);
                                smartDismiss();
                            }
                        });

            }
        });


        // Delete is offered only when an alarm exists, because its handler reads the 'id' key.
        tv_delete.setVisibility(alarmClock.equals("0") ? View.GONE : View.VISIBLE);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is reset before the request returns, whatever its outcome.
                tv_alarm_status.setText("未设定");
                String id = maps.get("id").toString();
                ConsumerApi.deleteConsumerUserBed(id, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int resultCode, String resultStr) {
                        super.onSuccess(code, resultCode, resultStr);

                        Tools.showToast("已删除设定");
                        AnalyticsHelper.postEvent(new AdultAlarmClockEvent());
                        smartDismiss();
                    }

                    @Override
                    public void onFailure(int code, String codeDesc) {
                        super.onFailure(code, codeDesc);

                        Tools.showToast(codeDesc);
                        smartDismiss();
                    }
                });

            }
        });
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onLevel1Click(View v) {
        selectLevel(tv_level1);
    }

    private void onLevel2Click(View v) {
        selectLevel(tv_level2);
    }

    private void onLevel3Click(View v) {
        selectLevel(tv_level3);
    }

    private void onLevel4Click(View v) {
        selectLevel(tv_level4);
    }

}
