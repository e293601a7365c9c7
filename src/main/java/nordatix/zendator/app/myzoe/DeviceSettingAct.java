package nordatix.zendator.app.myzoe;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.f_2;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AboutActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

/**
 * Reuses the about_act layout and AboutActBinding but sets no text and wires no listeners, so only
 * the layout's own content shows.
 */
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
        f_2.a(binding.titleBar);
        f_2.j(this, ContextCompat.getColor(this, R.color.statusbar_color));
    }
}
