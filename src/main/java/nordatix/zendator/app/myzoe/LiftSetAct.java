/*
 * Edits two motor settings of a device, the lifting rate and the double-click command, each a
 * choice between two localized options. initData reads the device config from the intent and turns
 * each server value into an option label. Each picker stores the label the user chose in a text
 * field and shows it. submitConfig turns the stored labels back into codes 1 or 2, sends them with
 * the device code and id, and closes the screen on success.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.LiftSetActBinding;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceConfBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.lxj.xpopupext.listener.CommonPickerListener;

public class LiftSetAct extends BaseCompatAct {

    private LiftSetActBinding binding;
    private DeviceConfBean deviceConf;

    /**
     * Both fields hold the shown label text, not a code. submitConfig maps a label back to 1 or 2
     * by checking whether it contains the first option's text.
     */
    String motorLiftingRateText = "";
    String doubleClickText = "";

    private void submitConfig(View v) {
        Map<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceConf.getDeviceCode());
        params.put("deviceId", deviceConf.getDeviceId());
        // Contains the first option's label → 1, otherwise 2. Both pickers list their code-1
        // option first.
        params.put("doubleClickCommand", doubleClickText.contains(Tools.getStringById(getActivity(), 2131821338)) ? 1 : 2);
        params.put("motorLiftingRate", motorLiftingRateText.contains(Tools.getStringById(getActivity(), 2131821713)) ? 1 : 2);
        ConsumerApi.setMotorLifting(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int count, String data) {
                super.onSuccess(code, count, data);
                Tools.showToast(Tools.getStringById(getActivity(), 2131821099));
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void showLiftingRatePicker(View v) {
        CommonPickerPopup popup = new CommonPickerPopup(context);
        ArrayList<String> data = new ArrayList<>();
        data.add(Tools.getStringById(getActivity(), 2131821713));
        data.add(Tools.getStringById(getActivity(), 2131821354));
        // Preselects row 0 when the current label is the first option, row 1 when it is the
        // second, and row 0 for any other text.
        int idx = (motorLiftingRateText.equals(Tools.getStringById(getActivity(), 2131821713))) ? 0 : (motorLiftingRateText.equals(Tools.getStringById(getActivity(), 2131821354)) ? 1 : 0);
        popup.setPickerData(data).setCurrentItem(idx);
        popup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // Stores the label itself; the code is only derived from it when the settings are
                // submitted.
                motorLiftingRateText = text;
                binding.textView2.setText(motorLiftingRateText);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    private void showDoubleClickPicker(View v) {
        CommonPickerPopup popup = new CommonPickerPopup(context);
        ArrayList<String> data = new ArrayList<>();
        data.add(Tools.getStringById(getActivity(), 2131821338));
        data.add(Tools.getStringById(getActivity(), 2131821242));
        int idx = (doubleClickText.equals(Tools.getStringById(getActivity(), 2131821338))) ? 0 : (doubleClickText.equals(Tools.getStringById(getActivity(), 2131821242)) ? 1 : 0);
        popup.setPickerData(data).setCurrentItem(idx);
        popup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String text) {
                doubleClickText = text;
                binding.textView1.setText(doubleClickText);
            }

            @Override
            public void onCancel() {

            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    @Override
    public void initData() {
        super.initData();
        deviceConf = (DeviceConfBean) getIntent().getSerializableExtra("deviceconfbean");
        // Starting labels: the first option for the lifting rate and the second option for the
        // double click. The empty checks below can still replace them.
        motorLiftingRateText = Tools.getStringById(getActivity(), 2131821713);
        doubleClickText = Tools.getStringById(getActivity(), 2131821242);
        String motorLiftingRate = deviceConf.getMotorLiftingRate();
        String doubleClickCommand = deviceConf.getDoubleClickCommand();
        if (StringUtils.isEmpty(motorLiftingRate)) {
            motorLiftingRateText = Tools.getStringById(getActivity(), 2131821713);
        }

        // When the server sends no double-click value, the first option is shown instead of the
        // second one set just above.
        if (StringUtils.isEmpty(doubleClickCommand)) {
            doubleClickText = Tools.getStringById(getActivity(), 2131821338);
        }

        // Each server value is applied on its own. A "1" anywhere in the string selects the first
        // option, anything else the second.
        if (!StringUtils.isEmpty(motorLiftingRate)) {
            motorLiftingRateText = motorLiftingRate.contains("1") ? Tools.getStringById(getActivity(), 2131821713) : Tools.getStringById(getActivity(), 2131821354);
        }
        if (!StringUtils.isEmpty(doubleClickCommand)) {
            doubleClickText = doubleClickCommand.contains("1") ? Tools.getStringById(getActivity(), 2131821338) : Tools.getStringById(getActivity(), 2131821242);
        }
        // textView2 shows the lifting rate and textView1 shows the double click; the pickers
        // update the same views.
        binding.textView2.setText(motorLiftingRateText);
        binding.textView1.setText(doubleClickText);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.imageButton.setOnClickListener(this::onBackClicked);
        // linearLayout3 submits; linearLayout2 and linearLayout1 open the lifting-rate and
        // double-click pickers.
        binding.linearLayout3.setOnClickListener(this::submitConfig);
        binding.linearLayout2.setOnClickListener(this::showLiftingRatePicker);
        binding.linearLayout1.setOnClickListener(this::showDoubleClickPicker);
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, 2131558720);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.relativeLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }
}
