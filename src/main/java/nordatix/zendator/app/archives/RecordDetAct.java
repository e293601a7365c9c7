/*
 * Displays the details of a single growth record and lets the user star, delete or edit it. start
 * writes the record as JSON into the launching intent, and initData reads it back along with the
 * record id that the star, delete and edit actions use. bindRecord maps the record type to a
 * label, unit and text colour, reformats multi-part record strings, and fills in the avatar,
 * times, note and photos. Starring calls ConsumerApi and posts a RecordUpdateEvent with the
 * updated bean; delete and edit are handed to popups that receive the record id. The screen is
 * registered through AnalyticsHelper in onStart, unregistered in onDestroy, and closes itself when
 * a CloseRecordEvent arrives.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.ArrayUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.RecordDetActBinding;
import com.makeramen.roundedimageview.RoundedImageView;

import event.CloseRecordEvent;
import event.CommentAddedEvent;
import event.RecordUpdateEvent;

import java.util.Arrays;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.RecordBean;
import nordatix.zendator.app.view.CustomEditTextBottomPopup;
import nordatix.zendator.app.view.DelRecordPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 记录详情
 */
public class RecordDetAct extends BaseCompatAct {

    private RecordDetActBinding binding;
    /**
     * A deserialised copy of the record; its star status is changed locally after a successful
     * star call.
     */
    private RecordBean.RowsBean recordBean;
    private String recordName,babyName;
    private int sex;
    /**
     * Starts false on every launch and becomes true after a successful star call, so a second tap
     * shows a toast instead of calling the API again.
     */
    private boolean is_collect_rd_property = false;

    private BaseQuickAdapter<String, BaseViewHolder> picAdapter;

    /**
     * Empty until initData copies it from recordBean; the star call and the delete and edit popups
     * all receive this id.
     */
    private String recordId = "";

    @Override
    public void initContentView() {
        super.initContentView();
        binding = DataBindingUtil.setContentView(this, R.layout.record_det_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            recordName = intent.getStringExtra("recordName");
            babyName = intent.getStringExtra("babyName");
          // The bean arrives as a Gson JSON string under 'data', written by start.
          recordBean  = com.blankj.utilcode.util.GsonUtils.fromJson(intent.getStringExtra("data"), RecordBean.RowsBean.class);
            sex = intent.getIntExtra("sex",0);

            binding.titleText.setText(recordName);
            recordId = recordBean.getRecordId();
            // bindRecord reads recordBean, so it runs only after the bean and id have been set
            // inside the intent check.
            bindRecord();
        }

    }

    public static void start(Context context, String recordName,RecordBean.RowsBean recordBean,String babyName,int sex) {
        Intent intent = new Intent(context, RecordDetAct.class);
        intent.putExtra("recordName", recordName);
        intent.putExtra("babyName", babyName);
        intent.putExtra("sex", sex);
        // RowsBean is serialised to JSON so it fits in a String extra; initData parses it back
        // with the same GsonUtils.
        intent.putExtra("data", com.blankj.utilcode.util.GsonUtils.toJson(recordBean));
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.back.setOnClickListener(this::onBackClick);
        binding.delete.setOnClickListener(this::onDeleteClick);
        binding.edit.setOnClickListener(this::onEditClick);
        binding.starImage.setOnClickListener(this::onStarClick);
    }

    // 删除当前记录
    private void onDeleteClick(View view) {
        // DelRecordPopup gets only the record id. The popup is destroyed on dismiss, so each tap
        // builds a fresh one.
        new XPopup.Builder(context)
               .hasStatusBarShadow(true)
                .hasShadowBg(Boolean.TRUE)
                .enableDrag(true)
               .isDestroyOnDismiss(true)
                .asCustom(new DelRecordPopup(context,recordId))
                .show();

    }

    // 编辑当前记录
    private void onEditClick(View view) {
        // The edit popup opens with the soft keyboard up and is given the same record id.
        new XPopup.Builder(context)
                .autoOpenSoftInput(Boolean.TRUE)
                .isDarkTheme(true)
                .asCustom(new CustomEditTextBottomPopup(context,recordId))
                .show();
    }

    // 星标当前记录
    private void onStarClick(View view) {

        // Stops a second star request within this screen once one has succeeded.
        if(this.is_collect_rd_property){

            Tools.showToast(Tools.getStringById(context,2131820650));
            return;
        }
        ConsumerApi.starGrowthRecord(recordId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int responseCode, String response) {
                super.onSuccess(code, responseCode, response);
                Tools.showToast(Tools.getStringById(context,2131820651));

                is_collect_rd_property = true;
                recordBean.setStarStatus(is_collect_rd_property);
                // The updated bean is posted so other screens that subscribe to RecordUpdateEvent
                // can refresh their copy.
                AnalyticsHelper.postEvent(new RecordUpdateEvent(recordBean));


                binding.starImage.setImageResource(2131624559);
                // The count is the stored nickname list size plus one, because that list does not
                // yet include this star; two names show '3'.
                binding.starCountText.setText((recordBean.getStarNickNames().size()+1)+"");
            }

            @Override
            public void onFailure(int logoutCode, String msg) {
                super.onFailure(logoutCode, msg);
                Tools.showToast(msg);
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }

    private void bindRecord() {


        int type = recordBean.getType();
        String reocrd = recordBean.getRecord();
        // The default label is the same as type 1's, so a type without its own case still gets a
        // name.
        String iconName = Tools.getStringById(context, 2131820705);
        String recordUnit = "";
        // This default text colour is replaced only for type 10, using a colour index from 0 to 5.
        int str_color = 2131100070;
        switch (type) {
            case 1: // 挖尿便
                iconName = Tools.getStringById(context, 2131820705);

                break;
            case 2: // 挖大便
                iconName = Tools.getStringById(context, 2131820706);
                break;
            case 3: // 身高
                iconName = Tools.getStringById(context, 2131820703);
                recordUnit = "cm";
                break;
            case 4: // 挖体重
                iconName = Tools.getStringById(context, 2131820711);
                recordUnit = "kg";
                break;
            case 5: // 母乳
                iconName = Tools.getStringById(context, 2131820707);
                // The record is 'left,right', each side in hours:minutes, and a side of 00:00 is
                // dropped. So '00:00,01:20' shows only the right-side prefix followed by the
                // formatted 01:20.
                String[] timeArr = reocrd.split(",");
                if (timeArr[0].equals("00:00")) {
                    reocrd =Tools.getStringById(context, 2131820646)+ formatHourMinute(timeArr[1]);
                } else if (timeArr[1].equals("00:00")) {
                    reocrd =Tools.getStringById(context, 2131820643)+ formatHourMinute(timeArr[0]);
                } else {
                    reocrd =Tools.getStringById(context, 2131820643)+ formatHourMinute(timeArr[0]) + " " +Tools.getStringById(context, 2131820646)+ formatHourMinute(timeArr[1]);
                }
                break;
            case 6: // 瓶喂母乳
                iconName = Tools.getStringById(context, 2131820698);
                recordUnit = "ml";
                break;
            case 7: // 奶粉
                iconName = Tools.getStringById(context, 2131820701);
                recordUnit = "ml";
                break;

            case 8: // 辅食
                iconName = Tools.getStringById(context, 2131820708);
                 recordUnit = "";
                break;
            case 9: // 头围
                iconName = Tools.getStringById(context, 2131820702);
                recordUnit = "cm";
                break;
            case 10: // 嗯嗯
                iconName = Tools.getStringById(context, 2131820709);

                if(StringUtils.isEmpty(reocrd)){
                    reocrd="";
                }else{
                    // The format is 'colourIndex,shape': the shape becomes the shown text and the
                    // index picks the text colour. Indices outside 0 to 5 keep the default colour.
                    String[] timeArr2 = reocrd.split(",");
                    reocrd =  timeArr2[1];
                    String caco = timeArr2[0];
                    switch(Integer.parseInt(caco)){
                        case 0:
                            str_color = 2131099983;
                            break;

                        case 1:
                            str_color = 2131099984;
                            break;

                        case 2:
                            str_color = 2131099985;
                            break;
                        case 3:
                            str_color = 2131099986;
                            break;
                        case 4:
                            str_color = 2131099987;
                            break;
                        case 5:
                            str_color = 2131099988;
                            break;

                    }
                }

                recordUnit = "";
                break;

            case 11: // 不适
                iconName = Tools.getStringById(context, 2131820700);
                recordUnit = "";
                break;

            case 12: // 体温
                iconName = Tools.getStringById(context, 2131820710);
                recordUnit = Tools.getStringById(context, 2131820712);
                break;

            case 13: // 用药
                iconName = Tools.getStringById(context, 2131820704);


                if(StringUtils.isEmpty(reocrd)){
                    reocrd="";
                }else {
                    String[] yongyaoArr = reocrd.split(",");
                    // With at least three parts, 'name,amount,unit' becomes 'name:amountunit', so
                    // 'A,5,ml' gives 'A:5ml'. Shorter strings are shown unchanged.
                    if(yongyaoArr.length>=3){
                        String  yyName1 = yongyaoArr[0];
                        String yyName2 = yongyaoArr[1];
                        String yyName3 = yongyaoArr[2];
                        reocrd =yyName1 + ":" + yyName2+yyName3;
                    }

                }

                recordUnit = "";
                break;
            case 14://换尿布
                iconName = Tools.getStringById(context, 2131820699);

                recordUnit = "";
                break;
        }


        binding.avatarImage.setImageResource(sex == 1 ? 2131624551 : 2131624555);
        binding.babyNameText.setText(babyName);
        // pastTime is a string of elapsed seconds, parsed to Long for formatTimeAgo.
        binding.pastTimeText.setText(formatTimeAgo(Long.valueOf(recordBean.getPastTime())));
        // Types 1, 2 and 14 have no measurable value, so the value container and value text are
        // hidden for them.
        int gone3=(type != 1&&type != 2&&type != 14 ? View.VISIBLE : View.GONE);
        // The colour text is shown only for type 10, the one case that sets str_color.
        binding.colorText.setVisibility(type==10?View.VISIBLE:View.GONE);
        binding.colorText.setTextColor(context.getResources().getColor(str_color));
        binding.valueContainer.setVisibility(gone3);
        // For type 1 the record text itself is the title; every other type shows its label.
        binding.recordNameText.setText(type == 1 ? reocrd : iconName);
        binding.recordValueText.setVisibility(gone3);
        binding.recordValueText.setText(reocrd + recordUnit);
        binding.recordValueText.setTextColor(context.getResources().getColor(type == 1 ? 2131100059 : 2131100058));
        binding.contentText.setVisibility(StringUtils.isEmpty(recordBean.getContent()) ? View.GONE : View.VISIBLE);
        binding.contentText.setText(recordBean.getContent());
        // recordType 1 shows the creator's nickname; any other value shows a fixed string.
        binding.nickNameText.setText(recordBean.getRecordType() == 1 ?  recordBean.getNickName() : Tools.getStringById(context, 2131820635));
        // Characters 11 to 15 of 'yyyy-MM-dd HH:mm:ss' give HH:mm, which is followed by a fixed
        // suffix.
        binding.createTimeText.setText(recordBean.getCreateTime().substring(11, 16)+ Tools.getStringById(context, 2131820657));
        // 照片
        String urls = recordBean.getPicUrls();
        if (!StringUtils.isEmpty(urls)) {
            // URLs are separated by the full-width comma '，', not the ASCII ','.
            String[] arr = urls.split("，");
            if(!ArrayUtils.isEmpty(arr)) {
                // One URL uses the single image view; two or more go into a three-column grid, and
                // the other view is hidden.
                binding.singlePicture.setVisibility(arr.length == 1 ? View.VISIBLE : View.GONE);
                binding.pictureList.setVisibility(arr.length > 1 ? View.VISIBLE : View.GONE);
                if (arr.length > 1) {
                    binding.pictureList.setLayoutManager(new GridLayoutManager(context, 3));
                    picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(2131558895) {
                        @Override
                        protected void convert(@NonNull BaseViewHolder helper, String item) {
                            Glide.with(context).load(item).into((RoundedImageView) helper.getView(2131362546));
                        }
                    };
                    binding.pictureList.setAdapter(picAdapter);
                    picAdapter.setNewData(Arrays.asList(arr));
                } else {
                    Glide.with(context).load(arr[0]).into(binding.singlePicture);
                }
            }
        }
    }

    /** 将“小时:分钟”格式化为文字，小时为0时只显示分钟 */
    public String formatHourMinute(String timeStr) {
        // Expects 'H:M'. '00:45' gives the minutes-only string with 45, and '01:20' gives the
        // two-argument string with 1 and 20.
        String[] arrays = timeStr.split(":");
        int hours = Integer.parseInt(arrays[0]);
        int minutes = Integer.parseInt(arrays[1]);
        if(hours==0){
            return context.getString(2131820647, minutes);
        }else{
            return context.getString(2131820644, hours,minutes);
        }
    }

    /**
     * Picks the largest unit the age reaches and uses integer division: 90 s gives 1 minute, 7200
     * s gives 2 hours, and 40 days (3456000 s) gives 1 month. A month is counted as 30 days and a
     * year as 365 days.
     */
    public String formatTimeAgo(Long secondsAgo) {


        // Anything under a minute uses a fixed string with no number.
        if (secondsAgo < 60) {
            return Tools.getStringById(context, 2131820670);
        } else if (secondsAgo < 3600) { // 小于一小时
            int minutes = (int) (secondsAgo / 60);
            return context.getString(2131820671, minutes);


        } else if (secondsAgo < 86400) { // 小于一天
            int hours = (int) (secondsAgo / 3600);
            return context.getString(2131820669, hours);


        } else if (secondsAgo < 2592000) { // 小于一个月
            int days = (int) (secondsAgo / 86400);
            return context.getString(2131820668, days);


        } else if (secondsAgo < 31536000) { // 小于一年
            int months = (int) (secondsAgo / 2592000);
            return context.getString(2131820672, months);


        } else {
            int years = (int) (secondsAgo / 31536000);
            return context.getString(2131820674, years);

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addcommentevent(CommentAddedEvent e){

    }


    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finish can be called directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseRecordEvent e){
        finish(); // 页面关闭
    }

    @Override
    public void onStart() {
        super.onStart();
        // This registration pairs with unregisterSubscriber in onDestroy, which bounds the period
        // in which the subscriber methods above receive events.
        AnalyticsHelper.registerSubscriber(this);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }
}
