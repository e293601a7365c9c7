/*
 * Shows one day's sleep report, chosen from a horizontal strip of the days of a month, using
 * records from the connected bracelet or else from the server. Selecting a day rebinds the strip,
 * and binding the selected row calls syncSleepData. That method sends a SyncSleepTask through
 * MokoSupport and falls back to fetchRepData when there is no connection, the result is empty or
 * the task times out. Both paths end in showSleepData, which uploads the records, tallies stages,
 * derives sleep start, end and length, and fills the pie chart and SleepView. The year, month and
 * day fields are shared by all these steps, and loadedDate keeps a rebind from syncing the same
 * day twice.
 */
package nordatix.zendator.asthma;

import com.github.mikephil.charting.data.PieData;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderTaskResponse;
import com.ralbevel.support.entity.dataEntity.SleepModel;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.task.dataPushTask.SyncSleepTask;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SleepRepActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.github.mikephil.charting.utils.ColorTemplate;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.SleepView;
import nordatix.zendator.asthma.bean.CalendarBean;
import nordatix.zendator.asthma.bean.RepBean;
import nordatix.zendator.asthma.service.MokoService;
import nordatix.zendator.asthma.view.SleepRecordParser;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.TimePickerListener;

import com.lxj.xpopup.XPopup;

/**
 * Screen for one day's sleep report; the bracelet file id and device code come from the launching
 * intent built by start.
 */
public class SleepRepAct extends BaseCompatAct {
    /**
     * Backing list of the day strip, one bean per day of the shown month; buildCalendar clears and
     * refills this same list and hands it to the adapter, and onDateClicked flips its selection
     * flags.
     */
    private List<CalendarBean> calendarBeans = new ArrayList<>();
    private BaseQuickAdapter<CalendarBean, BaseViewHolder> calendarAdapter;
    /**
     * Fixed once in initDate from the device clock, month 1-based; used to tell whether the shown
     * month is the current one.
     */
    private int today, nowYear, nowMonth;
    /**
     * month is 1-based like nowMonth; day is overwritten from the selected row each time that row
     * is bound.
     */
    private int year, month, day;//当前查询的时间
    private SleepRepActBinding binding;

    private String braceletFileId, deviceCode;

    /**
     * Per-stage record counts filled by showSleepData and turned into pie shares.
     */
    private int awakeCount, deepSleepCount, lightSleepCount, wakeUpCount, remCount;
    private String sleepStartTime;
    private String sleepEndTime;
    /**
     * Key year-month-day of the last date whose sync was started; compared in the adapter so
     * rebinding the selected row does not sync again, and set to null by a tap to force a reload.
     */
    private String loadedDate;
    /**
     * Opened by syncSleepData and dismissed by showSleepData or by the server error callback.
     */
    private BasePopupView loadingPopup;

    /**
     * Null until onServiceConnected runs after the bind in initView; passed as-is into each
     * SyncSleepTask.
     */
    private MokoService mokoService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MokoService.LocalBinder, so the bound service has to return
            // that binder type.
            mokoService = ((MokoService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * The timestamp is in epoch seconds. The yyyyMMddHHmmss pattern must match the parser in
     * showSleepData and the substring offsets 8–10 (hour) and 10–12 (minute). Below API 26
     * SimpleDateFormat gives the same pattern.
     */
    private String formatTime(long timestamp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMddHHmmss")
                    .withZone(ZoneId.systemDefault());
            return formatter.format(Instant.ofEpochSecond(timestamp));
        }
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(timestamp * 1000L));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            braceletFileId = intent.getStringExtra("braceletFileId");
            deviceCode = intent.getStringExtra("deviceCode");
        }
        // Needs binding to exist, since it writes to dateText and sets up the calendar list.
        initDate();
    }

    @Override
    public void initListener() {
        super.initListener();
        //日期选择
        binding.dateText.setOnClickListener(v -> showDatePicker(v));
    }

    @Override
    public void initView() {
        super.initView();
        // binding is created here, so initDate, initListener and initStatusBar all depend on this
        // having run first.
        binding = DataBindingUtil.setContentView(this, R.layout.sleep_rep_act);
        // Binds the service for the activity's lifetime; onDestroy unbinds it.
        bindService(new Intent(this, MokoService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes the status bar spacer down by the status bar height so content starts below it.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBarView);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with bindService in initView.
        unbindService(serviceConnection);
    }

    /**
     * Sets the queried date to today and labels the header year.month without zero padding, then
     * builds the day strip. setupCalendarList must run before buildCalendar because buildCalendar
     * pushes data into calendarAdapter.
     */
    private void initDate() {
        Date date = TimeUtils.getNowDate();
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        nowYear = cal.get(Calendar.YEAR);
        nowMonth = cal.get(Calendar.MONTH) + 1;
        today = cal.get(Calendar.DAY_OF_MONTH);
        year = nowYear;
        month = nowMonth;
        day = today;

        binding.dateText.setText(year + "." + month);
        //构建日期list
        setupCalendarList();
        //构建日历
        buildCalendar(date);
    }

    /**
     * Horizontal list of day cells; each bind styles the cell by its selection flag and wires a
     * tap handler.
     */
    private void setupCalendarList() {
        binding.calendarList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        calendarAdapter = new BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.item_calendar) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, CalendarBean item) {
                TextView textChineseWeek = holder.getView(R.id.tvCalendarChineseWeek);
                TextView textCalendarNum = holder.getView(R.id.tvCalendarNum);
                textChineseWeek.setText(item.getChineseWeek());
                textCalendarNum.setText(item.getCalendarNum());
                // Binding the selected row is what loads data. It copies its day number into `day`
                // and starts a sync once per selected date; later rebinds of that row do not
                // sync again unless the date is tapped.
                if (item.isNowDate()) {
                    // The bean's day comes from its label text, so the label has to stay a plain
                    // number for this parse.
                    day = Integer.parseInt(item.getCalendarNum());
                    // No zero padding: the third day of month 7 gives a key ending in -7-3.
                    String key = year + "-" + month + "-" + day;
                    if (!key.equals(loadedDate)) {
                        loadedDate = key;
                        syncSleepData();
                    }
                    textChineseWeek.setTypeface(null, Typeface.BOLD);
                    textCalendarNum.setSelected(true);
                    textCalendarNum.setTextColor(getResources().getColor(R.color.white));
                } else {
                    textChineseWeek.setTypeface(null, Typeface.NORMAL);
                    textCalendarNum.setSelected(false);
                    textCalendarNum.setTextColor(getResources().getColor(R.color.color_black3));
                }
                // A fresh listener is set on every bind because recycled holders show different
                // beans.
                textCalendarNum.setOnClickListener(v -> onDateClicked(item, holder, v));
            }

            // Marks the tapped bean selected and clears all others by adapter position, then
            // rebinds the rows so the selected row's bind starts the sync.
            private void onDateClicked(CalendarBean item, BaseViewHolder holder, View v) {
                // Clearing the key makes the rebind sync even when the tapped day was already
                // selected, so a tap acts as a reload.
                loadedDate = null;
                item.setNowDate(true);
                for (int i = 0; i < calendarBeans.size(); i++) {
                    if (i != holder.getAdapterPosition()) {
                        calendarBeans.get(i).setNowDate(false);
                    }
                }
                notifyDataSetChanged();
            }
        };
        binding.calendarList.setAdapter(calendarAdapter);
    }


    /**
     * Opens a year-month picker bounded by the fixed start below and the current moment.
     * Confirming updates year, month and the header, then rebuilds the strip for the chosen month.
     */
    private void showDatePicker(View v) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are 0-based, so month index 0 here is January.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        //显示时间选择器
        TimePickerPopup pickerPopup = new TimePickerPopup(context)
                .setDateRange(startDate, endDate)
                .setMode(TimePickerPopup.Mode.YM)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // yyyy.MM keeps a leading zero, so a month field of 07 later parses to 7;
                        // this header is padded while the one from initDate is not.
                        String format = new SimpleDateFormat("yyyy.MM").format(date);
                        binding.dateText.setText(format);
                        try {
                            // The dot is escaped because split takes a regex; a parse failure
                            // leaves year and month unchanged, though the strip is still rebuilt
                            // for the picked date.
                            String[] arr = format.split("\\.");
                            year = Integer.parseInt(arr[0]);
                            month = Integer.parseInt(arr[1]);
                        } catch (Exception e) {
                        }
                        // Rebuilding selects a day in the new month, and its bind syncs because
                        // the key now holds a different month.
                        buildCalendar(date);
                    }

                    @Override
                    public void onTimeChanged(Date date) {

                    }

                    @Override
                    public void onCancel() {

                    }
                });
        new XPopup.Builder(context).asCustom(pickerPopup).show();
    }

    /**
     * Fills calendarBeans with one bean per day of nowDate's month. In the current month today is
     * selected, and today, yesterday and tomorrow get relative labels; in any other month the
     * first day is selected and each day shows its weekday. Data for the chosen month then loads
     * when the selected row is bound.
     */
    private void buildCalendar(Date nowDate) {
        //构建本月日历
        Calendar cal = Calendar.getInstance();
        cal.setTime(nowDate);
        // These locals shadow the year and month fields, and month here is 0-based, hence the
        // month + 1 comparisons below.
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH); //0-11
        // Moving to the first of the month keeps getActualMaximum and the per-day loop inside the
        // chosen month.
        cal.set(year, month, 1);//设置日历中月份的1号

        // getActualMaximum gives the real day count, e.g. 29 for February in a leap year or 31 for
        // March.
        int lastDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (!CollectionUtils.isEmpty(calendarBeans)) {
            calendarBeans.clear();
        }
        for (int i = 1; i <= lastDay; i++) {
            CalendarBean bean = new CalendarBean();
            cal.set(Calendar.DAY_OF_MONTH, i);
            String week = TimeUtils.getChineseWeek(cal.getTime());
            // On the first of the month no cell matches today - 1, so none gets the yesterday
            // label; on the last day none gets the tomorrow label.
            if (nowYear == year && nowMonth == month + 1) {
                if (i == today) {
                    bean.setNowDate(true);
                    bean.setChineseWeek("今天");
                } else if (i == today - 1) {
                    bean.setChineseWeek("昨天");
                } else if (i == today + 1) {
                    bean.setChineseWeek("明天");
                } else {
                    bean.setChineseWeek(week);
                }
            } else {
                // Any other month selects day 1, so opening such a month loads its first day.
                if (i == 1) {
                    bean.setNowDate(true);
                }
                bean.setChineseWeek(week);
            }
            bean.setCalendarNum(String.valueOf(i));
            calendarBeans.add(bean);
        }
        // The same list instance is passed back to the adapter after being cleared and refilled.
        calendarAdapter.setNewData(calendarBeans);
        // The scroll is delayed by 300 ms so it runs after the new data has been laid out.
        ThreadUtils.runOnUiThreadDelayed(() -> {
            if (nowYear == year && nowMonth == month + 1) {
                // Positions are 0-based and day i sits at position i - 1. With today 15 in a
                // 31-day month this scrolls to position 16, the cell for day 17, bringing the days
                // just past today into view.
                binding.calendarList.scrollToPosition((today < calendarBeans.size() - 1) ? today + 1 : today);
            } else {
                binding.calendarList.scrollToPosition(0);
            }
        }, 300);
    }

    /**
     * Launches this screen with the two extras that initData reads back under the same keys.
     */
    public static void start(Context context, String braceletFileId, String deviceCode) {
        Intent intent = new Intent(context, SleepRepAct.class);
        intent.putExtra("braceletFileId", braceletFileId);
        intent.putExtra("deviceCode", deviceCode);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Loads the queried day from the bracelet when the stored address is connected, otherwise from
     * the server. The bracelet path falls back to the server on an empty list or a timeout, and
     * the server path ends in showSleepData or its error handler.
     */
    private void syncSleepData() {
        loadingPopup = Tools.showLoadingPopup(context, "");
        // The bracelet address is read from shared preferences under this key on every call.
        String hexAddress = SPStaticUtils.getString("sport_ble_address_key");
        if (MokoSupport.getInstance().isConnDevice(context, hexAddress)) {
            // month is passed 1-based, as held in the field.
            OrderTask task = new SyncSleepTask(mokoService,year, month, day);
            task.callback = new MokoOrderTaskCallback() {
                @Override
                public void onOrderResult(OrderTaskResponse response) {
                    com.ralbevel.support.log.LogModule.i("onOrderResult--onOrderResult" + response);
                    // The response object is a map holding a sleepData list and the three score
                    // fields, each read by name and unboxed to int.
                    Map<String, Object> response1 = (Map<String, Object>) response.responseObject;
                    List<SleepModel> sleepData = (List<SleepModel>) response1.get("sleepData");
                    // 睡眠评分
                    int sleepRating = (int) response1.get("sleepRating");
                    // 深睡连贯性
                    int deepSleepContinuity = (int) response1.get("deepSleepContinuity");
                    // 呼吸质量
                    int respiratoryQuality = (int) response1.get("respiratoryQuality");
                    // An empty bracelet result is not shown as no data; the server is asked for
                    // the same day instead.
                    if (CollectionUtils.isEmpty(sleepData)) {
                        fetchRepData();
                        return;
                    }
                    showSleepData(sleepData, sleepRating, deepSleepContinuity, respiratoryQuality);
                }

                @Override
                public void onOrderFinish() {
                }

                @Override
                public void onOrderTimeout(OrderTaskResponse response) {
                    // A timeout also falls back to the server, with the loading popup still open.
                    fetchRepData();
                }
            };
            com.ralbevel.support.MokoSupport.getInstance().sendOrder(task);

        } else {
            fetchRepData();
        }
    }

    /**
     * Requests the stored report for the queried day and converts it into the same SleepModel list
     * and scores that the bracelet path yields.
     */
    private void fetchRepData() {
        // Zero padding gives an eight-digit yyyyMMdd value; e.g. month 3 and day 5 become 03 and
        // 05.
        String repDate = String.format("%04d%02d%02d", year, month, day);
        ConsumerApi.getBraceletDailyData(braceletFileId, repDate, new ApiCallback() {
            @Override
            public void onSuccess(int successCode, int code, String message) {
                super.onSuccess(successCode, code, message);
                String data = message;
                // The message body is parsed with fastjson into RepBean; its fields arrive as
                // strings and are parsed to numbers below.
                RepBean repBean = JSON.parseObject(data, RepBean.class);
                List<RepBean.SleepDataBean> repBeanSleepData = repBean.getSleepData();
                List<SleepModel> sleepData = new ArrayList<>();
                for (RepBean.SleepDataBean sleepDataBean : repBeanSleepData) {
                    // Arguments go in the order type, state, datetime, slice; datetime is parsed
                    // as a long and treated as epoch seconds by formatTime.
                    SleepModel model = new SleepModel(Integer.parseInt(sleepDataBean.getType()), Integer.parseInt(sleepDataBean.getState()), Long.parseLong(sleepDataBean.getDatetime()), Integer.parseInt(sleepDataBean.getSlice()));
                    sleepData.add(model);
                }
                int sleepRating = Integer.parseInt(repBean.getSleepRating());
                int deepSleepContinuity = Integer.parseInt(repBean.getDeepSleepContinuity());
                int respiratoryQuality = Integer.parseInt(repBean.getRespiratoryQuality());
                showSleepData(sleepData, sleepRating, deepSleepContinuity, respiratoryQuality);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
                // An error ends the load: the popup closes and the empty state replaces the
                // content.
                loadingPopup.smartDismiss();
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts the shown day's records and scores to the server. Both callbacks only defer to the
     * base class, so the outcome does not change the screen.
     */
    private void uploadSleepData(List<SleepModel> sleepData, int sleepRating, int deepSleepContinuity, int respiratoryQuality) {
        Map<String, Object> param = new HashMap<>();
        param.put("braceletFileId", braceletFileId);
        param.put("deviceCode", deviceCode);
        String repDate = String.format("%04d%02d%02d", year, month, day);
        param.put("repDate", repDate);
        param.put("sleepData", sleepData);
        param.put("sleepRating", sleepRating);
        param.put("deepSleepContinuity", deepSleepContinuity);
        param.put("respiratoryQuality", respiratoryQuality);
        // The wrapper map holds the request list under requestBody, with exactly one record per
        // call.
        HashMap<String, Object> stringObjectHashMap = new HashMap<>();
        List<Map<String, Object>> request = new ArrayList<>();
        request.add(param);
        stringObjectHashMap.put("requestBody", request);
        ConsumerApi.addBraceletDailyBatch(stringObjectHashMap, new ApiCallback() {
            @Override
            public void onSuccess(int successCode, int code, String message) {
                super.onSuccess(successCode, code, message);
            }

            @Override
            public void onError(int code, String message) {
                super.onError(code, message);
            }
        });
    }



    /**
     * Renders one day's records; an empty list shows the empty state. Otherwise, on the UI thread,
     * it uploads the records and walks them in order to count stages and sum awake and
     * falling-asleep spans. The last fall-asleep and last wake-up times become the night's bounds,
     * and the method then fills the text fields, pie chart and SleepView. Spans are differences
     * between neighbouring datetimes, so the records need to be in time order.
     */
    private void showSleepData(List<SleepModel> sleepModels, int sleepRating, int deepSleepContinuity, int respiratoryQuality) {
        // View changes go through runOnUiThread, so this method can be called from any thread.
        if (CollectionUtils.isEmpty(sleepModels)) {
            ThreadUtils.runOnUiThread(() -> {
                loadingPopup.smartDismiss();
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
            });

            return;
        }
        ThreadUtils.runOnUiThread(() -> {
            binding.noDataView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            List<String> arr = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            // Resetting these counters and bounds keeps a second load from adding to the previous
            // day's values.
            awakeCount = deepSleepCount = lightSleepCount = remCount = 0;
            sleepStartTime = sleepEndTime = null;
            // 醒来持续时间（秒为单位）
            long awakeDuration = 0;
            // -1 means no open span; any other value is the datetime, in seconds, at which the
            // current run began.
            long awakeStart = -1;
            long fallAsleepDuration = 0;
            long fallAsleepStart = -1;
            // The upload runs for any non-empty list, whether it came from the bracelet or from
            // the server.
            uploadSleepData(sleepModels, sleepRating, deepSleepContinuity, respiratoryQuality);

            boolean hasQuit = false;

            for (int i = 0; i < sleepModels.size(); i++) {
                SleepModel model = sleepModels.get(i);
                
                // A run of awake records is timed from its first record to the next non-awake
                // record; e.g. awake at 1000 and 1300 then light at 1600 adds 600 seconds.
                if (model.state == 3) {
                    if (awakeStart == -1) {
                        awakeStart = model.datetime; // 记录醒来开始时间
                    }
                } else if (awakeStart != -1) {
                    awakeDuration += (model.datetime - awakeStart); // 加上醒来持续时间
                    awakeStart = -1; // 重置醒来开始时间
                }

                // Fall-asleep runs are timed the same way and later subtracted from the total
                // sleep time.
                if (model.state == 0) {
                    if (fallAsleepStart == -1) {
                        fallAsleepStart = model.datetime; // 记录入睡开始时间
                    }
                } else if (fallAsleepStart != -1) {
                    fallAsleepDuration += (model.datetime - fallAsleepStart); // 加上入睡持续时间
                    fallAsleepStart = -1; // 重置入睡开始时间
                }

                // Span tracking runs before this check, so a type-1 record still closes an open
                // span. The loop stops at the first type-1 record, and neither it nor any later
                // record is counted or listed.
                if (model.type == 1) {
                    hasQuit = true;
                    break;
                }

                // Type 1 never reaches this line, so every non-zero type here gets the nap label.
                String type = model.type == 0 ? "夜间睡眠" : "小睡";
                String state;
                if (model.state == 0) {
                    state = "入睡";
                    // Each fall-asleep record overwrites the start, so the last one reached wins.
                    sleepStartTime = formatTime(model.datetime);
                } else if (model.state == 1) {
                    lightSleepCount++;
                    state = "浅睡";
                } else if (model.state == 2) {
                    deepSleepCount++;
                    state = "深睡";
                } else if (model.state == 3) {
                    awakeCount++;
                    state = "清醒";
                } else if (model.state == 12) {
                    remCount++;
                    state = "REM";
                } else {
                    // Any state other than 0, 1, 2, 3 and 12 counts as a wake-up and overwrites
                    // the end time, so the last one reached wins.
                    wakeUpCount++;
                    state = "醒来";
                    sleepEndTime = formatTime(model.datetime);
                }
                // Each listed record becomes one line of type, state and yyyyMMddHHmmss time.
                // SleepRecordParser.parseRecords reads these lines, so the labels and punctuation
                // here are its input format.
                String time = formatTime(model.datetime);
                builder.append("类型：").append(type).append(", ")
                        .append("状态：").append(state).append(", ")
                        .append("时间：").append(time).append("。 ");
                // Lines keep record order, which the parser turns into consecutive segments.
                arr.add(builder.toString());
                builder.setLength(0); // 清空StringBuilder以便用于下一个数据

            }
            // 如果结束时仍处于清醒状态，则加上其持续时间
            if (awakeStart != -1) {
                // An awake run still open at the end is closed at the last record in the list,
                // which after an early stop can be a record the loop never reached.
                awakeDuration += (sleepModels.get(sleepModels.size() - 1).datetime - awakeStart);
            }

            loadingPopup.smartDismiss();
            // Without both a fall-asleep and a wake-up record there is no night to measure, so the
            // empty state is shown even though records exist.
            if (sleepStartTime == null || sleepEndTime == null) {
                binding.noDataView.setVisibility(View.VISIBLE);
                binding.contentLayout.setVisibility(View.GONE);
                return;
            }
            // Total minutes are the gap between the two parsed times, reduced by the
            // falling-asleep seconds divided by 60. Start 23:10 and end 07:40 the next morning
            // give 510 minutes, and 1200 seconds of falling asleep leave 490.
            SimpleDateFormat parser = new SimpleDateFormat("yyyyMMddHHmmss");
            Date beginDate = null, endDate = null;
            try {
                beginDate = parser.parse(sleepStartTime);
                endDate = parser.parse(sleepEndTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // 计算总时间
            long totalSleepTimeInMillis = endDate.getTime() - beginDate.getTime();
            // 转换为分钟
            long totalSleepTimeInMinutes = totalSleepTimeInMillis / (1000 * 60);
            // 转换总醒来持续时间为分钟（秒转分钟）
            long totalAwakeDurationInMinutes = awakeDuration / 60;
            // 计算实际睡眠时间
            long actualSleepTimeInMinutes = totalSleepTimeInMinutes - (fallAsleepDuration / 60);
            // 转换为小时和分钟
            long actualSleepTimeInHours = actualSleepTimeInMinutes / 60;
            // Integer division and remainder split 490 minutes into 8 hours and 10 minutes, shown
            // as 8小时10分钟.
            long actualSleepTimeInMinutesRemainder = actualSleepTimeInMinutes % 60;

            String totalSleepStr = actualSleepTimeInHours + "小时" + actualSleepTimeInMinutesRemainder + "分钟";
            binding.totalSleepText.setText(totalSleepStr);
            binding.sleepRatingText.setText(sleepRating + "");
            // Characters 8 to 12 of yyyyMMddHHmmss are hour and minute, giving HH:mm.
            String startTime = sleepStartTime.substring(8, 10) + ":" + sleepStartTime.substring(10, 12);
            String endTime = sleepEndTime.substring(8, 10) + ":" + sleepEndTime.substring(10, 12);
            binding.sleepStartText.setText(startTime);
            binding.sleepEndText.setText(endTime);
            binding.startTimeText.setText(startTime);
            binding.endTimeText.setText(endTime);
            binding.deepSleepContinuityText.setText(deepSleepContinuity + "");
            binding.respiratoryQualityText.setText(respiratoryQuality + "");


            boolean finalHasQuit = hasQuit;
            // The denominator drops one record when the loop stopped at a type-1 record;
            // fall-asleep and wake-up records stay in it.
            int validSize = sleepModels.size() - (finalHasQuit ? 1 : 0);
            // Shares are of record counts, not time. For example, 10 records with 4 light, 3 deep,
            // 1 awake and no REM give 0.4, 0.3, 0.1 and 0. These sum below 1 because the
            // fall-asleep and wake-up records count in the total.
            float awakePercent = ratio(awakeCount, validSize);
            float deepSleepPercent = ratio(deepSleepCount, validSize);
            float lightSleepPercent = ratio(lightSleepCount, validSize);
            float remPercent = ratio(remCount, validSize);

                setupPieChart(awakePercent, deepSleepPercent, lightSleepPercent, remPercent);
            // The text lines built in the loop become timed segments, then are copied field by
            // field into SleepView's own segment type.
            List<SleepRecordParser.SleepSegment> arrSleepSegments = SleepRecordParser.parseRecords(arr);

            List<SleepView.SleepSegment> arrSleepViewSegments = new ArrayList<>();
            for (SleepRecordParser.SleepSegment sleepSegment : arrSleepSegments) {
                SleepView.SleepSegment sleepViewSegment = new SleepView.SleepSegment(sleepSegment.stage, sleepSegment.durationMinutes, sleepSegment.awake);
                arrSleepViewSegments.add(sleepViewSegment);
            }
            binding.sleepView.setSleepSegments(arrSleepViewSegments);
        });
    }

    /**
     * Plain float division. showSleepData only gets here after counting a fall-asleep and a
     * wake-up record, so the total is at least 1.
     */
    private float ratio(int part, int totalSleepRecords) {
        float v = (float) part / ((float) totalSleepRecords);
        return v;
    }


    // 准备数据
    private void setupPieChart(float awakePercent, float deepSleepPercent, float lightSleepPercent,
                               float remPercent) {
        // 构造饼状图数据
        ArrayList<PieEntry> entries = new ArrayList<>();
        // Entry order matters because colours are assigned by index: awake, deep, light and REM
        // take the first through fourth colours.
        entries.add(new PieEntry(awakePercent, "清醒"));
        entries.add(new PieEntry(deepSleepPercent, "深度睡眠"));
        entries.add(new PieEntry(lightSleepPercent, "浅度睡眠"));
        entries.add(new PieEntry(remPercent, "快速眼动"));
        // 设置颜色
        PieDataSet dataSet = new PieDataSet(entries, "");
        // The template palette is replaced by the resource colours set a few lines below.
        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);

        dataSet.setValueTextColor(Color.BLACK);
        dataSet.setValueTextSize(24f);
        dataSet.setDrawValues(false);

        List<Integer> colors = new ArrayList<>();
        colors.add(getResources().getColor(R.color.aHalfOpaqueGrey));
        colors.add(getResources().getColor(R.color.colorPrimaryDull));
        colors.add(getResources().getColor(R.color.colorBlueD));
        colors.add(getResources().getColor(R.color.colorPrimaryDarkDull));
        // This list replaces the template colours, pairing grey with awake, colorPrimaryDull with
        // deep, colorBlueD with light and colorPrimaryDarkDull with REM.
        dataSet.setColors(colors);


        dataSet.setDrawValues(false);
        dataSet.setSliceSpace(1.5f);
        binding.pieChart.setDrawEntryLabels(false); // 不绘制标签
        binding.pieChart.setRotationEnabled(false); // 不旋转饼状图
        binding.pieChart.setTransparentCircleAlpha(0); // 不绘制透明圆
        binding.pieChart.setHoleRadius(60); // 饼状图的空心部分半径
        binding.pieChart.setHoleColor(Color.TRANSPARENT); // 设置饼状图中心区域颜色为透明色
        Legend legend = binding.pieChart.getLegend();
        legend.setEnabled(true); // 设置图例显示
        legend.setTextSize(12f); // 设置图例字体大小
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP); // 设置图例垂直对齐方式
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER); // 设置图例水平对齐方式
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL); // 设置图例方向为水平

        // 隐藏饼状图底部的默认文本描述
        binding.pieChart.getDescription().setEnabled(false);
        // 设置动画效果
        binding.pieChart.animateY(1000);
        // Data is attached after styling and the animation request; invalidate then redraws the
        // chart with the new slices.
        PieData data = new PieData(dataSet);
        binding.pieChart.setData(data);
        binding.pieChart.invalidate(); // 刷新饼状图
    }


}
