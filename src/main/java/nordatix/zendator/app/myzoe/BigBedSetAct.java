/*
 * Shows a reduced settings menu for the large-bed DeviceInfo passed under "deviceInfo", with a
 * card that opens MattreAreaBedAct for the same device. The content section is hidden for three
 * type codes, and the action section is hidden for every device during setup.
 */
package nordatix.zendator.app.myzoe;

import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.BigBedSetActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.Tools;

public class BigBedSetAct extends BaseCompatAct {

    private BigBedSetActBinding binding;
    private DeviceInfo deviceInfo;

    @Override
    public void initData() {
        super.initData();

        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        binding.titleText.setText(Tools.translateText(deviceInfo.getDeviceName()));
        // True for type codes 12, 1500 and 1510, and those devices get no content section. For
        // example, type 12 hides it while type 3 shows it.
        boolean isRegionDevice = deviceInfo.getDeviceType() == 12
                || deviceInfo.getDeviceType() == 1500
                || deviceInfo.getDeviceType() == 1510;

        binding.contentLayout.setVisibility(isRegionDevice ? View.GONE : View.VISIBLE);
        // Hidden for every type, so the leave-bed entry is not offered when the screen opens.
        binding.actionLayout.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        super.initListeners();

        binding.backButton.setOnClickListener(this::onBackClick);
        // Passes the same DeviceInfo on, so the next screen works on this device.
        binding.rootCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), MattreAreaBedAct.class);
                intent.putExtra("deviceInfo", deviceInfo);
                ActivityUtils.startActivity(intent);
            }
        });
        binding.actionLayout.setOnClickListener(this::onLeaveBedWarnClick);

    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.big_bed_set_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }

    private void onBackClick(View btn) {
        finish();
    }

    /**
     * Unlike BedSetAct, nothing is reloaded here, because this screen holds no fetched state.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
    }

    private void onLeaveBedWarnClick(View view) {
        Intent intent = new Intent(getContext(), LeaveBedWarnSetAct.class);
        intent.putExtra("deviceInfo", deviceInfo);
        ActivityUtils.startActivity(intent);
    }

}
