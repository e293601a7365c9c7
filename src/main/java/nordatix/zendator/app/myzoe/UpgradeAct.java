/*
 * Shows a notice of a new app version, taken from the "newVersion" intent extra, and closes when
 * the close button is tapped.
 */
package nordatix.zendator.app.myzoe;

import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.UpgradeActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.Tools;

public class UpgradeAct extends BaseCompatAct {
    private UpgradeActBinding binding;

    @Override
    public void initListener() {
        super.initListener();
        binding.closeButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.upgrade_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.dialogLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.green1));
    }

    @Override
    public void initData() {
        super.initData();
        // If the extra is missing, this is null, and string concatenation then shows the text
        // "null".
        String newVersion = getIntent().getStringExtra("newVersion");
        binding.contentText.setText(Tools.getStringById(getActivity(), R.string.setting_new_version) + "：" +newVersion);
    }

    private void onBackClick(View v) {
        finish();
    }
}
