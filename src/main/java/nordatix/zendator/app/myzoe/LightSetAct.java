/*
 * Edits a device's light settings: one of five light modes chosen by radio buttons, plus four
 * on/off light switches. initData sets the controls from the device config passed in the intent.
 * onLightModeChanged keeps only the chosen mode checked. submitConfig reads the controls back,
 * sends them with the device code and id, and closes the screen on success.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.nordatix.zendator.databinding.LightSetActBinding;
import com.nordatix.zendator.R;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceConfBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class LightSetAct extends BaseCompatAct {

    private LightSetActBinding binding;
    private DeviceConfBean deviceConf;

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * Checks the button matching the new id and clears the other four. Any other id leaves the
     * buttons as they are.
     */
    private void onLightModeChanged(RadioGroup group, int id) {
        switch (id) {
            case R.id.radioButton1:
                binding.radioButton1.setChecked(true);
                binding.radioButton2.setChecked(false);
                binding.radioButton3.setChecked(false);
                binding.radioButton4.setChecked(false);
                binding.radioButton5.setChecked(false);
                break;
            case R.id.radioButton2:
                binding.radioButton1.setChecked(false);
                binding.radioButton2.setChecked(true);
                binding.radioButton3.setChecked(false);
                binding.radioButton4.setChecked(false);
                binding.radioButton5.setChecked(false);
                break;
            case R.id.radioButton3:
                binding.radioButton1.setChecked(false);
                binding.radioButton2.setChecked(false);
                binding.radioButton3.setChecked(true);
                binding.radioButton4.setChecked(false);
                binding.radioButton5.setChecked(false);
                break;
            case R.id.radioButton4:
                binding.radioButton1.setChecked(false);
                binding.radioButton2.setChecked(false);
                binding.radioButton3.setChecked(false);
                binding.radioButton4.setChecked(true);
                binding.radioButton5.setChecked(false);
                break;
            case R.id.radioButton5:
                binding.radioButton1.setChecked(false);
                binding.radioButton2.setChecked(false);
                binding.radioButton3.setChecked(false);
                binding.radioButton4.setChecked(false);
                binding.radioButton5.setChecked(true);
                break;
            default:
                break;
        }
    }

    private void submitConfig(View v) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceConf.getDeviceCode());
        params.put("deviceId", deviceConf.getDeviceId());
        // Takes the first checked button in order 1 to 5 as "1" to "5", and sends "0" when none is
        // checked.
        params.put("lightConf", binding.radioButton1.isChecked() ? "1" : (binding.radioButton2.isChecked() ? "2" : (binding.radioButton3.isChecked() ? "3" : (binding.radioButton4.isChecked() ? "4" : (binding.radioButton5.isChecked() ? "5" : "0")))));
        // The switch numbers do not follow the key order: switchOption3 is the heart-rate light, 1
        // breathing, 4 face cover and 2 crying. initData uses the same pairing.
        params.put("heartRateLight", binding.switchOption3.isChecked() ? 1 : 0);
        params.put("breatheLight", binding.switchOption1.isChecked() ? 1 : 0);
        params.put("faceCoverLight", binding.switchOption4.isChecked() ? 1 : 0);
        params.put("cryLight", binding.switchOption2.isChecked() ? 1 : 0);
        ConsumerApi.setLightConf(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int count, String data) {
                super.onSuccess(code, count, data);
                // Shows a fixed success string before closing the screen.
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

    @Override
    public void initData() {
        super.initData();
        deviceConf = (DeviceConfBean) getIntent().getSerializableExtra("deviceconfbean");
        if (deviceConf != null) {
            // Only the exact value "1" turns a switch on; any other value leaves it as the layout
            // set it.
            if (deviceConf.getHeartRateLight().equals("1")) {
                binding.switchOption3.setChecked(true);
            }
            if (deviceConf.getBreatheLight().equals("1")) {
                binding.switchOption1.setChecked(true);
            }
            if (deviceConf.getFaceCoverLight().equals("1")) {
                binding.switchOption4.setChecked(true);
            }
            if (deviceConf.getCryLight().equals("1")) {
                binding.switchOption2.setChecked(true);
            }
            String lightConf = deviceConf.getLightConf();
            // An empty value leaves the radio buttons as the layout set them. Otherwise only the
            // button whose number equals the value is checked, so a value outside "1"–"5" leaves
            // all five unchecked.
            if (!StringUtils.isEmpty(lightConf)) {
                binding.radioButton1.setChecked(lightConf.equals("1"));
                binding.radioButton2.setChecked(lightConf.equals("2"));
                binding.radioButton3.setChecked(lightConf.equals("3"));
                binding.radioButton4.setChecked(lightConf.equals("4"));
                binding.radioButton5.setChecked(lightConf.equals("5"));
            }
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.imageButton.setOnClickListener(this::onBackClicked);
        // linearLayout2 acts as the save button.
        binding.linearLayout2.setOnClickListener(this::submitConfig);
        binding.radioGroup.setOnCheckedChangeListener(this::onLightModeChanged);
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, 2131558721);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.relativeLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }
}
