/*
 * A seven-step form screen that collects an exercise profile, showing each step as a fragment in
 * R.id.content while stepIndex tracks the current step. initData looks up a bracelet file id for
 * the device code, then shows step 1. Each actionNext call reads the current fragment into that
 * step's field, checks it, and moves on through showStep. Step 4 instead opens a countdown screen,
 * and a SportSugRunEvent from the event bus carries distance, heart rate and SpO2 into step 5.
 * After step 7, submitSportSug splits the '='-joined step strings into request parameters, sends
 * them, and posts a SportSugEvent with the result.
 */
package nordatix.zendator.asthma;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.NewSportSugActBinding;

import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.SportSugBean;
import nordatix.zendator.asthma.fragment.NewSugStep1;
import nordatix.zendator.asthma.fragment.NewSugStep2;
import nordatix.zendator.asthma.fragment.NewSugStep3;
import nordatix.zendator.asthma.fragment.NewSugStep4;
import nordatix.zendator.asthma.fragment.NewSugStep5;
import nordatix.zendator.asthma.fragment.NewSugStep6;
import nordatix.zendator.asthma.fragment.NewSugStep7;
import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import event.SportSugRunEvent;
import event.SportSugEvent;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

public class NewSportSugAct extends BaseCompatAct {
    /**
     * Set by initData from the device-file query, or to an empty string when the id is missing or
     * the query fails. It is passed to steps 1 and 7 and sent with the submission.
     */
    private String braceletFileId;
    private NewSportSugActBinding binding;
    /**
     * Current step, from 1 to 7. It picks which fragment saveCurrentStepData casts, which field
     * actionNext checks, and the progress shown, which is stepIndex * 10 (step 3 shows 30).
     */
    private int stepIndex = 1;
    private String deviceCode;
    private String basicInfo;// 基础信息
    private String pefValue;// PEF实测值
    private String restingHeartRate;// 静息心率
    private String preWalkData;// 运动前数据
    private String postWalkData;// 运动后数据
    private String gripStrengthValue;//握力计
    private String exerciseHistory;// 运动历史及偏好

    /**
     * Filled only by sportsugrunevent after the walk test. Step 5 receives them as the arguments
     * "xinlv", "xueyang" and "distance", so they are null if that event never arrived.
     */
    private String heartRate;
    private String spo2;
    private String distance;


    /**
     * 保存当前步骤填写的数据
     */
    private void saveCurrentStepData() {
        // Writes only the field for the current step and leaves all other fields as they were. The
        // cast assumes the fragment in R.id.content belongs to stepIndex, and a mismatch throws
        // ClassCastException. If no fragment is attached yet, the field keeps its old value.
        FragmentManager fm = getSupportFragmentManager();

        // 第一步：基础信息
        if (stepIndex == 1) {
            NewSugStep1 step1 = (NewSugStep1) fm.findFragmentById(R.id.content);
            if (step1 != null) {
                basicInfo = step1.getFormData();
            }
        }

        // 第二步：PEF实测值
        if (stepIndex == 2) {
            NewSugStep2 step2 = (NewSugStep2) fm.findFragmentById(R.id.content);
            if (step2 != null) {
                pefValue = step2.getInputText();
            }
        }

        // 第三步：静息心率
        if (stepIndex == 3) {
            NewSugStep3 step3 = (NewSugStep3) fm.findFragmentById(R.id.content);
            if (step3 != null) {
                restingHeartRate = step3.getInputText();
            }
        }

        // 第四步：运动前数据
        if (stepIndex == 4) {
            NewSugStep4 step4 = (NewSugStep4) fm.findFragmentById(R.id.content);
            if (step4 != null) {
                preWalkData = step4.getFormData();
            }
        }

        // 第五步：运动后数据
        if (stepIndex == 5) {
            NewSugStep5 step5 = (NewSugStep5) fm.findFragmentById(R.id.content);
            if (step5 != null) {
                postWalkData = step5.getFormData();
            }
        }

        // 第六步：握力计
        if (stepIndex == 6) {
            NewSugStep6 step6 = (NewSugStep6) fm.findFragmentById(R.id.content);
            if (step6 != null) {
                gripStrengthValue = step6.getInputText();
            }
        }

        // 第七步：运动历史及偏好
        if (stepIndex == 7) {
            NewSugStep7 step7 = (NewSugStep7) fm.findFragmentById(R.id.content);
            if (step7 != null) {
                exerciseHistory = step7.buildResultString();
            }
        }
    }

    /**
     * 提交运动档案数据
     */
    private void submitSportSug() {
        // Fields are read by position, so basicInfo needs at least 6 '='-separated parts,
        // preWalkData 4, postWalkData 6 and exerciseHistory 3. All four are non-empty here because
        // actionNext refuses to leave a step whose data is empty. String.split drops trailing
        // empty strings, so "a=b=" gives only two parts.
        String[] basicInfos = basicInfo.split("=");
        String[] preWalkDatas = preWalkData.split("=");
        String[] postWalkDatas = postWalkData.split("=");
        String[] exerciseHistoryDatas = exerciseHistory.split("=");

        // 构建请求参数
        HashMap<String, Object> params = new HashMap<>();

        // 基础信息（8个字段）
        params.put("braceletFileId", braceletFileId);       // 手环档案ID
        // Comes from the "deviceCode" intent extra read in initData.
        params.put("deviceCode", deviceCode);                    // 设备编码
        params.put("projectId", basicInfos[0]);             // 项目ID
        params.put("name", basicInfos[1]);              // 姓名
        params.put("birthDate", basicInfos[2]);           // 出生日期
        params.put("sex", basicInfos[3]);                     // 性别
        params.put("height", basicInfos[4]);                  // 身高
        params.put("weight", basicInfos[5]);                   // 体重

        // PEF和静息心率（2个字段）
        params.put("pefValue", pefValue);               // PEF实测值
        params.put("restingHeartRate", restingHeartRate);              // 静息心率

        // 运动前数据（4个字段）
        params.put("preWalkRespirationRate", preWalkDatas[0]);                      // 运动前呼吸率
        params.put("preWalkBloodPressure", preWalkDatas[1]);                    // 运动前血压
        params.put("preWalkHeartRate", preWalkDatas[2]);                        // 运动前心率
        params.put("preWalkSpoLevel", preWalkDatas[3]);                          // 运动前血氧

        // 运动后数据（6个字段）
        params.put("distance", postWalkDatas[0]);                               // 运动后数据（行走距离）
        params.put("tiredFeel", postWalkDatas[1]);                       // 运动后疲劳度
        params.put("postWalkRespirationRate", postWalkDatas[2]);                            // 运动后呼吸率
        params.put("postWalkBloodPressure", postWalkDatas[3]);                          // 运动后血压
        params.put("postWalkHeartRate", postWalkDatas[4]);                                // 运动后心率
        params.put("postWalkSpoLevel", postWalkDatas[5]);                                // 运动后血氧

        // 握力计（1个字段）
        params.put("gripStrengthValue", gripStrengthValue);                                          // 握力计读数

        // 运动历史及偏好（3个字段）
        params.put("hasRegularExercise", exerciseHistoryDatas[0]);                 // 规律运动
        params.put("exerciseTrigger", exerciseHistoryDatas[1]);            // 运动诱发
        params.put("preferredExercise", exerciseHistoryDatas[2]);      // 偏好运动

        // actionNext finishes this activity right after calling submitSportSug, so the outcome
        // goes out as a SportSugEvent carrying deviceCode and a success flag. The event is posted
        // on the UI thread 8000 ms after the response.
        ConsumerApi.addBraceletPrescription(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int iid, String o) {
                super.onSuccess(code, iid, o);
                // 延时发送提交结果事件
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsHelper.postEvent(new SportSugEvent(deviceCode,true));
                    }
                },8000);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                Tools.showToast(error);
                // 延时发送提交结果事件
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsHelper.postEvent(new SportSugEvent(deviceCode,false));
                    }
                },8000);
            }
        });
    }

    /**
     * Passes the device code as the "deviceCode" extra, which initData reads back.
     */
    public static void start(Context mActivity, String deviceCode) {
        Intent intent = new Intent(mActivity, NewSportSugAct.class);
        intent.putExtra("deviceCode", deviceCode);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        // This is null if the extra was not supplied.
        deviceCode = getIntent().getStringExtra("deviceCode");
        // Step 1 appears only after this query returns, on success or error. Until then
        // R.id.content is empty, so actionNext saves nothing, finds basicInfo empty and shows the
        // toast.
        ConsumerApi.queryUserDeviceFiles(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int iid, String o) {
                super.onSuccess(code, iid, o);
                SportSugBean bean = JSON.parseObject(o, SportSugBean.class);
                // ObjectUtils.isEmpty also covers null, so the field is never null after this.
                // toString is applied because the bean's getter is not typed as String here.
                braceletFileId = ObjectUtils.isEmpty(bean.getBraceletFileId()) ? "" : bean.getBraceletFileId().toString();
                Fragment fragment = new NewSugStep1();
                Bundle bundle = new Bundle();
                bundle.putString("braceletFileId", braceletFileId);
                fragment.setArguments(bundle);
                replaceStepFragment(fragment);
            }

            @Override
            public void onError(int code, String error) {
                super.onError(code, error);
                Tools.showToast(error);
                // A failed lookup still shows step 1 with an empty file id, so the form can be
                // filled in anyway.
                Fragment fragment = new NewSugStep1();
                Bundle bundle = new Bundle();
                bundle.putString("braceletFileId", "");
                fragment.setArguments(bundle);
                replaceStepFragment(fragment);
            }
        });
    }


    @Override
    public void initListeners() {
        super.initListeners();
        // Leaving through the back icon discards all collected step data.
        binding.ivBack.setOnClickListener(this::finishOnClick);
    }


    @Override
    public void initBinding() {
        super.initBinding();
        // initListeners, initStatusBar and showStep all dereference binding, so this must run
        // before them.
        binding = DataBindingUtil.setContentView(this, R.layout.new_sport_sug_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.main_color));
    }

    private void finishOnClick(View view) {
        finish();
    }

    /**
     * Handles steps 2 to 7 only, because initData shows step 1. Each case sets the header title
     * and tip, then replaces the step fragment. Any other stepIndex changes only the progress bar.
     */
    private void showStep() {
        binding.progress.setProgress(stepIndex * 10);
        switch (stepIndex) {
            case 2:
                //显示PEF实测值
                binding.tvTitle.setText("PEF实测值输入");
                binding.tvTip.setText("根据您当前医生要求的实测PEF值填写");
                replaceStepFragment(new NewSugStep2());
                break;
            case 3:
                //显示静息心率
                binding.tvTitle.setText("体能评估-静息心率");
                binding.tvTip.setText("请佩戴手表后，在静息状态下选择“心率”功能测量");
                replaceStepFragment(new NewSugStep3());
                break;
            case 4:
                //显示运动前数据
                binding.tvTitle.setText("6分钟步行试验（运动前）");
                binding.tvTip.setText("开始试验前请在医生指导下记录一次运动前状态");
                replaceStepFragment(new NewSugStep4());
                break;
            case 5:
                //显示运动后数据
                binding.tvTitle.setText("6分钟步行试验（运动后）");
                binding.tvTip.setText("请在医生指导下记录刚才6分钟步行后的数据");
                // Step 5 is prefilled with the walk-test readings that sportsugrunevent stored
                // just before advancing.
                Fragment fragment = new NewSugStep5();
                Bundle bundle = new Bundle();
                bundle.putString("distance", distance);
                bundle.putString("xinlv", heartRate);
                bundle.putString("xueyang", spo2);
                fragment.setArguments(bundle);
                replaceStepFragment(fragment);
                break;
            case 6:
                //显示握力计
                binding.tvTitle.setText("外设测量-握力计");
                binding.tvTip.setText("请在医生指导下使用握力计进行测量");
                replaceStepFragment(new NewSugStep6());
                break;
            case 7:
                //显示运动历史
                binding.tvTitle.setText("运动历史及偏好");
                binding.tvTip.setText("请如实填写");
                Fragment fragment2 = new NewSugStep7();
                Bundle bundle2 = new Bundle();
                // Step 7 receives the same file id as step 1, which is an empty string when the
                // lookup found none.
                bundle2.putString("braceletFileId", braceletFileId);
                fragment2.setArguments(bundle2);
                replaceStepFragment(fragment2);
                break;
        }
    }

    /**
     * Saves the current step, rejects empty data, and checks that a blood-pressure entry has both
     * parts. It then either starts the walk test (step 4), advances to the next step, or submits
     * after step 7.
     */
    public void actionNext(View v) {

        saveCurrentStepData();

        String data = "";
        boolean isValid = true;
        switch (stepIndex) {
            case 1:
                data = basicInfo;
                break;
            case 2:
                data = pefValue;
                break;
            case 3:
                data = restingHeartRate;
                break;
            case 4:
                data = preWalkData;
                break;
            case 5:
                data = postWalkData;
                break;
            case 6:
                data = gripStrengthValue;
                break;
            case 7:
                data = exerciseHistory;
                break;
        }

        // StringUtils.isEmpty is true for null as well as for "", so a step whose fragment never
        // supplied data fails here.
        if (StringUtils.isEmpty(data)) {
            isValid = false;
        } else {
            // 血压需要填写完整的 "收缩压/舒张压"
            if (stepIndex == 4) {
                // Field 1 of the step-4 string is blood pressure. For example, "18=120/80=75=98"
                // gives "120/80", which splits into 2 parts and passes, while "120" gives 1 part
                // and fails. The string must have at least 2 '='-separated fields for index 1 to
                // exist.
                if (data.split("=")[1].split("/").length < 2) {
                    isValid = false;
                }
            } else if (stepIndex == 5) {
                // For step 5 the blood pressure is field 3, which matches postWalkBloodPressure in
                // submitSportSug.
                if (data.split("=")[3].split("/").length < 2) {
                    isValid = false;
                }
            }
        }

        if (!isValid) {
            Tools.showToast("请填写您的运动档案");
        } else {
            // stepIndex stays at 4 here. It reaches 5 only when sportsugrunevent receives a
            // SportSugRunEvent, so a repeated tap reopens the countdown instead of skipping ahead.
            if (stepIndex == 4) {
                CountDownAct.start(mActivity, CountDownAct.sportSugRunType);
            } else {
                stepIndex++;
                // After step 7 is saved, stepIndex becomes 8. That triggers the submission, opens
                // the loading screen and closes this activity, so showStep never sees a value
                // above 7.
                if (stepIndex > 7) {
                    submitSportSug();
                    SportSugLoadAct.start(mActivity);
                    finish();
                } else {
                    showStep();
                }
            }
        }
    }

    public void replaceStepFragment(Fragment fragment) {
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // replace keeps a single step fragment in R.id.content, which is what saveCurrentStepData
        // looks up. commit is asynchronous, so the new fragment becomes findable only after the
        // transaction runs.
        transaction.replace(R.id.content, fragment);
        // 提交事务
        transaction.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The subscription lasts from onStart until here. This activity therefore keeps receiving
        // SportSugRunEvent while CountDownAct covers it and it is stopped.
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sportsugrunevent(SportSugRunEvent event) {
        distance = event.getDistance();
        spo2 = event.getSpo2();
        heartRate = event.getHeartRate();
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                stepIndex++;
                showStep();
            }
        }, 800);
    }
}
