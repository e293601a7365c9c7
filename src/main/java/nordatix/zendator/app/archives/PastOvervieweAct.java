/*
 * Shows a one-day summary of a child's records for a chosen date. initData reads the file id and
 * birthday from the intent, sets the selected day to today and calls loadOverview. loadOverview
 * sends the id and a yyyy-MM-dd date to ConsumerApi; on success it fills ten summary fields and
 * hands the per-record list to the RecyclerView adapter built in initView. The date picker in
 * initListener limits choices to the span from the birthday to now. On confirm it updates the
 * shared calendar and repDate, then reloads. The helper methods turn empty or zero values into a
 * dash and mm:ss durations into text.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.PastOverviewActBinding;
import com.lxj.xpopupext.popup.TimePickerPopup;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.PastOverViewerBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.TimePickerListener;

//往日概览
public class PastOvervieweAct extends BaseCompatAct {

    private PastOverviewActBinding binding;
    /**
     * repDate is the request date as zero-padded yyyy-MM-dd. birthday is split on '-' into year,
     * month and day for the picker's lower bound, so it needs at least three numeric parts.
     */
    private String consumerFileId,repDate="",birthday;
    private List<PastOverViewerBean.TypeBean> typeList;
    private BaseQuickAdapter<PastOverViewerBean.TypeBean, BaseViewHolder> adapter;
    /**
     * The currently selected day, shared by initData, the picker's default date and onTimeConfirm,
     * which replaces it with the chosen date.
     */
    private Calendar calendar;

    @Override
    public void initContentView() {
        super.initContentView();
        binding = DataBindingUtil.setContentView(this, R.layout.past_overview_act);
    }

    @Override
    public void initView() {
        super.initView();
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row maps the record type to a label, icon, background colour and display value.
        // Types without their own setting keep the defaults: cases 6, 7 and 8 keep the default
        // background, and cases 9 and 12 keep the default icon.
        adapter = new BaseQuickAdapter<PastOverViewerBean.TypeBean, BaseViewHolder>(2131558875) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, PastOverViewerBean.TypeBean item) {
                String labels = "";
                String value = "";
               int bgColor = 2131099960,iconimg= 2131624579;

                // Record strings depend on the type: plain numbers get a unit appended, while
                // types 5, 10 and 13 hold comma-separated fields.
                switch (item.getType()) {
                        case 3://身高
                            bgColor = 2131099959;
                            labels = "身高";
                            iconimg = 2131624578;
                            value =  item.getRecord()+"cm";
                            break;
                        case 4://挖体重
                            bgColor = 2131099958;
                            labels = "体重";
                            iconimg = 2131624580;
                            value =  item.getRecord()+"kg";
                            break;
                        case 5://母乳
                            bgColor = 2131099957;
                            labels = "母乳亲喂";
                            iconimg = 2131624575;
                            if (!StringUtils.isEmpty(item.getRecord())) {
                                // The record holds left and right durations as 'mm:ss,mm:ss', and
                                // a side equal to 00:00 is left out. For example, '05:30,00:00'
                                // shows only the left side, as 5分钟 30秒.
                                String[] timeArr = item.getRecord().split(",");
                                if (!timeArr[0].equals("00:00")) {
                                    value =value + "左侧:" + formatDuration(timeArr[0]);
                                }
                                if (!timeArr[1].equals("00:00")) {
                                    value =value + " 右侧:" + formatDuration(timeArr[1]);
                                }

                            }
                            break;
                        case 6:
                            labels = "瓶喂母乳";
                            iconimg = 2131624577;
                            value = item.getRecord() + "ml";
                            break;
                        case 7:
                            labels = "奶粉";
                            iconimg = 2131624576;
                            value = item.getRecord() + "ml";
                            break;
                        case 8:
                            labels = "辅食";
                            iconimg = 2131624573;
                            value = item.getRecord();
                            break;
                        case 9: //头围
                            bgColor = 2131099961;
                            labels = "头围";
                            value = item.getRecord()+"cm";
                            break;
                        case 10: //嗯嗯
                            bgColor = 2131099958;
                            labels = "臭臭";
                            iconimg = 2131624572;
                            if (!StringUtils.isEmpty(item.getRecord())) {
                                String[] enenArr = item.getRecord().split(",");
                                // Only the second comma field, the shape, is shown; the first
                                // field is not used here.
                                value =  "形状：" + enenArr[1];
                            }
                            break;
                        case 11: //不适
                            bgColor = 2131099961;
                            labels = "不适";
                            value = item.getRecord();
                            iconimg = 2131624573;
                            break;
                        case 12: //体温
                            bgColor = 2131099958;
                            labels = "体温";
                            value = item.getRecord() + "℃";
                            break;
                        case 13: //用药
                            bgColor = 2131099959;
                            labels = "用药";
                            iconimg = 2131624581;
                            if (!StringUtils.isEmpty(item.getRecord())) {
                                String[] medcArr = item.getRecord().split(",");
                                // The three fields are joined as the name, three spaces, then the
                                // second and third fields run together, so 'A,5,ml' gives 'A
                                // 5ml'.
                                value =  medcArr[0] + "   " + medcArr[1] + medcArr[2];
                            }
                            break;
                        case 14://换尿布
                            // No value is set for diaper changes, so the value view is hidden for
                            // them.
                            labels = "换尿布";
                            iconimg = 2131624574;
                            bgColor = 2131099957;
                            break;
                        default:
                            iconimg = 2131624578;
                            bgColor = 2131099989;
                            break;
                    }
                LinearLayout linear=helper.getView(2131362943);
                // mutate() gives this row its own drawable state, so setting the colour does not
                // change the background shared by other rows that use the same resource.
                GradientDrawable bg =  (GradientDrawable) getResources().getDrawable(2131231571).mutate();//包含形状的XML文件
                bg.setColor(getResources().getColor(bgColor));//设置颜色

                linear.setBackground(bg);
                ImageView iconimge=helper.getView(2131362771);
                iconimge.setImageResource(iconimg);//设置图标
                helper.setText(2131364416, labels);
                // The value text's visibility follows whether value is empty, which covers case 14
                // and empty records.
                helper.setGone(2131364001,StringUtils.isEmpty(value)?false:true);
                helper.setText(2131364001, value);


                String create_time = item.getCreateDate(); // Can be null
                String create_time2 =item.getCreateTime(); // Can be null
                String defaultDate = "2024-01-01 00:00:00";

               // createDate is preferred over createTime. The default is used only when both fail
               // the StringUtils.isEmpty check.
               if (StringUtils.isEmpty(create_time)&&StringUtils.isEmpty(create_time2)) {
                    create_time = defaultDate;
                } else if(!StringUtils.isEmpty(create_time)){
                   create_time=create_time;
                }else if(!StringUtils.isEmpty(create_time2)){
                   create_time=create_time2;
               }
                // A date-only string of 10 characters (yyyy-MM-dd) has no time part, so it is
                // swapped for the default to keep the substring below in range.
                if (create_time.length() == 10) {
                    create_time = defaultDate;
                }

                // Characters 11 to 15 of 'yyyy-MM-dd HH:mm:ss' are the HH:mm part, so the row
                // shows only the time.
                helper.setText(2131364412, create_time.substring(11, 16));
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            // These keys match the ones put by start. consumerFileId must be set before
            // loadOverview, which sends it as a request parameter.
            consumerFileId = intent.getStringExtra("consumerFileId");
            birthday = intent.getStringExtra("birthday");

        }

         calendar = Calendar.getInstance();
         // Calendar.MONTH is zero-based, hence the +1: month index 2 becomes '03' in the padded
         // request date.
         repDate=String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        loadOverview();
        // The visible label is unpadded, so month 3 shows as 3月 while repDate carries 03.
        binding.dateText.setText(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日");
    }

    private void loadOverview() {


        HashMap<String, Object> params = new HashMap<>();
        params.put("consumerFileId", consumerFileId);
        params.put("repDate", repDate);
        // The request is asynchronous; the screen only changes when one of the callbacks runs.
        ConsumerApi.getBabyGrowUpList(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int responseCode, String response) {
                super.onSuccess(code, responseCode, response);
                // The response is parsed with fastjson. Counts get the 次 suffix and measurements
                // are shown as returned, with formatValue turning empty or '0' into '-'.
                PastOverViewerBean pastOverViewerBean= JSON.parseObject(response,PastOverViewerBean.class);
                binding.milkText.setText(formatValue(pastOverViewerBean.getMilk(),"次"));
                binding.heightText.setText(formatValue(pastOverViewerBean.getHeight(),""));
                binding.foodText.setText(formatValue(pastOverViewerBean.getFood(),"次"));
                binding.headText.setText(formatValue(pastOverViewerBean.getHead(),""));
                binding.smellyText.setText(formatValue(pastOverViewerBean.getSmelly(),"次"));
                binding.discomfortText.setText(formatValue(pastOverViewerBean.getDiscomfort(),"次"));
                binding.temperatureText.setText(formatValue(pastOverViewerBean.getTemperature(),""));
                binding.medicineText.setText(formatValue(pastOverViewerBean.getMedicine(),"次"));
                binding.diaperText.setText(formatValue(pastOverViewerBean.getDiaper(),"次"));
                binding.weightText.setText(formatValue(pastOverViewerBean.getWeight(),""));

                typeList=pastOverViewerBean.getType();
                // setNewData replaces the whole list, so switching dates does not mix rows from
                // different days.
                adapter.setNewData(typeList);

            }

            @Override
            public void onFailure(int logoutCode, String msg) {
                super.onFailure(logoutCode, msg);
                // A failure only shows the message, and the previously loaded data stays on
                // screen.
                Tools.showToast(msg);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.back.setOnClickListener(this::onBackClick);
        // The click is debounced at 300 ms, so quick repeated taps open one picker.
        binding.selectDate.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View view) {
                String birthdays[]=birthday.split("-");
                //时间选择器
                Calendar mindata= Calendar.getInstance();
                // The month is decremented because Calendar months start at 0, so a birthday with
                // month 7 sets index 6.
                mindata.set(Integer.parseInt(birthdays[0]),Integer.parseInt(birthdays[1])-1,Integer.parseInt(birthdays[2]));
                TimePickerPopup popup = new TimePickerPopup(context)
                        .setDefaultDate(calendar) //设置日历显示的时间
                        .setDateRange(mindata, Calendar.getInstance()) //限制可选范围
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View view) {
                                 // A new instance is stored, and repDate is rebuilt before
                                 // loadOverview because that method reads the field.
                                 calendar = Calendar.getInstance();
                                calendar.setTime(date);
                                repDate=String.format("%04d-%02d-%02d", calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
                                loadOverview();
                               binding.dateText.setText(calendar.get(Calendar.YEAR)+"年"+(calendar.get(Calendar.MONTH)+1)+"月"+calendar.get(Calendar.DAY_OF_MONTH)+"日");
                            }

                            @Override
                            public void onCancel() {

                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }
                        });
                new XPopup.Builder(context).asCustom(popup).show();
            }
        });

    }

    private void onBackClick(View view) {
        finish();
    }


    /** 不为空且不为 "0" 则返回原值，否则返回 "-" */
    private String valueOrDash(String s) {
        return (StringUtils.isEmpty(s) || s.equals("0")) ? "-" : s;
    }

    /** 是否为 "-" */
    private boolean isDash(String s) {
        // Checking the result of valueOrDash means null, empty and '0' all count as a dash.
        return valueOrDash(s).equals("-");
    }

    /** 返回格式化后的值，如果不为空返回 值+单位，否则返回 "-" */
    private String formatValue(String value, String unit) {
        // For example, ('3', '次') gives '3次' and ('0', '次') gives '-'.
        if (isDash(value)) return "-";
        return valueOrDash(value) + unit;
    }

    /**
     * Turns 'mm:ss' into 分钟/秒 text and drops zero parts: '05:30' gives '5分钟 30秒', '00:45' gives
     * '45秒' and '05:00' gives '5分钟'. A string without exactly one colon is returned unchanged, and
     * '00:00' gives an empty string.
     */
    private String  formatDuration(String duration) {
        // 将分钟和秒钟从字符串中提取出来
        String[] parts = duration.split(":");
        if (parts.length != 2) {
            return duration;
        }

        int minutes = Integer.parseInt(parts[0]);
        int seconds = Integer.parseInt(parts[1]);

        String str = "";

        if (minutes > 0) {
            str += minutes + "分钟";
        }

        if (seconds > 0) {
            // The space is added only when minutes were written, so the text never starts with a
            // space.
            if (!StringUtils.isEmpty(str)) {
                str += " ";
            }
            str += seconds + "秒";
        }

        return str;
    }
    /**
     * Launches the screen with the two extras initData reads back. birthday must be in the
     * dash-separated form the picker splits.
     */
    public static void start(Context context, String consumerFileId,String birthday) {
        Intent intent = new Intent(context, PastOvervieweAct.class);
        intent.putExtra("consumerFileId", consumerFileId);
        intent.putExtra("birthday", birthday);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }
}
