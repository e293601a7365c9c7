/*
 * Inflates the same about_act layout as AboutAct but only applies the status bar margin and color.
 * It binds no data and sets no listeners, so none of AboutAct's version text, environment row or
 * click handling is wired up here.
 */
package nordatix.zendator.app.myzoe;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AboutActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

public class DeviceSettingAct extends BaseCompatAct {

    private AboutActBinding binding;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.about_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Relies on initBinding having assigned binding; otherwise titleBar cannot be reached.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }
}
