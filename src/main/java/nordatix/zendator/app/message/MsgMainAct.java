/*
 * Shows the message menu, whose entries open the operation log, system log, warning log and
 * leave-bed log screens. The leave-bed entry is visible only when Tools.isYybCode accepts the
 * device code. That code comes from the launching intent or, failing that, from the stored device
 * selection. Visibility is decided once in initData and not rechecked.
 */
package nordatix.zendator.app.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MsgMainActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.Tools;

public class MsgMainAct extends BaseCompatAct {
    private MsgMainActBinding binding;
    private String deviceCode = "";

    /**
     * The extra is added only when non-empty, so a blank code makes the screen fall back to the
     * stored selection.
     */
    public static void start(Context context, String deviceCode) {
        Intent starter = new Intent(context, MsgMainAct.class);
        if (!TextUtils.isEmpty(deviceCode)) {
            starter.putExtra("deviceCode", deviceCode);
        }
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        deviceCode = readSelectedDeviceCode();
        // Because this runs only in initData, the visibility stays as set until the screen is
        // created again.
        boolean nursingModelBedDevice = Tools.isYybCode(deviceCode);
        binding.leaveBedLogLayout.setVisibility(nursingModelBedDevice ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onBackClick);
        binding.operationLogLayout.setOnClickListener(this::openOperationLog);
        binding.systemLogLayout.setOnClickListener(this::openSystemLog);
        binding.warningLogLayout.setOnClickListener(this::openWarningLog);
        binding.leaveBedLogLayout.setOnClickListener(this::openLeaveBedLog);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.msg_main_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_ffffff));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void openOperationLog(View view) {
        OperationAct.start(this);
    }

    private void openSystemLog(View view) {
        SystemLogAct.start(this);
    }

    private void openWarningLog(View view) {
        WarningLogAct.start(this);
    }

    private void openLeaveBedLog(View view) {
        // No device code is passed on. LeaveBedWarnLogAct reads the stored selection itself, which
        // can differ from a code this screen got through its intent.
        LeaveBedWarnLogAct.start(this);
    }

    /**
     * The order is: a non-empty intent extra first, then the stored selection's code, then an
     * empty string.
     */
    private String readSelectedDeviceCode() {
        Intent intent = getIntent();
        if (intent != null) {
            String intentDeviceCode = intent.getStringExtra("deviceCode");
            if (!TextUtils.isEmpty(intentDeviceCode)) {
                return intentDeviceCode;
            }
        }
        String payload = SPStaticUtils.getString("select_device_data_key");
        if (TextUtils.isEmpty(payload)) {
            return "";
        }
        DeviceInfo deviceInfo = GsonUtils.fromJson(payload, DeviceInfo.class);
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceCode())) {
            return deviceInfo.getDeviceCode();
        }
        return "";
    }
}
