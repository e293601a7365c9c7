/*
 * Shows a bottom sheet with a row of playlist tabs, the songs of the chosen tab, and a control
 * that cycles the play mode, all backed by ConsumerApi calls made with the stored token. onCreate
 * wires both adapters, loads the tabs, opens the first one, and starts a main-thread task that
 * reloads the song list every refreshInterval until onDismiss cancels it. Every reload goes
 * through loadSongList, which also overwrites playMode, currentSongId and isPlaying2 from the
 * server, so the server's answer wins over local state. Tapping a song either posts a SleepEvent
 * (fromQueue) or asks the server to play it, then reloads the list and posts a PlayBeanEvent with
 * the now-playing song.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;

import event.PlayBeanEvent;
import event.SleepEvent;

import java.util.List;

import com.nordatix.zendator.R;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.bean.MusicPlayHead;
import nordatix.zendator.app.bean.PopMusicPlayBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class MusicPlayPopup extends BottomPopupView {

    private String token;
    /**
     * Play mode code: 1 is list loop, 2 is shuffle, 3 is single-song loop; any other value is
     * shown as list loop.
     */
    private int playMode = 1;
    private BaseQuickAdapter<MusicPlayHead, BaseViewHolder> headAdapter;
    private BaseQuickAdapter<PopMusicPlayBean.RowsBean.SongListBean, BaseViewHolder> songAdapter;
    /**
     * Adapter position of the chosen tab; 0, the first tab, decides the query flag, the
     * now-playing highlight, the delete buttons and the playlist id sent when playing.
     */
    private int selectedIndex;
    /**
     * Starts empty, so a refresh that fires before the tabs load queries with "".
     */
    private String currentPlayListSongId = "";  //当前播放列表songId
    private String currentSongId;   //当前歌曲id
    private boolean isPlaying2;             //是否播放
    private final Context context;
    private Handler handler;
    private Runnable refreshTask;
    private ImageView ivPlayMode;
    private TextView tvPlayMode;
    private RecyclerView songListView;
    /**
     * Delay in milliseconds before the first refresh and between later ones.
     */
    private long refreshInterval = 3 * 1000;

    /**
     * When true, tapping a song posts a SleepEvent instead of calling playSongList.
     */
    private boolean fromQueue;

    public MusicPlayPopup(@NonNull Context context,String token,boolean fromQueue) {
        super(context);
        this.context = context;
        this.token = token;
        this.fromQueue = fromQueue;

    }

    public MusicPlayPopup(@NonNull Context context,String token) {
        super(context);
        this.context = context;
        this.token = token;
        fromQueue = false;

    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ivPlayMode = findViewById(R.id.iv_play_mode);
        tvPlayMode = findViewById(R.id.tv_play_mode);
        RecyclerView headList = findViewById(R.id.head_list);
        songListView = findViewById(R.id.rec_list);
        // Cycles the play mode 1 → 2 → 3 → 1; any unknown current mode goes to 1 because
        // targetPlayMode starts at 1.
        findViewById(R.id.tv_delete_all).setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                BasePopupView popupView = Tools.showDimmedLoading(context,"");
                int targetPlayMode = 1;
                if (playMode == 1) {
                    targetPlayMode = 2;
                } else if (playMode == 2) {
                    targetPlayMode = 3;
                } else if (playMode == 3) {
                    targetPlayMode = 1;
                }
                // targetPlayMode is reassigned above, so it is not effectively final and cannot be
                // read inside the callback; this copy can.
                int finalTargetPlayMode = targetPlayMode;
                ConsumerApi.updatePlayPattern(token, currentSongId, targetPlayMode, new ApiCallback() {
                    @Override
                    public void onSuccess(int code,int code1,String message) {
                        super.onSuccess(code,code1,message);
                        // playMode changes only after the server accepts the new mode; the
                        // following reload then reads the mode back from the server.
                        playMode = finalTargetPlayMode;
                        Tools.showToast(((playMode == 1) ? "列表循环" : (playMode == 3) ? "单曲循环" : (playMode == 2) ? "随机播放" : "列表循环") + "模式");
                        updatePlayModeView(playMode);
                        loadSongList(currentPlayListSongId);
                        popupView.smartDismiss();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        super.onFail(code, message);
                        Tools.showToast(message);
                        popupView.smartDismiss();
                    }
                });
            }
        });
        headList.setLayoutManager(new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false));
        headAdapter = new BaseQuickAdapter<MusicPlayHead, BaseViewHolder>(R.layout.item_musiclist_head) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MusicPlayHead item) {
                holder.setText(R.id.name,item.getPlayListName());
                // getAbsoluteAdapterPosition is compared with selectedIndex, so exactly the chosen
                // tab is red and marked selected.
                holder.setTextColor(R.id.name,context.getResources().getColor(holder.getAbsoluteAdapterPosition() == selectedIndex ? R.color.red_E70906 : R.color.black_616872));
                LinearLayout itemLayout = holder.getView(R.id.layout);
                if(holder.getAbsoluteAdapterPosition() == selectedIndex){
                    itemLayout.setSelected(true);
                } else {
                    itemLayout.setSelected(false);
                }
                holder.getView(R.id.layout).setOnClickListener(v -> {
                    // selectedIndex must change before loadSongList, which reads it to pick the
                    // "0"/"1" query flag; notifyDataSetChanged rebinds every tab so the old
                    // highlight is cleared.
                    selectedIndex = holder.getAbsoluteAdapterPosition();
                    notifyDataSetChanged();
                    currentPlayListSongId = item.getPlayListSongId();
                    loadSongList(currentPlayListSongId);
                });
            }
        };
        headList.setAdapter(headAdapter);
        songListView.setLayoutManager(new LinearLayoutManager(context));
        songAdapter = new BaseQuickAdapter<PopMusicPlayBean.RowsBean.SongListBean, BaseViewHolder>(R.layout.item_musiclist_song) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PopMusicPlayBean.RowsBean.SongListBean item) {
                holder.setText(R.id.tv_music_name,item.getSongName());
                // Only the first tab marks the current song: it is red when its id equals
                // currentSongId, and the playing icon also needs isPlaying2.
                if(selectedIndex == 0){
                    boolean isCurrent = currentSongId != null && currentSongId.equals(item.getId());
                    holder.setTextColor(R.id.tv_music_name,context.getResources().getColor(isCurrent ? R.color.red_E70906 : R.color.black_616872));
                    holder.setVisible(R.id.playing,isCurrent && isPlaying2);
                } else {
                    holder.setTextColor(R.id.tv_music_name, Color.parseColor("#393939"));
                    holder.setVisible(R.id.playing,false);
                }
                holder.getView(2131363044).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        BasePopupView popupView = Tools.showDimmedLoading(context,"");
                        // Queue path: no play request is sent, and the loading dialog is closed
                        // only by the 600 ms task below.
                        if(fromQueue){
                            AnalyticsHelper.postEvent(new SleepEvent(item.getId(),currentPlayListSongId));
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    popupView.smartDismiss();
                                    loadSongList(currentPlayListSongId);
                                }
                            },600);
                            // At 1300 ms the now-playing song is fetched and broadcast as a
                            // PlayBeanEvent; a failure here is silent.
                            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ConsumerApi.getInstantlySong(token, new ApiCallback() {
                                        @Override
                                        public void onSuccess(int code, int code1, String msg) {
                                            super.onSuccess(code, code1, msg);
                                            MusicPlayBean bean = JSON.parseObject(msg,MusicPlayBean.class);
                                            AnalyticsHelper.postEvent(new PlayBeanEvent(bean));
                                        }

                                        @Override
                                        public void onFail(int code, String message) {
                                            super.onFail(code, message);

                                        }
                                    });
                                }
                            },1300);
                            // Stops the playSongList request below from also running for queue
                            // taps.
                            return;
                        }
                        // The first tab sends an empty playlist id; other tabs send the chosen
                        // tab's id along with the current play mode.
                        ConsumerApi.playSongList(token, item.getId(), playMode, selectedIndex == 0 ? "" : currentPlayListSongId, true, "", "", new ApiCallback() {
                            @Override
                            public void onSuccess(int code,int code1,String message) {
                                super.onSuccess(code,code1,message);
                                popupView.smartDismiss();
                                // On success the list reloads after 600 ms and the now-playing
                                // song is fetched after 1300 ms, both measured from this callback.
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadSongList(currentPlayListSongId);
                                    }
                                },600);
                                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        //当前播放成功后 发起请求 刷新数据
                                        ConsumerApi.getInstantlySong(token, new ApiCallback() {
                                            @Override
                                            public void onSuccess(int code, int code1, String msg) {
                                                super.onSuccess(code, code1, msg);
                                                MusicPlayBean bean = JSON.parseObject(msg,MusicPlayBean.class);
                                                AnalyticsHelper.postEvent(new PlayBeanEvent(bean));
                                            }

                                            @Override
                                            public void onFail(int code, String message) {
                                                super.onFail(code, message);

                                            }
                                        });
                                    }
                                },1300);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                super.onFail(code, message);
                                Tools.showToast(message);
                                popupView.smartDismiss();
                            }
                        });
                    }
                });
                // Delete buttons show only on the first tab; a delete sends no loading dialog and
                // reloads the list on success.
                holder.setVisible(R.id.delete,selectedIndex == 0);
                holder.getView(R.id.delete).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        ConsumerApi.deleteSongFromPlayList(token, item.getId(), new ApiCallback() {
                            @Override
                            public void onSuccess(int code, int code1,String message) {
                                super.onSuccess(code, code1,message);
                                loadSongList(currentPlayListSongId);
                            }

                            @Override
                            public void onFail(int code, String message) {
                                super.onFail(code, message);
                                Tools.showToast(message);
                            }
                        });
                    }
                });
            }
        };
        songListView.setAdapter(songAdapter);
        // Loads the tabs; if none come back, currentPlayListSongId stays "" and no song list is
        // requested here.
        ConsumerApi.getDeviceRelationSongList(token, new ApiCallback() {
            @Override
            public void onSuccess(int code,int code1,String message) {
                super.onSuccess(code,code1,message);
                List<MusicPlayHead> musicPlayHeads = JSON.parseArray(message).toJavaList(MusicPlayHead.class);
                headAdapter.setNewData(musicPlayHeads);
                if (CollectionUtils.isEmpty(musicPlayHeads)) {
                    return;
                }
                // selectedIndex is still 0, so opening the first tab's id keeps list and highlight
                // in step.
                currentPlayListSongId = musicPlayHeads.get(0).getPlayListSongId();
                loadSongList(currentPlayListSongId);
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                Tools.showToast(message);
            }
        });
        // Runs after the first requests are sent; the first timed reload comes refreshInterval
        // later.
        startRefresh();
    }




    @Override
    protected void onDismiss() {
        super.onDismiss();
        // Without this the self-reposting refresh task would keep querying the server after the
        // popup closes.
        stopRefreshTimer();
    }

    /**
     * Must run before startRefreshTimer, which posts through handler; the task reloads the list
     * and then re-posts itself, giving a fixed 3 s cycle.
     */
    private void initRefreshTask() {
        handler = new Handler(Looper.getMainLooper());
        refreshTask = new Runnable() {
            @Override
            public void run() {
                loadSongList(currentPlayListSongId);
                handler.postDelayed(this, refreshInterval);
            }
        };
    }

    /**
     * Makes both views visible and sets matching text and icon; an unknown mode uses the list-loop
     * text and icon.
     */
    private void updatePlayModeView(int playMode) {
        tvPlayMode.setVisibility(View.VISIBLE);
        ivPlayMode.setVisibility(View.VISIBLE);
        tvPlayMode.setText(playMode == 1 ? "列表循环" : playMode == 3 ? "单曲循环" : playMode == 2 ? "随机播放" : "列表循环");
        ivPlayMode.setImageResource(playMode == 1 ? R.mipmap.pop_play_list : playMode == 3 ? R.mipmap.pop_play_single : playMode == 2 ? R.mipmap.pop_play_random : R.mipmap.pop_play_list);
    }


    /**
     * Needs at least one row in the response, since only the first is read; "0" asks for the first
     * tab's list and "1" for any other tab.
     */
    private void loadSongList(String playListSongId) {
        ConsumerApi.querySongList(selectedIndex == 0 ? "0" : "1", token, playListSongId, new ApiCallback() {
            @Override
            public void onSuccess(int code,int code1,String message) {
                super.onSuccess(code,code1,message);
                //播放列表数据
                PopMusicPlayBean.RowsBean rowsBean = JSON.parseObject(message, PopMusicPlayBean.class).getRows().get(0);
                List<PopMusicPlayBean.RowsBean.SongListBean> songListBeans = rowsBean.getSongList();
                // The local variable shadows the field, so the field is written through
                // MusicPlayPopup.this.
                int playMode = rowsBean.getPlayMode();
                MusicPlayPopup.this.playMode = playMode;
                updatePlayModeView(playMode);
                // These fields are set before setNewData so the rebinding rows use the new current
                // song and playing state.
                currentSongId = rowsBean.getSongId();
                isPlaying2 = rowsBean.isPlay();
                if (!CollectionUtils.isEmpty(songListBeans)){
                    songAdapter.setNewData(songListBeans);
                } else {
                    songAdapter.setNewData(null);
                    // Inflated against the list's parent for layout params but not attached; the
                    // adapter shows it while the data is empty, with the text saying the current
                    // playlist is empty.
                    View empty = LayoutInflater.from(context).inflate(R.layout.adapter_empty_view, (ViewGroup) songListView.getParent(), false);
                    TextView content = empty.findViewById(R.id.text);
                    ImageView image = empty.findViewById(R.id.iv_empty);
                    content.setTextColor(Color.parseColor("#AEB0B4"));
                    content.setText("当前播放列表是空的");
                    image.setImageResource(R.mipmap.zanwuxinxi);
                    songAdapter.setEmptyView(empty);
                }
            }

            @Override
            public void onFail(int code, String message) {
                super.onFail(code, message);
                Tools.showToast(message);
            }
        });
    }

    //开始刷新
    private void startRefresh() {
        initRefreshTask();
        startRefreshTimer();
    }

    private void stopRefresh() {
        // handler is null only if initRefreshTask never ran, so cancelling is skipped then.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }


    private void startRefreshTimer() {
        handler.postDelayed(refreshTask, refreshInterval);
    }

    private void stopRefreshTimer() {
        stopRefresh();
    }


    @Override
    protected int getImplLayoutId() {
        // XPopup inflates this layout as the sheet's content.
        return R.layout.popup_music_play;
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getPopupHeight() {
        // The height is 60% of ScreenUtils.getScreenHeight(), rounded. For example, 2000 gives 1200.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.6);
    }
}
