/*
 * Sport settings screen that passes the sport type it was started with on to the auto-pause
 * screen. start stores the int sport type as a string extra, because SportRunStopAct reads the
 * extra as a string and parses it back to an int.
 */
package nordatix.zendator.asthma.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SportSetActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

public class SportSetAct extends BaseCompatAct {

    private SportSetActBinding binding;

    public static void start(Context context, int sportType) {
        Intent i = new Intent(context, SportSetAct.class);
        i.putExtra("sportType", String.valueOf(sportType));
        ActivityUtils.startActivity(i);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.sport_set_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Uses binding, so initView must already have run.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    /**
     * Takes a View so it can serve as a layout click handler; it forwards the stored string
     * unchanged to SportRunStopAct.start.
     */
    public void setRuningStop(View view) {
        String sportType = getIntent().getStringExtra("sportType");
        SportRunStopAct.start(context, sportType);
    }

    private void onBackClick(View v) {
        finish();
    }
}
