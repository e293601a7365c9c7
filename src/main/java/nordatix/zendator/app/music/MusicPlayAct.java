/*
 * Shows and controls audio playing on a remote device identified by deviceCode, with every change
 * sent through ConsumerApi and the screen updated from the device's replies. The screen keeps a
 * local snapshot (playBean and the musicId, title, isDefault and isPlaying fields) and a
 * one-second countdown that mirrors the device's remaining play time. It also runs a slowly
 * rotating cover animation and a volume level stepped by 3. initData reads the launch extras,
 * loads device state and volume, and unless isChandMusic is set starts a 3-second poll whose
 * replies replace the snapshot when playback changes. initData uses binding and rotationAnimator,
 * so initBinding and initStatusBar must have run before it; syncPlayTimer is the single switch
 * that starts or pauses the countdown from isPlaying.
 */
package nordatix.zendator.app.music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.databinding.DataBindingUtil;

import callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MusicPlayActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopupext.popup.CommonPickerPopup;

import eightbitlab.com.blurview.RenderScriptBlur;

import event.PlayBeanEvent;
import event.SleepEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.MusicDefaultBean;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.bean.RoleBean;
import nordatix.zendator.app.view.MusicPlayPopup;
import nordatix.zendator.app.view.NewPlayListPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.ClickThrottle;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopupext.listener.CommonPickerListener;

/**
 * 音乐播放界面
 */
public class MusicPlayAct extends BaseCompatAct {

    /**
     * Seconds left when the countdown was last paused or reset; pauseCountdown copies
     * remainingSeconds into it, and the loaders set it from the device's surplus time or the saved
     * timer setting.
     */
    private long surplusSeconds = 0;
    /**
     * Holds either raw picker text such as "5:00" or formatTime output such as "05:00", depending
     * on which path wrote it last.
     */
    private String timeText = "--:--";
    /**
     * Decremented by onTick, and used as the starting length each time startCountdown builds a new
     * CountDownTimer.
     */
    private long remainingSeconds; // 剩余总秒数
    private CountDownTimer countDownTimer; // 倒计时器
    /**
     * Generation counter: startCountdown and pauseCountdown both increment it, so a delayed start
     * scheduled earlier finds a different value and does nothing.
     */
    private int countdownToken = 0;
    /**
     * Replaced by the device's type in loadPlayInfo and fetchSongInfo; a tap changes it only after
     * updatePlayPattern succeeds.
     */
    private int playMode = 1; // 播放模式（1-列表循环，2-随机播放，3-单曲循环）
    /**
     * Set from the "isChandMusic" extra. When true, the first refreshSongInfo(0) sends a play
     * request instead of just rotating the cover, and polling starts only after that request
     * succeeds.
     */
    private boolean chandMusic;
    /**
     * Latest device playback snapshot; replaced wholesale after switchSong and by polls that
     * detect a change, and sent out in PlayBeanEvent.
     */
    private MusicPlayBean playBean;
    private ObjectAnimator rotationAnimator;
    private MusicPlayActBinding binding;
    /**
     * Set by the countdown's onFinish; handlePlayToggle reads it, forces the paused state, resets
     * the timer to the saved setting, then clears it.
     */
    private boolean timerExpired = false; // 定时器结束的标志位
    /**
     * Boxed values, first assigned from intent extras in initData and unboxed wherever they are
     * tested.
     */
    private Boolean isDefault, isPlaying, isOnline;
    /**
     * Derived from the device volume as one of 0, 3, 6 or 9; the buttons move it by 3 within
     * minVolume and maxVolume.
     */
    private int volumeLevel = 0; // 当前音量等级
    private String musicId, title, particulars, songListId, classificationName, deviceCode; //当前的播放信息
    /**
     * Starts null, so the first refreshSongInfo always loads the cover; after that, the Glide
     * loads are skipped while the cover URL stays the same.
     */
    private String lastCoverKey = null; // 上一次的封面

    // 音量范围
    private final int minVolume = 0, maxVolume = 9;

    // 刷新更新相关变量
    private Handler handler;
    /**
     * Re-posts itself after each fetch, so the loop continues until stopRefresh removes it from
     * handler.
     */
    private Runnable refreshRunnable;
    private long refreshInterval = 3000; // 3秒刷新一次
    /**
     * The launching intent, kept after initData reads the device, song list and state extras from
     * it.
     */
    private Intent intent;

    /**
     * Parses the "MusicListBeanJson" extra with Gson into the initial song info, so the title and
     * cover appear before any network reply arrives.
     */
    @Override
    public void initData() {
        super.initData();
        intent = getIntent();
        deviceCode = intent.getStringExtra("deviceCode");
        songListId = intent.getStringExtra("songListID");
        isDefault = intent.getBooleanExtra("isDefault", false);
        isPlaying = intent.getBooleanExtra("playing", false);
        isOnline = intent.getBooleanExtra("isOnline", false);
        chandMusic = intent.getBooleanExtra("isChandMusic", false);
        // Shows "--:--" until loadPlayInfo's callback supplies a real remaining time.
        binding.tvTime.setText(timeText);
        MusicPlayBean.MusicPlayingInfo info = com.blankj.utilcode.util.GsonUtils.fromJson(intent.getStringExtra("MusicListBeanJson"), MusicPlayBean.MusicPlayingInfo.class);
        playBean = new MusicPlayBean();
        playBean.setInfo(info);
        playBean.setOnline(isOnline);
        // Runs asynchronously; the refreshSongInfo(0) call below runs first with the data from the
        // extras.
        loadPlayInfo();
        // Type 0 keeps the isDefault and isPlaying values from the extras and also sets up the
        // blurred background, which is done only here.
        refreshSongInfo(0);
        loadVolume();
        // With isChandMusic set, polling is started later, from the success branch of
        // sendPlayRequest.
        if (!chandMusic) startRefresh();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.btnBack.setOnClickListener(this::closePage);
        //分类跳转
        binding.tvClassification.setOnClickListener(new ClickUtils.OnDebouncingClickListener(500L) {
            @Override
            public void onDebouncingClick(View v) {
                // Opens the song list for the classification of the current playBean, passing
                // along the device and its online state.
                MusicListAct.launch(context, 1, playBean.getInfo().getClassification(), deviceCode, isOnline);
            }
        });

        binding.btnSetDefault.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                //已是默认音频则不处理
                if (isDefault) return;

                // The device's role lookup runs first, and the default is set only when its music
                // rights value is non-zero; every branch dismisses the loading popup.
                BasePopupView loadingPopup = Tools.showLoadingPopup(context, "");
                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int subCode, String response) {
                        super.onSuccess(code, subCode, response);
                        boolean musicRights = JSON.parseObject(response, RoleBean.class).getMusicRights() != 0;
                        if (musicRights) {
                            ConsumerApi.setDefaultNoise(deviceCode, musicId, new ApiCallback() {
                                @Override
                                public void onSuccess(int code, int subCode, String response) {
                                    super.onSuccess(code, subCode, response);
                                    loadingPopup.smartDismiss();
                                    // Only the local flag and icon change here; the song-list
                                    // screen is told to refresh through a posted MusicDefaultBean.
                                    isDefault = true;
                                    binding.ivDefault.setImageResource(R.drawable.ic_play_default_enabled);
                                    //通知列表刷新
                                    AnalyticsHelper.postEvent(new MusicDefaultBean());
                                }

                                @Override
                                public void onFailure(int code, String msg) {
                                    super.onFailure(code, msg);
                                    loadingPopup.smartDismiss();
                                    Tools.showToast(msg);
                                }
                            });
                        } else {
                            loadingPopup.smartDismiss();
                            Tools.showToast("您暂时没有此功能的权限");
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        loadingPopup.smartDismiss();
                        Tools.showToast(msg);
                    }
                });
            }
        });

        //播放/暂停
        binding.ivCover.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Asks the device for the opposite of the current isPlaying. isChange is false and
                // isPress is true, so success always goes through handlePlayToggle.
                sendPlayRequest(musicId, !isPlaying, false, true);
            }
        });

        //设置定时器
        binding.btnTimer.setOnClickListener(this::showTimerPicker);

        //上一首
        binding.btnPrevious.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Type 1 is previous and 2 is next, as the server's playCutSongs expects.
                switchSong(1);
            }
        });
        //下一首
        binding.btnNext.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                switchSong(2);
            }
        });
        binding.btnMusicPopup.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                new XPopup.Builder(getContext())
                        .hasStatusBarShadow(true)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .hasBlurBg(false)
                        .asCustom(new MusicPlayPopup(context, deviceCode))
                        .show();
            }
        });
        //播放列表
        binding.btnPlayList.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                new XPopup.Builder(getContext())
                        .hasStatusBarShadow(true)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .hasBlurBg(false)
                        .asCustom(new NewPlayListPopup(context, musicId))
                        .show();
            }
        });

        //切换播放模式
        binding.ivPlayMode.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300L) {
            @Override
            public void onDebouncingClick(View v) {
                int newPlayMode;
                // Cycles 1 to 2 to 3 and back to 1; any unexpected mode value also goes to 1.
                if (playMode == 1) {
                    newPlayMode = 2;   // 列表循环 -> 随机播放
                } else if (playMode == 2) {
                    newPlayMode = 3;  // 随机播放 -> 单曲循环
                } else {
                    newPlayMode = 1;               // 单曲循环 -> 列表循环
                }
                BasePopupView loadingPopup = Tools.showDimmedLoading(context, "");
                ConsumerApi.updatePlayPattern(deviceCode, musicId, newPlayMode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int subCode, String response) {
                        super.onSuccess(code, subCode, response);
                        // Applied only on success, so a failed request leaves both the mode and
                        // its icon unchanged.
                        playMode = newPlayMode;
                        showPlayMode(playMode);
                        loadingPopup.smartDismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                        loadingPopup.smartDismiss();
                    }
                });
            }
        });
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Must run before initStatusBar and initData, which both read binding.
        binding = DataBindingUtil.setContentView(this, R.layout.music_play_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.statusBar);
        // 初始化动画
        rotationAnimator = ObjectAnimator.ofFloat(binding.ivCover, "rotation", 0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(60000); // 60秒转一圈
        rotationAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onDestroy() {
        // Stops the animator, removes the pending poll and cancels the countdown. Bumping the
        // token also makes a delayed start scheduled before destroy do nothing.
        super.onDestroy();
        if (rotationAnimator != null) {
            rotationAnimator.cancel(); // 取消动画
        }
        stopRefresh(); // 取消刷新更新
        pauseCountdown();
    }

    private void closePage(View view) {
        finish();
    }

    /**
     * 播放列表 切歌
     *
     * @param type 1、上一首；2、下一首
     */
    private void switchSong(int type) {
        // After the cut succeeds, the new current song is fetched from getInstantlySong and
        // becomes playBean.
        BasePopupView loadingPopup = Tools.showDimmedLoading(context, "切歌中...");
        ConsumerApi.playCutSongs(deviceCode, type, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String response) {
                super.onSuccess(code, subCode, response);

                // Converts the saved timer text to seconds for the failure fallback; for example
                // "10:00" gives 600, and unknown text keeps 900.
                String constant = SPStaticUtils.getString("musicConlTimer", "15:00");
                //保持当前的时间设置
                int defaultSeconds = 15 * 60;
                if (constant.equals("5:00")) defaultSeconds = 5 * 60;
                else if (constant.equals("10:00")) defaultSeconds = 10 * 60;
                else if (constant.equals("15:00")) defaultSeconds = 15 * 60;
                else if (constant.equals("30:00")) defaultSeconds = 30 * 60;
                int finalDefaultSeconds = defaultSeconds;

                ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int subCode, String response) {
                        super.onSuccess(code, subCode, response);
                        // The new bean replaces the old one, and refreshSongInfo(1) then takes
                        // isDefault and isPlaying from it.
                        playBean = JSON.parseObject(response, MusicPlayBean.class);
                        playBean.setOnline(isOnline);
                        LogUtils.i("aaaa-782");
                        refreshSongInfo(1);
                        updateSourceText();
                        isPlaying = true;
                        // Reuses the current surplusSeconds; the new bean's surplus time is not
                        // read here, so the countdown continues from its current remaining value.
                        timeText = formatTime(surplusSeconds);
                        // isPlaying was just set to true, so this restarts the countdown from
                        // remainingSeconds after the 500 ms delay.
                        syncPlayTimer();
                        loadingPopup.smartDismiss();
                        //发送播放信息事件
                        AnalyticsHelper.postEvent(new PlayBeanEvent(playBean));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // On failure the timer is reset to the saved setting, but the countdown is
                        // neither started nor paused here.
                        surplusSeconds = finalDefaultSeconds;
                        remainingSeconds = surplusSeconds;
                        timeText = formatTime(surplusSeconds);
                        loadingPopup.smartDismiss();
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                loadingPopup.smartDismiss();
            }
        });
    }
    /**
     * 格式化时间为 MM:SS
     */
    private String formatTime(long seconds) {
        // Minutes are not capped: 905 becomes "15:05" and 3600 becomes "60:00"; any negative value
        // shows "--:--".
        if (seconds < 0) return "--:--";
        long minutes = seconds / 60;
        long remainingSeconds = seconds % 60;
        return String.format("%02d", minutes) + ":" + String.format("%02d", remainingSeconds);
    }

    /**
     * 加载播放信息
     */
    private void loadPlayInfo() {
        // Same mapping as in switchSong: the saved text becomes seconds, and unknown text keeps
        // the 900-second default.
        String constant = SPStaticUtils.getString("musicConlTimer", "15:00");
        int defaultSeconds = 15 * 60;
        if (constant.equals("5:00")) defaultSeconds = 5 * 60;
        else if (constant.equals("10:00")) defaultSeconds = 10 * 60;
        else if (constant.equals("15:00")) defaultSeconds = 15 * 60;
        else if (constant.equals("30:00")) defaultSeconds = 30 * 60;

        int finalDefaultSeconds = defaultSeconds;
        ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String response) {
                super.onSuccess(code, subCode, response);
                MusicPlayBean parseObject = JSON.parseObject(response, MusicPlayBean.class);
                //设置播放模式
                playMode = parseObject.getType();
                binding.tvPlaySource.setText("当前播放源：" + Tools.defaultIfBlank(parseObject.getDeviceName(), "-"));
                updatePlayModeIcon(playMode);
                binding.tvClassification.setText(parseObject.getInfo().getClassificationName());

                // 获取剩余时间
                int remainingTime = parseObject.getSurplusTime();
                // 如果剩余时间为0，使用通用默认值
                surplusSeconds = remainingTime == 0 ? finalDefaultSeconds : remainingTime;
                remainingSeconds = surplusSeconds;
                // 更新显示
                updateTimeDisplay();

                // 设置timeText的值
                timeText = formatTime(surplusSeconds);
                // 如果动画已启动，同步计时
                if (rotationAnimator.isStarted()) {
                    syncPlayTimer();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // 失败时也使用通用默认值
                surplusSeconds = finalDefaultSeconds;
                // On failure the fallback time is stored but not displayed, so the text stays
                // "--:--".
                remainingSeconds = surplusSeconds;
                timeText = formatTime(surplusSeconds);
            }
        });
    }

    /**
     * 更新剩余时间
     */
    private void updateTimeDisplay() {
        binding.tvTime.setText(formatTime(remainingSeconds));
    }

    /**
     * 控制旋转动画
     */
    private void toggleRotation() {
        // Resuming keeps the current angle, while start begins again from 0 degrees. Pausing an
        // animator that was never started is ignored by Android.
        if (isPlaying) {
            if (rotationAnimator.isPaused()) {
                rotationAnimator.resume(); // 继续播放动画
            } else {
                rotationAnimator.start(); // 开始播放动画
            }
        } else {
            rotationAnimator.pause(); // 暂停动画
        }
    }

    /**
     * 初始化刷新任务
     */
    private void initRefreshTask() {
        // Each call creates a new handler and runnable; the runnable fetches, then schedules
        // itself again after refreshInterval.
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                fetchSongInfo(); // 获取最新歌曲信息
                // 继续下一次刷新更新
                handler.postDelayed(this, refreshInterval);
            }
        };
    }

    /**
     * 时间选择弹窗
     *
     * @param view 点击的视图
     */
    private void showTimerPicker(View view) {
        // 创建一个 ArrayList，用于存储时间选项
        ArrayList<String> arrayList = new ArrayList<>();
        // 添加时间选项
        arrayList.add("5:00");
        arrayList.add("10:00");
        arrayList.add("15:00");
        arrayList.add("30:00");

        // 创建选择器弹窗，并传入 Activity 上下文
        CommonPickerPopup pickerPopup = new CommonPickerPopup(context);

        // 设置选择器的数据
        pickerPopup.setPickerData(arrayList).setCurrentItem(0);
        pickerPopup.setCommonPickerListener(new CommonPickerListener() {
            @Override
            public void onItemSelected(int position, String text) {
                // timeText is set before the request, so it keeps the chosen text even if the
                // server call fails.
                timeText = text;
                // Maps "5:00" to "1", "10:00" to "2", "15:00" to "3" and "30:00" to "4", with "3"
                // for anything else.
                String code = "3";
                if (timeText.equals("5:00")) code = "1";
                else if (timeText.equals("10:00")) code = "2";
                else if (timeText.equals("15:00")) code = "3";
                else if (timeText.equals("30:00")) code = "4";
                //修改播放时间的接口
                ConsumerApi.updateConfiguration(deviceCode, code, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int subCode, String response) {
                        super.onSuccess(code, subCode, response);
                        //保存选择的时间设置
                        SPStaticUtils.put("musicConlTimer", timeText);
                        // 使用新的播放时长重置计时器
                        surplusSeconds = parseTimeToSeconds(timeText);
                        remainingSeconds = surplusSeconds;
                        //停止倒计时
                        pauseCountdown();
                        // 更新显示
                        updateTimeDisplay();
                        // 播放状态
                        syncPlayTimer();

                        //发送播放信息事件
                        AnalyticsHelper.postEvent(new PlayBeanEvent(playBean));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                    }
                });

            }

            @Override
            public void onCancel() {
            }
        });
        // 创建弹窗并显示
        new XPopup.Builder(context)
                .asCustom(pickerPopup)
                .show();
    }

    /**
     * 发送播放请求
     *
     * @param s 音频id
     */
    private void sendPlayRequest(String s, boolean p, boolean isChange, boolean isPress) {
        // s is the audio id, p is the requested playing state, isChange marks the automatic
        // request from refreshSongInfo(0), and isPress marks a user tap.
        if (isChange) {
            String constant = SPStaticUtils.getString("musicConlTimer", "15:00");
            timeText = constant;
        }

        Intent currentIntent = getIntent();
        // The ids extra "0000" is replaced by the current song's classification before it is sent.
        String ids = currentIntent != null ? currentIntent.getStringExtra("ids") : "";
        if (ids.equals("0000"))
            ids = String.valueOf(playBean.getInfo().getClassification());

        // When the throttle refuses, the method returns before any loading popup is shown or
        // request is sent.
        if (!ClickThrottle.getInstance().tryAcquire()) return;
        popupView = Tools.showDimmedLoading(context, "");
        // The timer code comes from the saved setting, not from the countdown's current text.
        String timer = SPStaticUtils.getString("musicConlTimer", "15:00");
        // Sends the mode, song list and requested state; the saved timer text is mapped so that
        // the 10, 15 and 30 minute entries give 2, 3 and 4, and any other text gives "1".
        ConsumerApi.playSongList(deviceCode, s, playMode, songListId, p, timer.equals("05:00") ? "1" :
                timer.equals("10:00") ? "2" : timer.equals("15:00") ? "3" : timer.equals("30:00") ? "4" : "1", ids, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String response) {
                super.onSuccess(code, subCode, response);
                if (popupView != null)
                    popupView.smartDismiss();

                // A user tap always toggles through handlePlayToggle. Only the automatic request
                // made while chandMusic is set takes the other branch, which refreshes the info,
                // resyncs the countdown and starts polling.
                if (!(chandMusic && !isPress)) {
                    handlePlayToggle(isChange);
                } else {
                    LogUtils.i("aaaa-425");
                    refreshSongInfo(1);
                    //重新计时播放
                    syncPlayTimer();
                    startRefresh(); // 开始刷新
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                // On a failed play request the countdown is paused, and surplusSeconds keeps the time left.
                if (p) {
                    isPlaying = false;
                    //播放失败，停表
                    syncPlayTimer();
                }
                if (popupView != null)
                    popupView.smartDismiss();
            }
        });
    }

    //更新当前音量图标
    private void loadVolume() {
        // Called from initData and again on every poll; each call also replaces the two button
        // listeners below.
        ConsumerApi.getVolume(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String response) {
                super.onSuccess(code, subCode, response);
                try {
                    if (!StringUtils.isEmpty(response)) {
                        MusicPlayBean parseObject = JSON.parseObject(response, MusicPlayBean.class);
                        // Buckets the device volume: 0–2 gives 0, 3–5 gives 3, 6–8 gives 6, and 9
                        // or more gives 9, so a raw value of 7 shows level 6.
                        int finalV = 0;
                        if ((parseObject.getVolume()) < 3) finalV = 0;
                        else if ((parseObject.getVolume()) < 6) finalV = 3;
                        else if ((parseObject.getVolume()) < 9) finalV = 6;
                        else finalV = 9;
                        volumeLevel = finalV;

                    } else volumeLevel = 6;
                } catch (Exception ignored) {
                    volumeLevel = 6;
                } finally {
                    // Runs for every successful reply, including the empty-reply and parse-error
                    // fallbacks to level 6.
                    updateVolumeIcon();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
        // 设置音量减小按钮监听器
        binding.btnVolumeDown.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (volumeLevel > minVolume) {
                    // The level changes before the request; adjustVolume reverses the step if the
                    // device is offline or the call fails.
                    volumeLevel -= 3;
                    adjustVolume("--");
                } else Tools.showToast("已到调整到最低了哦~");
            }
        });

        // 设置音量增大按钮监听器
        binding.btnVolumeUp.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (volumeLevel < maxVolume) {
                    volumeLevel += 3;
                    adjustVolume("++");
                } else Tools.showToast("已到调整到最高了哦~");
            }
        });
    }

    /**
     * 更新音量图标
     */
    private void updateVolumeIcon() {
        // Level 0 shows the low icon, 9 the high icon, 3 the medium-low icon, and any other value
        // (normally 6) the medium icon.
        int iconResId = R.drawable.ic_volume_medium;
        if (volumeLevel == minVolume) iconResId = R.drawable.ic_volume_low;
        else if (volumeLevel == maxVolume) iconResId = R.drawable.ic_volume_high;
        else if (volumeLevel == 3) iconResId = R.drawable.ic_volume_medium_low;
        binding.ivVolume.setImageResource(iconResId);
    }

    //显示播放模式
    private void showPlayMode(int playMode) {
        // Shows a toast naming the mode, so it is used only after a user change; polls and loads
        // use updatePlayModeIcon, which shows no toast.
        if (binding.ivPlayMode.getVisibility() != View.VISIBLE) binding.ivPlayMode.setVisibility(View.VISIBLE);

        String text = "列表循环";
        int tu = R.drawable.ic_play_dabao;
        // Mode 3 shows single repeat and mode 2 shuffle; every other value keeps the list-loop
        // icon and text.
        if (playMode == 3) {
            tu = R.drawable.ic_play_danqu;
            text = "单曲循环";
        } else if (playMode == 2) {
            tu = R.drawable.ic_play_suibo;
            text = "随机播放";
        }
        binding.ivPlayMode.setImageResource(tu);
        Tools.showToast(text + "模式");
    }

    //更新播放模式
    private void updatePlayModeIcon(int playMode) {
        if (binding.ivPlayMode.getVisibility() != View.VISIBLE) binding.ivPlayMode.setVisibility(View.VISIBLE);
        // Values other than 1, 2 or 3 keep the list-loop icon.
        int tu = R.drawable.ic_play_dabao;
        if (playMode == 1) tu = R.drawable.ic_play_dabao;
        else if (playMode == 3) tu = R.drawable.ic_play_danqu;
        else if (playMode == 2) tu = R.drawable.ic_play_suibo;
        binding.ivPlayMode.setImageResource(tu);
    }

    //更新播放来源
    private void updateSourceText() {
        // The device name falls back to "-" when blank; the mode icon is redrawn from the current
        // playMode field.
        binding.tvPlaySource.setText("当前播放源：" + Tools.defaultIfBlank(playBean.getDeviceName(), "-"));
        updatePlayModeIcon(playMode);
    }

    /**
     * Shared by all sendPlayRequest calls; a newer request replaces the reference, so a callback
     * dismisses whichever popup was shown last.
     */
    private BasePopupView popupView;

    /**
     * 刷新歌曲信息
     *
     * @param type 1、同时更新默认与播放状态；0、初始化（设置背景模糊）
     */
    private void refreshSongInfo(int type) {
        // Type 1 also takes isDefault and isPlaying from playBean; type 0 copies only the id,
        // cover, title and classification, leaving the flags from the launch extras.
        if (type == 1) {
            musicId = playBean.getInfo().getId();
            particulars = playBean.getInfo().getParticulars();
            title = playBean.getInfo().getTitle();
            classificationName = playBean.getInfo().getClassificationName();
            isDefault = playBean.getInfo().isDefault();
            isPlaying = playBean.isPlay();
        } else if (type == 0) {
            musicId = playBean.getInfo().getId();
            particulars = playBean.getInfo().getParticulars();
            title = playBean.getInfo().getTitle();
            classificationName = playBean.getInfo().getClassificationName();
        }

        // 设置默认音频
        binding.ivDefault.setImageResource(isDefault ? R.drawable.ic_play_default_enabled : R.drawable.ic_play_default_disabled);
        binding.tvTitle.setText(title);
        binding.tvClassification.setText(classificationName);

        // 模糊背景的根布局
        ViewGroup container = (ViewGroup) getWindow().getDecorView()
                .findViewById(2131363538);
        // The blur is attached to the window's root container only on the first call, from
        // initData.
        if (type == 0) {
            binding.blurView
                    .setupWith(container, new RenderScriptBlur(this))
                    .setBlurRadius(25f);
        }

        String coverKey = Tools.nullToEmpty(particulars);
        // The cover and background are reloaded only when the cover URL differs from the last one
        // loaded.
        if (context != null && !coverKey.equals(lastCoverKey)) {
            ((RequestBuilder) Glide.with(context).load(particulars).placeholder(R.drawable.ic_play_blank_default)).into(binding.ivBackground);
            ((RequestBuilder) Glide.with(context).load(particulars).placeholder(R.drawable.ic_play_blank_default)).into(binding.ivCover);
            lastCoverKey = coverKey;
        }

        // 设置播放/暂停按钮图标,并播放封面动画
        binding.ivPlayState.setImageResource(isPlaying ? R.drawable.ic_play : R.drawable.ic_pause);
        // With chandMusic set, the first call (type 0) asks the device to play this song with the
        // current isPlaying; later calls only update the rotation.
        if (chandMusic) {
            if (type == 1) toggleRotation();
            else sendPlayRequest(musicId, isPlaying, true, false);
        } else toggleRotation();
    }

    /**
     * 设置播放的状态、控制视图动画、发送通知
     */
    private void handlePlayToggle(boolean isChange) {
        // With isChange true, the state is not flipped, the countdown is not resynced and no event
        // is posted; only the expired-timer reset and playBean.setPlay run.
        if (!isChange) {
            // 切换播放/暂停状态
            isPlaying = !isPlaying;
            // 控制旋转动画
            toggleRotation();
            // 更新播放/暂停按钮图标
            binding.ivPlayState.setImageResource(isPlaying ? R.drawable.ic_play : R.drawable.ic_pause);
        }
        // 检查timerExpired标志,如果定时器已过期,恢复暂停状态并重置定时器
        if (timerExpired) {
            isPlaying = false;
            // 停止旋转动画
            rotationAnimator.cancel();
            // 重置timerExpired标志
            timerExpired = false;
            //重置时间
            String constant = SPStaticUtils.getString("musicConlTimer", "15:00");
            //保持当前的时间设置
            int defaultSeconds = 15 * 60;
            if (constant.equals("5:00")) defaultSeconds = 5 * 60;
            else if (constant.equals("10:00")) defaultSeconds = 10 * 60;
            else if (constant.equals("15:00")) defaultSeconds = 15 * 60;
            else if (constant.equals("30:00")) defaultSeconds = 30 * 60;
            // 使用通用默认值重置计时器
            surplusSeconds = defaultSeconds;
            remainingSeconds = surplusSeconds;
            timeText = formatTime(surplusSeconds);
            binding.tvTime.setText(timeText);
        }

        // When isPlaying is false, pauseCountdown copies the just-reset remainingSeconds into
        // surplusSeconds, so the next play starts from the full setting.
        if (!isChange) syncPlayTimer();
        //更新信息
        playBean.setPlay(isPlaying);
        //通知形式给首页更新当前播放信息
        if (!isChange)
            AnalyticsHelper.postEvent(new PlayBeanEvent(playBean));
    }

    /**
     * 调整音量（发送请求到智能设备）
     */
    private void adjustVolume(String type) {
        // Offline, no request is sent and the 3-step change made by the button handler is
        // reversed.
        if (!isOnline) {
            Tools.showToast("设备离线暂无法设置音量");
            if (type.contains("--")) volumeLevel += 3;
            else volumeLevel -= 3;
            return;
        }

        // Sends the level as text, for example "6"; the icon updates only once the device accepts
        // it.
        ConsumerApi.controlVolume(deviceCode, volumeLevel + "", new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String response) {
                super.onSuccess(code, subCode, response);
                updateVolumeIcon();
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                if (type.contains("--")) volumeLevel += 3;
                else volumeLevel -= 3;
            }
        });
    }

    /**
     * @param context 上下文
     */
    public static void launchMusicPlayer(Context context, String deviceCode, String songListID, boolean isDefault, boolean isOnline, boolean playing, String musicListBeanJson, boolean isChandMusic) {
        // Passes an empty ids value; the rest of the launch goes through launchMusicPlayerWithIds.
        launchMusicPlayerWithIds(context, deviceCode, songListID, isDefault, isOnline, playing, musicListBeanJson, isChandMusic, "");
    }

    public static void launchMusicPlayerWithIds(Context context, String deviceCode,
                                                String songListID, boolean isDefault,
                                                boolean isOnline, boolean playing,
                                                String musicListBeanJson, boolean isChandMusic,
                                                String ids) {
        // An offline device stops the launch before any network call, with a toast.
        if (!isOnline) {
            Tools.showToast(Tools.getStringById(context, R.string.device_not_online));
            return;
        }
        ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String response) {
                super.onSuccess(code, subCode, response);
                // The screen opens only when the role's music role value is non-zero; otherwise a
                // no-permission toast is shown.
                boolean musicRole = JSON.parseObject(response, RoleBean.class).getMusicRole() != 0;

                if (musicRole) {
                    Intent intent = new Intent(context, MusicPlayAct.class);
                    intent.putExtra("deviceCode", deviceCode)
                            .putExtra("isDefault", isDefault)
                            .putExtra("isOnline", isOnline)
                            .putExtra("playing", playing)
                            .putExtra("isChandMusic", isChandMusic)
                            .putExtra("songListID", songListID)
                            .putExtra("ids", ids)
                            .putExtra("MusicListBeanJson", musicListBeanJson);
                    com.blankj.utilcode.util.ActivityUtils.startActivity(intent);

                } else Tools.showToast("您暂时没有此功能的权限");
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // Cancels any running timer at once, but the new one is created only after a 500 ms delay.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Captures the new generation, so a pause or another start within the delay window cancels
        // this start.
        final int token = ++countdownToken;
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                if (token == countdownToken && countDownTimer == null) {
                    // Counts down remainingSeconds in 1-second ticks; for example 300 seconds
                    // gives a 300000 ms timer.
                    countDownTimer = new CountDownTimer(remainingSeconds * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            // Integer division drops the fraction, so 299600 ms left shows 299
                            // seconds, which formats as "04:59".
                            remainingSeconds = millisUntilFinished / 1000;
                            updateTimeDisplay();
                        }

                        @Override
                        public void onFinish() {
                            // 当定时器倒计时结束时,设置timerExpired标志为true
                            timerExpired = true;
                            // Flag first, then the toggle, so handlePlayToggle sees the expiry and
                            // forces the paused state with a reset timer.
                            handlePlayToggle(false);
                        }
                    }.start();
                }
            }
        }, 500);

    }

    /**
     * 开始刷新更新
     */
    private void startRefresh() {
        // 初始化定时刷新任务
        initRefreshTask();
        // 开始定时刷新
        scheduleRefresh();
    }

    /**
     * 暂停倒计时
     */
    private void pauseCountdown() {
        // Stores the time left so the next startCountdown resumes from it; bumping the token stops
        // any start still waiting in its 500 ms delay.
        surplusSeconds = remainingSeconds;
        countdownToken++;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 停止刷新更新
     */
    private void stopRefresh() {
        // Removes only the runnable currently stored in refreshRunnable.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * 将时间字符串转换为秒数
     *
     * @param timeStr 时间字符串，格式为 "MM:SS"
     * @return 对应的秒数
     */
    private int parseTimeToSeconds(String timeStr) {
        // 使用 ":" 分割字符串
        List<String> parts = Arrays.asList(timeStr.split(":"));

        // 确保分割后有两个部分
        if (parts.size() == 2) {
            // 解析分钟和秒，并计算总秒数
            int minutes = Integer.parseInt(parts.get(0));
            int seconds = Integer.parseInt(parts.get(1));
            return minutes * 60 + seconds;
        }
        // 如果格式不正确，返回默认值 15 分钟（900 秒）
        return 15 * 60;
    }

    /**
     * 播放同步计时
     */
    private void syncPlayTimer() {
        // Central switch between the play state and the countdown: true (re)starts it after 500
        // ms, false pauses it at once.
        if (isPlaying) {
            startCountdown();
        } else {
            pauseCountdown();
        }
    }

    /**
     * 获取当前播放的歌曲的信息
     */
    private void fetchSongInfo() {
        // Runs every poll and on SleepEvent. A change in the default flag is applied at once, then
        // the volume is reloaded, and the snapshot is replaced only when playback differs from the
        // expected steady progress.
        ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String response) {
                super.onSuccess(code, subCode, response);

                try {
                    MusicPlayBean newMusicInfo = JSON.parseObject(response, MusicPlayBean.class);
                    LogUtils.i("aaaa-715-" + (newMusicInfo.getTotalTime()) + "=" + (playBean.getTotalTime()));
                    //默认音频状态有变化时，及时更新
                    if ((newMusicInfo.getInfo().isDefault() != playBean.getInfo().isDefault())) {
                        isDefault = newMusicInfo.getInfo().isDefault();
                        binding.ivDefault.setImageResource(isDefault ? R.drawable.ic_play_default_enabled : R.drawable.ic_play_default_disabled);
                        playBean.getInfo().setDefault(isDefault);
                    }
                    //更新当前的音量
                    loadVolume();

                    // Treats the reply as steady progress when the total time, play state, mode
                    // and song id all match and the surplus time went down; the local countdown
                    // then keeps running untouched.
                    if ((newMusicInfo.getTotalTime()) == (playBean.getTotalTime()) && newMusicInfo.getSurplusTime() < playBean.getSurplusTime()
                            && (newMusicInfo.isPlay() == (playBean.isPlay())) && newMusicInfo.getType() == playBean.getType()
                            && (newMusicInfo.getInfo().getId().equals(playBean.getInfo().getId())))
                        return;

                    // Any other difference, including an unchanged or increased surplus time,
                    // replaces the snapshot and resets the countdown from the device's values.
                    playBean = newMusicInfo;
                    playBean.setOnline(isOnline);
                    refreshSongInfo(1);

                    // 更新播放模式、来源及剩余时间
                    playMode = playBean.getType();
                    updateSourceText();
                    binding.tvClassification.setText(playBean.getInfo().getClassificationName());
                    String constant = SPStaticUtils.getString("musicConlTimer", "15:00");
                    //保持当前的时间设置
                    int defaultSeconds = 15 * 60;
                    if (constant.equals("5:00")) defaultSeconds = 5 * 60;
                    else if (constant.equals("10:00")) defaultSeconds = 10 * 60;
                    else if (constant.equals("15:00")) defaultSeconds = 15 * 60;
                    else if (constant.equals("30:00")) defaultSeconds = 30 * 60;
                    // 获取剩余时间
                    int remainingTime = playBean.getSurplusTime();
                    // 如果剩余时间为0，使用通用默认值
                    surplusSeconds = remainingTime == 0 ? defaultSeconds : remainingTime;
                    remainingSeconds = surplusSeconds;
                    // 更新显示
                    updateTimeDisplay();
                    // 设置timeText的值
                    timeText = formatTime(surplusSeconds);
                    // 播放状态
                    syncPlayTimer();

                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                //“暂不可用”的错误不提示
                if (!msg.contains("暂不可用"))
                    Tools.showToast(msg);
            }
        });
    }

    /**
     * 收到事件后获取当前播放歌曲的信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void startaisleepevent(SleepEvent event) {
        fetchSongInfo();
    }

    /**
     * 设置定时刷新
     */
    private void scheduleRefresh() {
        // The first poll runs refreshInterval after the start, not at once; the runnable then
        // schedules each later poll itself.
        handler.postDelayed(refreshRunnable, refreshInterval);
    }

    /**
     * 清理定时刷新
     */
    private void cleanupRefresh() {
        // Only delegates to stopRefresh; the handler and runnable stay in place.
        stopRefresh();
    }
}
