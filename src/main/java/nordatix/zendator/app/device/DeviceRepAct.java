/*
 * Shows a device's reports in day, week and month tabs and reloads them whenever the selected
 * period changes. initView reads the intent extras and builds the report list and tabs, and
 * initData sets today's date, builds the horizontal day strip and asks the server for the latest
 * day that has a report. A date change from the day strip, a tab, the week arrows, the month
 * pickers or an AdultAlarmClockEvent ends in loadDailyState. loadDailyState checks whether a
 * report exists, and for weeks or months it may jump once to a period the server names; it then
 * calls loadRepConfigs, which fetches the card list and feeds RepHomeAdapter. The selected-day,
 * month-view and week fields plus tabIndex are the shared state that every request is built from.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DeviceRepActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import event.AdultAlarmClockEvent;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.adapter.RepHomeAdapter;
import nordatix.zendator.app.bean.RepConfigBean;
import nordatix.zendator.app.bean.RepStateBean;
import nordatix.zendator.app.bean.TabEntity;
import nordatix.zendator.asthma.bean.CalendarBean;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import com.lxj.xpopupext.listener.TimePickerListener;

/**
 * java.time types such as LocalDate and DateTimeFormatter need API 26 (O) on Android, which is why
 * the whole activity carries this requirement.
 */
@RequiresApi(api = Build.VERSION_CODES.O)
public class DeviceRepAct extends BaseCompatAct {

    /**
     * Zero-based tab: 0 is day, 1 is week, 2 is month; the server calls receive tabIndex + 1, so 1
     * to 3.
     */
    private int tabIndex = 0;
    private String fileId;
    private String deviceCode;
    /**
     * Read from the intent; the value "2" hides the tab layout and is passed to the settings
     * screen as isAdult.
     */
    private String belongType;
    private DeviceRepActBinding binding;
    /**
     * Used only when the shown week reaches outside the current year, so that parseDates can read
     * the year back; the short format carries no year.
     */
    private static final DateTimeFormatter fullDateFormatter =
            DateTimeFormatter.ofPattern("yyyy年MM月dd日");
    private static final DateTimeFormatter shortDateFormatter =
            DateTimeFormatter.ofPattern("MM月dd日");
    /**
     * Today's date, fixed in initToday; months here and in the selected and view fields are
     * 1-based, unlike Calendar.MONTH.
     */
    private int todayYear;
    private int todayMonth;
    private int todayDay;
    /**
     * Day selected for daily reports, set by the day strip, the day-tab month picker and
     * loadLatestRepDate.
     */
    private int selectedMonth;
    private int selectedYear;
    private int selectedDay;
    /**
     * Month shown in the month tab, kept apart from the selected day so picking a month does not
     * move the day strip.
     */
    private int monthViewYear;
    private int monthViewMonth;
    /**
     * One entry per day of the month shown in the strip; this same list instance is handed to
     * calendarAdapter, so clearing or editing it changes the adapter's data.
     */
    private final List<CalendarBean> calendarBeans = new ArrayList<>();
    private BaseQuickAdapter<CalendarBean, BaseViewHolder> calendarAdapter;
    private RepHomeAdapter homeAdapter;
    /**
     * Any day inside the shown week; weekRangeText normalises it to that week's Monday.
     */
    private LocalDate weekDate;
    /**
     * One-shot flags: the first time a week or month report is missing, loadDailyState jumps to
     * the period the server returns and clears the flag; after that, a missing report shows the
     * empty view.
     */
    private boolean weekDateSet = true;
    private boolean monthDateSet = true;

    /**
     * 将字符串解析为LocalDate数组
     *
     * @param dateRangeStr 包含日期信息的字符串，格式为[yyyy年]MM月dd日
     * @return 解析出的日期数组
     */
    private LocalDate[] parseDates(String dateRangeStr) {
        // The year group and the 年 are optional, so both weekRangeText formats match; each MM月dd日
        // needs two-digit month and day.
        Pattern pattern = Pattern.compile("(\\d{4})?年?(\\d{2})月(\\d{2})日");
        Matcher matcher = pattern.matcher(dateRangeStr);
        // 用于存放结果日期的列表
        List<LocalDate> dates = new ArrayList<>();
        // 默认年份
        int defaultYear = LocalDate.now().getYear();

        // Matches are added in text order, so index 0 is the week start and index 1 its end; with
        // no match the array is empty, and callers only use it when its length is 2.
        while (matcher.find()) {
            // 解析年份，没有年份时使用默认年份
            int year = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) : defaultYear;
            int month = Integer.parseInt(matcher.group(2)); // 解析月份
            int day = Integer.parseInt(matcher.group(3)); // 解析日子
            // LocalDate.of throws DateTimeException if the numbers do not form a real date.
            dates.add(LocalDate.of(year, month, day)); // 构建LocalDate对象
        }

        return dates.toArray(new LocalDate[0]);
    }

    /**
     * fileName is stored under the "deviceCode" extra and serviceId under "belongType"; context
     * only builds the Intent, and ActivityUtils launches it.
     */
    public static void start(Context context, String fileId, String fileName, String serviceId) {
        Intent intent = new Intent(context, DeviceRepAct.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("deviceCode", fileName);
        intent.putExtra("belongType", serviceId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * 初始化当前日期
     */
    private void initToday() {
        // Calendar.MONTH is zero-based, hence the + 1 below.
        Date now = TimeUtils.getNowDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now);
        todayYear = calendar.get(Calendar.YEAR);
        todayMonth = calendar.get(Calendar.MONTH) + 1;
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
        // The selected day and the month view both start at today; loadLatestRepDate may later
        // move the selected day.
        monthViewYear = selectedYear = todayYear;
        monthViewMonth = selectedMonth = todayMonth;
        selectedDay = todayDay;
        // Shown as the year, a dot and the unpadded month number.
        String showDate = selectedYear + "." + selectedMonth;
        binding.monthText.setText(showDate);
        // The adapter must exist before updateCalendar calls setNewData on it.
        initCalendarAdapter();
        // changeDay false rebuilds the month's entries, marking today as selected.
        updateCalendar(now, false);
        // 默认选中本月最近一次有数据的日期
        loadLatestRepDate();
        // 初始化当前周
        weekDate = LocalDate.of(selectedYear, selectedMonth, selectedDay);
        binding.dateRangeText.setText(weekRangeText());
    }

    /**
     * Clears the report list and inflates the "no report" layout into reportList as the adapter's
     * empty view.
     */
    private void showEmptyView() {
        homeAdapter.setNewData(null);
        View emptyViewStubView = LayoutInflater.from(context).inflate(
                R.layout.item_sleep_report_item_empty_view, binding.reportList, false);
        TextView tv_text = emptyViewStubView.findViewById(R.id.tv_text);
        tv_text.setText("暂无报告");
        homeAdapter.setEmptyView(emptyViewStubView);
    }

    /**
     * 更新日历
     *
     * @param date 表示需要显示日历的日期的Date对象
     */
    private void updateCalendar(Date date, boolean changeDay) {
        // Only the year and month of date are used.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        // Moving to day 1 and asking for the actual maximum gives the month's length (28 to 31),
        // which is the number of entries built.
        calendar.set(year, month, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // changeDay为true时只更新选中状态，不重新生成日期数据
        if (changeDay) {
            for (CalendarBean calendarBean : calendarBeans) {
                // Entries are matched by the day number stored as text, so exactly one entry is
                // selected when selectedDay exists in this month.
                if (calendarBean.getCalendarNum().equals(String.valueOf(selectedDay))) {
                    calendarBean.setNowDate(true);
                    // Day d sits at index d-1, so d + 1 targets two items past it to bring it into
                    // view; near the end the code falls back to index d.
                    binding.calendarList.scrollToPosition(selectedDay < calendarBeans.size() - 1 ? selectedDay + 1 : selectedDay);
                } else {
                    calendarBean.setNowDate(false);
                }
            }
            calendarAdapter.notifyDataSetChanged();
        } else {
            // Rebuilding clears the shared list first so days from the previous month do not
            // remain.
            if (!CollectionUtils.isEmpty(calendarBeans)) {
                calendarBeans.clear();
            }
            for (int i = 1; i <= days; i++) {
                CalendarBean cb = new CalendarBean();
                calendar.set(Calendar.DAY_OF_MONTH, i);
                String chineseWeek = TimeUtils.getChineseWeek(calendar.getTime());
                // In today's month, today is selected and labelled 今天, with 昨天 and 明天 on its
                // neighbours; other days show the weekday text.
                if (todayYear == year && todayMonth == (month + 1)) {
                    if (i == todayDay) {
                        cb.setNowDate(true);
                        cb.setChineseWeek("今天");
                    } else if (i == todayDay - 1) {
                        cb.setChineseWeek("昨天");
                    } else if (i == todayDay + 1) {
                        cb.setChineseWeek("明天");
                    } else {
                        cb.setChineseWeek(chineseWeek);
                    }
                } else {
                    // In any other month, day 1 starts selected, which makes the adapter load that
                    // day's report when it is bound.
                    if (i == 1) {
                        cb.setNowDate(true);
                    }
                    cb.setChineseWeek(chineseWeek);
                }
                cb.setCalendarNum(String.valueOf(i));
                calendarBeans.add(cb);
            }
            // setNewData receives the same list instance that was just filled.
            calendarAdapter.setNewData(calendarBeans);
        }
        // The 300 ms delay lets the list lay out the new data before scrolling; it runs after both
        // branches and scrolls near today in today's month, otherwise to the start.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (todayYear == year && todayMonth == (month + 1)) {
                    binding.calendarList.scrollToPosition(todayDay < calendarBeans.size() - 1 ? todayDay + 1 : todayDay);
                } else {
                    binding.calendarList.scrollToPosition(0);
                }
            }
        }, 300);
    }

    /**
     * Moves the shown week forward by seven days and returns the new label; callers set the label
     * and reload the state.
     */
    public String nextWeek() {
        // 计算下一周的日期
        weekDate = weekDate.plusWeeks(1);
        return weekRangeText();
    }

    /**
     * Moves the shown week back by seven days and returns the new label.
     */
    public String previousWeek() {
        // 计算上一周的日期
        weekDate = weekDate.minusWeeks(1);
        return weekRangeText();
    }

    public void setWeekDate(String weekDate) {
        // Expects compact yyyyMMdd text, such as the server's week start; any other shape throws
        // DateTimeParseException.
        this.weekDate = LocalDate.parse(weekDate, DateTimeFormatter.ofPattern("yyyyMMdd"));
    }

    /**
     * previousOrSame(MONDAY) keeps a Monday as it is and moves later days back, so the range runs
     * Monday to Sunday.
     */
    private String weekRangeText() {
        // 计算本周一的日期
        LocalDate startOfWeek = weekDate
                .with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));

        // 计算本周日的日期
        LocalDate endOfWeek = startOfWeek.plusDays(6);

        // 从LocalDate.now()获取当前年份
        int currentYear = LocalDate.now().getYear();

        // 判断两个日期的年份是否与当前年份相同
        boolean isSameYear = startOfWeek.getYear() == currentYear &&
                endOfWeek.getYear() == currentYear;

        // 根据年份是否相同来选择适应的日期格式
        String weekRangeStr;
        // The short form is used only if both ends fall in the current year; a week spanning New
        // Year uses the full form on both ends, so parseDates still reads the right years.
        if (isSameYear) {
            weekRangeStr = startOfWeek.format(shortDateFormatter) + " 至 " +
                    endOfWeek.format(shortDateFormatter);
        } else {
            weekRangeStr = startOfWeek.format(fullDateFormatter) + " 至 " +
                    endOfWeek.format(fullDateFormatter);
        }
        return weekRangeStr;
    }

    /**
     * 加载本月最近一次有数据的日期并选中
     */
    private void loadLatestRepDate() {
        // Requests the selected month as yyyyMM, with the month padded, so month 3 becomes 03.
        String date = String.format("%04d%02d", selectedYear, selectedMonth);
        ConsumerApi.getNutritionReport(fileId, date, new ApiCallback() {
            @Override
            public void onSuccess(int action, int status, String message) {
                super.onSuccess(action, status, message);
                // The reply is a JSON array of per-day states.
                List<RepStateBean> repStateBeanList = JSON.parseArray(message)
                        .toJavaList(RepStateBean.class);
                // 从最后一条开始遍历，找到第一个有数据的日期
                for (int i = repStateBeanList.size() - 1; i >= 0; i--) {
                    if (repStateBeanList.get(i).getDailyState() == 1) {
                        String repDate = repStateBeanList.get(i).getRepDate();
                        // repDate is read as yyyyMMdd by fixed substrings.
                        selectedYear = Integer.parseInt(repDate.substring(0, 4));
                        selectedMonth = Integer.parseInt(repDate.substring(4, 6));
                        selectedDay = Integer.parseInt(repDate.substring(6, 8));
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(selectedYear, selectedMonth - 1, selectedDay);
                        Date nowDate = calendar.getTime();
                        // Selection-only update; when the adapter rebinds the newly selected cell,
                        // it calls loadDailyState for that day.
                        updateCalendar(nowDate, true);
                        break;
                    }
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
            }
        });
    }

    /**
     * 加载报告配置项
     */
    private void loadRepConfigs() {
        // The loading popup is dismissed in both callbacks.
        final BasePopupView popup = Tools.showLoadingPopup(context, "");
        String monthDate;
        int tab = tabIndex + 1;
        if (tab == 1) {
            // Day tab sends yyyyMMdd; for the other tabs, monthDate starts empty and is replaced
            // below.
            monthDate = String.format("%d%02d%02d", selectedYear, selectedMonth, selectedDay);
        } else {
            monthDate = "";
        }
        // Month tab sends the second element of the range that Tools.getMonthDateRange returns for
        // the viewed yyyyMM month, formatted with dashes.
        if (tab == 3) {
            String showDate = String.format("%04d%02d", monthViewYear, monthViewMonth);
            String[] timestamp = Tools.getMonthDateRange(showDate);
            monthDate = Tools.formatDateWithDashes(timestamp[1]);
        } else if (tab == 2) {
            String showDate = weekRangeText();
            LocalDate[] dates = parseDates(showDate);
            if (dates.length == 2) {
                LocalDate startDate = dates[0];
                LocalDate endDate = dates[1];
                String pattern = "yyyy-MM-dd";
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
                monthDate = endDate.format(formatter);
            }
        }
        ConsumerApi.getUserDailyConfig("", tab, "1",
                monthDate, new ApiCallback() {
            @Override
            public void onSuccess(int action, int status, String message) {
                super.onSuccess(action, status, message);
                // The reply is parsed as a list of report cards.
                List<RepConfigBean> repConfigBeanList = JSON.parseArray(message, RepConfigBean.class);
                popup.smartDismiss();
                // An empty or missing list shows the same "no report" view that showEmptyView
                // builds.
                if (CollectionUtils.isEmpty(repConfigBeanList)) {
                    homeAdapter.setNewData(null);
                    View emptyViewStubView = LayoutInflater.from(context).inflate(
                            R.layout.item_sleep_report_item_empty_view, binding.reportList, false);
                    TextView tv_text = emptyViewStubView.findViewById(R.id.tv_text);
                    tv_text.setText("暂无报告");
                    homeAdapter.setEmptyView(emptyViewStubView);
                    return;
                }
                // Each card's title picks its view type in RepHomeAdapter; a title not listed
                // keeps whatever item type the bean already had.
                for (RepConfigBean repConfigBean : repConfigBeanList) {
                    switch (repConfigBean.getTitle()) {
                        case "纪念日历":
                            repConfigBean.setItemType(1);
                            break;
                        case "天气":
                            repConfigBean.setItemType(2);
                            break;
                        case "宝宝心情":
                            repConfigBean.setItemType(3);
                            break;
                        case "风险监测":
                            repConfigBean.setItemType(4);
                            break;
                        case "综合健康":
                            repConfigBean.setItemType(5);
                            break;
                        case "睡眠路径":
                            repConfigBean.setItemType(6);
                            break;
                        case "行为统计":
                            repConfigBean.setItemType(7);
                            break;
                        case "轻松育儿":
                            repConfigBean.setItemType(8);
                            break;
                        case "心率趋势":
                            // Heart-rate and breathing trends use one layout for daily reports and
                            // another for weekly or monthly ones.
                            if (tab == 1) {
                                repConfigBean.setItemType(9);
                            } else {
                                repConfigBean.setItemType(13);
                            }
                            break;
                        case "呼吸趋势":
                            if (tab == 1) {
                                repConfigBean.setItemType(10);
                            } else {
                                repConfigBean.setItemType(12);
                            }
                            break;
                        case "本周运势":
                            repConfigBean.setItemType(11);
                            break;
                        case "睡眠趋势":
                            repConfigBean.setItemType(14);
                            break;
                    }
                }
                // The period fields go only on the first card; the rest of the list does not carry
                // them.
                String currentTime = String.format("%d%02d%02d", selectedYear, selectedMonth, selectedDay);
                repConfigBeanList.get(0).setCurrentTime(currentTime);
                repConfigBeanList.get(0).setRepType(tabIndex + 1);
                String startDate = "";
                String endDate = "";
                // Here monthDate is the plain yyyyMM month, not the dashed date sent in the
                // request above.
                String monthDate = "";
                if (tab == 2) {
                    String showDate = weekRangeText();
                    LocalDate[] dates = parseDates(showDate);
                    if (dates.length == 2) {
                        LocalDate date1 = dates[0];
                        LocalDate date2 = dates[1];
                        // 定义日期格式
                        String pattern = "yyyy-MM-dd";
                        // 创建一个格式化器
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
                        // 格式化日期
                        startDate = date1.format(formatter);
                        endDate = date2.format(formatter);
                    }
                } else if (tab == 3) {
                    monthDate = String.format("%04d%02d",
                            monthViewYear, monthViewMonth);
                }
                repConfigBeanList.get(0).setStartDate(startDate);
                repConfigBeanList.get(0).setEndDate(endDate);
                repConfigBeanList.get(0).setMonthDate(monthDate);
                // Clears and refreshes the old rows before handing over the new list.
                homeAdapter.getData().clear();
                homeAdapter.notifyDataSetChanged();
                homeAdapter.setNewData(repConfigBeanList);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                // On failure the error text is toasted and the popup closed; the list keeps its
                // previous contents.
                Tools.showToast(errMsg);
                popup.smartDismiss();
            }
        });
    }

    /**
     * 查询所选日期的报告状态
     */
    private void loadDailyState() {
        // The padded selected day goes with every request; the week range is filled only for
        // repType 2 and the month only for repType 3.
        String dailyDate = String.format("%04d%02d%02d", selectedYear, selectedMonth, selectedDay);
        int repType = tabIndex + 1;
        String weekStartDate = "";
        String weekEndDate = "";
        String monthDate = "";
        if (repType == 2) {
            String showDate = weekRangeText();
            // Week bounds come from re-parsing the shown label; if that fails, both stay empty.
            LocalDate[] dates = parseDates(showDate);
            if (dates.length == 2) {
                LocalDate date1 = dates[0];
                LocalDate date2 = dates[1];
                // 定义日期格式
                String pattern = "yyyy-MM-dd";
                // 创建一个格式化器
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern(pattern);
                // 格式化日期
                weekStartDate = date1.format(formatter);
                weekEndDate = date2.format(formatter);
            }
        } else if (repType == 3) {
            monthDate = String.format("%04d%02d", monthViewYear, monthViewMonth);
        }
        ConsumerApi.getSleepReportState(fileId, dailyDate, deviceCode, repType,
                weekStartDate, weekEndDate, monthDate, new ApiCallback() {
            @Override
            public void onSuccess(int action, int status, String message) {
                super.onSuccess(action, status, message);
                // dailyState 0 means no report exists for the period; any other value skips the
                // branches below and loads the cards.
                RepStateBean repStateBean = JSON.parseObject(message, RepStateBean.class);
                // Missing month report: on the first miss with a month in the reply, switch the
                // view to that yyyyMM month and continue; otherwise, or on later misses, show the
                // empty view.
                if (repType == 3 && repStateBean.getDailyState() == 0) {
                    // 月报未生成时，首次切换到接口返回的月份，否则显示空页面
                    String repMonthDate = repStateBean.getMonth();
                    if (StringUtils.isEmpty(repMonthDate) || !monthDateSet) {
                        showEmptyView();
                        return;
                    } else {
                        if (monthDateSet) {
                            monthDateSet = false;
                            // Example: a reply month in yyyyMM form splits into year at characters
                            // 0 to 4 and month at characters 4 to 6, and the label shows the
                            // unpadded month.
                            monthViewYear = Integer.parseInt(repMonthDate.substring(0, 4));
                            monthViewMonth = Integer.parseInt(repMonthDate.substring(4, 6));
                            binding.dateRangeText.setText(monthViewYear + "年" + monthViewMonth + "月");
                        }
                    }
                } else if (repType == 2 && repStateBean.getDailyState() == 0) {
                    // 周报未生成时，首次切换到接口返回的那一周，否则显示空页面
                    String date = repStateBean.getWeekStartDate();
                    // Same one-shot rule for weeks, using the reply's weekStartDate in yyyyMMdd
                    // form.
                    if (StringUtils.isEmpty(date) || !weekDateSet) {
                        showEmptyView();
                        return;
                    } else {
                        // setWeekDate moves weekDate into that week, and the label is redrawn from
                        // it.
                        if (weekDateSet) {
                            weekDateSet = false;
                            setWeekDate(date);
                            binding.dateRangeText.setText(weekRangeText());
                        }
                    }
                } else if (repType == 1 && repStateBean.getDailyState() == 0) {
                    // 当日未生成日报时，显示空页面
                    showEmptyView();
                    return;
                }
                // 报告已生成，或已切换到接口返回的日期，加载报告配置
                loadRepConfigs();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                // Failure only shows a toast; the list and labels stay as they were.
                Tools.showToast(errMsg);
            }
        });
    }

    /**
     * 初始化日历
     */
    private void initCalendarAdapter() {
        // Horizontal strip, one cell per day of the month.
        binding.calendarList.setLayoutManager(new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false));
        calendarAdapter = new BaseQuickAdapter<CalendarBean, BaseViewHolder>(R.layout.view_item_calender_day) {

            @Override
            protected void convert(@NonNull BaseViewHolder viewHolder, CalendarBean calendarBean) {
                TextView chineseWeek = viewHolder.getView(R.id.tv_calendar_chinese_week);
                TextView calendarNum = viewHolder.getView(R.id.tv_calendar_num);
                chineseWeek.setText(calendarBean.getChineseWeek());
                calendarNum.setText(calendarBean.getCalendarNum());
                // Binding the selected cell stores its day and calls loadDailyState, so every
                // rebind of that cell, for example after notifyDataSetChanged, starts a new state
                // request.
                if (calendarBean.isNowDate()) {
                    selectedDay = Integer.parseInt(calendarBean.getCalendarNum());
                    loadDailyState();
                    chineseWeek.setTypeface(null, Typeface.BOLD);
                    calendarNum.setSelected(true);
                    // Resources.getColor(int) is the pre-API 23 overload and is deprecated on
                    // newer platforms.
                    calendarNum.setTextColor(getResources().getColor(R.color.c_48BCA0));
                } else {
                    chineseWeek.setTypeface(null, Typeface.NORMAL);
                    calendarNum.setSelected(false);
                    calendarNum.setTextColor(getResources().getColor(R.color._333333));
                }
                // A tap selects this entry and clears every other one by adapter position; the
                // full refresh rebinds the new selection, which triggers the report load.
                calendarNum.setOnClickListener((v) -> {
                    calendarBean.setNowDate(true);
                    for (int i = 0; i < calendarBeans.size(); i++) {
                        if (i != viewHolder.getAdapterPosition()) {
                            calendarBeans.get(i).setNowDate(false);
                        }
                    }
                    notifyDataSetChanged();
                });
            }
        };
        binding.calendarList.setAdapter(calendarAdapter);

    }

    @Override
    public void initData() {
        // initToday uses binding and fileId, so it relies on initBinding and initView having
        // already run.
        super.initData();
        initToday();
        loadDeviceName();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.dateSelectLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {

            @Override
            public void onDebouncingClick(View v) {
                // The date picker acts only in the month tab; in the week tab the layout is
                // visible but a click does nothing.
                if (tabIndex != 2) return;
                Calendar minCalendar = Calendar.getInstance();
                // Selectable months run from January 2000 up to the current moment.
                minCalendar.set(2000, 0, 1);
                Calendar maxCalendar = Calendar.getInstance();
                TimePickerPopup popup = new TimePickerPopup(context)
                        .setDateRange(minCalendar, maxCalendar)
                        .setMode(TimePickerPopup.Mode.YM)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View v) {
                                // The chosen month is shown as yyyy年MM月 and then read back by the
                                // regex into the month-view fields; if it does not match, nothing
                                // reloads.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
                                String dateStr = sdf.format(date);
                                binding.dateRangeText.setText(dateStr);
                                try {
                                    Pattern pattern = Pattern.compile("(\\d{4})年(\\d{2})月");
                                    Matcher matcher = pattern.matcher(dateStr);
                                    if (matcher.find()) {
                                        monthViewYear = Integer.parseInt(matcher.group(1));
                                        monthViewMonth = Integer.parseInt(matcher.group(2));
                                        loadDailyState();
                                    }
                                } catch (Exception ignore) {
                                }
                            }

                            @Override
                            public void onTimeChanged(Date date) {
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                new XPopup.Builder(context).asCustom(popup).show();
            }
        });
        // The settings button opens the report settings screen, and the month text opens the
        // day-tab month picker.
        binding.repSettingButton.setOnClickListener(this::onRepSettingClick);
        binding.monthText.setOnClickListener(this::showMonthPicker);
        // 300 ms debounce so rapid taps do not queue several week moves and requests.
        binding.previousWeekButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                binding.dateRangeText.setText(previousWeek());
                loadDailyState();
            }
        });
        binding.nextWeekButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                binding.dateRangeText.setText(nextWeek());
                loadDailyState();
            }
        });
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Sets the layout and keeps the binding that every other method uses.
        binding = DataBindingUtil.setContentView(this, R.layout.device_rep_act);
    }

    @Override
    public void initView() {
        super.initView();
        // Pushes the status bar placeholder down by the system status bar height.
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBar);
        boolean isAdult = false;
        Intent intent = getIntent();
        if (intent != null) {
            fileId = intent.getStringExtra("fileId");
            deviceCode = intent.getStringExtra("deviceCode");
            belongType = intent.getStringExtra("belongType");
            // Adult mode is true only when an intent exists and belongType equals "2"; a missing
            // belongType extra makes equals throw here.
            isAdult = belongType.equals("2");
        }
        // The report adapter gets fileId and deviceCode when it is created, before initData runs.
        homeAdapter = new RepHomeAdapter(context, new ArrayList<>(), fileId, deviceCode);
        binding.reportList.setLayoutManager(new LinearLayoutManager(context));
        binding.reportList.setAdapter(homeAdapter);
        binding.reportList.setItemViewCacheSize(10);
        // In adult mode the tabs are hidden and tabIndex stays 0, so only daily reports are
        // requested.
        if (isAdult) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            ArrayList<CustomTabEntity> tabList = new ArrayList<>();
            tabList.add(new TabEntity("日"));
            tabList.add(new TabEntity("周"));
            tabList.add(new TabEntity("月"));
            binding.tabLayout.setTabData(tabList);
            binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    tabIndex = position;
                    // Day tab shows the month text and the day strip; week shows the arrows and
                    // range label; month shows the range label with an arrow for the picker.
                    binding.monthText.setVisibility(tabIndex == 0 ? View.VISIBLE : View.GONE);
                    binding.dateSelectLayout.setVisibility(tabIndex == 0 ? View.GONE : View.VISIBLE);
                    binding.previousWeekButton.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
                    binding.nextWeekButton.setVisibility(tabIndex == 1 ? View.VISIBLE : View.GONE);
                    binding.dateRangeText.setVisibility(tabIndex == 0 ? View.GONE : View.VISIBLE);
                    binding.monthArrow.setVisibility(tabIndex == 2 ? View.VISIBLE : View.GONE);
                    // The month label uses unpadded numbers, while the week label comes from
                    // weekRangeText.
                    if (tabIndex == 2) {
                        binding.dateRangeText.setText(monthViewYear + "年" + monthViewMonth + "月");
                    } else if (tabIndex == 1) {
                        binding.dateRangeText.setText(weekRangeText());
                    }
                    if (tabIndex != 0) {
                        binding.calendarList.setVisibility(View.GONE);
                    } else {
                        binding.calendarList.setVisibility(View.VISIBLE);
                    }
                    // Each tab change asks for the report state of that tab's current period.
                    loadDailyState();
                }

                @Override
                public void onTabReselect(int position) {
                }
            });
            // Selects the tab matching tabIndex, which is 0 at this point.
            binding.tabLayout.setCurrentTab(tabIndex);
        }

    }

    /**
     * 跳转报告设置页
     */
    private void onRepSettingClick(View view) {
        // Computed again from belongType, so a missing extra throws here as in initView.
        boolean isAdult = belongType.equals("2");
        // The settings screen receives the current tab so it can show the settings for that report
        // type.
        RepConfigAct.start(context, fileId, deviceCode, tabIndex, isAdult);
    }

    /**
     * Month picker for the day tab: it changes the selected year and month and rebuilds the strip.
     */
    private void showMonthPicker(View view) {
        Calendar minCalendar = Calendar.getInstance();
        minCalendar.set(2000, 0, 1);
        Calendar maxCalendar = Calendar.getInstance();
        TimePickerPopup popup = new TimePickerPopup(context)
                .setDateRange(minCalendar, maxCalendar)
                .setMode(TimePickerPopup.Mode.YM)
                .setTimePickerListener(new TimePickerListener() {
                    @Override
                    public void onTimeConfirm(Date date, View v) {
                        // Formatted as yyyy.MM and split on the dot to get the year and month
                        // numbers.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM");
                        String dateStr = sdf.format(date);
                        binding.monthText.setText(dateStr);
                        try {
                            String[] dateParts = dateStr.split("\\.");
                            selectedYear = Integer.parseInt(dateParts[0]);
                            selectedMonth = Integer.parseInt(dateParts[1]);
                        } catch (Exception ignore) {
                        }
                        // The rebuild selects today in today's month and day 1 in any other month;
                        // binding that cell then loads its report.
                        updateCalendar(date, false);
                    }

                    @Override
                    public void onTimeChanged(Date date) {
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    /**
     * 加载名称
     */
    private void loadDeviceName() {
        // Fetches profile info and shows its "name" field as the title; failure leaves the title
        // unchanged.
        ConsumerApi.getBabyInfo(fileId, belongType, new ApiCallback() {
            @Override
            public void onSuccess(int action, int status, String message) {
                super.onSuccess(action, status, message);
                JSONObject jsonObject = JSON.parseObject(message);
                String name = jsonObject.getString("name");
                binding.deviceName.setText(name);
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber; the registration is made in onStart.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers this activity so the @Subscribe method below receives events.
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * Delivered on the main thread, so it can start requests that touch views; it refreshes the
     * report state for whatever tab and period are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdultAlarmClockEvent(AdultAlarmClockEvent event) {
        loadDailyState();
    }

}
