/*
 * Shows and changes one device setting, aiVoiceNotDisturbTime. loadData reads deviceCode from the
 * intent, fetches the device configuration and shows the value in the title when it is not empty;
 * the period picker sends a new value for the same deviceCode and updates the title only after the
 * server accepts it. loadingPopup is created in loadData and reused by the picker.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AiDialogueActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.DialoguePickerPopup;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceConfBean;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import picker.DialoguePickerListener;

public class AiDialogueAct extends BaseCompatAct {
    
    private AiDialogueActBinding binding;
    private BasePopupView loadingPopup;
    /**
     * Read in loadData and reused for the update call and for AiDialogueRecordAct; null if the
     * intent lacks it.
     */
    private String deviceCode;

    @Override
    public void loadData() {
        super.loadData();

        // Created once here; the picker's confirm shows this same popup again, so it relies on
        // loadData having run first.
        loadingPopup = Tools.showLoadingPopup(activity, "");
        deviceCode = getIntent().getStringExtra("deviceCode");
        ConsumerApi.getDeviceConfigDetail(deviceCode,new ApiCallback() {
            @Override
            public void onSuccess(int i, int i1, String s) {
                super.onSuccess(i, i1, s);
                loadingPopup.smartDismiss();
                // The response body is parsed straight into DeviceConfBean; an empty value leaves
                // the title unchanged.
                DeviceConfBean deviceConfBean=JSON.parseObject(s,DeviceConfBean.class);
                String aiVoiceNotDisturbTime=deviceConfBean.getAiVoiceNotDisturbTime();
                if(!StringUtils.isEmpty(aiVoiceNotDisturbTime)){
                    binding.titleText.setText(aiVoiceNotDisturbTime);
                }
            }
            @Override
            public void onError(int i, String s) {
                super.onError(i, s);
                loadingPopup.smartDismiss();
            }
        });
    }

    private void showPeriodPicker() {
        DialoguePickerPopup popup = new DialoguePickerPopup(activity);
        popup.setDialoguePickerListener(new DialoguePickerListener() {
            // Ignored; only the confirm callback acts.
            @Override
            public void onPeriodChanged(String s, String s1, String s2) {
             
            }

            @Override
            public void onPeriodConfirm(String s, String s1, String s2, View view) {
                // The first value s is unused; s1 and s2 are joined with a hyphen, so "08" and
                // "20" give "08-20", which is sent and later shown.
                String str=s1+"-"+s2;

                loadingPopup.show();
                ApiCallback callback=new ApiCallback() {
                    // Inside these callbacks s is the server's text, which shadows the picker's s
                    // and is what the toast shows.
                    @Override
                    public void onSuccess(int i, int i1, String s) {
                        super.onSuccess(i, i1, s);
                        binding.titleText.setText(str);
                        Tools.showToast(s);
                        loadingPopup.smartDismiss();
                    }
                    @Override
                    public void onError(int i, String s) {
                        super.onError(i, s);
                        Tools.showToast(s);
                        loadingPopup.smartDismiss();
                    }
                };
                ConsumerApi.setAiVoiceNotDisturbTime(deviceCode,str,callback);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(activity).asCustom(popup).show();
    }

    /**
     * deviceCode is the only extra loadData reads.
     */
    public static void start(Context context,String deviceCode) {
        Intent intent = new Intent(context, AiDialogueAct.class);
        intent.putExtra("deviceCode", deviceCode);
        ActivityUtils.startActivity(intent);
    }
    
    @Override
    public void setupListeners() {
        super.setupListeners();
        binding.backButton.setOnClickListener(this::onBackClicked);
    }
    
    
    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.ai_dialogue_act);
    }
    
    @Override
    public void initView() {
        super.initView();
        // Pushes the title bar below the status bar and sets the status bar colour.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color1167FD));
    }
    
    private void onBackClicked(View view) {
        finish();
    }
    /**
     * Takes a View so it can serve as a click handler; opens AiDialogueRecordAct for the same
     * deviceCode.
     */
    public void doDialogue(View view){

        AiDialogueRecordAct.start(activity,deviceCode);

    }
    /**
     * Also click-handler shaped; opens the picker whose confirm updates the setting.
     */
    public void selectPeriod(View view) {
        showPeriodPicker();
    }

}
