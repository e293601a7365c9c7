/*
 * Drives a device's sleep-soothing session screen in one of three modes chosen by the launch extra
 * "type": 1 is plain, 2 adds a light-scene grid and 3 adds a sound-scene grid. Session state comes
 * from queryCoaxSleepTime and is copied into fields (executing, alreadyTime, timeSelection,
 * lightType, totalSeconds). From those fields the screen draws a progress ring that animates over
 * the remaining seconds, plus labels and a song cover fetched with getInstantlySong. While the
 * server reports the session as running, a main-looper handler re-polls every five seconds. The
 * start button and incoming SleepEvents send setSleepingMode requests whose "type" is 1 to start
 * and 2 to stop. Turning the screen off stops the local timer and polling, and unlocking reloads
 * state from the server.
 */
package nordatix.zendator.app.device;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AiSleepActBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.ApiCallback;
import event.SleepEvent;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.AiSleepBean;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.bean.TabEntity;
import nordatix.zendator.app.view.CircleProgress;
import nordatix.zendator.app.view.MusicPlayPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.ClickThrottle;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each state callback overwrites the shared fields, and the UI helpers refreshLabels, updateCover,
 * showRunning and stopSleep read them. The order is therefore always: copy the bean into the
 * fields, then call the helpers.
 */
public class AiSleepAct extends BaseCompatAct {

    /**
     * Assigned in initLayout, so initLayout must run before initView, initData and initListener
     * touch any view through it.
     */
    private AiSleepActBinding binding;

    /**
     * Session length in seconds, derived from timeSelection (1→300, 2→600, 3→900, 4→1500, 5→2700).
     * It becomes the ring's max in showRunning.
     */
    private int totalSeconds = 300; // 默认5分钟
    /**
     * Seconds already elapsed as reported by the server, zeroed by stopSleep. The ring animation
     * length is (totalSeconds - alreadyTime) * 1000 ms, so a stale value shortens or lengthens the
     * animation.
     */
    private int alreadyTime = 150; // 已哄睡时间，秒
    /**
     * Whether a session is running. It decides the direction of every toggle, the request "type"
     * (2 only when stopping), and whether tab and scene changes are refused.
     */
    private boolean executing;
    private String deviceCode;
    /**
     * One-based duration index: the tab position is timeSelection - 1, and the value is sent as
     * "time" in setSleepingMode requests.
     */
    private int timeSelection = 1; // 1: 5min, 2: 10min, 3: 15min, 4: 25min, 5: 45min
    private int sleepType; // 1: 智能哄睡，2: 声光哄睡，3: 智能哄睡（场景）
    private String noiseId; // 白噪音ID
    private String songListId; // 歌单ID
    private BasePopupView loadingPopup;
    /**
     * Selected scene as position + 1 for modes 2 and 3. The default 0 matches no position, so no
     * scene is highlighted until a click or a server value sets it.
     */
    private int lightType;
    /**
     * The last server state that was accepted. fetchSleepStatus compares each new poll result
     * against it to decide whether the ring must be rebuilt.
     */
    private AiSleepBean sleepBean; // 当前哄睡状态缓存
    private String coverUrl;
    private String songTitle;
    /**
     * Copied from MusicPlayBean.getType() after a song fetch and echoed back as "playMode" in both
     * request builders.
     */
    private int playMode;

    private BroadcastReceiver screenReceiver;
    /**
     * Set on screen-off, so that an unlock reloads data only when the screen was actually turned
     * off while this activity was registered.
     */
    private boolean screenWasOff = false;

    /** Adapter 数据：4 个场景名称。 */
    private List<String> adapterData = new ArrayList<>();

    /**
     * Stays null in mode 1. In modes 2 and 3 it is built with no items, and adapterData reaches it
     * only through setNewData in the state callbacks, so the grid stays empty until the first
     * state load succeeds.
     */
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    /** 用于避免封面重复加载（定时 fetchSleepStatus 会周期性回调 getInstantlySong）。 */
    private String lastCoverUrl = null;

    /** Set by the start event: the next request is sent with type 1
     * and its callback clears this flag instead of toggling start/stop. */
    private boolean suppressAction = false;

    // ============ Poller ============
    private Handler handler;
    /**
     * Reposts itself after each run, so one post keeps a five-second loop going until
     * removeCallbacks removes it.
     */
    private Runnable pollTask;
    /**
     * Used both as the first delay in schedulePoll and as the repeat delay inside pollTask.
     */
    private long pollIntervalMs = 5000L;

    /**
     * Logs an analytics event with the device code, then opens this screen. The type extra becomes
     * sleepType, and any value other than 1, 2 or 3 leaves the title unset and shows the default
     * image.
     */
    public static void launch(Context context, String deviceCode, int type) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("deviceCode", deviceCode);
        AnalyticsHelper.trackEvent(context, "device_do_ai_sleep", params);
        Intent intent = new Intent(context, AiSleepAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("type", type);
        // The passed context is used only for the analytics call; ActivityUtils starts the intent
        // itself.
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("deviceCode");

        // A missing extra falls back to mode 1.
        sleepType = intent.getIntExtra("type", 1);
        binding.typeImage.setImageResource(sleepType == 2 ? R.drawable.img_tab_light
            : sleepType == 3 ? R.drawable.img_tab_ai_music : R.drawable.img_bg_ai_sleep_circlr);

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        mTabEntities.add(new TabEntity("5min"));
        mTabEntities.add(new TabEntity("10min"));
        mTabEntities.add(new TabEntity("15min"));
        mTabEntities.add(new TabEntity("25min"));
        mTabEntities.add(new TabEntity("45min"));
        binding.timeTabLayout.setTabData(mTabEntities);

        binding.timeTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // While running, jumping the tab strip back to timeSelection - 1 undoes the user's
                // tap, so the shown duration keeps matching the running session.
                if (executing) {
                    binding.timeTabLayout.setCurrentTab(timeSelection - 1);
                    Tools.showToast("哄睡中，无法切换哄睡时长，可终止后重试");
                } else {
                    timeSelection = position + 1;
                    // Example: tapping position 3 gives timeSelection 4 and totalSeconds 1500.
                    // With the initial alreadyTime of 150 the duration becomes 1,350,000 ms, and
                    // after stopSleep has zeroed alreadyTime it would be 1,500,000 ms.
                    totalSeconds = new int[]{300, 600, 15 * 60, 25 * 60, 45 * 60}[position];
                    binding.circleProgress.setAnimDuration((totalSeconds - alreadyTime) * 1000);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        if (sleepType == 1) {
            binding.titleText.setText("智能哄睡");
            binding.stateText.setText("智能哄睡");
        }
        if (sleepType == 2) {
            binding.titleText.setText("声光哄睡");
            binding.stateText.setText("声光哄睡");
            // The insertion order must match the position switch in convert below: positions 0 to
            // 3 map to moon, relax, sun and morning.
            adapterData.add("月光");
            adapterData.add("放松");
            adapterData.add("阳光");
            adapterData.add("清晨");
            binding.sceneList.setLayoutManager(new GridLayoutManager(activity, 4));
            adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notice) {
                private void onSceneClick(BaseViewHolder holder, View view) {
                    if (executing) {
                        Tools.showToast("哄睡中，无法进行其他操作，请稍后再试！");
                        return;
                    }
                    // Stores the tapped position as a one-based lightType. notifyDataSetChanged
                    // rebinds every cell so the old highlight clears and only the new one is
                    // selected.
                    lightType = holder.getAbsoluteAdapterPosition() + 1;
                    notifyDataSetChanged();
                }

                @Override
                protected void convert(@NonNull BaseViewHolder holder, String item) {
                    ImageView image = holder.getView(R.id.image);
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    int resData;

                    // Maps the bound position to its scene icon. Any position outside 0 to 3 gets
                    // resource 0, which clears the image.
                    switch (adapterPosition) {

                        case 0:
                            resData = R.drawable.moon;
                            break;
                        case 2:
                            resData = R.drawable.sun;
                            break;
                        case 1:
                            resData = R.drawable.relax;
                            break;
                        case 3:
                            resData = R.drawable.morning;
                            break;
                        default:
                            resData = 0;
                    }
                    image.setImageResource(resData);
                    // With lightType 2, only position 1 is selected.
                    boolean selected = holder.getAbsoluteAdapterPosition() == lightType - 1;
                    image.setSelected(selected);
                    holder.setText(R.id.content, item);
                    // The listener is reattached on every bind so the lambda captures the holder
                    // now showing this position.
                    holder.getView(R.id.image).setOnClickListener(view -> this.onSceneClick(holder, view));
                }
            };
            binding.sceneList.setAdapter(adapter);
            // Only mode 2 reveals the light layout; mode 3 shares the grid but keeps that layout
            // hidden.
            binding.lightLayout.setVisibility(View.VISIBLE);
            binding.sceneLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        if (sleepType == 3) {
            binding.titleText.setText("智能哄睡");
            binding.stateText.setText("智能哄睡");

            // Mode 3 uses the same one-based lightType field as the scene index, so the request's
            // "lightType" carries the sound scene here.
            adapterData.add("子宫");
            adapterData.add("雨天");
            adapterData.add("海洋");
            adapterData.add("池塘");
            binding.sceneList.setLayoutManager(new GridLayoutManager(activity, 4));
            adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_notice) {
                private void onSceneClick(BaseViewHolder holder, View view) {
                    if (executing) {
                        Tools.showToast("哄睡中，无法进行其他操作，请稍后再试！");
                        return;
                    }
                    lightType = holder.getAbsoluteAdapterPosition() + 1;
                    notifyDataSetChanged();
                }

                @Override
                protected void convert(@NonNull BaseViewHolder holder, String item) {
                    ImageView image = holder.getView(R.id.image);
                    int adapterPosition = holder.getAbsoluteAdapterPosition();
                    int resData;

                    switch (adapterPosition) {
                        case 0:
                            resData = R.drawable.img_music_022;
                            break;
                        case 2:
                            resData = R.drawable.img_music_021;
                            break;
                        case 1:
                            resData = R.drawable.img_music_020;
                            break;
                        case 3:
                            resData = R.drawable.morning;
                            break;
                        default:
                            resData = 0;
                    }

                    image.setImageResource(resData);
                    boolean selected = holder.getAbsoluteAdapterPosition() == lightType - 1;
                    image.setSelected(selected);
                    holder.setText(R.id.content, item);
                    holder.getView(R.id.image).setOnClickListener(view -> this.onSceneClick(holder, view));
                }
            };
            binding.sceneList.setAdapter(adapter);
            binding.sceneLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Dismissed by either callback of loadSleepState, or by the start button's already-running
        // branch.
        loadingPopup = Tools.showLoadingPopup(activity, "");
        refreshData();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onCloseClick);
        // When running, a tap sends the stop request at once. When idle, the server is asked first
        // so a session already running on the device is adopted instead of started a second time.
        binding.startButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (executing) {
                    startSleepRequest();
                } else {
                    ConsumerApi.queryCoaxSleepTime(deviceCode, new ApiCallback() {
                        @Override
                        public void onSuccess(int code, int resultCode, String result) {
                            super.onSuccess(code, resultCode, result);
                            AiSleepBean bean = JSON.parseObject(result, AiSleepBean.class);
                            // executing is set from the server before startSleepRequest runs, so a
                            // server-idle answer produces a start request with "type" 1.
                            executing = bean.isExecute();
                            if (!executing) {
                                startSleepRequest();
                            } else {
                                // The device is already running: this branch copies the bean into
                                // the fields exactly as loadSleepState does and draws the running
                                // state.
                                Tools.showToast("当前已开启哄睡");
                                sleepBean = bean;
                                alreadyTime = bean.getAlreadyTime();
                                executing = bean.isExecute();
                                int time = bean.getTime();
                                lightType = bean.getLightType();
                                timeSelection = time;
                                binding.timeTabLayout.setCurrentTab(timeSelection - 1);
                                // This is where the scene names first reach the adapter in this
                                // path.
                                if (adapter != null || !CollectionUtils.isEmpty(adapterData)) {
                                    adapter.setNewData(adapterData);
                                }
                                if (loadingPopup != null) {
                                    loadingPopup.smartDismiss();
                                }
                                // 设置时间显示
                                String mText = "";
                                switch (timeSelection) {
                                    case 1:
                                        mText = "5min";
                                        totalSeconds = 300;
                                        break;
                                    case 2:
                                        mText = "10min";
                                        totalSeconds = 600;
                                        break;
                                    case 3:
                                        mText = "15min";
                                        totalSeconds = 15 * 60;
                                        break;
                                    case 4:
                                        mText = "25min";
                                        totalSeconds = 25 * 60;
                                        break;
                                    case 5:
                                        mText = "45min";
                                        totalSeconds = 45 * 60;
                                        break;
                                }
                                // When timeSelection is outside 1 to 5, no case matches,
                                // totalSeconds keeps its previous value and mText stays empty.
                                // Only a zero length is replaced by the 300-second default.
                                if (totalSeconds == 0) {
                                    totalSeconds = 300;
                                }
                                binding.circleProgress.setAnimDuration((totalSeconds - alreadyTime) * 1000);
                                if (executing) {
                                    showRunning();
                                } else {
                                    stopSleep();
                                }
                                binding.timeText.setText(mText);
                                // Fills in the title, cover, noiseId and playMode so the next
                                // request echoes the track the device is playing.
                                ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
                                    @Override
                                    public void onSuccess(int i2, int j2, String s) {
                                        super.onSuccess(i2, j2, s);
                                        MusicPlayBean musicPlayBean = JSON.parseObject(s, MusicPlayBean.class);
                                        songTitle = musicPlayBean.getInfo().getTitle();
                                        // An empty or missing title is shown as "--".
                                        songTitle = StringUtils.isEmpty(songTitle) ? "--" : songTitle;
                                        coverUrl = Tools.nullToEmpty(musicPlayBean.getInfo().getParticulars());
                                        noiseId = musicPlayBean.getInfo().getId();
                                        playMode = musicPlayBean.getType();
                                        updateCover();
                                    }

                                    @Override
                                    public void onFailure(int code, String result) {
                                        super.onFailure(code, result);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onFailure(int code, String result) {
                            super.onFailure(code, result);
                            // On failure only a toast appears; local state is left as it was.
                            Tools.showToast(result);
                        }
                    });
                }
            }
        });
        // Opens the music popup with a 300 ms debounce; the popup is destroyed when dismissed, so
        // each tap builds a fresh one.
        binding.musicLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                new XPopup.Builder(getContext()).hasStatusBarShadow(true).hasShadowBg(Boolean.TRUE).enableDrag(false).isDestroyOnDismiss(true).hasBlurBg(false)
                    .asCustom(new MusicPlayPopup(activity, deviceCode, true)).show();
            }
        });
    }

    @Override
    public void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.ai_sleep_act);
    }

    @Override
    public void initView() {
        super.initView();
        // Pushes the title bar below the status bar.
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        binding.circleProgress.setOnProgressListener(new CircleProgress.OnProgressListener() {
            @Override
            public void onProgress(float value, float min, float max) {
                // When the ring animation reaches its max, the session is treated as finished
                // locally: stopSleep resets the ring and labels and cancels polling, and no
                // request is sent to the device.
                if (value == max) {
                    stopSleep();
                }
            }
        });
        // 注册屏幕广播：息屏时停止本地计时与轮询，解锁后重新拉取数据
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_USER_PRESENT); // 解锁后触发
        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    // Screen-off halts the ring, the animation and polling through stopSleep, and
                    // remembers the event so that unlocking reloads the state.
                    case Intent.ACTION_SCREEN_OFF:
                        screenWasOff = true;
                        stopSleep();
                        break;
                    // USER_PRESENT arrives after unlock. refreshData asks the server again, and if
                    // it reports a running session, showRunning restarts the ring from the
                    // server's alreadyTime and resumes polling.
                    case Intent.ACTION_USER_PRESENT:
                        if (screenWasOff) {
                            reload();
                            screenWasOff = false;
                        }
                        break;
                }
            }
        };
        // Registered here and unregistered in onDestroy; screenReceiver is non-null whenever
        // initView has run.
        registerReceiver(screenReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopSleep already cancels polling, so the later cancelPolling call only removes a
        // callback that is no longer there, which Handler.removeCallbacks tolerates.
        stopSleep();
        AnalyticsHelper.unregisterSubscriber(this);
        // 停止轮询
        cancelPolling();
        if (screenReceiver != null) {
            unregisterReceiver(screenReceiver);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pairs with unregisterSubscriber in onDestroy.
        AnalyticsHelper.registerSubscriber(this);
    }

    private void onCloseClick(View v) {
        finish();
    }

    private void reload() {
        // Reload goes through refreshData, so the loading path is the same as at startup.
        refreshData(); // 正在执行时会重新启动轮询
    }

    /**
     * 通过 GetCoaxSleepTime 拉取哄睡状态，正在执行时启动本地轮询。
     */
    private void loadSleepState() {
        // Example: the server answers time 2 with alreadyTime 240 and execute true. That gives
        // totalSeconds 600 and an animation of 360,000 ms, and showRunning starts the ring at 240
        // of 600 and fills it over the remaining six minutes.
        ConsumerApi.queryCoaxSleepTime(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int resultCode, String result) {
                super.onSuccess(code, resultCode, result);
                AiSleepBean showBean = JSON.parseObject(result, AiSleepBean.class);
                sleepBean = showBean;
                alreadyTime = showBean.getAlreadyTime();
                executing = showBean.isExecute();
                int time = showBean.getTime();
                lightType = showBean.getLightType();
                timeSelection = time;
                // The server's time value is one-based, like timeSelection, so subtracting one
                // gives the tab position.
                binding.timeTabLayout.setCurrentTab(timeSelection - 1);
                if (adapter != null || !CollectionUtils.isEmpty(adapterData)) {
                    adapter.setNewData(adapterData);
                }
                if (loadingPopup != null) {
                    loadingPopup.smartDismiss();
                }
                // 设置时间显示
                String mText = "";
                switch (timeSelection) {
                    case 1:
                        mText = "5min";
                        totalSeconds = 300;
                        break;
                    case 2:
                        mText = "10min";
                        totalSeconds = 600;
                        break;
                    case 3:
                        mText = "15min";
                        totalSeconds = 15 * 60;
                        break;
                    case 4:
                        mText = "25min";
                        totalSeconds = 25 * 60;
                        break;
                    case 5:
                        mText = "45min";
                        totalSeconds = 45 * 60;
                        break;
                }
                if (totalSeconds == 0) {
                    totalSeconds = 300;
                }
                binding.circleProgress.setAnimDuration((totalSeconds - alreadyTime) * 1000);
                // Running state starts the ring, the animation and polling; idle state clears
                // them.
                if (executing) {
                    showRunning();
                } else {
                    stopSleep();
                }
                binding.timeText.setText(mText);
                // The song is fetched only after executing is known, because updateCover uses
                // executing to choose between the title and "当前未播放".
                ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int i2, int j2, String s) {
                        super.onSuccess(i2, j2, s);
                        MusicPlayBean musicPlayBean = JSON.parseObject(s, MusicPlayBean.class);
                        songTitle = musicPlayBean.getInfo().getTitle();
                        songTitle = StringUtils.isEmpty(songTitle) ? "--" : songTitle;
                        coverUrl = Tools.nullToEmpty(musicPlayBean.getInfo().getParticulars());
                        noiseId = musicPlayBean.getInfo().getId();
                        playMode = musicPlayBean.getType();
                        updateCover();
                    }

                    @Override
                    public void onFailure(int code, String result) {
                        super.onFailure(code, result);
                    }
                });
            }

            @Override
            public void onFailure(int code, String result) {
                super.onFailure(code, result);
                Tools.showToast(result);
                // Dismissing on failure too keeps the startup loading popup from staying over the
                // screen.
                if (loadingPopup != null) {
                    loadingPopup.smartDismiss();
                }
            }
        });
    }

    /** Reloads the sleep state after two seconds. */
    private void loadLater() {
        // The two-second delay gives the device time to apply the request before its state is read
        // back.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                refreshData();
            }
        }, 2000L);
    }

    private void refreshData() {
        loadSleepState();
    }

    /** 初始化本地轮询 */
    private void initPoller() {
        // Created once, so each later startPolling reuses the same handler and pollTask, and
        // removeCallbacks can always find what was posted.
        if (handler != null) return; // already initialized
        handler = new Handler(Looper.getMainLooper());
        pollTask = new Runnable() {
            @Override
            public void run() {
                // Fetches, then reposts itself; the loop continues until cancelPolling removes the
                // pending post.
                fetchSleepStatus();
                handler.postDelayed(this, pollIntervalMs);
            }
        };
    }

    /**
     * One poll step: the state and the current song are requested in parallel, and their callbacks
     * update separate fields.
     */
    private void fetchSleepStatus() {
        ConsumerApi.queryCoaxSleepTime(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int resultCode, String result) {
                super.onSuccess(code, resultCode, result);
                AiSleepBean newBean = JSON.parseObject(result, AiSleepBean.class);
                // 状态与总时长相同且已哄睡时间在增加 → 跳过
                if (newBean.isExecute() == sleepBean.isExecute()
                    && newBean.getTotalTime() == sleepBean.getTotalTime()
                    && newBean.getAlreadyTime() > sleepBean.getAlreadyTime()) {
                    return;
                }
                // 更新缓存
                if (binding.circleProgress.getProgress() > 0) {
                    // The ring is reset so showRunning can restart it from the server's
                    // alreadyTime instead of its own animated position.
                    binding.circleProgress.reset();
                }
                sleepBean = newBean;
                executing = sleepBean.isExecute();
                alreadyTime = sleepBean.getAlreadyTime();
                int time = sleepBean.getTime();
                lightType = sleepBean.getLightType();
                timeSelection = time;
                binding.timeTabLayout.setCurrentTab(timeSelection - 1);
                if (adapter != null || !CollectionUtils.isEmpty(adapterData)) {
                    adapter.setNewData(adapterData);
                }
                // 更新时间显示
                String mText = "";
                switch (timeSelection) {
                    case 1:
                        mText = "5min";
                        totalSeconds = 300;
                        break;
                    case 2:
                        mText = "10min";
                        totalSeconds = 600;
                        break;
                    case 3:
                        mText = "15min";
                        totalSeconds = 15 * 60;
                        break;
                    case 4:
                        mText = "25min";
                        totalSeconds = 25 * 60;
                        break;
                    case 5:
                        mText = "45min";
                        totalSeconds = 45 * 60;
                        break;
                }
                if (totalSeconds == 0) {
                    totalSeconds = 300;
                }
                binding.circleProgress.setAnimDuration((totalSeconds - alreadyTime) * 1000);
                binding.timeText.setText(mText);
                // showRunning also calls startPolling, so each accepted running state schedules
                // polling through schedulePoll again.
                if (executing) {
                    showRunning();
                } else {
                    stopSleep();
                }
            }

            @Override
            public void onFailure(int code, String result) {
                super.onFailure(code, result);
                Tools.showToast(result);
            }
        });
        // 播放歌曲相关
        ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int resultCode, String result) {
                super.onSuccess(code, resultCode, result);
                MusicPlayBean bean = JSON.parseObject(result, MusicPlayBean.class);
                songTitle = bean.getInfo().getTitle();
                songTitle = StringUtils.isEmpty(songTitle) ? "--" : songTitle;
                coverUrl = Tools.nullToEmpty(bean.getInfo().getParticulars());
                noiseId = bean.getInfo().getId();
                playMode = bean.getType();
                updateCover();
            }

            @Override
            public void onFailure(int code, String result) {
                super.onFailure(code, result);
                Tools.showToast(result);
            }
        });
    }

    private void refreshLabels() {
        // Idle mode 3 shows the same name as mode 1.
        binding.stateText.setText(executing ? "执行中" : sleepType == 2 ? "声光哄睡" : "智能哄睡");
        binding.actionText.setText(executing ? "点击停止" : "点击开启");
        // The title appears only while executing; otherwise the "not playing" text is shown.
        binding.songText.setText(executing ? songTitle : "当前未播放");
    }

    private void updateCover() {
        binding.songText.setText(executing ? songTitle : "当前未播放");
        // Converting null to an empty string keeps the equals comparison with lastCoverUrl working
        // when no cover is given.
        String url = Tools.nullToEmpty(coverUrl);
        // The image is loaded only for a URL different from the last one loaded, so repeated polls
        // with the same song do not trigger a new Glide request.
        if (activity != null && !url.equals(lastCoverUrl)) {
            Glide.with(activity).load(url).placeholder(R.drawable.ic_music_default).into(binding.coverImage);
            lastCoverUrl = url;
        }
    }

    private void showRunning() {
        // The ring's max is the session length and its start is the elapsed time, set without
        // animation. After 600 ms it animates to totalSeconds over the duration set earlier.
        // Example: 900 s total and 300 s elapsed start the ring one third full and fill it in
        // 600,000 ms.
        binding.circleProgress.setMaxProgress(totalSeconds);
        binding.circleProgress.setProgress(alreadyTime, false);
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                binding.circleProgress.setProgress(totalSeconds, true);
            }
        }, 600L);
        // Set here as well as by the callers, because the toggle path reaches showRunning while
        // executing is still false.
        executing = true;
        refreshLabels();
        binding.sleepAnimation.playAnimation();
        startPolling();
    }

    private void startPolling() {
        initPoller();
        schedulePoll();
    }

    private void schedulePoll() {
        // A poll is posted only when ClickThrottle.getInstance().tryAcquire() returns true;
        // otherwise this call schedules nothing.
        if (!ClickThrottle.getInstance().tryAcquire()) {
            return;
        }
        handler.postDelayed(pollTask, pollIntervalMs);
    }

    /**
     * Local reset only; no request is sent. Zeroing alreadyTime makes the next duration use the
     * full session length.
     */
    private void stopSleep() {
        alreadyTime = 0;
        binding.circleProgress.reset();
        executing = false;
        refreshLabels();
        binding.sleepAnimation.cancelAnimation();
        cancelPolling();
    }

    private void removePollCallbacks() {
        // handler is null until the first startPolling, so cancelling before then does nothing.
        if (handler != null) {
            handler.removeCallbacks(pollTask);
        }
    }

    /**
     * 发送哄睡开关请求（带 lightType）
     */
    private void startWithPopup() {
        BasePopupView popupView = Tools.showLoadingPopup(activity, "");
        Map<String, Object> map = new HashMap<>();
        map.put("deviceCode", deviceCode);
        map.put("time", timeSelection);
        map.put("lightType", lightType);
        // The request sends 2 (stop) only when running and not triggered by an event; otherwise it
        // sends 1 (start). This is the same rule as in startSleepRequest, written negated.
        map.put("type", !suppressAction && executing ? 2 : 1);
        map.put("playMode", playMode);
        // noiseId and songListId come from the latest song fetch or from the last SleepEvent,
        // whichever wrote them last.
        map.put("noiseId", noiseId);
        map.put("songListId", songListId);
        map.put("beforeRate", "");
        map.put("rate", "");
        map.put("volume", "");
        ConsumerApi.setSleepingMode(map, new ApiCallback() {
            @Override
            public void onSuccess(int code, int resultCode, String result) {
                super.onSuccess(code, resultCode, result);
                if (popupView != null) {
                    popupView.smartDismiss();
                }
                // Mode 3 refreshes the song before toggling so the label shows the new track. The
                // toggle runs in both song callbacks, so a failed song fetch still updates the
                // session state.
                if (sleepType == 3) {
                    ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
                        @Override
                        public void onSuccess(int code, int resultCode, String result) {
                            super.onSuccess(code, resultCode, result);
                            MusicPlayBean bean = JSON.parseObject(result, MusicPlayBean.class);
                            songTitle = bean.getInfo().getTitle();
                            songTitle = StringUtils.isEmpty(songTitle) ? "--" : songTitle;
                            coverUrl = Tools.nullToEmpty(bean.getInfo().getParticulars());
                            updateCover();

                            // 由开始事件触发时只清除标记，否则切换开启/停止
                            if (!suppressAction) {
                                if (executing) {
                                    stopSleep();
                                } else {
                                    showRunning();
                                }
                            } else {
                                // On the event path only the flag is cleared; the real state
                                // arrives through loadLater.
                                suppressAction = false;
                            }
                        }

                        @Override
                        public void onFailure(int code, String result) {
                            super.onFailure(code, result);
                            // 由开始事件触发时只清除标记，否则切换开启/停止
                            if (!suppressAction) {
                                if (executing) {
                                    stopSleep();
                                } else {
                                    showRunning();
                                }
                            } else {
                                suppressAction = false;
                            }
                        }
                    });
                } else {
                    // 由开始事件触发时只清除标记，否则切换开启/停止
                    if (!suppressAction) {
                        if (executing) {
                            stopSleep();
                        } else {
                            showRunning();
                        }
                    } else {
                        suppressAction = false;
                    }
                    // 设置时间显示
                    String mText = "";
                    switch (timeSelection) {
                        case 1:
                            mText = "5min";
                            break;
                        case 2:
                            mText = "10min";
                            break;
                        case 3:
                            mText = "15min";
                            break;
                        case 4:
                            mText = "25min";
                            break;
                        case 5:
                            mText = "45min";
                            break;
                    }
                    binding.timeText.setText(mText);
                }
            }

            @Override
            public void onFailure(int code, String result) {
                super.onFailure(code, result);
                Tools.showToast(result);
                // Clearing the flag on failure makes the next button tap toggle normally instead
                // of being swallowed.
                suppressAction = false;
                if (popupView != null) {
                    popupView.smartDismiss();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startaisleepevent(SleepEvent event) {
        noiseId = event.getNoiseId();
        songListId = event.getSongListId();
        // The flag makes both request builders send type 1 and makes their success callbacks skip
        // the local toggle.
        suppressAction = true; // 请求以 type 1 发送，回调不切换状态
        startSleepRequest();
        // The UI is not toggled locally; the server state is reloaded two seconds later instead.
        loadLater();
    }

    private void startSleepRequest() {
        // Modes 2 and 3 send their scene through startWithPopup. Mode 1, or any other value,
        // builds the request here with an empty lightType.
        if (sleepType == 2 || sleepType == 3) {
            startWithPopup();
        } else {
            BasePopupView loadingPopupView = Tools.showLoadingPopup(activity, "");
            Map<String, Object> map = new HashMap<>();
            map.put("deviceCode", deviceCode);
            map.put("time", timeSelection);
            map.put("lightType", "");
            // Type 1 starts a session (on the event path or when idle) and type 2 stops it; this
            // matches startWithPopup.
            map.put("type", suppressAction || !executing ? 1 : 2);
            map.put("playMode", playMode);
            map.put("noiseId", noiseId);
            map.put("songListId", songListId);
            map.put("beforeRate", "");
            map.put("rate", "");
            map.put("volume", "");
            ConsumerApi.setSleepingMode(map, new ApiCallback() {
                @Override
                public void onSuccess(int code, int resultCode, String result) {
                    super.onSuccess(code, resultCode, result);
                    loadingPopupView.smartDismiss();
                    // executing still holds its pre-toggle value here, so the startup-wait toast
                    // appears only when a start was requested.
                    if (!executing) {
                        Tools.showToast("启动中，请等待约40秒安全复位");
                    }

                    // 由开始事件触发时只清除标记，否则切换开启/停止
                    if (!suppressAction) {
                        if (executing) {
                            stopSleep();
                        } else {
                            showRunning();
                        }
                    } else {
                        suppressAction = false;
                    }
                    // 设置时间显示
                    String mText = "";
                    switch (timeSelection) {
                        case 1:
                            mText = "5min";
                            break;
                        case 2:
                            mText = "10min";
                            break;
                        case 3:
                            mText = "15min";
                            break;
                        case 4:
                            mText = "25min";
                            break;
                        case 5:
                            mText = "45min";
                            break;
                    }
                    binding.timeText.setText(mText);
                }

                @Override
                public void onFailure(int code, String result) {
                    super.onFailure(code, result);
                    Tools.showToast(result);
                    // Clearing the flag on failure lets the next button tap toggle normally.
                    suppressAction = false;
                    loadingPopupView.smartDismiss();
                }
            });
        }
    }

    /**
     * 取消轮询
     */
    private void cancelPolling() {
        // Delegates to removePollCallbacks, which does nothing while the handler has not been
        // created.
        removePollCallbacks();
    }
}
