/*
 * Shows one song list page by page in a pull-to-refresh list, with a bottom bar that mirrors what
 * a device is playing. loadData picks one of two endpoints by source, and initData_data either
 * replaces or extends the rows depending on pageNum; onRefresh, onLoadMore and the delete event
 * set pageNum before each call. Playback state lives in playingDate. It is seeded from the
 * "musicPlayingDate" preference and then updated by a 3 s main-thread poll, a PlayBeanEvent or the
 * play/pause toggle, and each of those three writes it back to the preference. init_player must
 * build the rotation animator before refreshPlayView runs. Polling runs between onResume and
 * onPause, and event subscription between onStart and onDestroy.
 */
package nordatix.zendator.app.music;

import com.lxj.xpopup.XPopup;
import org.greenrobot.eventbus.Subscribe;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import callback.ApiCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.PlayDetListActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import eightbitlab.com.blurview.RenderScriptBlur;

import event.DelSongMusicEvent;
import event.DelSongPlayMusicEvent;
import event.PlayBeanEvent;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.MusicListContent;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.bean.RoleBean;
import nordatix.zendator.app.bean.YbbSongDet;
import nordatix.zendator.app.view.DelPlayListPopup;
import nordatix.zendator.app.view.MusicPlayPopup;
import nordatix.zendator.app.view.NewPlayListPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own refresh and load-more listener; initView registers this instance with the
 * refresh layout.
 */
public class PlayDetListAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Read from the intent, and for source 0 overwritten by each loaded page; deletes, source 1
     * loading and the player all use the current value.
     */
    private String playListSongId;
    /**
     * Picks the endpoint in loadData and which controls show: 0 shows the description and the
     * per-row delete and hides the per-row add; 1 shows the header delete button and the per-row
     * add.
     */
    private int source;  //0 专辑跳转 1歌单播放跳转
    private PlayDetListActBinding pvb;
    private BaseQuickAdapter<YbbSongDet.YbbSongDetChild.ListBean, BaseViewHolder> bqv3;
    /**
     * Last known device playback state; null is drawn as not playing, and both bar buttons refuse
     * it with a toast.
     */
    private MusicPlayBean playingDate;
    /**
     * 1-based page index: onRefresh and the delete event reset it to 1, onLoadMore raises it, and
     * a failed load-more lowers it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row count reported by the last response; onLoadMore compares pageNum * pageSize against it.
     */
    private int total = 0;
    /**
     * Rows shown in the adapter; page 1 replaces it with the response's list and later pages
     * append to it.
     */
    private List<YbbSongDet.YbbSongDetChild.ListBean> list;
    private String deviceCode;
    /**
     * Follows playingDate's play flag in refreshPlayView; a successful toggle sets it to the
     * requested state.
     */
    private boolean isPlaying;
    private ObjectAnimator rotateAnimator;
    private boolean isOnline;


    /**
     * Parses one page response: the header (title, cover, name, description) comes from the first
     * row, and the songs come from that row's list.
     */
    private void initData_data(String data) {

        YbbSongDet ydr = JSON.parseObject(data, YbbSongDet.class);
        YbbSongDet.YbbSongDetChild ybbSongDet = ydr.getRows().get(0);
        pvb.titleText.setText(ybbSongDet.getPlayListName());
        Glide.with(context).load(ybbSongDet.getPlayListImg()).into(pvb.playListCover);
        pvb.playListName.setText(ybbSongDet.getPlayListName());
        pvb.playListDesc.setVisibility(source == 0 ? View.VISIBLE : View.INVISIBLE);

        pvb.playListDesc.setText(ybbSongDet.getPlayListDescribe());
        // For source 0 the list id is taken from the response, so deletes and the player use the
        // id the server returned.
        if (source == 0) {
            playListSongId = ybbSongDet.getPlayListSongId();
        }
        // Page 1 replaces the rows and ends a pull-to-refresh; later pages append and end a
        // load-more, so the spinner stops either way.
        if (pageNum == 1) {
            if (!CollectionUtils.isEmpty(list)) {
                list.clear();
            }
            list = ybbSongDet.getList();
            pvb.refreshLayout.finishRefresh();
        } else {
            list.addAll(ybbSongDet.getList());
            pvb.refreshLayout.finishLoadMore();
        }

        // total is kept for the load-more check in onLoadMore.
        total = ydr.getTotal();
        // With no rows the adapter gets an empty view whose image sits 50 dp lower, and both
        // gestures are switched off; otherwise they are switched back on and the rows are shown.
        if (CollectionUtils.isEmpty(list)) {
            bqv3.setNewData(null);
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_empty, (ViewGroup) pvb.songRecycler.getParent(), false);
            ((TextView) inflate.findViewById(R.id.empty_text)).setText("歌单内暂无音乐");
            ImageView only_img = inflate.findViewById(R.id.only_img);
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) only_img.getLayoutParams();
            params.topMargin = Tools.dpToPx(context, 50);
            only_img.setLayoutParams(params);
            bqv3.setEmptyView(inflate);
            pvb.refreshLayout.setEnableRefresh(false);
            pvb.refreshLayout.setEnableLoadMore(false);
        } else {
            pvb.refreshLayout.setEnableRefresh(true);
            pvb.refreshLayout.setEnableLoadMore(true);
            bqv3.setNewData(list);
        }
    }

    /**
     * Packs the arguments under the extra keys that initView reads back; a missing source later
     * reads as 0 and a missing isOnline as false.
     */
    public static void start(Context context, int source, String id, String deviceCode, boolean isOnline) {  //歌单列表页面 source 1代表歌单0 代表专辑
        Intent i = new Intent(context, PlayDetListAct.class);
        i.putExtra("source", source);
        i.putExtra("playListSongId", id);
        i.putExtra("deviceCode", deviceCode);
        i.putExtra("isOnline", isOnline);
        ActivityUtils.startActivity(i);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // Must run here, since initView and every later method reach views through pvb.
        pvb = DataBindingUtil.setContentView(this, R.layout.play_det_list_act);

    }

    /**
     * Handler and task for the playback poll; startRefresh replaces both each time, so the old
     * task has to be removed before a new start.
     */
    private Handler handler;
    private Runnable refreshRunnable;
    private long refreshInterval = 3000;

    /**
     * Builds a fresh task and queues its first run 3 s out; each run fetches state and requeues
     * itself, so the poll continues until cancelRefresh removes it.
     */
    private void startRefresh() {
        // 每三秒执行一次刷新逻辑
        initRefreshTask();
        scheduleRefresh();
    }

    private void pauseRefresh() {
        // 停止刷新任务
        cancelRefresh();
    }

    /**
     * Works only on the handler and task from the latest startRefresh, which is why onResume
     * cancels before starting again.
     */
    private void cancelRefresh() {
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    private void initRefreshTask() {
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                fetchPlayState();
                // Requeues right after starting the fetch; the fetch is asynchronous, so the next
                // tick does not wait for the reply.
                handler.postDelayed(this, refreshInterval);
            }
        };
    }

    private void scheduleRefresh() {
        handler.postDelayed(refreshRunnable, refreshInterval);
    }

    /**
     * Asks the server for the device's current song; on success the state gets this screen's
     * isOnline flag, is cached in the preference and redrawn, while a parse error is only logged
     * and the old state kept.
     */
    private void fetchPlayState() {
        ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int code, int msgcode, String msg) {
                super.onSuccess(code, msgcode, msg);
                try {
                    MusicPlayBean node = JSON.parseObject(msg, MusicPlayBean.class);
                    node.setOnline(isOnline);
                    SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(node));
                    playingDate = node;
                    refreshPlayView();
                } catch (Exception e) {
                    LogUtils.i("472->" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });

    }

    /**
     * Draws the bar from playingDate and needs rotateAnimator, so init_player must have run first;
     * the spin starts only when not already running, so repeated polls do not restart it.
     */
    private void refreshPlayView() {
        if (playingDate == null) {
            pvb.playingTitleText.setText("当前未在播放");
            return;
        }
        isPlaying = playingDate.isPlay();
        // 根据播放状态控制旋转动画
        if (isPlaying) {
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        } else {
            rotateAnimator.cancel();
        }
        String coverUrl = Tools.nullToEmpty(playingDate.getInfo().getParticulars());

        // 封面地址变化时才重新加载
        if (context != null && !coverUrl.equals(lastCoverUrl)) {
            Glide.with(context).load(coverUrl).placeholder(R.drawable.cover_round_bg).into(pvb.playingCoverImg);
            lastCoverUrl = coverUrl;
        }

        pvb.playingTitleText.setText(isPlaying ? playingDate.getInfo().getTitle() : "当前未在播放");
        pvb.playPauseButton.setImageResource(isPlaying ? R.drawable.stop_play : R.drawable.playing_arrow);
    }

    private String lastCoverUrl = null;

    /**
     * Builds the cover spin (one turn per 8 s, linear, repeating forever), sets the blur over the
     * content view and wires the three bar buttons.
     */
    private void init_player() {
        BarUtils.setNavBarVisibility(context, false);
        rotateAnimator = ObjectAnimator.ofFloat(pvb.playingCoverImg, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(8000); // 8 seconds for a full rotation
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        ViewGroup parentLayout = getWindow().getDecorView().findViewById(R.id.content);
        pvb.blurView.setupWith(parentLayout, new RenderScriptBlur(this));
        // 初始化按钮
        pvb.playingBar.setOnClickListener(new ClickUtils.OnDebouncingClickListener(200) { //打开详细页面
            @Override
            public void onDebouncingClick(View v) {
                if (playingDate == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }
                // Both bar buttons ask for the device role first; a music role of 0 stops with a
                // toast.
                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int msgcode, String msg) {
                        super.onSuccess(code, msgcode, msg);
                        RoleBean rb = JSON.parseObject(msg, RoleBean.class);
                        boolean isRightJump = rb.getMusicRole() != 0;
                        if (!isRightJump) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }

                        MusicPlayAct.launchMusicPlayer(context, deviceCode, "", playingDate.getInfo().isDefault(), isOnline, isPlaying, GsonUtils.toJson(playingDate.getInfo()), false);
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                    }
                });

            }
        });
        pvb.playPauseButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() { //播放或停止
            @Override
            public void onDebouncingClick(View v) {
                if (playingDate == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }
                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int msgcode, String msg) {
                        super.onSuccess(code, msgcode, msg);
                        RoleBean rb = JSON.parseObject(msg, RoleBean.class);
                        boolean isRightJump = rb.getMusicRole() != 0;
                        if (!isRightJump) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }
                        //根据定时时长选择参数
                        String temp = SPStaticUtils.getString("musicConlTimer", "15:00");
                        String heapParams = "3";
                        if (temp.equals("5:00")) {
                            heapParams = "1";
                        } else if (temp.equals("10:00")) {
                            heapParams = "2";
                        } else if (temp.equals("15:00")) {
                            heapParams = "3";
                        } else if (temp.equals("30:00")) {
                            heapParams = "4";
                        }
                        // Asks the device for the opposite of the current state, and the reply
                        // sets that same state.
                        final boolean requestedPlaying = !isPlaying;
                        // Sends the requested state with the current song id and timer parameter;
                        // only the success reply changes isPlaying and the views.
                        ConsumerApi.playSongList(deviceCode, playingDate.getInfo().getId(), 0, "", requestedPlaying, "", heapParams, new ApiCallback() {
                            @Override
                            public void onSuccess(int code, int msgcode, String msg) {
                                super.onSuccess(code, msgcode, msg);
                                // Uses the value captured at click time, so a poll that changed
                                // isPlaying while the request was out does not alter the outcome.
                                isPlaying = requestedPlaying;
                                // 根据播放状态控制旋转动画
                                if (isPlaying) {
                                    rotateAnimator.start();
                                } else {
                                    rotateAnimator.cancel();
                                }
                                pvb.playPauseButton.setImageResource(isPlaying ? R.drawable.stop_play : R.drawable.playing_arrow);
                                pvb.playingTitleText.setText(isPlaying ? playingDate.getInfo().getTitle() : "当前未在播放");
                                // The cached state is updated too, so anything that reads the
                                // preference next sees the new flag.
                                playingDate.setPlay(isPlaying);
                                SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(playingDate));
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                                Tools.showToast(msg);
                            }
                        });

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                    }
                });

            }
        });
        pvb.moreButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                //更多操作
                new XPopup.Builder(getActivityContext()).hasStatusBarShadow(true)
                        .hasShadowBg(Boolean.TRUE)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .hasBlurBg(false)
                        .asCustom(new MusicPlayPopup(getActivityContext(), deviceCode)).show();

            }
        });
    }

    /**
     * Here source is the caller's action, not the field: 0 removes one song after a confirm
     * dialog, and 1 hands the ids to DelPlayListPopup. The row delete passes 0, and the header
     * delete button passes 1 with an empty song id.
     */
    private void confirmDelete(int source, String playListSongId, String songId) {
        if (source == 0) {
            new XPopup.Builder(context).asConfirm("", "是否从歌单中移除该曲目？", "取消", "确定",
                    () -> {
                        removeSongFromPlayList(playListSongId, songId);
                    },
                    PlayDetListAct::dismissDialog, false).show();

        }
        if (source == 1) {//删除歌单
            new XPopup.Builder(context)
                    .hasStatusBarShadow(true)
                    .hasShadowBg(Boolean.TRUE)
                    .enableDrag(false)
                    .isDestroyOnDismiss(true)
                    .asCustom(new DelPlayListPopup(context, playListSongId, songId, source)).show();


        }
    }

    /**
     * Cancel action for the confirm dialog; it does nothing.
     */
    private static void dismissDialog() {
    }

    /**
     * On success posts DelSongMusicEvent, and this activity's own subscriber reloads page 1 from
     * it, so the row vanishes only after that round trip.
     */
    private void removeSongFromPlayList(String playListSongId, String pid) {
        ConsumerApi.deleteSongListAndSong(playListSongId,
                pid, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int msgcode, String msg) {
                        super.onSuccess(code, msgcode, msg);
                        AnalyticsHelper.postEvent(new DelSongMusicEvent());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                    }

                });
    }


    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(pvb.titleBar);
        pvb.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        pvb.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        pvb.refreshLayout.setOnRefreshListener(this);
        pvb.refreshLayout.setOnLoadMoreListener(this);
        // Extras are read before the adapter is built, because its convert reads source.
        Intent i = getIntent();
        if (i != null) {
            playListSongId = i.getStringExtra("playListSongId");
            source = i.getIntExtra("source", 0);
            deviceCode = i.getStringExtra("deviceCode");
            isOnline = i.getBooleanExtra("isOnline", false);
        }
        pvb.songRecycler.setLayoutManager(new LinearLayoutManager(context));
        bqv3 = new BaseQuickAdapter<YbbSongDet.YbbSongDetChild.ListBean, BaseViewHolder>(R.layout.new_play_det_rig_item) {
            protected void convert(@NonNull BaseViewHolder baseViewHolder, YbbSongDet.YbbSongDetChild.ListBean addSong) {
                // Numbering is 1-based from the absolute adapter position, so the first row shows
                // 1.
                baseViewHolder.setText(R.id.pd_num_tv, baseViewHolder.getAbsoluteAdapterPosition() + 1 + "");
                baseViewHolder.setText(R.id.mpr_play_name_tv, addSong.getTitle());
                baseViewHolder.setText(R.id.mpr_play_desc, addSong.getNoiseDesc());
                baseViewHolder.setGone(R.id.pd_song_add, source == 0);
                baseViewHolder.setGone(R.id.pd_song_delete, source != 0);
                baseViewHolder.getView(R.id.pd_song_add).setOnClickListener(v -> {
                    // 添加到播放列表的逻辑
                    showNewPlayListPopup(addSong, v);
                });
                baseViewHolder.getView(R.id.pd_song_delete).setOnClickListener(v -> {
                    deleteSong(addSong, v);
                });

                // Looks the song up by id and opens the player with the first result, marked as
                // playing and given the list id; an empty result only closes the loading popup,
                // and a failure also shows the message.
                baseViewHolder.getView(R.id.pd_song_play).setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
                    @Override
                    public void onDebouncingClick(View v) {
                        String id = addSong.getId();
                        BasePopupView svp = Tools.showLoadingPopup(context, "");
                        ConsumerApi.querySongById(id, new ApiCallback() {
                            @Override
                            public void onSuccess(int code, int msgcode, String msg) {
                                super.onSuccess(code, msgcode, msg);
                                MusicListContent mlc = JSON.parseObject(msg, MusicListContent.class);
                                List<MusicPlayBean.MusicPlayingInfo> rows = mlc.getRows();
                                if (!CollectionUtils.isEmpty(rows)) {
                                    svp.smartDismiss();
                                    MusicPlayAct.launchMusicPlayer(context, deviceCode, playListSongId, rows.get(0).isDefault(), isOnline, true, GsonUtils.toJson(rows.get(0)), true);
                                } else {
                                    svp.smartDismiss();
                                }
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                super.onFailure(code, msg);
                                Tools.showToast(msg);
                                svp.smartDismiss();
                            }
                        });


                    }
                });
            }

            private void deleteSong(YbbSongDet.YbbSongDetChild.ListBean songToDelete, View v) {
                confirmDelete(0, playListSongId, songToDelete.getId());
            }

            private void showNewPlayListPopup(YbbSongDet.YbbSongDetChild.ListBean ll, View view) {
                new XPopup.Builder(getActivityContext()).hasStatusBarShadow(true)
                        .hasShadowBg(Boolean.TRUE)
                        .enableDrag(false)
                        .isDestroyOnDismiss(true)
                        .hasBlurBg(false)
                        .asCustom(new NewPlayListPopup(context, ll.getId())).show();
            }
        };
        pvb.songRecycler.setAdapter(bqv3);

    }

    private void initview_listenter() {
        pvb.backButton.setOnClickListener(this::onBackClick);
        pvb.deleteButton.setVisibility(source == 1 ? View.VISIBLE : View.GONE);
        pvb.deleteButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                confirmDelete(1, playListSongId, "");
            }
        });
        // Plays from the first loaded row through the same lookup as a row's play button; with no
        // rows it only shows a toast.
        pvb.playAllButton.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                if (CollectionUtils.isEmpty(list)) {
                    Tools.showToast("暂无音乐可播放");
                    return;
                }
                YbbSongDet.YbbSongDetChild.ListBean node = list.get(0);
                String id = node.getId();
                BasePopupView svp = Tools.showLoadingPopup(context, "");
                ConsumerApi.querySongById(id, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int msgcode, String msg) {
                        super.onSuccess(code, msgcode, msg);
                        MusicListContent mlc = JSON.parseObject(msg, MusicListContent.class);
                        List<MusicPlayBean.MusicPlayingInfo> rows = mlc.getRows();
                        if (!CollectionUtils.isEmpty(rows)) {
                            svp.smartDismiss();
                            MusicPlayAct.launchMusicPlayer(context, deviceCode, playListSongId, rows.get(0).isDefault(), isOnline, true, GsonUtils.toJson(rows.get(0)), true);
                        } else {
                            svp.smartDismiss();
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        Tools.showToast(msg);
                        svp.smartDismiss();
                    }
                });


            }
        });
        // Polling starts before init_player; its first run is queued 3 s out on the main thread,
        // so it cannot run before this method returns.
        startRefresh();
        // Seeds the bar from the state saved by earlier polls, toggles or events, and the bar is
        // drawn right after the animator exists.
        playingDate = GsonUtils.fromJson(SPStaticUtils.getString("musicPlayingDate"), MusicPlayBean.class);

        init_player();
        refreshPlayView();
    }

    private void onBackClick(View v) {
        finish();
    }

    // 加载更多
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Loads the next page only while the pages so far cover fewer rows than total: with size
        // 10 and total 25, 10 < 25 loads page 2 and 20 < 25 loads page 3; then 30 is not below 25,
        // and the footer shows no more data.
        int page = pageNum;
        int size = this.pageSize;
        if (size * page < this.total) {
            pageNum = page + 1;
            loadData();
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delsongmusicevent(DelSongMusicEvent etp1) {
        // Reloads from the first page.
        pageNum = 1;
        // Triggered by this screen's own successful song removal, among others.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delsongplaymusicevent(DelSongPlayMusicEvent etp1) {
        // Closes the screen when a DelSongPlayMusicEvent arrives.
        finish();
    }


    // 下拉刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        pageNum = 1;
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicplaystateevent(PlayBeanEvent etp) {
        // Takes a pushed playback state, caches it and redraws the bar as a poll reply would.
        playingDate = etp.getPlayBean();
        SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(playingDate));
        refreshPlayView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the spin, the event subscription and the poll so none outlive the screen.
        if (rotateAnimator != null) rotateAnimator.cancel();
        AnalyticsHelper.unregisterSubscriber(this);
        pauseRefresh();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The poll stops while the screen is hidden and restarts in onResume.
        pauseRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new handler and task are created here; any pending task is removed first so only one runs.
        cancelRefresh();
        startRefresh();
    }

    @Override
    public void loadData() {
        super.loadData();
        // A loading popup covers each request and is closed on both success and failure.
        BasePopupView svp = Tools.showLoadingPopup(context, "");
        // Source 0 asks for the paged official list and takes the list id from the reply; other
        // sources ask for the list named by playListSongId.
        if (source == 0) {
            ConsumerApi.getOfficialSongList(pageNum, pageSize, new ApiCallback() {
                @Override
                public void onSuccess(int code, int msgcode, String msg) {
                    super.onSuccess(code, msgcode, msg);
                    svp.smartDismiss();
                    initData_data(msg);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    Tools.showToast(msg);
                    svp.smartDismiss();
                    if (pageNum == 1) {
                        pvb.refreshLayout.finishRefresh();
                    } else {
                        // A failed load-more undoes onLoadMore's increment, so the next pull asks
                        // for the same page again.
                        pageNum--;
                        pvb.refreshLayout.finishLoadMore();
                    }
                }
            });

        } else {
            ConsumerApi.getSongListAndSong(playListSongId, pageNum, pageSize, new ApiCallback() {
                @Override
                public void onSuccess(int code, int msgcode, String msg) {
                    super.onSuccess(code, msgcode, msg);
                    svp.smartDismiss();
                    initData_data(msg);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    Tools.showToast(msg);
                    svp.smartDismiss();
                    if (pageNum == 1) {
                        pvb.refreshLayout.finishRefresh();
                    } else {
                        pageNum--;
                        pvb.refreshLayout.finishLoadMore();
                    }
                }
            });


        }
    }

    @Override
    public void initDataWidget() {
        super.initDataWidget();
        // Listeners, the poll and the player bar are set up here, after initView has read the
        // extras they depend on.
        initview_listenter();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registers this screen for its three @Subscribe handlers; onDestroy unregisters it.
        AnalyticsHelper.registerSubscriber(this);
    }
}
