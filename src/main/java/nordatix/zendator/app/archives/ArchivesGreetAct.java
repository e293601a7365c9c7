/*
 * This is the opening screen of the add-archive flow. Continuing starts ArchivesGenderAct with the
 * intent's device id and then closes this screen, while the bottom control only closes it. The
 * inherited enterAnim and exitAnim fields are assigned just before each finish call.
 */
package nordatix.zendator.app.archives;

import com.nordatix.zendator.R;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.nordatix.zendator.databinding.ArchivesGreetActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

public class ArchivesGreetAct extends BaseCompatAct {
    private ArchivesGreetActBinding binding;

    /**
     * Builds and starts the intent directly from the given context; "deviceId" is the only extra,
     * and the next step forwards it.
     */
    public static void start(Context context,String deviceId) {
        context.startActivity(new Intent(context, ArchivesGreetAct.class).putExtra("deviceId",deviceId));
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558514);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.bottomLayout.setOnClickListener(this::onBackClick);
        binding.greetLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v) {
                ActivityUtils.startActivity(ArchivesGenderAct.createIntent(context,getIntent().getStringExtra("deviceId")));
                // The slide animations are assigned before finish so they are already set when the
                // activity closes.
                enterAnim =  R.anim.slide_in_right;
                exitAnim =  R.anim.slide_out_left;
                finish();
            }
        });
    }
    @Override
    public void initWindow() {
        super.initWindow();
    }

    private void onBackClick(View view) {
        exitAnim = R.anim.slide_out_left;
        finish();
    }
}
