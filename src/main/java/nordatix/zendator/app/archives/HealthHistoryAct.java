/*
 * Shows one member's blood pressure or glucose history, chosen by the historyType extra, over a
 * week or month date range, fetching records ten per page from ConsumerApi. The tabs and the date
 * picker recompute rangeStart/rangeEnd, reset pageNo to 1 and call loadRecords. Scrolling near the
 * bottom goes through loadNextPage, which bumps pageNo first. A reply that passes the requestSeq
 * check reaches parseRecords, which replaces or extends records, and refreshList then rebuilds
 * every item view from that list. The scroll, load and parse steps all share loading, pageNo,
 * totalCount and records.
 */
package nordatix.zendator.app.archives;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ActivityHealthHistoryBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

/**
 * 健康数据历史记录页面
 * 血压记录字段: systolicPressure, diastolicPressure, pulse, dataTime
 * 血糖记录字段: glucoseValue, measurePoint, dataTime
 */
public class HealthHistoryAct extends BaseCompatAct {

    /** 数据类型：血压(0) / 血糖(1) */
    private int historyType;
    /**
     * Member whose records are requested; loadRecords does nothing while this is empty.
     */
    private String adultFileId = "";

    private ActivityHealthHistoryBinding binding;

    /** 0=周视图, 1=月视图 */
    private int viewMode = 0;

    /**
     * 1-based page index sent to the API. Every range or view change resets it to 1, and a failed
     * later page rolls it back.
     */
    private int pageNo = 1;
    /**
     * Total reported by the server in the latest parsed reply; compared with records.size() to
     * decide whether more pages exist.
     */
    private int totalCount = 0;
    /**
     * Set in loadRecords and cleared in both success and failure callbacks of the latest request.
     * A page-1 request replaces one still in flight.
     */
    private boolean loading = false;
    /** Incremented per request, so replies to superseded requests are ignored. */
    private int requestSeq = 0;
    /**
     * Both range ends are replaced with fresh clones by setWeekRange and setMonthRange rather than
     * mutated in place; rangeStart also seeds the date picker.
     */
    private Calendar rangeStart = Calendar.getInstance();
    private Calendar rangeEnd = Calendar.getInstance();

    /**
     * All records loaded so far for the current range. Page 1 clears it and later pages append, so
     * it holds pages 1..pageNo in order.
     */
    private List<JSONObject> records = new ArrayList<>();

    /**
     * Dash format builds the API's startDate/endDate; slash format is only for the on-screen range
     * text.
     */
    private static final SimpleDateFormat dateFormatDash = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    private static final SimpleDateFormat dateFormatSlash = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

    /**
     * 供外部调用的入口
     * @param historyType 0=血压历史, 1=血糖历史
     * @param adultFileId 成员档案ID
     */
    public static void start(Context context, int historyType, String adultFileId) {
        // A null adultFileId is stored as "", which later makes loadRecords skip every request.
        Intent intent = new Intent(context, HealthHistoryAct.class);
        intent.putExtra("historyType", historyType);
        intent.putExtra("adultFileId", adultFileId != null ? adultFileId : "");
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_health_history);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // Without the extra the page falls back to blood pressure (0).
            historyType = intent.getIntExtra("historyType", 0);
            String fileId = intent.getStringExtra("adultFileId");
            adultFileId = fileId != null ? fileId : "";
        }

        // 根据类型设置标题
        binding.titleText.setText(historyType == 0 ? "血压历史数据" : "血糖历史数据");

        // 默认周视图
        resetToCurrentWeek();
        updateTabStyles();
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.theme));
    }

    @Override
    public void initListeners() {
        super.initListeners();

        // 返回
        binding.backButton.setOnClickListener(this::onBackClick);

        // Tab: 周视图
        binding.weekTab.setOnClickListener(this::onBloodPressureTabClick);

        // Tab: 月视图
        binding.monthTab.setOnClickListener(this::onGlucoseTabClick);

        // 日期选择
        binding.dateSelector.setOnClickListener(this::onDateClick);

        // 列表滚动（用于加载更多）
        if (binding.scrollView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // View.setOnScrollChangeListener needs API 23, so on older devices only the first page
            // is ever requested.
            binding.scrollView.setOnScrollChangeListener(this::onListScrolled);
        }

        // 初始加载数据
        loadRecords();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onBloodPressureTabClick(View view) {
        switchViewMode(0);
    }

    private void onGlucoseTabClick(View view) {
        switchViewMode(1);
    }

    private void onDateClick(View view) {
        showDatePicker();
    }

    private void onListScrolled(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // The cast holds because the listener is only registered on binding.scrollView.
        ScrollView scrollView = (ScrollView) v;
        View child = scrollView.getChildAt(0);
        if (child == null) return;
        // diff is the largest scrollY possible: content height minus viewport height. At zero or
        // below the content fits and there is nothing to page.
        int diff = child.getHeight() - scrollView.getHeight();
        if (diff <= 0) return;
        // Fires once the user is within 50dp of the bottom. Example: content 2000px, viewport
        // 1200px gives diff 800, so any scrollY from 800 - dp2px(50) upward triggers while no
        // request is running and records remain.
        if (scrollY >= diff - ConvertUtils.dp2px(50) && !loading && records.size() < totalCount) {
            loadNextPage();
        }
    }

    // ==================== 日期选择 ====================

    /**
     * 显示日期选择器（通用）
     * 以 rangeStart 为初始日期，选择后按当前视图重新计算周/月范围并加载数据
     */
    private void showDatePicker() {
        Calendar calendar = (Calendar) rangeStart.clone();
        // The dialog's own date-set callback is left empty; the selection is applied through the
        // date-changed listener registered below.
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this,
                R.style.DatePickerDialogTheme,
                (view, year, month, dayOfMonth) -> {
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );
        datePickerDialog.show();

        // Both buttons are hidden after show(), which is when getButton can return them, so the
        // dialog can only be closed by tapping a date or dismissing it.
        Button negativeBtn = datePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE);
        if (negativeBtn != null) negativeBtn.setVisibility(View.GONE);
        Button positiveBtn = datePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE);
        if (positiveBtn != null) positiveBtn.setVisibility(View.GONE);

        datePickerDialog.getDatePicker().setOnDateChangedListener((view, year, month, dayOfMonth) -> {
            Calendar selected = Calendar.getInstance();
            // The picked day is turned into a full week or month range by the current view mode,
            // so picking any day of a week shows that whole week.
            selected.set(year, month, dayOfMonth);
            if (viewMode == 0) {
                setWeekRange(selected);
            } else {
                setMonthRange(selected);
            }
            updateRangeText();
            pageNo = 1;
            loadRecords();
            // Dismissed after loadRecords starts, so the new request is already running when the
            // dialog closes.
            datePickerDialog.dismiss();
        });
    }

    // ==================== 视图切换 ====================

    private void switchViewMode(int mode) {
        // Tapping the active tab does nothing, so no reload happens.
        if (mode == viewMode) return;
        viewMode = mode;
        // Switching mode always jumps to the current week or month, dropping any date picked
        // earlier.
        Calendar cal = Calendar.getInstance();
        if (viewMode == 0) {
            setWeekRange(cal);
        } else {
            setMonthRange(cal);
        }
        updateRangeText();
        updateTabStyles();
        pageNo = 1;
        loadRecords();
    }

    private void updateTabStyles() {
        // Selected tab gets white text on the highlight drawable; the other gets dark text on a
        // transparent background.
        int selectedTextColor = 0xFFFFFFFF;
        int normalTextColor = 0xFF181818;
        if (viewMode == 0) {
            // 周视图选中
            binding.weekTab.setBackgroundResource(R.drawable.pic_zhoushitubeijing);
            binding.weekTab.setTextColor(selectedTextColor);
            binding.monthTab.setBackgroundColor(0x00000000);
            binding.monthTab.setTextColor(normalTextColor);
        } else {
            // 月视图选中
            binding.monthTab.setBackgroundResource(R.drawable.pic_zhoushitubeijing);
            binding.monthTab.setTextColor(selectedTextColor);
            binding.weekTab.setBackgroundColor(0x00000000);
            binding.weekTab.setTextColor(normalTextColor);
        }
    }

    private void updateRangeText() {
        // Shown as start~end in the slash format.
        binding.dateRangeText.setText(dateFormatSlash.format(rangeStart.getTime()) + "~" + dateFormatSlash.format(rangeEnd.getTime()));
    }

    // ==================== 加载数据 ====================

    private void loadRecords() {
        // Does nothing if StringUtils.isEmpty accepts the id or a next-page request finds one already running. Callers have
        // already set pageNo by then.
        if (StringUtils.isEmpty(adultFileId) || (loading && pageNo > 1)) return;
        // Set before the request so the scroll handler and loadNextPage stop issuing further pages
        // until a callback clears it.
        loading = true;
        // Each callback captures its own seq; after a newer request increments requestSeq, the
        // older reply fails the equality check and changes nothing.
        final int seq = ++requestSeq;

        String startDate = dateFormatDash.format(rangeStart.getTime());
        String endDate = dateFormatDash.format(rangeEnd.getTime());

        // Only a fresh load hides the list and empty text and shows the spinner; later pages keep
        // the current list visible while loading.
        if (pageNo == 1) {
            binding.recordContainer.setVisibility(View.GONE);
            binding.emptyText.setVisibility(View.GONE);
            binding.loadingView.setVisibility(View.VISIBLE);
            binding.noMoreView.setVisibility(View.GONE);
        }

        if (historyType == 0) {
            // 血压历史数据
            ConsumerApi.getBloodPressureList(adultFileId, pageNo, 10, startDate, endDate, new ApiCallback() {
                @Override
                public void onSuccess(int code, int count, String st) {
                    if (seq != requestSeq) return;
                    loading = false;
                    binding.loadingView.setVisibility(View.GONE);
                    parseRecords(st);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (seq != requestSeq) return;
                    loading = false;
                    // Rolls pageNo back so the next scroll asks for the same failed page again.
                    if (pageNo > 1) pageNo--;
                    binding.loadingView.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.emptyText.setText("暂无血压数据");
                }
            });
        } else {
            // 血糖历史数据
            ConsumerApi.getBloodGlucoseList(adultFileId, pageNo, 10, startDate, endDate, new ApiCallback() {
                @Override
                public void onSuccess(int code, int count, String st) {
                    if (seq != requestSeq) return;
                    loading = false;
                    binding.loadingView.setVisibility(View.GONE);
                    parseRecords(st);
                }

                @Override
                public void onFailure(int code, String msg) {
                    if (seq != requestSeq) return;
                    loading = false;
                    if (pageNo > 1) pageNo--;
                    binding.loadingView.setVisibility(View.GONE);
                    binding.emptyText.setVisibility(View.VISIBLE);
                    binding.emptyText.setText("暂无血糖数据");
                }
            });
        }
    }

    /**
     * Reads the total and the record array from the top level, trying "rows" then "list". Only if
     * both are missing does it look inside a nested "data" object, whose total then overrides the
     * top-level one.
     */
    private void parseRecords(String st) {
        try {
            JSONObject obj = JSON.parseObject(st);
            // An unparseable-to-object reply leaves the list and state as they were; the spinner
            // has already been hidden by the caller.
            if (obj == null) return;

            totalCount = obj.getIntValue("total");

            JSONArray data = obj.getJSONArray("rows");
            if (data == null) {
                data = obj.getJSONArray("list");
            }

            // 兼容嵌套结构：data.total / data.rows / data.list
            if (data == null && obj.containsKey("data")) {
                JSONObject dataObj = obj.getJSONObject("data");
                if (dataObj != null) {
                    totalCount = dataObj.getIntValue("total");
                    data = dataObj.getJSONArray("rows");
                    if (data == null) {
                        data = dataObj.getJSONArray("list");
                    }
                }
            }

            // Clearing happens after a successful parse, so a page-1 reload keeps showing old
            // records until its reply arrives.
            if (pageNo == 1) {
                records.clear();
            }

            if (data != null) {
                for (int i = 0; i < data.size(); i++) {
                    JSONObject record = data.getJSONObject(i);
                    // Null array entries are skipped, so records.size() can stay below totalCount
                    // even after the last page.
                    if (record != null) {
                        records.add(record);
                    }
                }
            }

            // Rebuilds every item view from records, not just the newly added page.
            refreshList();

            // Example: total 23 with pages of 10 gives 10, then 20 (still more), then 23, at which
            // point the "no more" view is shown. It stays hidden for an empty list.
            boolean isLast = records.size() >= totalCount;
            binding.noMoreView.setVisibility(records.isEmpty() || !isLast ? View.GONE : View.VISIBLE);

            if (records.isEmpty()) {
                binding.recordContainer.setVisibility(View.GONE);
                binding.emptyText.setVisibility(View.VISIBLE);
                binding.emptyText.setText(historyType == 0 ? "暂无血压数据" : "暂无血糖数据");
            } else {
                binding.recordContainer.setVisibility(View.VISIBLE);
                binding.emptyText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any parse or view error falls back to showing the empty message without touching
            // records.
            e.printStackTrace();
            binding.emptyText.setVisibility(View.VISIBLE);
            binding.emptyText.setText(historyType == 0 ? "暂无血压数据" : "暂无血糖数据");
        }
    }

    private void loadNextPage() {
        // Guards the same conditions as the scroll handler, so pageNo is only incremented when a
        // request will really be sent.
        if (records.size() >= totalCount || loading) return;
        pageNo++;
        binding.loadingView.setVisibility(View.VISIBLE);
        loadRecords();
    }

    // ==================== 列表渲染 ====================

    private void refreshList() {
        // Removing all views before re-inflating keeps the container matching records exactly.
        binding.recordContainer.removeAllViews();

        for (int i = 0; i < records.size(); i++) {
            View itemView;
            JSONObject record = records.get(i);

            if (historyType == 0) {
                // 血压 item：health_item_bp 布局
                itemView = LayoutInflater.from(this).inflate(R.layout.health_item_bp, binding.recordContainer, false);
                bindBloodPressureItem(itemView, record);
            } else {
                // 血糖 item：health_item_single 布局
                itemView = LayoutInflater.from(this).inflate(R.layout.health_item_single, binding.recordContainer, false);
                bindGlucoseItem(itemView, record);
            }

            // The first item keeps its layout margin. Each later item gets a top margin of
            // ConvertUtils.dp2px(16).
            if (i > 0) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) itemView.getLayoutParams();
                if (lp == null) {
                    // Fallback params if inflation produced none: full width, height wrapping the
                    // content.
                    lp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                }
                lp.topMargin = ConvertUtils.dp2px(16);
                itemView.setLayoutParams(lp);
            }

            binding.recordContainer.addView(itemView);
        }
    }

    /**
     * 绑定血压 item（health_item_bp 布局: 时间 + systolicRow + diastolicRow + pulseRow）
     * 字段: systolicPressure, diastolicPressure, pulse, dataTime
     */
    private void bindBloodPressureItem(View itemView, JSONObject record) {
        // The date/time goes into the view with id abnormalText in this layout.
        if (record == null) return;

        // 显示时间
        TextView dateTime = itemView.findViewById(R.id.abnormalText);
        if (dateTime != null) {
            String dt = formatDataTime(record.getString("dataTime"));
            dateTime.setText(dt);
        }

        // 收缩压 systolicPressure（兼容字段名 systolic）
        String systolicValue = "—";
        // systolicPressure takes priority over systolic. If both are absent the row shows "—", and
        // the unit view still shows "mmHg".
        if (record.getInteger("systolicPressure") != null) {
            systolicValue = String.valueOf(record.getInteger("systolicPressure"));
        } else if (record.getInteger("systolic") != null) {
            systolicValue = String.valueOf(record.getInteger("systolic"));
        }

        // 舒张压 diastolicPressure（兼容字段名 diastolic）
        String diastolicValue = "—";
        // Same rule as systolic: diastolicPressure first, then diastolic, else "—".
        if (record.getInteger("diastolicPressure") != null) {
            diastolicValue = String.valueOf(record.getInteger("diastolicPressure"));
        } else if (record.getInteger("diastolic") != null) {
            diastolicValue = String.valueOf(record.getInteger("diastolic"));
        }

        // 脉搏 pulse
        String pulseValue = "—";
        // Pulse has a single field name; absent shows "—" next to "bpm".
        if (record.getInteger("pulse") != null) {
            pulseValue = String.valueOf(record.getInteger("pulse"));
        }

        // 高压
        bindItemRow(itemView, R.id.systolicRow, "高压", "mmHg", systolicValue);
        // 低压
        bindItemRow(itemView, R.id.diastolicRow, "低压", "mmHg", diastolicValue);
        // 脉搏
        bindItemRow(itemView, R.id.pulseRow, "脉搏", "bpm", pulseValue);
    }

    /**
     * 绑定血糖 item（health_item_single 布局: testTime + singleRow + testPeriod）
     * 字段: glucoseValue, measurePoint, dataTime
     */
    private void bindGlucoseItem(View itemView, JSONObject record) {
        // The time shown uses the same formatDataTime rule as the blood pressure item.
        if (record == null) return;

        // 显示时间
        TextView testTime = itemView.findViewById(R.id.testTime);
        if (testTime != null) {
            String dt = formatDataTime(record.getString("dataTime"));
            testTime.setText(dt);
        }

        // 血糖值 glucoseValue（mmol/L，精确到一位小数）
        double glucoseValue = record.getDoubleValue("glucoseValue");
        String valueStr = String.format(Locale.US, "%.1f", glucoseValue);

        // 测量点描述
        int measurePoint = record.getIntValue("measurePoint");
        String periodStr = getMeasurePointName(measurePoint);
        // A non-null measurePointText from the server replaces the name mapped from measurePoint.
        if (record.containsKey("measurePointText") && record.getString("measurePointText") != null) {
            periodStr = record.getString("measurePointText");
        }

        // 绑定到单行布局
        View singleRow = itemView.findViewById(R.id.singleRow);
        if (singleRow != null) {
            TextView label = singleRow.findViewById(R.id.singleLabel);
            TextView unit = singleRow.findViewById(R.id.singleUnit);
            TextView value = singleRow.findViewById(R.id.singleValue);
            // The period label is looked up inside singleRow, so it is only set when singleRow
            // exists.
            TextView period = singleRow.findViewById(R.id.testPeriod);

            if (label != null) label.setText("血糖");
            if (unit != null) unit.setText("mmol/L");
            if (value != null) value.setText(valueStr);
            if (period != null) {
                period.setText(periodStr);
                // Hidden when no name applies, e.g. measurePoint 0 with no measurePointText.
                period.setVisibility(periodStr != null && !periodStr.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Fills the label/unit/value views inside one included row; a missing row or child view is
     * skipped silently.
     */
    private void bindItemRow(View itemView, int rowId, String label, String unit, String value) {
        View row = itemView.findViewById(rowId);
        if (row == null) return;
        TextView l = row.findViewById(R.id.label);
        TextView u = row.findViewById(R.id.unit);
        TextView v = row.findViewById(R.id.value);
        if (l != null) l.setText(label);
        if (u != null) u.setText(unit);
        if (v != null) v.setText(value);
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" into "MM/dd HH:mm". Input without a space-separated date and
     * time, or with too few parts, is returned unchanged. Returns "" when StringUtils.isEmpty accepts the
     * value.
     */
    private static String formatDataTime(String dataTime) {
        // Splits on the first space into date and time, then takes the month and day from the
        // dash-separated date and the hour and minute from the colon-separated time, dropping the
        // year and seconds. A time-only value like "08:30" has no space and comes back as is.
        if (StringUtils.isEmpty(dataTime)) return "";
        String[] parts = dataTime.split(" ");
        if (parts.length >= 2) {
            String datePart = parts[0];
            String timePart = parts[1];
            String[] dateComp = datePart.split("-");
            String[] timeComp = timePart.split(":");
            if (dateComp.length >= 3 && timeComp.length >= 2) {
                return dateComp[1] + "/" + dateComp[2] + " " + timeComp[0] + ":" + timeComp[1];
            }
        }
        return dataTime;
    }

    /**
     * Maps measurePoint codes 1–8 to meal-related labels; any other code gives "", which hides the
     * period view.
     */
    private static String getMeasurePointName(int point) {
        switch (point) {
            case 1: return "空腹";
            case 2: return "早餐后";
            case 3: return "午餐前";
            case 4: return "午餐后";
            case 5: return "晚餐前";
            case 6: return "晚餐后";
            case 7: return "睡前";
            case 8: return "随机";
            default: return "";
        }
    }

    // ==================== 周/月范围计算 ====================

    private void setWeekRange(Calendar now) {
        // Offset back to Monday, using Calendar's SUNDAY=1..SATURDAY=7: Monday (2+5)%7=0, Saturday
        // (7+5)%7=5, Sunday (1+5)%7=6. The range is therefore Monday through the following Sunday,
        // always seven days.
        int dayOfWeek = (now.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        rangeStart = (Calendar) now.clone();
        rangeStart.add(Calendar.DATE, -dayOfWeek);
        rangeEnd = (Calendar) rangeStart.clone();
        rangeEnd.add(Calendar.DATE, 6);
    }

    /**
     * Start is the 1st of the given month; adding a month and stepping back one day lands on its
     * last day, e.g. February in a leap year ends on the 29th.
     */
    private void setMonthRange(Calendar now) {
        rangeStart = (Calendar) now.clone();
        rangeStart.set(Calendar.DAY_OF_MONTH, 1);
        rangeEnd = (Calendar) rangeStart.clone();
        rangeEnd.add(Calendar.MONTH, 1);
        rangeEnd.add(Calendar.DAY_OF_MONTH, -1);
    }

    /**
     * Sets the range and its label but does not load; the initial request comes from
     * initListeners.
     */
    private void resetToCurrentWeek() {
        setWeekRange(Calendar.getInstance());
        updateRangeText();
    }
}
