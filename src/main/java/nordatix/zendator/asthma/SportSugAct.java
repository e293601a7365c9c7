/*
 * Shows an exercise prescription for the device passed in the intent. initData first asks
 * ConsumerApi for the user's device files by deviceCode and takes braceletFileId from that reply.
 * Only inside that success callback does it request the prescription for the id. The second reply
 * fills the profile, BMI, metabolic rate, PEF and intensity views. One loading popup spans both
 * requests, and the m button hands deviceCode to NewSportSugAct and closes this page.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SportSugActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.math.BigDecimal;
import java.math.RoundingMode;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.SportSugBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * 智能运动评估页-生成详情
 */
public class SportSugAct extends BaseCompatAct {
    /**
     * 绑定实例对象
     */
    private SportSugActBinding binding;
    /**
     * Read in initData for the first request and kept so goToNewSportSug can pass it on.
     */
    private String deviceCode;

    public static void start(Context context, String deviceCode) {
        Intent starter = new Intent(context, SportSugAct.class);
        starter.putExtra("deviceCode", deviceCode);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("deviceCode");

        BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
        ConsumerApi.queryUserDeviceFiles(deviceCode,new ApiCallback(){
            @Override
            public void onSuccess(int subCode, int code, String responseString) {
                super.onSuccess(subCode, code, responseString);
                // The first reply is parsed into SportSugBean too, but only its braceletFileId is
                // read from it.
                SportSugBean responseBean = JSON.parseObject(responseString, SportSugBean.class);
                // When ObjectUtils.isEmpty reports true for braceletFileId, an empty string is sent instead of
                // calling toString on it.
                ConsumerApi.getExercisePrescription(ObjectUtils.isEmpty(responseBean.getBraceletFileId()) ? "" : responseBean.getBraceletFileId().toString(), new ApiCallback(){
                    @Override
                    public void onSuccess(int subCode, int code, String responseString) {
                        super.onSuccess(subCode, code, responseString);
                        SportSugBean bean = JSON.parseObject(responseString, SportSugBean.class);
                        binding.p.setText(bean.getName());
                        // Age, height and weight are joined with full-width bar separators and
                        // their units, height and weight first passing through Tools.formatAmount.
                        binding.o.setText(bean.getAge() + "岁｜" + Tools.formatAmount(bean.getHeight()) + "CM｜" + Tools.formatAmount(bean.getWeight()) + "KG"  );
                        // BMI is followed by the label that getBmiStatusText picks for the status
                        // code.
                        binding.e.setText(bean.getBmi() + "｜" + getBmiStatusText(bean.getBmiStatus()));
                        // Rounded half up to two decimals, e.g. 1523.455 shows as 1523.46 and 1500
                        // as 1500.00.
                        binding.f.setText("" + bean.getBasalMetabolicRate().setScale(2, RoundingMode.HALF_UP));
                        binding.n.setText(bean.getAmountExercise() + "千卡");
                        String predictPefValue = bean.getPredictPefValue();
                        // Set only when present, so a missing predicted PEF leaves binding.h as
                        // the layout shows it.
                        if (predictPefValue != null) {
                            binding.h.setText("" + Tools.formatAmount(predictPefValue));
                        }
                        BigDecimal pefValue = bean.getPefValue();
                        // Same rule for the measured PEF, rounded to two decimals, e.g. 412.5
                        // shows as 412.50.
                        if (pefValue != null) {
                            binding.i.setText("" + pefValue.setScale(2, RoundingMode.HALF_UP));
                        }
                        // The start intensity and the level to move to after a month are joined
                        // into one two-line sentence.
                        binding.g.setText(bean.getStartExerciseIntensity() + "强度开始。\n如果耐受良好则1个月后进阶到" + bean.getLevelExerciseIntensity());
                        try {
                            // Splits on the full-width colon: "A：B" puts A in j and B in k, and
                            // parts after a second colon are dropped. Text without that colon has
                            // one part, so index 1 throws and both views fall back to "--"; a null
                            // string throws and ends the same way.
                            String[] pefSplit = bean.getPefSituation().split("：");
                            binding.j.setText(pefSplit[0]);
                            binding.k.setText(pefSplit[1]);
                        } catch (Exception e) {
                            binding.j.setText("--");
                            binding.k.setText("--");
                        }
                        try {
                            // Same split and fallback for the recommended intensity, into l and v.
                            String[] exerciseSplit = bean.getRecommendedExerciseIntensity().split("：");
                            binding.l.setText(exerciseSplit[0]);
                            binding.v.setText(exerciseSplit[1]);
                        } catch (Exception e) {
                            binding.l.setText("--");
                            binding.v.setText("--");
                        }
                        // loadingPopup.smartDismiss() is reached on every exit path: here, and in both
                        // onFailure handlers.
                        loadingPopup.smartDismiss();
                    }

                    @Override
                    public void onFailure(int subCode, String errorMsg) {
                        super.onFailure(subCode, errorMsg);
                        Tools.showToast(errorMsg);
                        // A failed prescription request leaves every view at its layout default.
                        loadingPopup.smartDismiss();
                    }
                });
            }

            @Override
            public void onFailure(int subCode, String errorMsg) {
                super.onFailure(subCode, errorMsg);
                Tools.showToast(errorMsg);
                // If the device files cannot be loaded, the prescription is never requested.
                loadingPopup.smartDismiss();
            }
        });
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.a.setOnClickListener(this::onBackClicked);
        // The m button opens the page for generating a new suggestion.
        binding.m.setOnClickListener(this::goToNewSportSug);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.sport_sug_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        //=====沉浸式状态栏开始=====
        BarUtils.addMarginTopEqualStatusBarHeight(binding.d);
        //=====沉浸式状态栏结束=====
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void goToNewSportSug(View view) {
        NewSportSugAct.start(context, deviceCode);
        // This page closes once NewSportSugAct starts, so going back from there skips it.
        finish();
    }

    /**
     * Maps the BMI status code to its label: 1 thin, 2 normal, 3 overweight, 4 obese; any other
     * value, such as 0 or 5, gives "--".
     */
    private String getBmiStatusText(int bmiStatus) {
        String bmiStatusText;
        switch (bmiStatus) {
            case 1:
                bmiStatusText = "消瘦";
                break;
            case 2:
                bmiStatusText = "正常";
                break;
            case 3:
                bmiStatusText = "超重";
                break;
            case 4:
                bmiStatusText = "肥胖";
                break;
            default:
                bmiStatusText = "--";
                break;
        }
        return bmiStatusText;
    }
}
