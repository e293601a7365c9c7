/*
 * Shows and edits one existing baby archive. initData loads it by consumer file id with
 * getConsumerFileInfo and fills the form, and the save control sends the edited values with
 * updateConsumerFile. Sex is shown as "男" or "女" and mapped back to "1" or "2" on save, and the
 * birthday field seeds the date picker's default. A delete control, visible only when isConsumer
 * is true, asks for confirmation and then calls deleteBaby with fileId and consumerId. Both save
 * and delete post a RefreshArchivesEvent before finishing.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.widget.BaseWheelLayout;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.BabyInfoActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import event.RefreshArchivesEvent;

import json.JsonUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.BabyInfoBean;
import nordatix.zendator.app.view.DecimalInputFilter;
import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.TimePickerListener;

public class BabyInfoAct extends BaseCompatAct {

    /**
     * Read from the intent in initData; the delete control is shown only when this is true.
     */
    private boolean isConsumer;
    /**
     * The archive id used to load the record and sent as "id" on save; fileId, by contrast, is
     * used only for delete.
     */
    private String consumerFileId;
    private String fileId;
    private String consumerId;
    private BabyInfoActBinding binding;
    /**
     * Set from the loaded record and from each picker confirmation; it is parsed as year-month-day
     * to preset the picker.
     */
    private String birthday;
    /**
     * The last confirmed picker value, always copied into birthday at the same moment.
     */
    private String pickedBirthday;
    /**
     * Kept as a field so the save callbacks can dismiss it.
     */
    private BasePopupView loadingPopup;

    /**
     * The child archive id is stored under the key "consumerfileId", the exact spelling initData
     * reads back.
     */
    public static void start(Context context, String fileId, boolean isConsumer, String consumerId, String consumerFileId) {
        Intent intent = new Intent(context, BabyInfoAct.class);
        intent.putExtra("fileId",fileId);
        intent.putExtra("consumerId",consumerId);// 家长的用户ID
        intent.putExtra("consumerfileId",consumerFileId);// 孩子的档案id
        intent.putExtra("isConsumer",isConsumer);
        ActivityUtils.startActivity(intent);
    }


    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558520);
    }


    @Override
    public void initWindow() {
        super.initWindow();
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        com.blankj.utilcode.util.BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        // Without an intent nothing is loaded and every input keeps its layout default.
        if (intent != null) {
            isConsumer = intent.getBooleanExtra("isConsumer", false);
            fileId = intent.getStringExtra("fileId");
            consumerId = intent.getStringExtra("consumerId");
            consumerFileId = intent.getStringExtra("consumerfileId");
            ConsumerApi.getConsumerFileInfo(consumerFileId, new ApiCallback() {
                @Override
                public void onSuccess(int code, int sponsorUserId, String response) {
                    super.onSuccess(code, sponsorUserId, response);
                    // 请求成功, 更新界面
                    BabyInfoBean babyInfoBean = JsonUtils.fromJson(response, BabyInfoBean.class);
                    binding.numberInput.setText(babyInfoBean.getName());
                    // Any sex value other than 1 is shown as "女", and is therefore saved as "2".
                    binding.valueText.setText(babyInfoBean.getSex() == 1 ? "男":"女");
                    birthday = babyInfoBean.getBirthday();
                    binding.titleText.setText(babyInfoBean.getBirthday());
                    // Weight and height may be null, in which case their inputs stay empty;
                    // otherwise the number is passed through Tools.formatAmount before display.
                    if (babyInfoBean.getWeignt() != null){
                        binding.remarkInput.setText(Tools.formatAmount(babyInfoBean.getWeignt().toString()));
                    }
                    if (babyInfoBean.getHeight() != null){
                        binding.nameInput.setText(Tools.formatAmount(babyInfoBean.getHeight().toString()));
                    }
                }

                @Override
                public void onFailure(int code, String message) {
                    super.onFailure(code, message);
                    Tools.showToast(message);
                }
            });
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.remarkInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.nameInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.firstSection.setOnClickListener(this::onBackClick);
        binding.thirdSection.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L){
            @Override
            public void onDebouncingClick(View v) {
                String weight = binding.remarkInput.getText().toString();// 宝贝的体重
                String height = binding.nameInput.getText().toString();// 宝贝的身高

                // A blank weight skips the numeric check, but height always goes through
                // Tools.isNumeric, so whether a blank height passes depends on that method.
                if ((!StringUtils.isEmpty(weight) && !Tools.isNumeric(weight)) || !Tools.isNumeric(height)) {
                    Tools.showToast("请输入合理的宝宝身高和体重");
                    return;
                }
                // Range checks run only for non-empty values and are inclusive: height 40 to 200,
                // weight 1.5 to 50.
                if (!StringUtils.isEmpty(height)) {
                    if (Double.parseDouble(height) > 200 || (Double.parseDouble(height) < 40)) {
                        Tools.showToast("宝宝的身高一般在40-200cm之间");
                        return;
                    }
                }
                if (!StringUtils.isEmpty(weight)) {
                    if (Double.parseDouble(weight) > 50 || (Double.parseDouble(weight) < 1.5)) {
                        Tools.showToast("宝宝的体重一般在1.5-50kg之间");
                        return;
                    }
                }
                loadingPopup = Tools.showLoadingPopup(context, "正在保存");
                HashMap<String, Object> map = new HashMap<>();
                // Birthday and name are read from the displayed views rather than from the
                // birthday field; sex maps "男" to "1" and any other text to "2".
                map.put("birthday",binding.titleText.getText().toString());
                map.put("name",binding.numberInput.getText().toString());
                map.put("sex",binding.valueText.getText().toString().equals("男")?"1":"2");
                // A blank weight or height is sent as an empty string under the same keys the add
                // screen uses.
                map.put("weignt",weight);
                map.put("height",height);
                map.put("id",consumerFileId);
                map.put("consumerId",consumerId);
                ConsumerApi.updateConsumerFile(map, new ApiCallback(){
                    @Override
                    public void onSuccess(int code, int sponsorUserId, String sponsorUserName) {
                        super.onSuccess(code, sponsorUserId, sponsorUserName);
                        loadingPopup.dismiss();
                        Tools.showToast("保存成功");
                        // The refresh event is posted before finish so subscribers reload with the
                        // saved values.
                        AnalyticsHelper.postEvent(new RefreshArchivesEvent());
                        finish();
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        loadingPopup.dismiss();
                        Tools.showToast(message);
                    }
                });
            }
        });
        // Relies on isConsumer having been set by initData before this runs.
        binding.subtitleText.setVisibility(isConsumer ? View.VISIBLE : View.GONE);
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming runs deleteBaby, while cancelling runs doNothing and leaves the
                // screen as it is.
                new XPopup.Builder(context)
                        .asConfirm(Tools.getStringById(context, 2131821257),Tools.getStringById(context, 2131821252),
                                Tools.getStringById(context, 2131821271),Tools.getStringById(context, 2131821558),
                                this::deleteBaby,() -> doNothing(),false)
                        .show();
            }

            private void deleteBaby() {
                // Delete is keyed by fileId and consumerId, not by the consumerFileId used for
                // loading and saving.
                ConsumerApi.deleteBaby(fileId, consumerId, new ApiCallback(){
                    @Override
                    public void onSuccess(int code, int sponsorUserId, String sponsorUserName) {
                        super.onSuccess(code, sponsorUserId, sponsorUserName);
                        AnalyticsHelper.postEvent(new RefreshArchivesEvent());
                        Tools.showToast("删除成功");
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Tools.showToast(message);
                    }
                });
            }

            private static void doNothing() {
            }

        });
        binding.secondSection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two option strings are shown in this order, and index 0 is preselected. The
                // picked text goes straight into valueText, so the saved sex depends on that text
                // equalling "男".
                List<String> sexList = new ArrayList<>();
                sexList.add(Tools.getStringById(context, 2131821358));
                sexList.add(Tools.getStringById(context, 2131821357));
                OptionPicker picker = new OptionPicker(context);
                picker.setTitle(Tools.getStringById(context, 2131821685));
                picker.setBodyHeight(140);
                picker.setData(sexList);
                picker.setDefaultPosition(0);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public void onOptionPicked(int position, Object item) {
                        binding.valueText.setText(item.toString());
                    }
                });
                BaseWheelLayout wheelLayout = picker.getWheelLayout();
                // Sizes are converted from sp and dp using the display metrics; at a density of 3,
                // the 5 dp curtain radius becomes 15 pixels.
                wheelLayout.setTextSize(15 * v.getResources().getDisplayMetrics().scaledDensity);
                wheelLayout.setCurtainEnabled(true);
                wheelLayout.setCurtainColor(BabyInfoAct.this.getResources().getColor(2131099824));
                wheelLayout.setCurtainCorner(1);
                wheelLayout.setCurtainRadius(5 * v.getResources().getDisplayMetrics().density);
                picker.show();
            }
        });
        binding.fileLayoutPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                // A stored birthday is split on '-', and the month is lowered by 1 because
                // Calendar months start at 0, so "05" becomes 4.
                if (!StringUtils.isEmpty(birthday)){
                    String[] dateArray = birthday.split("-");
                    calendar.set(Integer.parseInt(dateArray[0]), Integer.parseInt(dateArray[1]) - 1, Integer.parseInt(dateArray[2]));
                }
                TimePickerPopup timePickerPopup = new TimePickerPopup(context)
                        .setShowLabel(false)
                        .setDefaultDate(calendar)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View v) {
                                // Produces the same year-month-day shape that the split above
                                // expects, so reopening the picker lands on the confirmed date.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                pickedBirthday = sdf.format(date);
                                birthday = pickedBirthday;
                                binding.titleText.setText(pickedBirthday);
                            }

                            @Override
                            public void onTimeChanged(Date date) {

                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                new XPopup.Builder(context).asCustom(timePickerPopup).show();
            }
        });
    }

    private void onBackClick(View view) {
        finish();
    }
}
