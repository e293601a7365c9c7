/*
 * Walks the user through a two-page device install guide, swapping title, button text and picture
 * by page. After the second page it opens WifiInputAct with true and closes itself. The step field
 * is the only state: showStep writes it and onGuideNext reads it.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DeviceInstallGuideActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

public class DeviceInstallGuideAct extends BaseCompatAct {

    private DeviceInstallGuideActBinding binding;
    /**
     * 0 for the first page and 1 for the second; it is written only by showStep.
     */
    private int step;

    /**
     * From step 0 it moves to step 1 and stays on this screen; from any other step it hands off to
     * WifiInputAct and finishes.
     */
    private void onGuideNext() {
        if (step == 0) {
            showStep(1);
            return;
        }
        WifiInputAct.launch(this, true);
        finish();
    }

    /**
     * Case-sensitive test on the same four prefixes used by the calibration screen; null yields
     * false.
     */
    public static boolean isSupportedCode(String code) {
        if (code == null) {
            return false;
        }
        return code.startsWith("YYB5")
                || code.startsWith("YYB7")
                || code.startsWith("YYB8")
                || code.startsWith("YYC5");
    }

    private void showStep(int nextStep) {
        step = nextStep;
        // Any step other than 0 gets the second page's resources.
        if (step == 0) {
            binding.e.setText(R.string.device_install_guide_title);
            binding.g.setText(R.string.device_install_guide_btn);
            binding.c.setImageResource(R.drawable.bg_shebeianzhuangtu1);
        } else {
            binding.e.setText(R.string.device_install_guide2_title);
            binding.g.setText(R.string.device_install_guide2_btn);
            binding.c.setImageResource(R.drawable.bg_shebeianzhuangtu2);
        }
    }

    @Override
    public void initView() {
        BarUtils.addMarginTopEqualStatusBarHeight(binding.d);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        binding.b.setOnClickListener(this::onCloseClick);
        // Debouncing drops repeat taps inside the library's window, so a quick double tap cannot
        // run onGuideNext twice and jump from the first page straight to WifiInputAct.
        ClickUtils.applySingleDebouncing(binding.a, this::onNextClick);
        showStep(0);
    }

    private void onCloseClick(View view) {
        finish();
    }

    private void onNextClick(View view) {
        onGuideNext();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DeviceInstallGuideAct.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initBinding() {
        // Has to run before initView, which dereferences binding.
        binding = DataBindingUtil.setContentView(this, R.layout.device_install_guide_act);
    }
}
