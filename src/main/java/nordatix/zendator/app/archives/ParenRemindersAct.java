/*
 * Shows baby reminder content for a selected week and day: a header, a seven-day strip and a list
 * of text entries, all filled from one server response. requestRemindData sends consumerFileId
 * with skyCount and weekCount. On the first call both are null, and that first response is kept as
 * currentRemindBean to mark today. Each response overwrites skyCount and weekCount, fills the
 * header through bindData and reloads both adapters. Picking a week in the header picker or
 * tapping a day cell changes one of these values and requests again.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.ParenRemindersActBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.BabyRemindBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

/**
 * 描述：宝宝提醒
 */
public class ParenRemindersAct extends BaseCompatAct {
    private ParenRemindersActBinding binding;

    /**
     * Id from the launch intent, sent with every request.
     */
    private String consumerFileId;
    /**
     * Last response received, read by bindData.
     */
    private BabyRemindBean remindBean;
    /**
     * First response, requested with no week or day, kept as the reference for today's week.
     */
    private BabyRemindBean currentRemindBean;
    /**
     * Day number from the first response; the strip marks the matching cell as today while the
     * current week is shown.
     */
    private int currentSkyCount;
    /**
     * Adapter position of today's cell, found while cells bind. It is set to null when another
     * week loads, so no cell is marked there.
     */
    private Integer todayPosition;

    /**
     * Selected day, highlighted in the strip and sent with the next request. It is null only
     * before the first response, and the strip has no data until then.
     */
    private Integer skyCount;
    private BaseQuickAdapter<BabyRemindBean.TextListBean, BaseViewHolder> textAdapter;
    private BaseQuickAdapter<Integer, BaseViewHolder> dayAdapter;
    /**
     * 156 labels built in initData; picker position p stands for week p + 1.
     */
    private List<String> weekList = new ArrayList<>();
    /**
     * The fixed values 1 to 7 for the strip, reused for every week.
     */
    private List<Integer> dayList = new ArrayList<>();
    /**
     * 1-based selected week. The week picker does nothing while this is still null.
     */
    private Integer weekCount;
    /**
     * True when the loaded week equals the first response's week; only then does the strip look
     * for today.
     */
    private boolean isCurrentWeek;


    /**
     * Passes the file id as an intent extra.
     */
    public static void start(Context context, String consumerFileId) {
        Intent intent = new Intent(context, ParenRemindersAct.class);
        intent.putExtra("consumerFileId", consumerFileId);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Sends the current selection. The week and day returned by the server then replace the
     * requested ones, so the screen shows the server's values.
     */
    private void requestRemindData() {
        HashMap<String, Object> objectHashMap = new HashMap<>();
        objectHashMap.put("consumerFileId", consumerFileId);
        objectHashMap.put("skyCount", skyCount);
        objectHashMap.put("weekCount", weekCount);
        ConsumerApi.getBabyRemindList(objectHashMap, new ApiCallback() {
            @Override
            public void onSuccess(int i, int isRequestPrve, String responseObject) {
                super.onSuccess(i, isRequestPrve, responseObject);
                remindBean = JSON.parseObject(responseObject, BabyRemindBean.class);
                // Both values are null only before the first response, so only that response
                // becomes the reference for today.
                if (skyCount == null && weekCount == null) {
                    currentRemindBean = JSON.parseObject(responseObject, BabyRemindBean.class);
                    currentSkyCount = currentRemindBean.getSkyCount();
                }
                skyCount = remindBean.getSkyCount();
                weekCount = remindBean.getWeekCount();
                // bindData runs before the adapters reload, so the header and both lists are
                // refreshed from the same response.
                bindData();
                List<BabyRemindBean.TextListBean> responseData = remindBean.getTextList();
                textAdapter.setNewData(responseData);
                // Passing the same seven days again makes the strip rebind and restyle the
                // selected day.
                dayAdapter.setNewData(dayList);
                // Comparing the new week with the first response's week decides whether a cell may
                // be marked as today.
                if (remindBean.getWeekCount() == currentRemindBean.getWeekCount()) {
                    isCurrentWeek = true;
                } else {
                    isCurrentWeek = false;
                    todayPosition = null;
                }
            }

            @Override
            public void onError(int errorCode, String responseObject) {
                super.onError(errorCode, responseObject);
                // The error text from the callback is shown as the toast.
                Tools.showToast(responseObject);
            }
        });
    }

    /**
     * 数字转中文
     */

    private String monthName(String value) {
        // Accepts only the two-digit strings "01" to "12". Null, empty or any other text, such as
        // "1", returns an empty string.
        if (StringUtils.isEmpty(value)) return "";
        String name = "";
        switch (value) {
            case "01":
                name = "一月";
                break;
            case "02":
                name = "二月";
                break;
            case "03":
                name = "三月";
                break;
            case "04":
                name = "四月";
                break;
            case "05":
                name = "五月";
                break;
            case "06":
                name = "六月";
                break;
            case "07":
                name = "七月";
                break;
            case "08":
                name = "八月";
                break;
            case "09":
                name = "九月";
                break;
            case "10":
                name = "十月";
                break;
            case "11":
                name = "十一月";
                break;
            case "12":
                name = "十二月";
                break;
        }
        return name;
    }

    /**
     * currentDay must be at least ten characters in "yyyy-MM-dd" form: substring(8) gives the day
     * digits, and substring(5, 7) gives the month that monthName converts.
     */
    private void bindData() {
        binding.tvWeek.setText("第" + weekCount + "周");
        binding.tvDay.setText(remindBean.getCurrentDay().substring(8));
        binding.tvMonth.setText(monthName(remindBean.getCurrentDay().substring(5, 7)));
        binding.tvBabyDays.setText("宝宝" + remindBean.getBabySky() + "天");

        binding.tvBirthday.setText("宝宝生日：" + remindBean.getBirthday());
        binding.tvBabyChange.setText(Tools.nullToEmpty(remindBean.getBabyChange()));
        // The unit suffixes are added even when the value before them is empty.
        binding.tvWeight.setText(Tools.nullToEmpty(remindBean.getWeight()) + "kg");
        binding.tvTall.setText(Tools.nullToEmpty(remindBean.getTall()) + "cm");
        binding.tvHead.setText(Tools.nullToEmpty(remindBean.getHead()) + "cm");
    }

    /**
     * Builds the week labels and day values, then sends the first request with null week and day.
     */
    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            consumerFileId = intent.getStringExtra("consumerFileId");
        }
        for (int i = 0; i < 156; i++) {
            weekList.add("第" + (i + 1) + "周");
        }
        for (int i = 1; i <= 7; i++) {
            dayList.add(Integer.valueOf(i));
        }
        requestRemindData();
    }


    @Override
    public void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(this::onBackClicked);
        // A 300 ms debounce means a double tap opens only one picker.
        binding.tvWeek.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                if (weekCount == null) return;
                OptionPicker picker = new OptionPicker(activity);
                TextView titleTextView = picker.getTitleView();
                titleTextView.setTypeface(null, Typeface.BOLD); // 表现为加粗
                titleTextView.setText("请选择");
                TextView leftTextView = picker.getCancelView();
                TextView rightTextView = picker.getOkView();
                leftTextView.setTextColor(Color.parseColor("#FF007AFF"));
                rightTextView.setTextColor(Color.parseColor("#FF007AFF"));
                View lineView = picker.getTopLineView();
                // Margins are set only when the params support them; the width is set to match the
                // parent in every case.
                ViewGroup.LayoutParams layoutParams = lineView.getLayoutParams();
                // 设置左右边距
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(55, 0, 55, 0);
                }
                // 设置宽度
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lineView.setLayoutParams(layoutParams);
                OptionWheelLayout wheelView = picker.getWheelLayout();
                // 字号按 sp 换算为 px
                wheelView.setTextSize(15 * mContext.getResources().getDisplayMetrics().scaledDensity);
                wheelView.setCurtainEnabled(true);
                wheelView.setCurtainColor(getResources().getColor(2131099824));
                wheelView.setCurtainCorner(1);
                wheelView.setCurtainRadius(5 * mContext.getResources().getDisplayMetrics().density);
                wheelView.getWheelView().setCurtainColor(Color.parseColor("#26979797"));
                picker.setData(weekList);
                // weekCount is 1-based and picker positions are 0-based, so week 3 preselects
                // position 2.
                picker.setDefaultPosition(weekCount - 1);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        // Only the week changes. skyCount keeps its value, so the same day is
                        // requested in the new week.
                        weekCount = position + 1;
                        binding.tvWeek.setText(item.toString());
                        requestRemindData();
                    }
                });
                picker.show();
            }
        });

    }

    /**
     * 绑定页面内容布局
     */
    @Override
    public void initLayout() {
        // The binding assigned here is used by initView, initListener and the request callback.
        super.initLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.paren_reminders_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        binding.rvTextList.setLayoutManager(new LinearLayoutManager(mContext));
        // Each text entry shows its topic and its text.
        textAdapter = new BaseQuickAdapter<BabyRemindBean.TextListBean, BaseViewHolder>(2131558872) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, BabyRemindBean.TextListBean item) {
                helper
                        .setText(R.id.tittle, item.getTopic())
                        .setText(R.id.description, item.getText());
            }
        };
        binding.rvTextList.setAdapter(textAdapter);
        // Seven columns put the seven days in a single row.
        binding.rvWeekDays.setLayoutManager(new GridLayoutManager(mContext, 7));
        dayAdapter = new BaseQuickAdapter<Integer, BaseViewHolder>(2131558871) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, Integer item) {
                // For day n at position n - 1: in the current week, the cell whose value equals
                // currentSkyCount stores its position as todayPosition. The cell at that position
                // shows "今" with no suffix, and every other cell shows its number followed by "天".
                TextView dayTV = helper.getView(2131364014);
                TextView tianTV = helper.getView(2131364015);
                LinearLayout lay_real = helper.getView(R.id.lay_real);
                if (isCurrentWeek) {
                    // Example: currentSkyCount 4 sets todayPosition to 3, so the cell for item 4
                    // (4 - 1 == 3) is labelled "今".
                    if (currentSkyCount == item) {
                        todayPosition = helper.getAdapterPosition();
                    }
                }
                if (todayPosition != null) {
                    dayTV.setText(todayPosition == item - 1 ? "今" : item.toString());
                    tianTV.setText(todayPosition == item - 1 ? "" : "天");
                } else {
                    dayTV.setText(item.toString());
                    tianTV.setText("天");
                }
                // The selected day gets white text and the selected background state; all other
                // days get grey text.
                dayTV.setTextColor(mContext.getResources().getColor((skyCount.equals(item) ? R.color.white : R.color.color_a3a8ad)));
                tianTV.setTextColor(mContext.getResources().getColor((!skyCount.equals(item) ? R.color.color_a3a8ad : R.color.white)));
                lay_real.setSelected(skyCount.equals(item));
                // Tapping a day selects it and reloads the same week for that day, with a 100 ms
                // debounce.
                lay_real.setOnClickListener(new ClickUtils.OnDebouncingClickListener(100L) {
                    @Override
                    public void onDebouncingClick(View v) {
                        skyCount = item;
                        requestRemindData();
                    }
                });
            }
        };
        binding.rvWeekDays.setAdapter(dayAdapter);
    }


    /**
     * The back arrow closes the screen.
     */
    private void onBackClicked(View view) {
        finish();
    }
}
