/*
 * Shows and changes a device's auto-pause setting for one sport type, using orders sent through
 * MokoService and MokoSupport. initView binds the service, and the service field is filled later
 * in onServiceConnected. initListener waits 400 ms and then sends a GetAutoPause order. When the
 * reply arrives, the switch is set and only then given its change listener. Each toggle sends a
 * MotionTargetTask with setType 1 carrying the new switch value, and onDestroy unbinds the
 * service.
 */
package nordatix.zendator.asthma.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.CompoundButton;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderTaskResponse;
import com.ralbevel.support.entity.setEntity.MotionTarget;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.task.getTask.GetAutoPause;
import com.ralbevel.support.task.setTask.MotionTargetTask;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SportRunStopActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.service.MokoService;
import zendator.util.Tools;

public class SportRunStopAct extends BaseCompatAct {

    /**
     * Sport type kept as the decimal string from the launching intent; both orders parse it with
     * Integer.parseInt when they are built.
     */
    private String sportType;
    private SportRunStopActBinding binding;
    private MokoService service;
    /**
     * Takes MokoService's local binder and stores the service instance that both orders are built
     * with; until onServiceConnected runs, service stays null.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            service = ((MokoService.LocalBinder) iBinder).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    /**
     * sportType has to be an integer in string form, such as the one SportSetAct produces with
     * String.valueOf.
     */
    public static void start(Context context, String sportType) {
        Intent i = new Intent(context, SportRunStopAct.class);
        i.putExtra("sportType", sportType);
        ActivityUtils.startActivity(i);
    }

    @Override
    public void initData() {
        super.initData();
        sportType = getIntent().getStringExtra("sportType");
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.actionButton.setOnClickListener(this::onBackClick);
        // The read runs 400 ms after the listeners are set up, and it reads the service field at
        // that moment, so the bind started in initView has had that long to connect.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                OrderTask orderTask = new GetAutoPause(service, Integer.parseInt(sportType));
                orderTask.callback = new MokoOrderTaskCallback() {
                    @Override
                    public void onOrderResult(OrderTaskResponse response) {

                        // The reply is unboxed to an int, and the switch is then set on the main
                        // thread, because views may only be changed there.
                        int object = (Integer) response.responseObject;
                        runOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                // 0 means auto pause is on
                                if(object == 0) {
                                    binding.runSwitch.setChecked(true);
                                } else {
                                    binding.runSwitch.setChecked(false);
                                }
                                // The listener is attached after setChecked so that showing the
                                // device's current state does not fire onCheckedChanged and send
                                // that state back as a write. If the read times out, the switch
                                // never gets a listener.
                                binding.runSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                    @Override
                                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                        // Writes use the same encoding as the read: checked sends
                                        // 0 and unchecked sends 1.
                                        if(b) {
                                            sendAutoPauseSwitch(0);
                                        } else {
                                            sendAutoPauseSwitch(1);
                                        }
                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onOrderTimeout(OrderTaskResponse response) {

                    }
                    @Override
                    public void onOrderFinish() {

                    }
                };
                MokoSupport.getInstance().sendOrder(orderTask);
            }
        }, 400);

    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.sport_run_stop_act);
        Intent intent = new Intent(this, MokoService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the bindService call in initView.
        unbindService(serviceConnection);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Builds a MotionTarget with setType 1, the parsed sport type and the given switch value; no
     * target field is set here, unlike the setType 0 order sent by SportTargetAct.
     */
    private void sendAutoPauseSwitch(int autoPauseSwitch) {
        MotionTarget motionTarget = new MotionTarget();
        motionTarget.setType = 1;
        motionTarget.sportType = Integer.parseInt(sportType);
        motionTarget.autoPauseSwitch = autoPauseSwitch;
        // 发送任务给服务去处理
        OrderTask orderTask = new MotionTargetTask(service, motionTarget);
        orderTask.callback = new MokoOrderTaskCallback() {
            @Override
            public void onOrderResult(OrderTaskResponse response) {
                Integer object = (Integer) response.responseObject;
                // Only a reply of 0 shows the success toast; other replies and timeouts show
                // nothing, and the switch keeps the state the user chose.
                if (object == 0) {
                    Tools.showToast("设置成功");
                }
            }

            @Override
            public void onOrderTimeout(OrderTaskResponse response) {

            }

            @Override
            public void onOrderFinish() {

            }
        };
        MokoSupport.getInstance().sendOrder(orderTask);
    }
}
