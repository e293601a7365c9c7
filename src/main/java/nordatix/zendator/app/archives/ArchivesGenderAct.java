/*
 * This is the gender step of the add-archive flow: the user picks male or female and then
 * continues to ArchivesBabyInfoAct. The device id is passed through, and sex is coded as "1" for
 * male and "2" for female. The choice is kept in isMale and mirrored by the selected state and
 * text colours of six views, with male preselected in initData. The activity registers with
 * AnalyticsHelper in onStart and unregisters in onDestroy, so an AddArchivesEvent posted by the
 * info screen finishes it too.
 */
package nordatix.zendator.app.archives;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.nordatix.zendator.databinding.ArchivesGenderActBinding;

import event.AddArchivesEvent;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.AnalyticsHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ArchivesGenderAct extends BaseCompatAct {

    private ArchivesGenderActBinding binding;
    /**
     * True while male is chosen; it decides which sex code goes to the next screen.
     */
    private boolean isMale;

    public static Intent createIntent(Context context,String deviceId){
        return  new Intent(context, ArchivesGenderAct.class).putExtra("deviceId",deviceId);
    }


    /**
     * Sets selection and colours for male; onFemaleClick applies the opposite state to the same
     * six views, so any view added here must also be toggled there.
     */
    private void selectMale() {
        binding.maleCard.setSelected(true);
        binding.genderCard.setSelected(false);
        binding.maleText.setTextColor(Color.parseColor("#ffffff"));
        binding.femaleText.setTextColor(context.getResources().getColor(2131100059));
        binding.otherCard.setSelected(true);
        binding.confirmButton.setSelected(false);
        isMale = true;
    }


    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558513);
    }

    @Override
    public void initData() {
        super.initData();
        selectMale();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.otherLayout.setOnClickListener(this::onBackClick);
        binding.femaleLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(){
            @Override
            public void onDebouncingClick(View v) {
                // isMale maps to "1" or "2". This activity stays open underneath and is closed
                // later by addarchivesevent.
                ActivityUtils.startActivity(ArchivesBabyInfoAct.createIntent(context,getIntent().getStringExtra("deviceId"),isMale?"1":"2"));
            }
        });
        binding.maleCard.setOnClickListener(this::onMaleClick);

        binding.genderCard.setOnClickListener(this::onFemaleClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration must be active while ArchivesBabyInfoAct submits, so that its
        // AddArchivesEvent reaches addarchivesevent.
        AnalyticsHelper.registerSubscriber(this);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onMaleClick(View view) {
        selectMale();
    }

    private void onFemaleClick(View view) {
        binding.maleCard.setSelected(false);
        binding.genderCard.setSelected(true);
        binding.maleText.setTextColor(context.getResources().getColor(2131100059));
        binding.femaleText.setTextColor(Color.parseColor("#ffffff"));
        binding.otherCard.setSelected(false);
        binding.confirmButton.setSelected(true);
        isMale = false;
    }
    /**
     * Runs on the main thread once an archive has been added and closes this step of the flow.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addarchivesevent(AddArchivesEvent event) {
        finish();
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }
}
