/*
 * Chooses which of two bed areas, left or right, the device's home screen data is shown for.
 * initData asks the server for the current choice and checks the matching checkbox. The two
 * checkboxes are kept mutually exclusive, and every change after the first is saved at once
 * through saveArea. Tapping either row checks that row's box, which sends the change through the
 * same listener.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.databinding.MattreAreaBedActBinding;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class MattreAreaBedAct extends BaseCompatAct {

    private MattreAreaBedActBinding binding;
    private DeviceInfo deviceInfo;
    /**
     * Server code for the chosen area: "2" is left (firstCheckBox) and "3" is right
     * (secondCheckBox).
     */
    private String selectLeftRight;
    // the first check change is not saved
    boolean initialCheck = true;

    private void onAreaCheckChanged(CompoundButton v, boolean checked) {
        // keeps exactly one of the two areas checked
        if (checked) {
            // Calling setChecked on the other box re-enters this listener when its state changes,
            // so one user action can run this method more than once.
            if (v == binding.firstCheckBox) {
                binding.secondCheckBox.setChecked(false);
            } else if (v == binding.secondCheckBox) {
                binding.firstCheckBox.setChecked(false);
            }
        } else {
            // Unchecking one box checks the other, so the pair never ends up with both boxes off
            // through this listener.
            if (v == binding.firstCheckBox) {
                binding.secondCheckBox.setChecked(true);
            } else if (v == binding.secondCheckBox) {
                binding.firstCheckBox.setChecked(true);
            }
        }

        if (!initialCheck){
            saveArea();
        }
        // Cleared after the first call whatever triggered it, so every later call saves.
        initialCheck = false;
    }

    private void selectLeftArea(View v) {
        binding.firstCheckBox.setChecked(true);
        binding.secondCheckBox.setChecked(false);
    }

    private void selectRightArea(View v) {
        binding.firstCheckBox.setChecked(false);
        binding.secondCheckBox.setChecked(true);
    }

    @Override
    public void initData() {
        super.initData();
        deviceInfo = (DeviceInfo) getIntent().getSerializableExtra("deviceInfo");
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceInfo.getDeviceCode());
        ConsumerApi.getBedRegionList(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int count, String data) {
                super.onSuccess(code, count, data);
                DeviceInfo device1 = JSON.parseObject(data, DeviceInfo.class);
                selectLeftRight = device1.getSelectLeftRight();
                // "3" checks the right box and "2" the left one. Any other value leaves both
                // unchecked, and the listener is not triggered.
                if (selectLeftRight.equals("3")) {
                    binding.secondCheckBox.setChecked(true);
                } else if (selectLeftRight.equals("2")) {
                    binding.firstCheckBox.setChecked(true);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
        CompoundButton.OnCheckedChangeListener listener = this::onAreaCheckChanged;
        binding.firstCheckBox.setOnCheckedChangeListener(listener);
        binding.secondCheckBox.setOnCheckedChangeListener(listener);
        binding.firstLinearLayout.setOnClickListener(this::selectLeftArea);
        binding.secondLinearLayout.setOnClickListener(this::selectRightArea);
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, 2131558754);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.relativeLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    void saveArea() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceInfo.getDeviceCode());
        // Left → 2, right → 3, and 0 if neither box is checked.
        params.put("selectLeftRight", binding.firstCheckBox.isChecked() ? 2 : (binding.secondCheckBox.isChecked() ? 3 : 0));
        ConsumerApi.selectRegionLeft(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int count, String data) {
                super.onSuccess(code, count, data);
                // Success shows only a fixed toast; the screen stays open so the area can be
                // changed again.
                Tools.showToast("已设定首页数据显示区域");
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }
}
