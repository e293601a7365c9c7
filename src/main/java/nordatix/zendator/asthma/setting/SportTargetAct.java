/*
 * Lets the user pick a workout target (distance, duration or calories) for a sport type and sends
 * it to the device as a MotionTarget with setType 0. initStatusBar builds the three option lists,
 * gives each stored value its first option and wires up the tab bar and the wheel. The selected
 * tab decides which list the shared wheel shows, and each tab keeps its own index and value, so
 * switching back restores the earlier position. saveData sends all three values together with the
 * chosen target type, and a zero reply shows a toast and closes the screen.
 */
package nordatix.zendator.asthma.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoOrderTaskCallback;
import com.ralbevel.support.entity.OrderTaskResponse;
import com.ralbevel.support.entity.setEntity.MotionTarget;
import com.ralbevel.support.task.OrderTask;
import com.ralbevel.support.task.setTask.MotionTargetTask;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;
import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SportTargetActBinding;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.TabEntity;
import nordatix.zendator.asthma.service.MokoService;
import zendator.util.Tools;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class SportTargetAct extends BaseCompatAct {

    /**
     * Sport type passed in through the start intent and sent as sportType; it is separate from
     * selectedTab, which picks the kind of target.
     */
    private int tabIndex = 0;
    private SportTargetActBinding binding;
    /**
     * Single list handed to the wheel; updateWheelData clears it and refills it from one of the
     * three option lists.
     */
    private List<String> wheelItems;
    private List<String> distanceItems;
    private List<String> timeItems;
    private List<String> calorieItems;
    /**
     * Saved wheel positions, one per tab, so each tab reopens where it was left.
     */
    private int distanceIndex = 0;
    private int timeIndex = 0;
    private int calorieIndex = 0;
    /**
     * Chosen option text for each tab; all three are parsed and sent together, whichever tab is
     * active.
     */
    private String distanceValue;
    private String timeValue;
    private String calorieValue;
    private MokoService service;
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
     * Active tab: 0 is distance, 1 is duration and 2 is calories, in the order the tabs are added
     * in initStatusBar.
     */
    private int selectedTab = 0;

    /**
     * Points the wheel at the active tab's list and restores that tab's saved index, then stores
     * the wheel's current item as the tab's value and shows it as the title. Any other selectedTab
     * clears the title.
     */
    private void updateWheelData() {
        int currentIndex = 0;
        wheelItems.clear();
        if (selectedTab == 0) {
            wheelItems.addAll(distanceItems);
            currentIndex = distanceIndex;
        } else if (selectedTab == 1) {
            wheelItems.addAll(timeItems);
            currentIndex = timeIndex;
        } else if (selectedTab == 2) {
            wheelItems.addAll(calorieItems);
            currentIndex = calorieIndex;
        }
        binding.wheelView.setData(wheelItems);
        binding.wheelView.setDefaultPosition(currentIndex);

        String currentItem = (String) binding.wheelView.getCurrentItem();

        if (selectedTab == 0) {
            distanceValue = currentItem;
        } else if (selectedTab == 1) {
            timeValue = currentItem;
        } else if (selectedTab == 2) {
            calorieValue = currentItem;
        } else {
            currentItem = "";
        }

        binding.titleView.setText(currentItem);
    }

    /**
     * Sets the unit subtitle for the active tab and then refreshes the wheel, so both change
     * together on every tab switch.
     */
    private void updateTitle() {
        String description = "";
        if (selectedTab == 0) {
            description = "运动距离(公里)";
        } else if (selectedTab == 1) {
            description = "运动时长(分钟)";
        } else if (selectedTab == 2) {
            description = "卡路里(千卡)";
        }
        binding.subtitleView.setText(description);
        updateWheelData();
    }

    private void sendTarget() {
        MotionTarget motionTarget = new MotionTarget();
        motionTarget.setType = 0;
        motionTarget.sportType = tabIndex;
        // Distance is sent as the kilometre number itself; for example, 12 sends 12.
        motionTarget.distance = Integer.parseInt(distanceValue);
        // Duration is sent as its position in the 5, 15, ... 235 list: 35 minutes gives (35 - 5) /
        // 10 = 3.
        motionTarget.sportTime = (Integer.parseInt(timeValue) - 5) / 10;
        // Calories are sent in hundreds: 300 gives 3, so the range 100 to 900 maps to 1 to 9.
        motionTarget.calorie = Integer.parseInt(calorieValue) / 100;
        // Target type counts from 1: distance is 1, duration 2 and calories 3.
        motionTarget.targetType = selectedTab + 1;
        // 发送任务给服务去处理
        OrderTask orderTask = new MotionTargetTask(service, motionTarget);
        orderTask.callback = new MokoOrderTaskCallback() {
            @Override
            public void onOrderResult(OrderTaskResponse response) {
                Integer object = (Integer) response.responseObject;
                // Only a reply of 0 counts as success: it shows a toast and then closes the screen
                // on the UI thread. Other replies and timeouts leave the screen open.
                if (object == 0) {
                    Tools.showToast("设置成功");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    });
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

    /**
     * tabIndex carries the sport type; initStatusBar reads it back, with 0 as the default.
     */
    public static void start(Context context, int tabIndex) {
        Intent i = new Intent(context, SportTargetAct.class);
        i.putExtra("tabIndex", tabIndex);
        ActivityUtils.startActivity(i);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initListener() {
        super.initListener();
        // Only the back button is wired here; the tab and wheel listeners are set in
        // initStatusBar.
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.sport_target_act);
        Intent intent = new Intent(this, MokoService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));

        // Besides styling the status bar, this method sets up all of the screen's data, so binding
        // from initView must already exist.
        tabIndex = getIntent().getIntExtra("tabIndex", 0);

        wheelItems = new ArrayList<>();

        distanceItems = new ArrayList<>();
        // Distance options run from 1 to 99 km, 99 entries.
        for (int i = 1; i < 100; i++) {
            distanceItems.add(String.valueOf(i));
        }

        timeItems = new ArrayList<>();
        // Duration options run from 5 to 235 minutes in steps of 10, 24 entries; sendTarget relies
        // on this spacing to turn a value back into its position.
        for (int i = 5; i <= 235; i+=10) {
            timeItems.add(String.valueOf(i));
        }

        calorieItems = new ArrayList<>();
        // Calorie options run from 100 to 900 in steps of 100, 9 entries.
        for (int i = 100; i <= 900; i+=100) {
            calorieItems.add(String.valueOf(i));
        }
        // Each value starts at its list's first option (1, 5 and 100), so saving without touching
        // a tab still sends a number for it. This has to come before updateTitle, which reads the
        // lists.
        distanceValue = distanceItems.get(distanceIndex);
        timeValue = timeItems.get(timeIndex);
        calorieValue = calorieItems.get(calorieIndex);
        updateTitle();

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("距离"));
        mTabEntities.add(new TabEntity("时长"));
        mTabEntities.add(new TabEntity("卡路里"));
        binding.tabLayout.setTabData(mTabEntities);
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                selectedTab = position;
                updateTitle();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Marks tab 0 as current, matching selectedTab's starting value.
        binding.tabLayout.setCurrentTab(selectedTab);

        binding.wheelView.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelLoopFinished(WheelView view) {

            }

            @Override
            public void onWheelScrolled(WheelView view, int position) {
                // Only the title follows the wheel while it moves. The stored index and value
                // change in onWheelSelected.
                binding.titleView.setText((CharSequence) view.getCurrentItem());
            }

            @Override
            public void onWheelScrollStateChanged(WheelView view, int oldPos) {

            }

            // When the wheel settles, the position and item text are saved for the active tab
            // only; these are what updateWheelData restores and what sendTarget sends.
            @Override
            public void onWheelSelected(WheelView view, int position) {
                if (selectedTab == 0) {
                    distanceIndex = position;
                } else if (selectedTab == 1) {
                    timeIndex = position;
                } else if (selectedTab == 2) {
                    calorieIndex = position;
                }
                String currentItem = (String) binding.wheelView.getCurrentItem();
                if (selectedTab == 0) {
                    distanceValue = currentItem;
                } else if (selectedTab == 1) {
                    timeValue = currentItem;
                } else if (selectedTab == 2) {
                    calorieValue = currentItem;
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(serviceConnection);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Takes a View so it can serve as a layout click handler for saving.
     */
    public void saveData(View view) {
        sendTarget();
    }

}
