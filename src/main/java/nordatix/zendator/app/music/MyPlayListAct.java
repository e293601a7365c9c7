/*
 * Shows the user's playlists in a two-column grid and, above it, the playback state of one device.
 * loadData fetches the playlists and appends a null entry, which the adapter draws as a "create
 * playlist" tile. The header's current-song state starts from the "musicPlayingDate" cache in
 * initData. It is then replaced by a poll every 3 seconds and by PlayBeanEvent, and each of these
 * writes the cache again and calls refreshPlayState. Tapping the header first checks the device's
 * music role, then either opens the full player or toggles playback.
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
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MyPlayListActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import eightbitlab.com.blurview.RenderScriptBlur;

import event.DelSongPlayMusicEvent;
import event.PlayBeanEvent;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.bean.MyPlayBean;
import nordatix.zendator.app.bean.RoleBean;
import nordatix.zendator.app.view.MusicPlayPopup;
import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

import com.lxj.xpopup.interfaces.OnInputConfirmListener;

import com.lxj.xpopup.interfaces.OnCancelListener;

/**
 * 我的歌单页面
 * 功能：显示用户的歌单列表、播放状态管理、创建歌单、轮询播放状态
 */
public class MyPlayListAct extends BaseCompatAct {

    // 数据绑定对象
    private MyPlayListActBinding binding;

    // 歌单列表适配器
    private BaseQuickAdapter<MyPlayBean, BaseViewHolder> playlistAdapter;

    // 当前播放的音乐信息
    private MusicPlayBean currentMusic;

    // 播放状态标志
    private boolean isPlaying;

    // 封面图旋转动画
    private ObjectAnimator rotateAnimator;

    // 是否已达到歌单数量上限（10个）
    private boolean playlistLimitReached = false;

    // 轮询任务
    private Runnable pollRunnable;
    /**
     * Used both for the first post and for every repost, so the first poll runs one full interval
     * (3000 ms) after polling starts, not immediately.
     */
    private long pollIntervalMs = 3000;
    /**
     * Bound to the main looper, so the poll runnable and the UI updates it triggers run on the UI
     * thread.
     */
    private Handler uiHandler;

    // 缓存上一次的封面URL，避免重复加载
    private String lastCoverUrl = null;

    // 设备信息
    private String deviceCode;
    /**
     * Read from the intent extra, with false as the default. It is stamped onto every polled bean
     * and passed on to the player and playlist detail screens.
     */
    private boolean isOnline;


    /**
     * 显示创建歌单对话框
     * 用户输入歌单名称后创建
     */
    private void showCreatePlaylistDialog() {
        // The dialog ignores back presses and outside touches, so it closes only through its
        // confirm or cancel buttons.
        new XPopup.Builder(activity)
                .maxWidth(Tools.dpToPx(activity, 300))
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asInputConfirm("输入歌单名称", "", "", "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String text) {
                        // Only a zero-length name is rejected here; any other text, including
                        // whitespace, is sent to the server as typed.
                        if (text.isEmpty()) {
                            Tools.showToast("请输入歌单名称");
                            return;
                        }

                        // On success the whole list is reloaded through loadData. That shows the
                        // loading popup again, recomputes the ten-playlist limit flag and rebuilds
                        // the trailing create tile.
                        ConsumerApi.addConsumerSong(text, new ApiCallback() {
                            @Override
                            public void onSuccess(int code, int code1, String message) {
                                super.onSuccess(code, code1, message);
                                loadData();
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                super.onFailure(code, message);
                                Tools.showToast(message);
                            }
                        });
                    }

                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        // 用户取消操作，无需处理
                    }
                }, R.layout.part_shadow_center_impl_confirm_popup).show();
    }

    /**
     * 初始化轮询任务
     * 每3秒请求一次播放状态，保持数据同步
     */
    private void initPollingTask() {
        uiHandler = new Handler(Looper.getMainLooper());
        // The next poll is posted right after the request is sent, not after its reply arrives.
        // The loop keeps going until removeCallbacks removes this exact runnable instance.
        pollRunnable = new Runnable() {
            @Override
            public void run() {
                requestPlayState();
                uiHandler.postDelayed(this, pollIntervalMs);
            }
        };
    }

    /**
     * 刷新播放状态UI
     * 更新封面图、旋转动画、按钮状态和标题
     */
    private void refreshPlayState() {
        // 没有播放数据，显示未播放提示
        if (currentMusic == null) {
            // This path leaves the animator, cover image and play button untouched; only the title
            // text changes.
            binding.scrollTitle.setText("当前未在播放");
            return;
        }

        // 获取播放状态
        isPlaying = currentMusic.isPlay();

        // 控制封面图旋转动画
        if (isPlaying) {
            // ObjectAnimator.start restarts from the first frame when it is already running, so
            // this check keeps the rotation smooth across polls that repeat the same playing
            // state.
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        } else {
            rotateAnimator.cancel();
        }

        // 加载封面图（去重避免重复加载）
        String coverUrl = Tools.nullToEmpty(currentMusic.getInfo().getParticulars());
        // The first load always happens, because lastCoverUrl starts as null while coverUrl is
        // never null. After that, polls every 3 seconds with the same URL trigger no further Glide
        // loads.
        if (activity != null && !coverUrl.equals(lastCoverUrl)) {
            Glide.with(activity)
                    .load(coverUrl)
                    .placeholder(R.mipmap.img_classify)
                    .into(binding.roundedImage);
            lastCoverUrl = coverUrl;
        }

        // 更新标题和按钮图标
        binding.scrollTitle.setText(isPlaying ? currentMusic.getInfo().getTitle() : "当前未在播放");
        // Title and icon both follow isPlaying, so a paused song shows the same title text as
        // having no playback data at all.
        binding.secondImage.setImageResource(isPlaying ? R.mipmap.playing_the_music_1 : R.mipmap.playing_the_music);

    }

    /**
     * 设置点击事件监听
     * 包括状态栏、封面旋转动画、模糊背景、播放控制等
     */
    private void setupClickListeners() {
        // 初始化状态栏设置
        BarUtils.setNavBarVisibility(activity, false);

        // 初始化封面图旋转动画（8秒一圈，无限循环）
        rotateAnimator = ObjectAnimator.ofFloat(binding.roundedImage, "rotation", 0f, 360f);
        // A linear interpolator plus 8000 ms per 0–360° cycle gives a constant 45 degrees per
        // second. RESTART with INFINITE repeats jump from 360 back to 0, which looks seamless.
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(8000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);

        // 初始化模糊效果背景
        ViewGroup mContentView = (ViewGroup) getWindow().getDecorView().findViewById(R.id.root_layout);
        // The blur view samples the content of root_layout behind it.
        binding.blurView.setupWith(mContentView, new RenderScriptBlur(this));

        // 点击顶部播放控制区域，打开完整播放界面
        binding.headerLayout.setOnClickListener(new ClickUtils.OnDebouncingClickListener(200L) {
            @Override
            public void onDebouncingClick(View v) {
                // currentMusic is non-null only after a valid cache read, a successful poll or a
                // PlayBeanEvent.
                if (currentMusic == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }

                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int code1, String message) {
                        super.onSuccess(code, code1, message);
                        // A fresh role request is made on every tap. A musicRole of 0 blocks the
                        // feature, and any other value allows it.
                        boolean hasLimit = JSON.parseObject(message, RoleBean.class).getMusicRole() != 0;
                        if (!hasLimit) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }

                        // The current song's info is serialised to JSON for the player screen,
                        // together with this screen's online flag and the last known playing
                        // state.
                        MusicPlayAct.launchMusicPlayer(
                                activity,
                                deviceCode,
                                "",
                                currentMusic.getInfo().isDefault(),
                                isOnline,
                                isPlaying,
                                GsonUtils.toJson(currentMusic.getInfo()),
                                false
                        );
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        super.onFailure(code, message);
                        Tools.showToast(message);
                    }
                });


            }
        });

        // 点击播放/暂停按钮，切换播放状态
        binding.secondImage.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The same null guard and role check as the header tap run before any playback
                // request is sent.
                if (currentMusic == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }
                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int code1, String message) {
                        super.onSuccess(code, code1, message);
                        boolean hasLimit = JSON.parseObject(message, RoleBean.class).getMusicRole() != 0;
                        if (!hasLimit) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }
                        // 获取用户设置的播放时长
                        String musicConlTimer = SPStaticUtils.getString("musicConlTimer", "15:00");
                        // Maps the stored timer label to the code sent to the server: 5:00→1,
                        // 10:00→2, 15:00→3, 30:00→4. Any other stored value falls back to 3, as
                        // does the "15:00" default used when nothing is stored.
                        if (musicConlTimer.equals("5:00")) {
                            musicConlTimer = "1";
                        } else if (musicConlTimer.equals("10:00")) {
                            musicConlTimer = "2";
                        } else if (musicConlTimer.equals("15:00")) {
                            musicConlTimer = "3";
                        } else if (musicConlTimer.equals("30:00")) {
                            musicConlTimer = "4";
                        } else {
                            musicConlTimer = "3";
                        }
                        // 调用API切换播放/暂停
                        final boolean requestedPlaying = !isPlaying;
                        // The target state is captured before the request. The success handler
                        // therefore applies what was asked for, even if a poll changes isPlaying
                        // while the request is in flight.
                        ConsumerApi.playSongList(
                                deviceCode,
                                currentMusic.getInfo().getId(),
                                0,
                                "",
                                requestedPlaying,
                                "",
                                musicConlTimer,
                                new ApiCallback() {
                                    @Override
                                    public void onSuccess(int code, int code1, String message) {
                                        super.onSuccess(code, code1, message);

                                        // 更新播放状态
                                        isPlaying = requestedPlaying;
                                        if (isPlaying) {
                                            // Unlike refreshPlayState, this call has no isRunning
                                            // check, so it restarts the rotation from 0° when the
                                            // animator is already running.
                                            rotateAnimator.start();
                                        } else {
                                            rotateAnimator.cancel();
                                        }
                                        // 更新按钮图标
                                        binding.secondImage.setImageResource(
                                                isPlaying ? R.mipmap.playing_the_music_1 : R.mipmap.playing_the_music);
                                        // 更新标题
                                        binding.scrollTitle.setText(isPlaying ? currentMusic.getInfo().getTitle() : "当前未在播放");
                                        // 更新缓存的播放状态
                                        currentMusic.setPlay(isPlaying);
                                        // The cache is rewritten so the toggled state is what the
                                        // next initData reads back, even before a poll confirms
                                        // it.
                                        SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(currentMusic));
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

        // 更多按钮：打开播放列表弹窗
        binding.actionButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Because the popup is destroyed on dismiss, each tap builds a new MusicPlayPopup
                // for the current deviceCode.
                new XPopup.Builder(getContext())
                        .isDestroyOnDismiss(true)
                        .hasShadowBg(true)
                        .enableDrag(false)
                        .isViewMode(true)
                        .moveUpToKeyboard(false)
                        .asCustom(new MusicPlayPopup(getContext(), deviceCode))
                        .show();
            }
        });
    }

    /**
     * 启动页面
     */
    public static void launch(Context context, String deviceCode, boolean isOnline) {
        // These two extras are read back in loadData under the same keys.
        Intent intent = new Intent(context, MyPlayListAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("isOnline", isOnline);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * 启动轮询
     */
    private void startPolling() {
        // Each call replaces uiHandler and pollRunnable, so cancelPolling can only remove the most
        // recently created runnable. Polling has to be stopped before it is started again, which
        // onPause and onResume do before it.
        initPollingTask();
        // The runnable's first execution is delayed by pollIntervalMs. That delay lets initData
        // finish, including creating rotateAnimator in setupClickListeners, before
        // refreshPlayState can run from a poll.
        schedulePolling();
    }

    /**
     * 停止轮询
     */
    private void cancelPolling() {
        // uiHandler is null until the first startPolling, so stopping before any start does
        // nothing.
        if (uiHandler != null) {
            uiHandler.removeCallbacks(pollRunnable);
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        Intent intent = getIntent();
        if (intent != null) {
            // deviceCode is assigned only here. Polls, role checks and playback requests all send
            // whatever value this has when they run.
            deviceCode = intent.getStringExtra("deviceCode");
            isOnline = intent.getBooleanExtra("isOnline", false);
        }

        BasePopupView basePopupView = Tools.showLoadingPopup(activity, "");
        ConsumerApi.getMyPlayList(new ApiCallback() {
            @Override
            public void onSuccess(int code, int code1, String message) {
                super.onSuccess(code, code1, message);
                // The playlist response must be a JSON array of MyPlayBean objects.
                List<MyPlayBean> musicPlayList = JSON.parseArray(message).toJavaList(MyPlayBean.class);
                basePopupView.smartDismiss();
                if (CollectionUtils.isEmpty(musicPlayList)) {
                    playlistLimitReached = false;
                } else {
                    // Ten or more playlists sets the flag: 10 gives true and 9 gives false. The
                    // create tile stays visible either way, and the flag is only checked when it
                    // is tapped.
                    playlistLimitReached = musicPlayList.size() >= 10 ? true : false;
                }
                // The null sentinel is appended after counting, so the limit ignores it. An empty
                // result still yields a single create tile.
                musicPlayList.add(null);
                // setNewData replaces the whole data set. Reloads therefore never pile up extra
                // create tiles.
                playlistAdapter.setNewData(musicPlayList);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
                basePopupView.smartDismiss();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // 设置返回按钮
        binding.backButton.setOnClickListener(view -> onBackClick(view));
        // 启动轮询任务
        startPolling();
        // 从本地缓存中获取音乐数据
        String musicDate = SPStaticUtils.getString("musicPlayingDate");
        // When nothing usable is cached, currentMusic can be null. refreshPlayState handles that
        // by showing the not-playing title. setupClickListeners must run before refreshPlayState,
        // because it creates the rotateAnimator that refreshPlayState uses.
        currentMusic = GsonUtils.fromJson(musicDate, MusicPlayBean.class);

        // 初始化动画、模糊背景和点击事件
        setupClickListeners();

        // 刷新播放状态UI
        refreshPlayState();
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // 初始化数据绑定
        binding = DataBindingUtil.setContentView(this, R.layout.my_play_list_act);

    }

    @Override
    public void initViews() {
        super.initViews();
        // 使用沉浸式状态栏
        BarUtils.addMarginTopEqualStatusBarHeight(binding.footerLayout);
        // The footer layout is pushed down by the status bar height so it is not drawn under the
        // colored status bar.
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.color_335CE0));


        // 设置RecyclerView布局管理器（2列网格）
        binding.recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // The two spacing values are given in dp and converted to pixels for the current screen
        // density.
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, Tools.dpToPx(activity, 15), Tools.dpToPx(activity, 30)));

        // 创建歌单列表适配器
        playlistAdapter = new BaseQuickAdapter<MyPlayBean, BaseViewHolder>(R.layout.my_list_item_layout) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, MyPlayBean item) {
                // 根据歌单类型显示不同布局
                helper.setGone(R.id.my_list_layout, !ObjectUtils.isEmpty(item));
                helper.setGone(R.id.add_list_layout, ObjectUtils.isEmpty(item));

                if (!ObjectUtils.isEmpty(item)) {
                    // 普通歌单：显示封面、名称和歌曲数量
                    Glide.with(activity).load(item.getPlayListImg()).into((RoundedImageView) helper.getView(R.id.item_img));
                    helper.setText(R.id.item_text, item.getPlayListName());
                    helper.setText(R.id.song_count, "共" + item.getSongCount() + "首");

                    // 点击进入歌单详情
                    helper.getView(R.id.my_list_layout).setOnClickListener(view -> openPlaylist(item, view));
                } else {
                    // 创建歌单按钮
                    helper.getView(R.id.add_list_layout).setOnClickListener(v -> onAddClick(v));
                }
            }


            /**
             * 打开歌单详情页
             */
            private void openPlaylist(MyPlayBean item, View view) {
                // The detail screen gets this playlist's song-list id plus the device and online
                // flag read from the intent.
                PlayDetListAct.start(getContext(), 1, item.getPlayListSongId(), deviceCode, isOnline);
            }

            /**
             * 创建歌单按钮点击
             */
            private void onAddClick(View view) {
                // The flag reflects the count from the most recent successful loadData; it is not
                // recounted here.
                if (playlistLimitReached) {
                    Tools.showToast("只能创建10个歌单");
                    return;
                }
                showCreatePlaylistDialog();
            }


        };
        binding.recyclerView.setAdapter(playlistAdapter);
    }

    /**
     * 处理播放状态变化事件
     * 当其他地方更新了播放状态时，同步更新UI
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicplaystateevent(PlayBeanEvent event) {
        // Unlike the poll path, the event's bean is cached and shown as received, without isOnline
        // being stamped onto it.
        currentMusic = event.getPlayBean();
        // 保存最新的播放数据
        SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(currentMusic));
        refreshPlayState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 取消动画
        if (rotateAnimator != null) {
            // rotateAnimator is null if setupClickListeners never ran.
            rotateAnimator.cancel();
        }
        // 注销事件订阅
        AnalyticsHelper.unregisterSubscriber(this);
        // 停止轮询任务
        stopPolling();
    }

    @Override
    public void onPause() {
        // Polling is stopped while the activity is paused and restarts in onResume.
        super.onPause();
        // 停止轮询任务
        stopPolling();
    }

    @Override
    public void onResume() {
        // Polling resumes here after every pause, whether or not the activity was stopped.
        super.onResume();
        // 重新开始轮询任务
        stopPolling();
        // The stopPolling call just before this removes the runnable created earlier, for example
        // by initData. Without it, that runnable would keep reposting itself alongside the new
        // one.
        startPolling();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here the PlayBeanEvent and DelSongPlayMusicEvent handlers can receive events.
        // Unregistering happens only in onDestroy.
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * 请求播放状态
     * 从服务器获取最新的播放信息
     */
    private void requestPlayState() {
        ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int code1, String message) {
                super.onSuccess(code, code1, message);
                try {
                    // 解析播放信息
                    MusicPlayBean musicPlayBean = JSON.parseObject(message, MusicPlayBean.class);
                    // Each polled bean carries this screen's online flag before it is cached and
                    // shown.
                    musicPlayBean.setOnline(isOnline);
                    // 保存到本地
                    SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(musicPlayBean));
                    currentMusic = musicPlayBean;
                    // 更新UI
                    refreshPlayState();
                } catch (Exception e) {
                    // A parse failure only logs. currentMusic and the cache keep their previous
                    // values, and the next poll is already scheduled.
                    LogUtils.i("472->" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                // Every failed poll shows a toast, so a persistent failure repeats one every 3
                // seconds while the screen is resumed.
                Tools.showToast(message);
            }
        });
    }

    /**
     * 返回按钮点击，关闭页面
     */
    private void onBackClick(View view) {
        finish();
    }

    /**
     * 调度轮询任务
     * 延迟执行下一次轮询
     */
    private void schedulePolling() {
        // This posts pollRunnable as it exists at this moment; cancelPolling removes this same
        // instance.
        uiHandler.postDelayed(pollRunnable, pollIntervalMs);
    }

    /**
     * 停止轮询
     */
    private void stopPolling() {
        cancelPolling();
    }

    /**
     * 处理从歌单移除歌曲事件
     * 当从歌单中移除歌曲时，重新加载数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delsongplaymusicevent(DelSongPlayMusicEvent event) {
        // Removing a song can change a playlist's song count and cover, so the whole grid is
        // fetched again, with the loading popup shown.
        loadData();
    }
}
