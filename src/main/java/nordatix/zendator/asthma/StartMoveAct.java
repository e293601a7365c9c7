/*
 * Collects the exercise type, asthma symptom level and PEF value before a workout, sends them for
 * evaluation, and enables the start button only when the server allows it. An evaluation is sent
 * whenever a symptom box is clicked or the soft keyboard closes, but only when the PEF input is
 * non-empty and a box is checked. The start button's selected state is the gate startSportMode
 * checks. Starting also requires a connected device; it then sends a start order whose type is
 * mapped from the tab. A reply of 0 opens CountDownAct and finishes, and a reply of 2 reports a
 * workout already running offline on the watch.
 */
package nordatix.zendator.asthma;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderTaskResponse;
import com.ralbevel.support.entity.funcEntity.MotionControl;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.task.funcTask.MotionControlTask;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.StartMoveActBinding;

import java.util.ArrayList;
import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.TabEntity;
import nordatix.zendator.asthma.bean.EvaluationBean;
import nordatix.zendator.asthma.service.MokoService;
import nordatix.zendator.asthma.setting.SportSetAct;
import nordatix.zendator.asthma.setting.SportTargetAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

//开始前设置运动页面
public class StartMoveAct extends BaseCompatAct {
    private StartMoveActBinding binding;
    /**
     * 1 for low, 2 for medium and 3 for high; it stays 0 until a box is clicked.
     */
    private int symptomType;
    /**
     * Tab index, not a device type; startSportMode maps it, while runSet and runTarget pass it on
     * unchanged.
     */
    private int selectedTab = 0;  // 用于跟踪当前选中的标签页
    /**
     * Null until onServiceConnected runs; it is passed to each MotionControlTask.
     */
    private MokoService mokoService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mokoService = ((MokoService.LocalBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    private void startSportMode(View view) {
        // A start button that is not selected means no successful evaluation allowed the workout,
        // so the tap is ignored without a message.
        if (!binding.startButton.isSelected()) {
            return;
        }
        String deviceAddress = SPStaticUtils.getString("sport_ble_address_key");
        if (!MokoSupport.getInstance().isConnDevice(mActivity, deviceAddress)) {
            Tools.showToast("设备连接失败，请检查蓝牙连接情况");
            return;
        }
        // Maps tab index to device type: 0 to 0, 1 to 1, 2 to 5 and 3 to 2, so the indoor walk tab
        // sends type 2.
        int exerciseType = 0;
        if (selectedTab == 0) {
            exerciseType = 0;
        } else if (selectedTab == 1) {
            exerciseType = 1;
        } else if (selectedTab == 2) {
            exerciseType = 5; // 骑行
        } else if (selectedTab == 3) {
            exerciseType = 2; // 室内走
        }
        // Effectively final copy so the anonymous callback can pass the type to CountDownAct.
        int finalType = exerciseType;
        MotionControl motion = new MotionControl();
        motion.type = exerciseType;
        motion.action = 1;
        OrderTask orderTask = new MotionControlTask(mokoService, motion);
        orderTask.callback = new MokoOrderTaskCallback() {
            @Override
            public void onOrderResult(OrderTaskResponse orderTaskResponse) {
                // Unboxes the response as an int. Values other than 0 and 2 do nothing, and
                // timeout and finish are empty, so a timed-out order gives no feedback.
                int intValue = (int) orderTaskResponse.responseObject;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (intValue == 2) {
                            Tools.showToast("手表离线运动进行中，无法互联运动");
                        } else if (intValue == 0) {
                            CountDownAct.start(mActivity, finalType);
                            // 倒计时页面
                            finish();
                        }
                    }
                });
            }

            @Override
            public void onOrderTimeout(OrderTaskResponse orderTaskResponse) {
            }

            @Override
            public void onOrderFinish() {
            }
        };
        MokoSupport.getInstance().sendOrder(orderTask);
    }

    /**
     * Each selector checks its own box and clears the other two, making the three behave as one
     * choice, then tries to submit.
     */
    private void selectHighIntensity(View view) {
        // 高强度哮喘度
        binding.highIntensityBox.setChecked(true);
        binding.mediumIntensityBox.setChecked(false);
        binding.lowIntensityBox.setChecked(false);
        symptomType = 3;
        submitEvaluation();
    }

    private void selectMediumIntensity(View view) {
        // 中强度哮喘度
        binding.highIntensityBox.setChecked(false);
        binding.mediumIntensityBox.setChecked(true);
        binding.lowIntensityBox.setChecked(false);
        symptomType = 2;
        submitEvaluation();
    }

    private void selectLowIntensity(View view) {
        // 低强度哮喘度
        binding.highIntensityBox.setChecked(false);
        binding.mediumIntensityBox.setChecked(false);
        binding.lowIntensityBox.setChecked(true);
        symptomType = 1;
        submitEvaluation();
    }

    private void submitEvaluation() {
        // Skipped with an empty PEF or no checked box; the keyboard listener can call this before
        // either is set.
        if (StringUtils.isEmpty(binding.pefInput.getText().toString())) {
            return;
        }
        if (!binding.mediumIntensityBox.isChecked() && !binding.highIntensityBox.isChecked() && !binding.lowIntensityBox.isChecked()) {
            return;
        }
        // Comes from the extra set by start(); it is null if the screen was opened another way.
        String braceletId = getIntent().getStringExtra("braceletFileId");
        HashMap<String, Object> req = new HashMap<>();
        req.put("asthmaSymptom", symptomType);
        // The PEF is sent as the raw input string, not parsed to a number.
        req.put("pefValue", binding.pefInput.getText().toString());
        req.put("braceletFileId", braceletId);
        ConsumerApi.addBraceletEvaluation(req, new ApiCallback() {
            @Override
            public void onSuccess(int code, int id, String response) {
                super.onSuccess(code, id, response);
                // 根据返回数据填入组件中即可
                EvaluationBean evaluationBean = JSON.parseObject(response, EvaluationBean.class);
                boolean evaluationState = evaluationBean.isEvaluationState();
                binding.evaluationText.setTextColor(Color.parseColor("#FF36D06F"));
                binding.evaluationText.setText(evaluationBean.getEvaluationSuggestion());
                // Only the server's evaluationState decides whether the start button becomes
                // selected; the suggestion text is shown in green either way.
                if (evaluationState) {
                    binding.startButton.setSelected(true);
                } else {
                    binding.startButton.setSelected(false);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                // On failure the screen returns to the same state as a cleared PEF input.
                binding.startButton.setSelected(false);
                binding.evaluationText.setText("待评估");
                binding.evaluationText.setTextColor(Color.parseColor("#FFC0C0C0"));
            }
        });
    }

    public static void start(Context context, String braceletId) {
        Intent intent = new Intent(context, StartMoveAct.class);
        intent.putExtra("braceletFileId", braceletId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initWidgets() {
        super.initWidgets();
        // Tab order must match the index mapping in startSportMode.
        ArrayList<CustomTabEntity> tabList = new ArrayList<>();
        tabList.add(new TabEntity("健走"));
        tabList.add(new TabEntity("跑步"));
        tabList.add(new TabEntity("骑行"));
        tabList.add(new TabEntity("室内走"));
        binding.tabLayout.setTabData(tabList);
        // 设置Tab切换监听器
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {
            }

            @Override
            public void onTabSelect(int position) {
                // Only a fresh selection updates the index; reselecting the same tab is ignored.
                selectedTab = position;
            }
        });
        binding.tabLayout.setCurrentTab(selectedTab);
        binding.pefInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 判断是否被清空
                if (charSequence.length() == 0) {
                    binding.startButton.setSelected(false);
                    binding.evaluationText.setText("待评估");
                    binding.evaluationText.setTextColor(Color.parseColor("#FFC0C0C0"));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        KeyboardUtils.registerSoftInputChangedListener(mActivity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                // A height under 10 is treated as the keyboard being hidden, so every close sends
                // another evaluation when the inputs are valid.
                if (height < 10) {
                    submitEvaluation();
                }
            }
        });
    }

    @Override
    public void bindClickListeners() {
        super.bindClickListeners();
        binding.backButton.setOnClickListener(view -> goBack(view));
        binding.startButton.setOnClickListener(view -> startSportMode(view));
        binding.highIntensityBox.setOnClickListener(view -> selectHighIntensity(view));
        binding.mediumIntensityBox.setOnClickListener(view -> selectMediumIntensity(view));
        binding.lowIntensityBox.setOnClickListener(view -> selectLowIntensity(view));
    }

    @Override
    public void bindLayout() {
        super.bindLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.start_move_act);
        Intent intent1 = new Intent(this, MokoService.class);
        bindService(intent1, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the keyboard listener and releases the service bound in bindLayout.
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        unbindService(serviceConnection);
    }

    private void goBack(View view) {
        finish();
    }

    /**
     * Both handlers pass the raw tab index to the settings screens.
     */
    public void runSet(View view) {
        SportSetAct.start(mActivity, selectedTab);
    }

    public void runTarget(View view) {
        SportTargetAct.start(mActivity, selectedTab);
    }
}
