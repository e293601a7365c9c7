/*
 * Drives a device calibration screen. It reads a device code and a source flag from the launching
 * intent, and it picks tip texts and indicator images by the code's prefix. Clicks are wired
 * either to a plain calibration request or to a mode request with mode 1 or 2. Both requests show
 * a loading popup and dismiss it on either outcome. On success they show a done toast and, only
 * when the source flag was set, close the screen 900 ms later.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DeviceCalibActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;

import callback.ApiCallback;
import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

public class DeviceCalibationAct extends BaseCompatAct {

    /**
     * Stays null until initData reads the "deviceCode" extra; while it is null, both request
     * methods return at once without showing a popup or sending anything.
     */
    private String deviceCode;
    private DeviceCalibActBinding binding;
    /**
     * Read from the "source" extra with false as default; it decides whether initData reveals f
     * and n and whether showCalibrationDone closes the screen.
     */
    private boolean fromSource;

    /**
     * Sends only the device code; the popup is dismissed in both callbacks, so after a failure the
     * error text appears as a toast and the popup does not stay up.
     */
    private void startCalibration() {
        if (deviceCode == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
        ConsumerApi.deviceCalibration(params, new ApiCallback() {

            @Override
            public void onSuccess(int code, int data, String msg) {
                super.onSuccess(code, data, msg);
                loadingPopup.smartDismiss();
                showCalibrationDone();
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                Tools.showToast(error);
                loadingPopup.smartDismiss();
            }
        });
    }

    /**
     * Same flow as startCalibration but through the mode endpoint, with mode set to 1 or 2 by the
     * two mode listeners attached in initView.
     */
    private void calibrateWithMode(int mode) {
        if (deviceCode == null) return;
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        params.put("mode", mode);
        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
        ConsumerApi.deviceCalibrationMode(params, new ApiCallback() {

            @Override
            public void onSuccess(int code, int data, String msg) {
                super.onSuccess(code, data, msg);
                loadingPopup.smartDismiss();
                showCalibrationDone();
            }

            @Override
            public void onFailure(int code, String error) {
                super.onFailure(code, error);
                Tools.showToast(error);
                loadingPopup.smartDismiss();
            }
        });
    }

    /**
     * Case-sensitive prefix test: "YYB7A01" passes, while "yyb7A01" and null do not.
     */
    private static boolean isModeSelectableCode(String code) {
        if (code == null) {
            return false;
        }
        return code.startsWith("YYB5")
                || code.startsWith("YYB7")
                || code.startsWith("YYB8")
                || code.startsWith("YYC5");
    }

    /**
     * Chooses in initView between the prefixed tip texts with indicator_01..03 and the default
     * bold-part tips with indicator_11..13; it accepts the same four prefixes.
     */
    private static boolean isCalibrableCode(String code) {
        if (code == null) {
            return false;
        }
        return code.startsWith("YYB5")
                || code.startsWith("YYB7")
                || code.startsWith("YYB8")
                || code.startsWith("YYC5");
    }

    private void finishIfFromSource() {
        if (fromSource) {
            finish();
        }
    }

    /**
     * The toast is shown at once, and the finish check runs 900 ms later on the UI thread, so the
     * message is posted before the screen can close; with fromSource false the screen stays open.
     */
    private void showCalibrationDone() {
        Tools.showToast(Tools.getStringById(DeviceCalibationAct.this, R.string.calib_done_tip));
        ThreadUtils.runOnUiThreadDelayed(() -> finishIfFromSource(), 900);
    }

    /**
     * The extra keys "deviceCode" and "source" must match the keys read in initData, or the screen
     * gets a null code and a false flag.
     */
    public static void start(Context context, String deviceCode, boolean fromSource) {
        Intent intent = new Intent(context, DeviceCalibationAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("source", fromSource);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        // Dereferences binding, so initBinding has to have run first; with no intent, both fields
        // keep their defaults.
        Intent intent = getIntent();
        if (intent != null) {
            deviceCode = intent.getStringExtra("deviceCode");
            fromSource = intent.getBooleanExtra("source", false);
            if (fromSource) {
                binding.f.setVisibility(View.VISIBLE);
                binding.n.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.g);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Reads the code from the intent rather than the field, so the layout choice does not
        // depend on initData having already run.
        String code = getIntent().getStringExtra("deviceCode");
        binding.k.setOnClickListener(this::onCalibrateClick);
        binding.a.setOnClickListener(this::onCloseClick);
        // Starts from the plain-calibration state; a code matching the mode prefixes later hides k
        // and shows e instead.
        binding.e.setVisibility(View.GONE);
        binding.k.setVisibility(View.VISIBLE);
        if (isCalibrableCode(code)) {
            binding.h.setText(Tools.getStringById(DeviceCalibationAct.this, R.string.calib_yyb_tip_1));
            binding.i.setText(Tools.getStringById(DeviceCalibationAct.this, R.string.calib_yyb_tip_2));
            binding.j.setText(Tools.getStringById(DeviceCalibationAct.this, R.string.calib_yyb_tip_3));
            binding.b.setImageResource(R.drawable.indicator_01);
            binding.c.setImageResource(R.drawable.indicator_03);
            binding.d.setImageResource(R.drawable.indicator_02);
            // When this passes, clicks on m and l call calibrateWithMode with 1 and 2, and k,
            // which is hidden here, no longer starts a plain calibration.
            if (isModeSelectableCode(code)) {
                binding.k.setVisibility(View.GONE);
                binding.e.setVisibility(View.VISIBLE);
                binding.m.setOnClickListener(this::onModeOneClick);
                binding.l.setOnClickListener(this::onModeTwoClick);
            }
        } else {
            // Any other code, including null, gets the default tips, each built from a prefix
            // string and a bold string passed together to setTextWithBoldPart.
            String tip01 = Tools.getStringById(DeviceCalibationAct.this, R.string.calib_default_tip_prefix_1);
            String tip02 = Tools.getStringById(DeviceCalibationAct.this, R.string.calib_default_tip_bold_1);
            String tip03 = Tools.getStringById(DeviceCalibationAct.this, R.string.calib_default_tip_prefix_2);
            String tip04 = Tools.getStringById(DeviceCalibationAct.this, R.string.calib_default_tip_bold_2);
            String tip05 = Tools.getStringById(DeviceCalibationAct.this, R.string.calib_default_tip_prefix_3);
            String tip06 = Tools.getStringById(DeviceCalibationAct.this, R.string.calib_default_tip_bold_3);
            Tools.setTextWithBoldPart(binding.h, tip01, tip02);
            Tools.setTextWithBoldPart(binding.i, tip03, tip04);
            Tools.setTextWithBoldPart(binding.j, tip05, tip06);
            binding.b.setImageResource(R.drawable.indicator_11);
            binding.c.setImageResource(R.drawable.indicator_13);
            binding.d.setImageResource(R.drawable.indicator_12);
        }
    }

    private void onCalibrateClick(View view) {
        startCalibration();
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onModeOneClick(View view) {
        calibrateWithMode(1);
    }

    private void onModeTwoClick(View view) {
        calibrateWithMode(2);
    }

    @Override
    public void initBinding() {
        // Has to run before initData and initView, because both of them dereference binding.
        binding = DataBindingUtil.setContentView(this, R.layout.device_calib_act);
    }
}
