/*
 * Shows the music home screen for one device: a pull-to-refresh list built from the music home
 * response, and a player bar for the song the device is playing. The last known play state lives
 * in playBean and is mirrored to SPStaticUtils under "musicPlayingDate". It is refreshed by a
 * main-thread poll every refreshIntervalMs and by PlayBeanEvent posts, and both paths end in
 * updateView, which syncs the title, play icon, cover image and rotating-cover animation. The
 * play/pause button updates the same state directly after a successful request. Opening the player
 * and toggling playback both first fetch the user's roles and need a nonzero music role.
 */
package nordatix.zendator.app.music;

import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MusicHomeActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import eightbitlab.com.blurview.RenderScriptBlur;

import event.PlayBeanEvent;

import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.adapter.MusicHomeAdapter;
import nordatix.zendator.app.bean.MusicHomeBean;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.bean.RoleBean;
import nordatix.zendator.app.view.MusicPlayPopup;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

public class MusicHomeAct extends BaseCompatAct implements OnRefreshListener {
    private MusicHomeActBinding binding;
    private String deviceCode;
    /**
     * isOnline comes from the launching intent and is passed to the search screen, the player
     * screen and the list adapter, and is stamped onto each polled bean.
     */
    private boolean playing, isOnline;
    private ObjectAnimator rotateAnimator;
    private BasePopupView loadingPopup;
    private Handler handler; // 定义Handler用于定时任务
    /**
     * Used both before the first poll and between polls, so the first request goes out 3000 ms
     * after startRefresh, not immediately.
     */
    private long refreshIntervalMs = 3000; // 3秒后执行
    private Runnable refreshRunnable; // 用于定时刷新的Runnable任务
    /**
     * Null until restored from preferences or fetched; the cover and play/pause handlers stop with
     * a toast while it is null.
     */
    private MusicPlayBean playBean;
    /**
     * Starts null so that the first updateView with a bean always triggers an image load.
     */
    private String lastParticulars = null;

    /**
     * initData reads the extras back under the same keys, so the key strings must stay in step.
     */
    public static void start(Context context, String deviceCode, boolean isOnline) {
        Intent intent = new Intent(context, MusicHomeAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("isOnline", isOnline);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // These defaults apply only when there is no intent; if the intent lacks the deviceCode
        // extra, getStringExtra returns null and replaces the empty default.
        deviceCode = "";
        isOnline = false;
        if (intent != null) {
            deviceCode = intent.getStringExtra("deviceCode");
            isOnline = intent.getBooleanExtra("isOnline", false);
        }

        // Dismissed by whichever loadMusicHome callback runs, success or failure.
        loadingPopup = Tools.showLoadingPopup(context, "");
        loadMusicHome();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        binding.imageButton.setOnClickListener(this::onBackClick);
        binding.thirdImageView.setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                SearchAct.start(context, deviceCode, isOnline);
            }
        });

        // 启动定时刷新
        startRefresh();

        // Restores the state saved by the poll, the event handler or play/pause, so the bar shows
        // something before the first poll returns. If nothing usable is stored, updateView shows
        // the idle text instead.
        playBean = GsonUtils.fromJson(SPStaticUtils.getString("musicPlayingDate"), MusicPlayBean.class);
        // initPlayerView creates rotateAnimator, which updateView uses without a null check. Swapping
        // these two calls would crash.
        initPlayerView(); // 位置不能乱
        updateView();
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.music_home_act);
    }

    @Override
    public void initSmartRefresh() {
        super.initSmartRefresh();
        com.blankj.utilcode.util.BarUtils.addMarginTopEqualStatusBarHeight(binding.secondRelativeLayout);
        binding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.smartRefreshLayout.setOnRefreshListener(this);
    }

    /**
     * Receives play-state pushes on the main thread, stores them under the same key as the poll
     * and redraws. Delivery depends on the registration done in onStart.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicplaystateevent(PlayBeanEvent playBeanEvent) {
        playBean = playBeanEvent.getPlayBean();
        SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(playBean));
        updateView();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimator != null) {
            rotateAnimator.cancel(); // 当页面销毁时取消动画，释放资源
        }
        AnalyticsHelper.unregisterSubscriber(this);
        // Removing the pending runnable ends the poll chain, because each run only reposts itself.
        pauseRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Polling stops while the screen is not in the foreground; onResume starts it again.
        pauseRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Polling comes back after the activity has been stopped and restarted, and on every
        // resume.
        startRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefresh();
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

    private void pauseRefresh() {
        // 停止定时刷新
        stopRefresh();
    }

    private void startRefresh() {
        // Stopping first matters because initRefresh replaces both handler and refreshRunnable.
        // Without it, the old runnable would stay queued and keep reposting itself, and each call
        // from initEvent, onRestart and onResume would add another parallel poll.
        stopRefresh();
        // 初始化 Handler 和 Runnable
        initRefresh();

        // 启动定时刷新
        scheduleRefresh();
    }

    private void stopRefresh() {
        // 移除 Runnable 任务
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    private void initRefresh() {
        // 定义定时任务的执行操作
        handler = new Handler(Looper.getMainLooper()); // 在主线程中创建Handler
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadPlayInfo();
                // Reposts right after firing the request, not after its reply, so polls keep a
                // fixed pace however long getInstantlySong takes.
                handler.postDelayed(this, refreshIntervalMs); // 重复执行定时任务
            }
        };
    }

    private void scheduleRefresh() {
        // 启动定时任务，第一次执行延迟3秒后再执行定时任务
        handler.postDelayed(refreshRunnable, refreshIntervalMs);

    }

    private void initPlayerView() {
        com.blankj.utilcode.util.BarUtils.setNavBarVisibility(context, false);

        // One full turn every 8 seconds, repeating forever; updateView and the play/pause callback
        // start and cancel it according to playing.
        rotateAnimator = ObjectAnimator.ofFloat(binding.roundedImageView, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator()); // 匀速旋转
        rotateAnimator.setDuration(8000); // 旋转动画持续时间为8秒
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 无限循环动画
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART); // 重新启动动画


        ViewGroup rootView = getWindow().getDecorView().findViewById(R.id.content);
        // The blur view renders a blurred copy of the view found under the content id in the decor
        // view, using RenderScript.
        binding.blurView.setupWith(rootView, new RenderScriptBlur(this));

        // The role is fetched fresh on every tap; the 200 ms debounce drops repeated taps in
        // between.
        binding.firstRelativeLayout.setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener(200) {
            @Override
            public void onDebouncingClick(View view) {
                if (playBean == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }

                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int status, String data) {
                        super.onSuccess(code, status, data);
                        boolean q = JSON.parseObject(data, RoleBean.class).getMusicRole() != 0;
                        if (!q) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }

                        // Passes the current info as JSON together with playing, so the player
                        // screen opens in the state shown here.
                        MusicPlayAct.launchMusicPlayer(context, deviceCode, "", playBean.getInfo().isDefault(), isOnline, playing, GsonUtils.toJson(playBean.getInfo()), false);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Tools.showToast(message);
                    }
                });
            }
        });


        binding.secondImageView.setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                if (playBean == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }

                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int status, String data) {
                        super.onSuccess(code, status, data);
                        boolean q = JSON.parseObject(data, RoleBean.class).getMusicRole() != 0;
                        if (!q) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }

                        // 获取播放的时间
                        String musicConlTimer = SPStaticUtils.getString("musicConlTimer", "15:00");
                        String time = "3";
                        if (musicConlTimer.equals("5:00")) {
                            time = "1";
                        } else if (musicConlTimer.equals("10:00")) {
                            time = "2";
                        } else if (musicConlTimer.equals("15:00")) {
                            time = "3";
                        } else if (musicConlTimer.equals("30:00")) {
                            time = "4";
                        }

                        // The requested state is captured before the call and copied into playing
                        // only on success. A failed request therefore leaves the icon, animation
                        // and stored state unchanged.
                        final boolean requestedPlaying = !playing;
                        ConsumerApi.playSongList(deviceCode,
                                playBean.getInfo().getId(), 0, "", requestedPlaying, time,
                                "",
                                new ApiCallback() {
                                    @Override
                                    public void onSuccess(int code, int status, String data) {
                                        super.onSuccess(code, status, data);
                                        playing = requestedPlaying;
                                        if (playing) {
                                            rotateAnimator.start();
                                        } else {
                                            rotateAnimator.cancel();
                                        }
                                        binding.secondImageView.setImageResource(playing ? R.mipmap.music_play_icon : R.mipmap.music_pause_icon);
                                        binding.scrollTextView.setText(playing ? playBean.getInfo().getTitle() : "当前未在播放");

                                        // 保存
                                        playBean.setPlay(playing);
                                        SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(playBean));
                                    }

                                    @Override
                                    public void onFailure(int code, String message) {
                                        super.onFailure(code, message);
                                        Tools.showToast(message);
                                    }
                                });
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Tools.showToast(message);
                    }
                });
            }
        });

        // Opens the play-mode popup for this device; it is destroyed on dismiss, so each tap
        // builds a new one.
        binding.firstImageView.setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                // 播放模式
                new XPopup.Builder(getActivityContext())
                        .isDestroyOnDismiss(true)
                        .dismissOnTouchOutside(true)
                        .enableDrag(false)
                        .moveUpToKeyboard(true)
                        .hasShadowBg(false)
                        .asCustom(new MusicPlayPopup(getActivityContext(), deviceCode))
                        .show();
            }
        });
    }

    /**
     * Called from initEvent, each poll and each PlayBeanEvent. It overwrites playing from the
     * bean, so a local play/pause result lasts only until the next update.
     */
    private void updateView() {
        if (playBean == null) {
            binding.scrollTextView.setText("当前未在播放");
            return;
        }

        playing = playBean.isPlay();
        if (playing) {
            // Guarded so repeated polls while playing do not restart the animator, which would
            // snap the cover back to 0 degrees every 3 seconds.
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        } else {
            rotateAnimator.cancel();
        }

        // The cover is reloaded only when particulars changes, so the 3-second poll does not
        // refire a Glide request with the same source. Normalising it first gives equals a
        // non-null receiver.
        String particulars = Tools.nullToEmpty(playBean.getInfo().getParticulars());
        if (context != null && !particulars.equals(lastParticulars)) {
            RequestBuilder rq = (RequestBuilder) Glide.with(context).load(particulars).placeholder(R.mipmap.music_default_bkg);
            rq.into(binding.roundedImageView);
            lastParticulars = particulars;
        }

        binding.scrollTextView.setText(playing ? playBean.getInfo().getTitle() : "当前未在播放");
        binding.secondImageView.setImageResource(playing ? R.mipmap.music_play_icon : R.mipmap.music_pause_icon);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Turns one response into three adapter rows: type 1 carries list1, while types 2 and 3 both
     * carry list2, and the adapter decides how each type presents it. A new adapter and layout
     * manager are set on every load.
     */
    private void loadMusicHome() {
        ConsumerApi.getMusicHome(new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                // Ends the pull-to-refresh animation; the failure path does the same.
                binding.smartRefreshLayout.finishRefresh();
                MusicHomeBean musicHomeBean = JSON.parseObject(data, MusicHomeBean.class);
                List<MusicHomeBean.List1Bean> list1 = musicHomeBean.getList1();
                List<MusicHomeBean.List2Bean> list2 = musicHomeBean.getList2();

                MusicHomeBean musicHomeBean1 = new MusicHomeBean();
                musicHomeBean1.setItemType(1);
                musicHomeBean1.setList1(list1);

                MusicHomeBean musicHomeBean2 = new MusicHomeBean();
                musicHomeBean2.setItemType(2);
                musicHomeBean2.setList2(list2);

                MusicHomeBean musicHomeBean3 = new MusicHomeBean();
                musicHomeBean3.setItemType(3);
                musicHomeBean3.setList2(list2);

                List<MusicHomeBean> mhbList = new ArrayList<>();
                mhbList.add(musicHomeBean1);
                mhbList.add(musicHomeBean2);
                mhbList.add(musicHomeBean3);
                MusicHomeAdapter adapter = new MusicHomeAdapter(context, mhbList, deviceCode, isOnline);

                binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
                binding.recyclerView.setAdapter(adapter);

                // Closes the loading popup from initData; the same call also runs after every pull
                // refresh.
                loadingPopup.smartDismiss();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                loadingPopup.smartDismiss();
                binding.smartRefreshLayout.finishRefresh();
                Tools.showToast(message);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout loadMoreFinisher) {
        // Pull-to-refresh reloads the whole list; finishRefresh is called from the callbacks.
        loadMusicHome();
    }

    private void loadPlayInfo() {
        // Runs on each refreshRunnable tick, every refreshIntervalMs while the screen is resumed.
        ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int status, String data) {
                super.onSuccess(code, status, data);
                try {
                    MusicPlayBean _playBean = JSON.parseObject(data, MusicPlayBean.class);
                    // Stamps the bean with this screen's isOnline before saving, so the stored
                    // copy carries it too.
                    _playBean.setOnline(isOnline);

                    SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(_playBean));
                    playBean = _playBean;
                    updateView();
                } catch (Exception ex) {
                    LogUtils.i("472->" + ex.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Each failed poll shows a toast, so a device that stays unreachable produces one
                // every 3 seconds while the screen is resumed.
                Tools.showToast(message);
            }
        });
    }
}
