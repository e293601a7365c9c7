package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.a;
import com.blankj.utilcode.util.g_2;
import com.nordatix.zendator.databinding.ArchivesGreetActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;

/**
 * Entry to the add flow. It only forwards deviceId to ArchivesGenderAct.
 */
public class ArchivesGreetAct extends BaseCompatAct {
    private ArchivesGreetActBinding binding;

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
        binding.greetLayout.setOnClickListener(new g_2.b_2(){
            @Override
            public void c(View v) {
                a.i(ArchivesGenderAct.createIntent(context,getIntent().getStringExtra("deviceId")));
                // Both animation fields are set before finish(). The back path below sets only
                // exitAnim.
                enterAnim =  2130772016;
                exitAnim =  2130772017;
                finish();
            }
        });
    }
    @Override
    public void initWindow() {
        super.initWindow();
    }

    private void onBackClick(View view) {
        exitAnim = 2130772017;
        finish();
    }
}
