/*
 * Collects a post-workout assessment: the symptom level and exercise strength from two three-way
 * check box groups, and tiredness from a wheel. Confirm sends them with the exerciseId extra; on
 * success it opens StartMoveResultAct with the run data, title and sport type forwarded from the
 * launching intent, then finishes. start() is where those extras are put.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.contrarywind.view.WheelView;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.StartMoveEndActBinding;

import java.util.ArrayList;
import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.contrarywind.adapter.ArrayWheelAdapter;

import com.contrarywind.listener.OnItemSelectedListener;

public class StartMoveEndAct extends BaseCompatAct {
    private StartMoveEndActBinding binding;
    /**
     * Remains 0 until a strength box is clicked; confirm does nothing while it is 0.
     */
    private int exerciseStrength;
    /**
     * Also 0 until chosen, and it blocks confirm the same way.
     */
    private int symptomLevel;
    /**
     * Defaults to 1 to match the wheel's initial item 0, so confirm always has a tiredness value
     * even if the wheel is never moved.
     */
    private int tiredStatus = 1;
    private int visibleItemCount = 7;
    private int textSize = 16;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacing = 2.8F;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;

    /**
     * Three levels on a non-cyclic wheel; item index i becomes tiredStatus i + 1, so the third
     * item (index 2) gives 3.
     */
    private void initWheelView() {
        ArrayList<String> levelList = new ArrayList<>();
        levelList.add("轻度");
        levelList.add("中度");
        levelList.add("重度");
        binding.wheelView.setItemsVisibleCount(visibleItemCount);
        binding.wheelView.setAlphaGradient(true);
        binding.wheelView.setTextSize(textSize);
        binding.wheelView.setCyclic(false);
        binding.wheelView.setDividerColor(dividerColor);
        binding.wheelView.setDividerType(WheelView.DividerType.FILL);
        binding.wheelView.setLineSpacingMultiplier(lineSpacing);
        binding.wheelView.setTextColorOut(textColorOut);
        binding.wheelView.setTextColorCenter(textColorCenter);
        binding.wheelView.isCenterLabel(false);
        binding.wheelView.setCurrentItem(0);//初始化时显示的数据
        binding.wheelView.setAdapter(new ArrayWheelAdapter<>(levelList));
        binding.wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                tiredStatus = i + 1;
            }
        });
    }

    // 症状由重到轻
    private void selectSymptomSevere(View view) {
        // Box names do not follow severity: checkBoxSecond means severe (3), checkBoxFirst medium
        // (2) and checkBoxThird mild (1).
        binding.checkBoxSecond.setChecked(true);
        binding.checkBoxFirst.setChecked(false);
        binding.checkBoxThird.setChecked(false);
        symptomLevel = 3;
    }

    // 症状由重到轻
    private void selectSymptomMedium(View view) {
        binding.checkBoxSecond.setChecked(false);
        binding.checkBoxFirst.setChecked(true);
        binding.checkBoxThird.setChecked(false);
        symptomLevel = 2;
    }

    // 症状由重到轻
    private void selectSymptomMild(View view) {
        binding.checkBoxSecond.setChecked(false);
        binding.checkBoxFirst.setChecked(false);
        binding.checkBoxThird.setChecked(true);
        symptomLevel = 1;
    }

    // 运动强度，轻度，中度，重度
    private void selectStrengthLight(View view) {
        // The strength boxes map in order: fourth to 1, fifth to 2 and sixth to 3.
        binding.checkBoxFourth.setChecked(true);
        binding.checkBoxFifth.setChecked(false);
        binding.checkBoxSixth.setChecked(false);
        exerciseStrength = 1;
    }

    private void selectStrengthMedium(View view) {
        binding.checkBoxFourth.setChecked(false);
        binding.checkBoxFifth.setChecked(true);
        binding.checkBoxSixth.setChecked(false);
        exerciseStrength = 2;
    }

    private void selectStrengthHeavy(View view) {
        binding.checkBoxFourth.setChecked(false);
        binding.checkBoxFifth.setChecked(false);
        binding.checkBoxSixth.setChecked(true);
        exerciseStrength = 3;
    }

    /**
     * Puts every extra that the confirm handler reads back.
     */
    public static void start(Context context, String exerciseId, ArrayList<String> data, String pageTitle, int exerciseType) {
        Intent intent = new Intent(context, StartMoveEndAct.class);
        intent.putExtra("exerciseId", exerciseId);
        intent.putExtra("pageTitle", pageTitle);
        intent.putExtra("sportType", exerciseType);
        intent.putStringArrayListExtra("runData", data);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        binding.backButton.setOnClickListener(view -> goBack(view));
        // The debouncing listener drops rapid repeat taps, which keeps a double tap from sending
        // the assessment twice.
        binding.confirmButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (symptomLevel == 0 || exerciseStrength == 0) {
                    return;
                }
                Intent intent = getIntent();
                String exerciseId = intent.getStringExtra("exerciseId");
                String pageTitle = intent.getStringExtra("pageTitle");
                int sportType = intent.getIntExtra("sportType", 0);
                // Passed unchanged to the result screen, so a missing extra arrives there as null.
                ArrayList<String> data = intent.getStringArrayListExtra("runData");
                HashMap<String, Object> req = new HashMap<>();
                req.put("exerciseId", exerciseId);
                req.put("exerciseStrength", exerciseStrength);
                req.put("tiredStatus", tiredStatus);
                req.put("asthmaSymptoms", symptomLevel);
                ConsumerApi.addAssessData(req, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int id, String response) {
                        super.onSuccess(code, id, response);
                        StartMoveResultAct.launch(mActivity, data, pageTitle, sportType);
                        // Finishes only on success; on failure the toast shows and the screen
                        // stays open for another try.
                        finish();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                    }
                });
            }
        });
        binding.checkBoxSecond.setOnClickListener(view -> selectSymptomSevere(view));
        binding.checkBoxFirst.setOnClickListener(view -> selectSymptomMedium(view));
        binding.checkBoxThird.setOnClickListener(view -> selectSymptomMild(view));
        binding.checkBoxFourth.setOnClickListener(view -> selectStrengthLight(view));
        binding.checkBoxFifth.setOnClickListener(view -> selectStrengthMedium(view));
        binding.checkBoxSixth.setOnClickListener(view -> selectStrengthHeavy(view));
    }

    @Override
    public void bindLayout() {
        super.bindLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.start_move_end_act);
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // Runs after bindLayout has set the binding, which the wheel setup needs.
        initWheelView();
    }

    private void goBack(View view) {
        finish();
    }
}
