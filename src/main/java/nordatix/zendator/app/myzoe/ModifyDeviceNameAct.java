/*
 * Renames one device: the DeviceInfo passed under the intent extra "deviceInfo" fills the name
 * field, and the save tap sends the entered name to ConsumerApi.updateDeviceBed with the device's
 * id. On success it posts a CloseRecordEvent carrying the new name, shows a saved toast and
 * closes. On failure it shows the server message and stays open.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.EditDeviceNameActBinding;

import event.CloseRecordEvent;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class ModifyDeviceNameAct extends BaseCompatAct {

    private EditDeviceNameActBinding binding;
    private DeviceInfo deviceInfo;

    private void onSaveClick(View view){
        String name = binding.nameInput.getText().toString();
        // Only a zero-length string is rejected here, with the hint toast and no request; a name
        // made only of spaces is sent as typed.
        if (name.isEmpty()){
            Tools.showToast(Tools.getStringById(getActivity(),R.string.offline_name_hint));
            return;
        }
        ConsumerApi.updateDeviceBed(deviceInfo.getId(), name, new ApiCallback() {
            @Override
            public void onSuccess(int iCode, int iSubCode, String strInfo) {
                super.onSuccess(iCode, iSubCode, strInfo);
                // The new name travels in the event, so subscribers receive it without another
                // request.
                AnalyticsHelper.postEvent(new CloseRecordEvent(name));
                Tools.showToast(Tools.getStringById(getActivity(),R.string.save_succeed_text));
                finish();
            }

            @Override
            public void onFailure(int iCode, String strInfo) {
                super.onFailure(iCode, strInfo);
                Tools.showToast(strInfo);
            }
        });

    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        // The extra must be present, since getDeviceName is called on it directly to fill the
        // field on the next line.
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        binding.nameInput.setText(Tools.translateText(deviceInfo.getDeviceName()));
        //绑定监听器
        binding.clearButton.setOnClickListener(this::onBackClick);
        binding.inputLayout.setOnClickListener(this::onSaveClick);
    }

    @Override
    public void bindLayout() {
        super.bindLayout();
        //绑定XML中的布局
        binding = DataBindingUtil.setContentView(this, R.layout.edit_device_name_act);
    }

    @Override
    public void initViews() {
        super.initViews();
        //Java代码中初始化广泛的设置，或动态控件设置
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_bg_color));
    }
    private void onBackClick(View view){
        finish();
    }

    @Override
    public void loadData() {
        super.loadData();
    }
}
