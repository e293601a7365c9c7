/*
 * Shows a baby's vaccination schedule fetched through ConsumerApi for the consumerFileId passed to
 * start, lets the user record an actual date for a vaccine that has none, and edits the reminder
 * settings. initData reads the extra and calls loadVaccineSchedule, whose callback fills the
 * header views and the outer list and caches the reminder fields. showReminderPicker opens its
 * popup with those cached fields. setReminder and recordVaccination post changes and, on success,
 * call loadVaccineSchedule again, so the screen always redraws from the server's answer rather
 * than from a local edit.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopupext.listener.TimePickerListener;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.VaccineScheduleActBinding;
import com.lxj.xpopupext.popup.TimePickerPopup;
import com.lxj.xpopupext.popup.VaccinePickerPopup;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.VaccineBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;
import listener.VaccinePickerListener;

/**
 * 疫苗接种计划
 */
public class VaccineScheduleAct extends BaseCompatAct {
    /**
     * Assigned in initBinding; every view access in this class goes through it, including the
     * network callbacks.
     */
    private VaccineScheduleActBinding binding;
    /**
     * Read once from the intent extra. It is sent under the key "id" by setReminder and under
     * "consumerFileId" by recordVaccination.
     */
    private String consumerFileId;
    /**
     * Outer list with one row per age group; each row builds its own inner adapter for that
     * group's vaccines.
     */
    private BaseQuickAdapter<VaccineBean.ResultBean, BaseViewHolder> scheduleAdapter;

    // 提醒选择状态 -- 来自接口
    private int beforeDayIndex;
    /**
     * Both stay 0 until a load parses exactTime, and they are only read to seed the reminder
     * popup.
     */
    private int remindHour;
    private int remindMinute;
    // 是否开启提醒 -- 来自接口
    private boolean remindEnabled;


    /**
     * The context only builds the intent; ActivityUtils performs the actual launch.
     */
    public static void start(Context context, String consumerFileId) {
        Intent intent = new Intent(context, VaccineScheduleAct.class);
        intent.putExtra("consumerFileId", consumerFileId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }


    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // With no intent, consumerFileId stays null and nothing is loaded.
        if (intent != null) {
            consumerFileId = intent.getStringExtra("consumerFileId");

            loadVaccineSchedule();
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        // Both listeners are method references, so the click handlers are the private methods
        // further down.
        binding.a.setOnClickListener(this::onBackClick);
        binding.g.setOnClickListener(this::showReminderPicker);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.vaccine_schedule_act);
    }

    @Override
    public void initView() {
        super.initView();

        // Pushes the view below the status bar by its height before the bar is tinted with the
        // theme color.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.d);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme_color));

        binding.c.setLayoutManager(new LinearLayoutManager(mContext));
        // convert runs on every bind of an age row and creates a fresh layout manager and inner
        // adapter each time, so no inner state survives recycling.
        scheduleAdapter = new BaseQuickAdapter<VaccineBean.ResultBean, BaseViewHolder>(R.layout.vaccine_schedule_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VaccineBean.ResultBean item) {
                holder.setText(R.id.a, item.getMonthOld());
                List<VaccineBean.ResultBean.MonthOldResultBean> monthOldResult = item.getMonthOldResult();
                RecyclerView subRecyclerView = holder.getView(R.id.c);
                subRecyclerView.setLayoutManager(new LinearLayoutManager(VaccineScheduleAct.this.mContext));
                BaseQuickAdapter<VaccineBean.ResultBean.MonthOldResultBean, BaseViewHolder> subAdapter = new BaseQuickAdapter<VaccineBean.ResultBean.MonthOldResultBean, BaseViewHolder>(R.layout.vaccine_grid_item) {

                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, VaccineBean.ResultBean.MonthOldResultBean subItem) {
                        // The whole card is the click target for opening the vaccine detail.
                        RelativeLayout layout = holder.getView(R.id.root);
                        // When StringUtils.isEmpty(actualTime) is true, the item shows the vaccine_not icon and
                        // the recommended date. When it is false, it shows the shadow, the
                        // vaccine_already icon and the actual date.
                        boolean isInoculant = StringUtils.isEmpty(subItem.getActualTime());

                        // A recorded vaccine gets the shadow background; otherwise any background
                        // left from a recycled view is cleared.
                        ImageView shadowView = holder.getView(R.id.f);
                        if (!isInoculant) {
                            shadowView.setBackgroundResource(R.mipmap.vaccine_shadow);
                        } else {
                            shadowView.setBackground(null);
                        }

                        ImageView imageView = holder.getView(R.id.r);
                        // 是否已接种 实际接种时间存在
                        imageView.setImageResource(isInoculant ? R.mipmap.vaccine_not : R.mipmap.vaccine_already);

                        // A numerator of 0 switches the label to the total form: numerator 0 with
                        // denominator 3 shows "共3针", numerator 2 with denominator 3 shows "第2/3针".
                        int clossIndex = subItem.getNeedleCountNumerator();
                        int totalPin = subItem.getNeedleCountDenominator();

                        // 疫苗名
                        holder.setText(R.id.s, subItem.getVaccineName());

                        // 分针情况
                        TextView clossView = holder.getView(R.id.t);
                        // The dose label's stroke is always 2 px in the required color, whatever
                        // the vaccine.
                        GradientDrawable gradientDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.c_stroke_vaccine_bg);
                        gradientDrawable.setStroke(2, getResources().getColor(R.color.required_vaccine));
                        clossView.setBackground(gradientDrawable);
                        holder.setText(R.id.t, clossIndex == 0 ? "共" + totalPin + "针" : "第" + clossIndex + "/" + totalPin + "针");

                        // 是否免费
                        TextView freeView = holder.getView(R.id.u);
                        // mutate gives this view its own drawable state, so setting the stroke
                        // color here does not spill onto other views that load the same resource.
                        GradientDrawable freeDrawable = (GradientDrawable) getResources().getDrawable(R.drawable.c_stroke_vaccine_bg).mutate();
                        // Only isFree == 1 counts as free; any other value gets the optional color
                        // and the self-paid label.
                        freeDrawable.setStroke(2, getResources().getColor(subItem.getIsFree() == 1 ? R.color.required_vaccine : R.color.optional_vaccine));
                        freeView.setBackground(freeDrawable);
                        holder.setText(R.id.u, subItem.getIsFree() == 1 ? "免费" : "自费");

                        // 简介
                        holder.setText(R.id.v, subItem.getBriefIntroduction());

                        // 接种时间
                        String inoculantTime = !StringUtils.isEmpty(subItem.getActualTime()) ? "实际接种时间:" + subItem.getActualTime().substring(0, 10) : "推荐接种时间:" + subItem.getRecommendedTime().substring(0, 10);
                        // Shows the actual date when one exists, otherwise the recommended one,
                        // keeping the first ten characters of either string.
                        holder.setText(R.id.x, inoculantTime);

                        // Tapping the card opens the detail screen, while tapping the status icon
                        // starts recording a date.
                        layout.setOnClickListener(v -> onItemClick(subItem, v));
                        // 记录接种情况
                        imageView.setOnClickListener(v -> onRecordInoculantClick(subItem, v));
                    }

                    // 接种情况 日期选择
                    private void onRecordInoculantClick(VaccineBean.ResultBean.MonthOldResultBean subItem, View v) {
                        // The same empty-actualTime test as in convert decides whether recording
                        // is allowed, so a vaccine that already has an actual date ignores icon
                        // taps.
                        boolean isReaddress = StringUtils.isEmpty(subItem.getActualTime());
                        // Recording is allowed only when StringUtils.isEmpty(actualTime) is true, the same case
                        // that shows the vaccine_not icon and the recommended date.
                        if (!isReaddress) return;
                        // The picker's range runs from 1 January 2000 to the current moment, so a
                        // future date cannot be chosen.
                        Calendar startDate = Calendar.getInstance();
                        startDate.set(2000, 0, 1);
                        TimePickerPopup timePickerPopup = new TimePickerPopup(VaccineScheduleAct.this.mContext).setDateRange(startDate, Calendar.getInstance()).setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View v) {
                                // Produces a date-only string such as "2021-03-05", sent as
                                // actualTime; the time of day is dropped.
                                String formatDate = new SimpleDateFormat("yyyy-MM-dd").format((date)); // Convert Date to String
                                // 记录接种
                                recordVaccination(formatDate, subItem.getId());
                            }

                            @Override
                            public void onTimeChanged(Date date) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                        // The picker is shown as a custom XPopup; only onTimeConfirm triggers any
                        // work.
                        XPopup.Builder build = new XPopup.Builder(VaccineScheduleAct.this.mContext);
                        build.asCustom(timePickerPopup).show();
                    }

                    // 防疫知识 item点击
                    private void onItemClick(VaccineBean.ResultBean.MonthOldResultBean subItem, View v) {
                        // Passes the vaccine name and id so the detail screen can show and look up
                        // that vaccine.
                        VaccineDetAct.start(VaccineScheduleAct.this.mContext, subItem.getVaccineName(), subItem.getId());
                    }
                };

                subRecyclerView.setAdapter(subAdapter);
                // Binds this age group's vaccines into the row's own inner list.
                subAdapter.setNewData(monthOldResult);
            }
        };
        binding.c.setAdapter(scheduleAdapter);

    }

    /**
     * Called at start-up and after every successful reminder change or record, so it also
     * refreshes the cached reminder fields each time.
     */
    private void loadVaccineSchedule() {
        ConsumerApi.getBabyVaccineSchedule(consumerFileId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String msg) {
                super.onSuccess(code, subCode, msg);
                // The response body arrives as a JSON string and is parsed straight into
                // VaccineBean.
                VaccineBean vaccineBean = JSON.parseObject(msg, VaccineBean.class);
                binding.f.setText(vaccineBean.getName());
                binding.e.setText(formatAge(vaccineBean.getAge()));
                List<VaccineBean.ResultBean> result = vaccineBean.getResult();
                scheduleAdapter.setNewData(result);


                // 其它信息
                remindEnabled = vaccineBean.getOpenRemind() == 1;
                // Maps the server's beforeDay to the picker index: 3 gives 0, 1 gives 1, 0 gives
                // 2. Any other value leaves the previous index in place.
                int beforeDay = vaccineBean.getBeforeDay();
                if (beforeDay == 3) {
                    beforeDayIndex = 0;
                } else if (beforeDay == 1) {
                    beforeDayIndex = 1;
                } else if (beforeDay == 0) {
                    beforeDayIndex = 2;
                }


                // When StringUtils.isEmpty is true the time falls back to "00:00". "08:30" gives hour 8 and
                // minute 30. A value that does not split into two parts leaves the old hour and
                // minute in place. A non-numeric part throws NumberFormatException.
                String exactTime = StringUtils.isEmpty(vaccineBean.getExactTime()) ? "00:00" : vaccineBean.getExactTime();
                String[] parts = exactTime.split(":");
                if (parts.length == 2) {
                    remindHour = Integer.parseInt(parts[0]);
                    remindMinute = Integer.parseInt(parts[1]);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                // Failures only show the message; the list and cached reminder fields keep their
                // previous values.
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }

    /**
     * Treats age as a count of days and each year as exactly 365 days: 400 gives "1岁35天", 800
     * gives "2岁70天".
     */
    private String formatAge(int age) {

        // Calculate the number of years
        int completeYears = age / 365;

        // Calculate the day difference after removing the complete years
        int remainingDays = age % 365;

        return completeYears + "岁" + remainingDays + "天";
    }

    /**
     * Closes this screen and returns to the previous one.
     */
    private void onBackClick(View view) {
        finish();
    }

    // 疫苗接种提醒
    private void showReminderPicker(View v) {
        // The popup opens on the last loaded state: switch, day index, hour and minute.
        VaccinePickerPopup vaccinePickerPopup = new VaccinePickerPopup(mContext, remindEnabled, beforeDayIndex, remindHour, remindMinute);
        // Only onTimeConfirm acts. onTimeChanged and onCancel do nothing.
        vaccinePickerPopup.setVaccinePickerListener(new VaccinePickerListener() {
            @Override
            public void onTimeChanged(String dayStr, String hourStr, String minuteStr) {
            }

            @Override
            public void onTimeConfirm(String dayStr, String hourStr, String minuteStr, boolean openRemindState, View view) {
                // Matches the chosen day label by substring and yields 3, 1 or 0, the inverse of
                // the index mapping in loadVaccineSchedule; an unmatched label also yields 0.
                int beforeDay;
                if (dayStr.contains("前三天")) {
                    beforeDay = 3;
                } else if (dayStr.contains("前一天")) {
                    beforeDay = 1;
                } else if (dayStr.contains("当天")) {
                    beforeDay = 0;
                } else {
                    beforeDay = 0;
                }

                // Strips the unit characters and joins with a colon, so "8时" and "30分" become
                // "8:30"; any zero padding is kept exactly as the popup supplies it.
                String exactTime = hourStr.replace("时", "") + ":" + minuteStr.replace("分", "");
                int openRemind = openRemindState ? 1 : 0;

                // setReminder runs only in onGranted; on denial a tip is shown and no request is
                // sent, so the server settings stay unchanged.
                XXPermissions.with(getActivity())
                        // 申请通知管理权限
                        .permission("android.permission.NOTIFICATION_SERVICE")
                        .request(new OnPermissionCallback() {

                            @Override
                            public void onGranted(@NonNull List<String> permissions, boolean all) {
                                setReminder(exactTime, beforeDay, openRemind);
                            }

                            @Override
                            public void onDenied(@NonNull List<String> permissions, boolean never) {
                                 showTip(Tools.getStringById(getActivity(), R.string.notification));
                            }
                        });

            }

            @Override
            public void onCancel() {
            }
        });

        // Displays the reminder popup; nothing is saved until the user confirms and the permission
        // request finishes.
        XPopup.Builder builder = new XPopup.Builder(mContext);
        builder.asCustom(vaccinePickerPopup).show();

    }

    /**
     * Sends the whole reminder state in one request, then reloads on success so the cached fields
     * match what the server stored.
     */
    private void setReminder(String exactTime, int beforeDay, int openRemind) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("id", consumerFileId);
        params.put("exactTime", exactTime);
        params.put("beforeDay", beforeDay);
        params.put("openRemind", openRemind);

        ConsumerApi.setVaccineReminder(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String msg) {
                super.onSuccess(code, subCode, msg);
                Tools.showToast("设置成功");
                loadVaccineSchedule();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }

    // 记录接种情况
    private void recordVaccination(String formatDate, String vaccineId) {
        // Links the chosen date to one vaccine of this consumer file.
        HashMap<String, Object> params = new HashMap<>();
        params.put("consumerFileId", consumerFileId);
        params.put("vaccineId", vaccineId);
        params.put("actualTime", formatDate);

        ConsumerApi.addInoculantsRecord(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String msg) {
                super.onSuccess(code, subCode, msg);
                // Reloading redraws the item with its actual date and recorded icon, which also
                // blocks further taps on its icon.
                loadVaccineSchedule();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });

    }

}
