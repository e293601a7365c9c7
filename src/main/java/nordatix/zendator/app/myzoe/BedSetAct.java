/*
 * Shows the bed device settings menu for the DeviceInfo passed in the intent under "deviceInfo",
 * and picks which panels appear from its type code. It fetches the device configuration
 * asynchronously into deviceConf and fetches it again whenever the activity restarts. It passes
 * deviceInfo, deviceConf or both to the light, screen, lift, warning and leave-bed settings
 * screens through intent extras. initData writes to the binding directly, so initBinding must have
 * run before it.
 */
package nordatix.zendator.app.myzoe;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.BedSetActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceConfBean;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class BedSetAct extends BaseCompatAct {

    private BedSetActBinding binding;
    /**
     * Latest configuration from the server, stamped with this device's code and id. It is null
     * until the first successful response arrives, and each click passes it as the
     * "deviceconfbean" extra in whatever state it has at that moment.
     */
    private DeviceConfBean deviceConf;
    private DeviceInfo deviceInfo;

    @Override
    public void initData() {
        super.initData();

        // The extra is required: if it is missing, the getDeviceName call below throws, and a
        // value of another type fails the cast.
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        binding.captionText.setText(Tools.translateText(deviceInfo.getDeviceName()));
        // Both leave-bed warning panels start hidden for every device type.
        binding.fourthPanel.setVisibility(View.GONE);
        binding.fifthPanel.setVisibility(View.GONE);
        loadDeviceConf();

        // Types 8, 10, 9, 31 and 2 get the first panel; every other type gets the second panel,
        // with the further adjustments below.
        if (deviceInfo.getDeviceType() == 8 || deviceInfo.getDeviceType() == 10 || deviceInfo.getDeviceType() == 9
                || deviceInfo.getDeviceType() == 31 || deviceInfo.getDeviceType() == 2) {
            binding.firstPanel.setVisibility(View.VISIBLE);
        } else {
            binding.secondPanel.setVisibility(View.VISIBLE);

            // Type 15 keeps the second panel but loses the light, screen and lift entries along
            // with their dividers.
            if (deviceInfo.getDeviceType() == 15) {
                binding.seventhPanel.setVisibility(View.GONE);
                binding.thirdRow.setVisibility(View.GONE);
                binding.sixthPanel.setVisibility(View.GONE);
                binding.firstDivider.setVisibility(View.GONE);
                binding.thirdDivider.setVisibility(View.GONE);
                binding.secondDivider.setVisibility(View.GONE);
            }

            // Inside this branch the test passes for types 1 and 15, which then also show the
            // third panel. Example: type 1 shows the second and third panels with all rows, while
            // type 20 shows only the second panel.
            if (deviceInfo.getDeviceType() == 31 || deviceInfo.getDeviceType() == 9 || deviceInfo.getDeviceType() == 2
                    || deviceInfo.getDeviceType() == 8
                    || deviceInfo.getDeviceType() == 1
                    || deviceInfo.getDeviceType() == 15) {
                binding.thirdPanel.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void initListeners() {
        super.initListeners();

        binding.moreButton.setOnClickListener(this::onBackClick);
        binding.seventhPanel.setOnClickListener(this::onLightSetClick);
        binding.footerPanel.setOnClickListener(this::onWarnSetClick);
        binding.thirdRow.setOnClickListener(this::onScreenSetClick);
        binding.sixthPanel.setOnClickListener(this::onLiftSetClick);
        // The first row and the third panel both open WarnTouchAct with deviceInfo only, without
        // the configuration.
        binding.firstRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WarnTouchAct.class);
                intent.putExtra("deviceInfo", deviceInfo);
                ActivityUtils.startActivity(intent);
            }
        });
        binding.thirdPanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WarnTouchAct.class);
                intent.putExtra("deviceInfo", deviceInfo);
                ActivityUtils.startActivity(intent);
            }
        });
        // Same destination and extras as onWarnSetClick on the footer panel.
        binding.secondRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), WarnSetAct.class);
                intent.putExtra("deviceInfo", deviceInfo);
                intent.putExtra("deviceconfbean", deviceConf);
                ActivityUtils.startActivity(intent);
            }
        });
        binding.fourthPanel.setOnClickListener(this::onLeaveBedWarnClick);
        binding.fifthPanel.setOnClickListener(this::onLeaveBedWarnClick);

    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.bed_set_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }

    /**
     * Fetches the configuration again on return from the stopped state, so values changed in a
     * settings screen opened from here are current before the next click.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadDeviceConf();
    }

    private void onBackClick(View btn) {
        finish();
    }

    private void onLightSetClick(View cl) {
        Intent intent = new Intent(getContext(), LightSetAct.class);
        intent.putExtra("deviceconfbean", deviceConf);
        ActivityUtils.startActivity(intent);
    }

    private void onWarnSetClick(View view) {
        Intent intent = new Intent(getContext(), WarnSetAct.class);
        intent.putExtra("deviceInfo", deviceInfo);
        intent.putExtra("deviceconfbean", deviceConf);
        ActivityUtils.startActivity(intent);
    }

    private void onScreenSetClick(View view) {
        Intent intent = new Intent(getContext(), ScreenSetAct.class);
        intent.putExtra("deviceconfbean", deviceConf);
        ActivityUtils.startActivity(intent);
    }

    private void onLiftSetClick(View view) {
        Intent intent = new Intent(getContext(), LiftSetAct.class);
        intent.putExtra("deviceconfbean", deviceConf);
        ActivityUtils.startActivity(intent);

    }

    private void onLeaveBedWarnClick(View view) {
        Intent intent = new Intent(getContext(), LeaveBedWarnSetAct.class);
        intent.putExtra("deviceInfo", deviceInfo);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Requests the configuration by device code. On success it replaces deviceConf and copies the
     * code and id from deviceInfo into it, because screens such as LightSetAct receive only the
     * bean. On failure the previous deviceConf is kept.
     */
    private void loadDeviceConf() {

        ConsumerApi.getDeviceConfigDetail(deviceInfo.getDeviceCode(), new ApiCallback() {
            @Override
            public void onSuccess(int first, int seconds, String resultJson) {
                super.onSuccess(first, seconds, resultJson);
                deviceConf = JSON.parseObject(resultJson, DeviceConfBean.class);
                deviceConf.setDeviceCode(deviceInfo.getDeviceCode());
                deviceConf.setDeviceId(deviceInfo.getId());
            }

            @Override
            public void onFailure(int first, String messages) {
                super.onFailure(first, messages);
            }
        });

    }
}
