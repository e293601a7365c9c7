/*
 * Collects a baby's name, birthday, weight and height for a new archive on a device and submits
 * them with ConsumerApi.addConsumerFile. The device id and sex arrive as intent extras from
 * createIntent and are copied unchanged into the request. The birthday lives in a field that only
 * the date picker sets, so a submit is refused until a date has been confirmed. Validation runs
 * field by field and stops at the first failure with a toast. On success an AddArchivesEvent is
 * posted and the screen closes; on failure the server message is shown and the screen stays open.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.ArchivesBabyinfoActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.TimePickerPopup;

import event.AddArchivesEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.view.DecimalInputFilter;
import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.TimePickerListener;

public class ArchivesBabyInfoAct extends BaseCompatAct {

    private ArchivesBabyinfoActBinding binding;
    /**
     * Holds the date as a yyyy-MM-dd string and is set only when the picker is confirmed; it stays
     * null until then, which the submit check treats as empty.
     */
    private String birthday;

    /**
     * The "deviceId" and "sex" extras are read back as they are into the request map, so sex must
     * already be the server code ("1" or "2" from ArchivesGenderAct).
     */
    public static Intent createIntent(Context context,String deviceId,String sex){
        return  new Intent(context, ArchivesBabyInfoAct.class)
                .putExtra("deviceId",deviceId)
                .putExtra("sex",sex);
    }


    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558512);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.weightInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.heightInput.setFilters(new InputFilter[]{new DecimalInputFilter(2)});
        binding.titleText.setOnClickListener(this::onBackClick);
        binding.submitLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v) {
                String name = binding.nameInput.getText().toString();// 宝贝的名字
                String weight = binding.weightInput.getText().toString();// 宝贝的体重
                String height = binding.heightInput.getText().toString();// 宝贝的身高

                if (StringUtils.isEmpty(name)){
                    Tools.showToast(Tools.getStringById(context,2131821678));
                    return;
                }
                if (StringUtils.isEmpty(birthday)){
                    Tools.showToast(Tools.getStringById(context,2131821683));
                    return;
                }
                if (StringUtils.isEmpty(weight)){
                    Tools.showToast("请输入宝宝当前体重哦");
                    return;
                }
                // Rejects a trailing dot such as "3." before parsing; the empty check just above
                // ensures the length is at least 1, so substring cannot go out of range.
                if (weight.substring(weight.length()-1).equals(".")){
                    Tools.showToast("请输入正确的宝宝体重哦");
                    return;
                }
                // Both bounds are inclusive: 1.5 and 50 pass, while 1.4 or 50.1 show the range
                // toast.
                if ((Double.parseDouble(weight) > 50) || (Double.parseDouble(weight) < 1.5)){
                    Tools.showToast("宝宝的体重一般在1.5-50kg之间");
                    return;
                }
                if (StringUtils.isEmpty(height)){
                    Tools.showToast("请输入宝宝身高哦");
                    return;
                }
                if (height.substring(height.length()-1).equals(".")){
                    Tools.showToast("请输入正确的宝宝身高");
                    return;
                }
                // Height in cm uses the same inclusive check: 40 and 200 pass, and 39.5 fails.
                if ((Double.parseDouble(height) > 200) || (Double.parseDouble(height) < 40)){
                    Tools.showToast("宝宝的身高一般在40-200cm之间");
                    return;
                }
                // The loading popup appears only after every field has passed, and both callbacks
                // dismiss it.
                BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
                HashMap<String, Object> map = new HashMap<>();
                map.put("birthday",birthday);
                map.put("deviceId",getIntent().getStringExtra("deviceId"));
                map.put("name",name);
                map.put("sex",getIntent().getStringExtra("sex"));
                // The weight is sent under the key "weignt", the same key BabyInfoAct reads and
                // writes.
                map.put("weignt",weight);
                map.put("height",height);
                ConsumerApi.addConsumerFile(map, new ApiCallback(){
                    @Override
                    public void onSuccess(int code, int sponsorUserId, String sponsorUserName) {
                        super.onSuccess(code, sponsorUserId, sponsorUserName);
                        if (loadingPopup != null){
                            loadingPopup.smartDismiss();
                        }
                        // Posting AddArchivesEvent lets ArchivesGenderAct, which subscribes to it,
                        // finish as well, so the add flow unwinds together with this finish.
                        AnalyticsHelper.postEvent(new AddArchivesEvent());
                        finish();
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        if (loadingPopup != null){
                            loadingPopup.smartDismiss();
                        }
                        Tools.showToast(message);
                    }
                });
            }
        });
        // Tapping saveText opens the date picker; the confirmed date is written into both the
        // birthday field and this label, so the label also shows the current value.
        binding.saveText.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v) {
                TimePickerPopup timePickerPopup = new TimePickerPopup(context)
                        .setShowLabel(false)
                        .setTimePickerListener(new TimePickerListener() {
                            @Override
                            public void onTimeConfirm(Date date, View v) {
                                // The zero-padded year-month-day shape is what BabyInfoAct later
                                // splits on '-' to seed its picker.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                birthday = sdf.format(date);
                                binding.saveText.setText(birthday);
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
    @Override
    public void initWindow() {
        super.initWindow();
    }
    private void onBackClick(View view) {
        finish();
    }
}
