/*
 * Edits four warning switches for a device passed in through the intent and saves them back. For a
 * relation type of "2", the initial state comes from a per-user role request keyed by consumer
 * user id and device code, and saving uses updateDeviceWarnRole. Every other relation reads its
 * initial state from the passed DeviceConfBean and saves through setWarnNotice. Both paths map the
 * switches the same way: first to breath, second to cry, third to heart rate and fourth to face
 * cover.
 */
package nordatix.zendator.app.myzoe;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.WarnSetActBinding;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceConfBean;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class WarnSetAct extends BaseCompatAct {
    private WarnSetActBinding binding;
    /**
     * Read from the "deviceInfo" extra. initData and saveSettings both call methods on it, so the
     * extra must be present.
     */
    private DeviceInfo deviceInfo;
    /**
     * Read only on the path where the relation type is not "2", so the extra is needed only then.
     */
    private DeviceConfBean deviceConfBean;

    @Override
    public void initListener() {
        super.initListener();
        binding.secondOptionLayout.setOnClickListener(this::saveSettings);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.warn_set_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.green1));

    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceInfo = (DeviceInfo) intent.getSerializableExtra("deviceInfo");

        deviceConfBean = (DeviceConfBean) intent.getSerializableExtra("deviceconfbean");
        // For device type 15 the first and fourth options and the dividers are hidden. Those
        // switches still exist, and their states are still sent on save.
        if (deviceInfo.getDeviceType() == 15) {
            binding.topDivider.setVisibility(View.GONE);
            binding.bottomDivider.setVisibility(View.GONE);
            binding.firstOptionLayout.setVisibility(View.GONE);
            binding.fourthOptionLayout.setVisibility(View.GONE);
        }

        if (deviceInfo.getRelationType().equals("2")) {
            ConsumerApi.getUserBedRole(deviceInfo.getConsumerUserId(), deviceInfo.getDeviceCode(),
                    new ApiCallback() {
                        @Override
                        public void onSuccess(int i, int i1, String s) {
                            super.onSuccess(i, i1, s);
                            // Copies only the four switch values into the passed deviceInfo and
                            // leaves its other fields as they came from the intent.
                            DeviceInfo info = JSON.parseObject(s, DeviceInfo.class);
                            deviceInfo.setWarnHeartSwitch(info.getWarnHeartSwitch());
                            deviceInfo.setWarnBreathSwitch(info.getWarnBreathSwitch());
                            deviceInfo.setWarnFaceSwitch(info.getWarnFaceSwitch());
                            deviceInfo.setWarnCrySwitch(info.getWarnCrySwitch());
                            // This code only turns switches on, so a switch whose value is not "1"
                            // keeps its layout default.
                            if (deviceInfo.getWarnBreathSwitch().equals("1")) {
                                binding.firstSwitch.setChecked(true);
                            }
                            if (deviceInfo.getWarnCrySwitch().equals("1")) {
                                binding.secondSwitch.setChecked(true);
                            }
                            if (deviceInfo.getWarnHeartSwitch().equals("1")) {
                                binding.thirdSwitch.setChecked(true);
                            }
                            if (deviceInfo.getWarnFaceSwitch().equals("1")) {
                                binding.fourthSwitch.setChecked(true);
                            }
                        }

                        @Override
                        public void onFailure(int i, String s) {
                            super.onFailure(i, s);
                            Tools.showToast(s);
                            // If the role request fails, the message is shown and the screen
                            // closes.
                            finish();
                        }
                    });
        } else {
            // The same "1" check is applied to the configuration bean's four notice values.
            if (deviceConfBean.getHeartRateNotice().equals("1")) {

                binding.thirdSwitch.setChecked(true);
            }
            if (deviceConfBean.getBreatheNotice().equals("1")) {

                binding.firstSwitch.setChecked(true);
            }
            if ((deviceConfBean.getFaceCoverNotice().equals("1"))) {

                binding.fourthSwitch.setChecked(true);
            }
            if (deviceConfBean.getCryNotice().equals("1")) {

                binding.secondSwitch.setChecked(true);
            }
        }
    }

    /**
     * Sends each switch as 1 when checked and 0 otherwise. The endpoint is chosen by the same
     * relation-type check that initData used to load the values.
     */
    private void saveSettings(View v) {
        if (deviceInfo.getRelationType().equals("2")) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("consumerId", deviceInfo.getConsumerUserId());
            params.put("deviceCode", deviceInfo.getDeviceCode());
            params.put("warnHeartSwitch", binding.thirdSwitch.isChecked() ? 1 : 0);
            params.put("warnBreathSwitch", binding.firstSwitch.isChecked() ? 1 : 0);
            params.put("warnFaceSwitch", binding.fourthSwitch.isChecked() ? 1 : 0);
            params.put("warnCrySwitch", binding.secondSwitch.isChecked() ? 1 : 0);
            ConsumerApi.updateDeviceWarnRole(params, new ApiCallback() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    super.onSuccess(i, i1, s);
                    Tools.showToast(Tools.getStringById(getActivity(),  R.string.deleting));
                    // The screen closes only on success; on failure the message is shown and the
                    // user stays on the screen.
                    finish();
                }

                @Override
                public void onFailure(int i, String s) {
                    super.onFailure(i, s);
                    Tools.showToast(s);
                }
            });
        } else {
            HashMap<String, Object> params = new HashMap<>();
            params.put("deviceCode", deviceConfBean.getDeviceCode());
            params.put("deviceId", deviceConfBean.getDeviceId());
            params.put("heartRateNotice", binding.thirdSwitch.isChecked() ? 1 : 0);
            params.put("breatheNotice", binding.firstSwitch.isChecked() ? 1 : 0);
            params.put("faceCoverNotice", binding.fourthSwitch.isChecked() ? 1 : 0);
            params.put("cryNotice", binding.secondSwitch.isChecked() ? 1 : 0);
            ConsumerApi.setWarnNotice(params, new ApiCallback() {
                @Override
                public void onSuccess(int i, int i1, String s) {
                    super.onSuccess(i, i1, s);
                    Tools.showToast(Tools.getStringById(getActivity(),R.string.deleting));
                    finish();
                }

                @Override
                public void onFailure(int i, String s) {
                    super.onFailure(i, s);
                    Tools.showToast(s);
                }
            });
        }

    }
}
