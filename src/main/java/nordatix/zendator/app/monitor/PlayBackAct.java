/*
 * Shows a paged list of a device's recent recordings in a pull-to-refresh list and coordinates
 * their download. initData reads the device extras and calls loadRecords, whose callback merges
 * each page into records and hands it to the row adapter. onRefresh resets to page 1, and
 * onLoadMore moves on while pageSize * pageNum is below the server total. The adapter writes
 * downloadPopup, downloadUrl, persistentId, the poll timer and playClicked, and calls
 * downloadVideo and requestDownload, so those members are state shared with it. Downloaded clips
 * are remembered as a JSON list of names in shared preferences, which is read back to label rows.
 */
package nordatix.zendator.app.monitor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.reflect.TypeToken;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.PlayBackActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import json.JsonUtils;
import callback.ApiCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.PlayBackBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;
import zendator.util.VideoDownloader;

public class PlayBackAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {
    private PlayBackActBinding binding;
    /**
     * Page index starting at 1 that is sent with each request; it steps back by one when a
     * load-more page fails.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Record count reported by the latest response; it is compared with pageSize * pageNum to
     * decide whether another page exists.
     */
    private int total = 0;
    /**
     * Rows gathered across pages: replaced on page 1, appended to afterwards, and null until the
     * first successful response.
     */
    private List<PlayBackBean.ListBean> records;
    String deviceCode;
    private String deviceId;
    private BasePopupView loadingPopup;
    private BaseQuickAdapter<PlayBackBean.ListBean, BaseViewHolder> adapter;
    private boolean downloadReady;
    BasePopupView downloadPopup;
    /**
     * Set by the adapter from the clip-save response and sent back with every status poll in
     * requestDownload. Once the status is ready it is used as the download source.
     */
    String downloadUrl;
    String persistentId;
    Timer pollTimer;
    TimerTask pollTask;
    /**
     * The adapter's convert reads both flags; while either is true, each row looks up the saved
     * names to pick its download label.
     */
    boolean playClicked;
    boolean hasDownloaded;

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (null != intent) {
            deviceCode = intent.getStringExtra("deviceCode");
            deviceId = intent.getStringExtra("deviceId");
        }
        // Computed from preferences before the first page arrives, so the first bind already knows
        // about downloads from earlier visits.
        hasDownloaded = !CollectionUtils.isEmpty(getDownloadedNames());
        // The callbacks use loadingPopup, binding and adapter, which initViews creates, so those
        // must exist by the time a response arrives.
        loadRecords();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.backButton.setOnClickListener(this::onBackClicked);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.play_back_act);
    }

    @Override
    public void initViews() {
        super.initViews();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.contentLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));

        // Shown until the first response or error; every later load callback dismisses it again.
        loadingPopup = Tools.showLoadingPopup(this, "");

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter keeps this activity so it can read deviceCode and the shared download state
        // and call back into it.
        adapter = new PlaybackListAdapter(this, 2131558882);
        binding.recyclerView.setAdapter(adapter);
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void loadRecords() {
        long now = TimeUtils.getNowMills();
        // Recordings of the last three days
        long start = now - 259200000L;
        long end = now;
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", pageNum);
        map.put("pageSize", pageSize);
        map.put("streamId", deviceCode);
        map.put("start", start);
        map.put("end", end);
        map.put("line", 100);

        ApiCallback apiCallback = new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int errorCode, String responseData) {
                super.onSuccess(statusCode, errorCode, responseData);
                loadingPopup.smartDismiss();
                PlayBackBean fromData = JsonUtils.fromJson(responseData, PlayBackBean.class);
                List<PlayBackBean.ListBean> incomingRecords = fromData.getList();
                // Page 1 comes from the first load or a pull-to-refresh, so it replaces the list
                // instead of appending to it.
                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(records)) {
                        records.clear();
                    }
                    records = incomingRecords;
                    binding.refreshLayout.finishRefresh();
                } else {
                    // Later pages append to the list kept from earlier responses.
                    records.addAll(incomingRecords);
                    binding.refreshLayout.finishLoadMore();
                }
                // total comes from the latest response and drives the next load-more decision in
                // onLoadMore.
                total = fromData.getTotal();
                // The accumulated records decide between showing rows and the empty view.
                if (!CollectionUtils.isEmpty(records)) {
                    adapter.setNewData(records);
                } else {
                    adapter.setNewData(null);
                    View emptyView = LayoutInflater.from(context).inflate(2131558647, (ViewGroup) binding.recyclerView.getParent(), false);
                    ((TextView) emptyView.findViewById(R.id.empty_message)).setText("暂无回放");
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onError(int statusCode, String errorMessage) {
                super.onError(statusCode, errorMessage);
                loadingPopup.smartDismiss();
                // Only page 1 closes the refresh header; every other page closes the footer.
                if (pageNum == 1) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    // The failed page is requested again on the next load-more.
                    pageNum--;
                    binding.refreshLayout.finishLoadMore();
                }
                // The empty view appears only when nothing has loaded, so a failed later page
                // keeps the rows already shown.
                if (CollectionUtils.isEmpty(records)) {
                    adapter.setNewData(null);
                    View emptyView = LayoutInflater.from(context).inflate(2131558647, (ViewGroup) binding.recyclerView.getParent(), false);
                    ((TextView) emptyView.findViewById(R.id.empty_message)).setText("暂无回放");
                    adapter.setEmptyView(emptyView);
                }
            }
        };
        ConsumerApi.playbackVideo(map, apiCallback);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout finisher) {
        // Example: pageSize 10, pageNum 2 and total 25 give 20 < 25, so page 3 is requested. On
        // page 3, 30 < 25 fails and the footer reports no more data.
        if (pageSize * pageNum < total) {
            pageNum++;
            loadRecords();
        } else {
            finisher.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout finisher) {
        // Resetting to page 1 makes the next response replace records, and total is recomputed
        // from it.
        pageNum = 1;
        loadRecords();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // When the user returns to this screen, the rows rebind after a 500 ms delay so their
        // labels pick up names saved or look states set in the meantime.
        ThreadUtils.runOnUiThreadDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        }, 500L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the status poll so the timer does not keep calling requestDownload after the
        // screen is gone.
        cancelPoll();
    }

    /**
     * Downloads videoUrl and, on success, records videoName (the row's start-end range) so convert
     * marks that row as downloaded. The caller must have shown downloadPopup already, because both
     * outcomes dismiss it.
     */
    final void downloadVideo(final String videoUrl, final String videoName) {
        VideoDownloader.download(context, videoUrl, new VideoDownloader.DownloadCallback() {
            @Override
            public void onSuccess(String savedFilePath) {
                // The downloader calls back on its network thread; the views are touched on the UI thread.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadPopup.smartDismiss();
                        Tools.showToast(Tools.getStringById(getActivity(), 2131821617));
                    }
                });
                // Saved before the delayed rebind, so getDownloadedNames already contains the name
                // when the rows redraw.
                saveDownloadedName(videoName);
                hasDownloaded = true;
                downloadReady = true;
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                }, 500L);
            }

            @Override
            public void onError(String errorMessage) {
                downloadReady = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        downloadPopup.smartDismiss();
                        adapter.notifyDataSetChanged();
                        Tools.showToast(Tools.getStringById(getActivity(), 2131821194));
                    }
                });
            }
        });
    }

    /**
     * Called once per second on the UI thread by the adapter's timer until cancelPoll runs. Each
     * call sends its own status request with the stored downloadUrl and persistentId, whatever
     * became of earlier ones.
     */
    final void requestDownload(final String videoName) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("downloadUrl", downloadUrl);
        map.put("persistentId", persistentId);
        ConsumerApi.getRecordClipsStatus(map, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int errorCode, String responseData) {
                super.onSuccess(statusCode, errorCode, responseData);
                // "1" and "2" mean the clip is still being prepared; keep polling
                if (!responseData.equals("1") && !responseData.equals("2")) {
                    // "0" means the clip is ready. Any other value apart from "1" and "2" is
                    // treated as a failure, the popup is dismissed and polling is stopped.
                    if (responseData.equals("0")) {
                        // Cancelling the timer stops further ticks once the download has begun.
                        downloadVideo(downloadUrl, videoName);
                        cancelPoll();
                    } else {
                        cancelPoll();
                        Tools.showToast("下载失败，请重试");
                        downloadPopup.smartDismiss();
                        downloadReady = false;
                        ThreadUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                super.onError(errorCode, errorMessage);
                // A failed status request also ends polling, so nothing is retried until the user
                // taps download again.
                cancelPoll();
                Tools.showToast(errorMessage);
                downloadPopup.smartDismiss();
                downloadReady = false;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        });
    }

    private void cancelPoll() {
        // Nulling the timer makes repeated calls do nothing, such as the one from onDestroy after
        // a poll has already finished.
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    /**
     * Returns the saved names, or an empty list when nothing is stored; each name is a start-end
     * range written by saveDownloadedName.
     */
    final List<String> getDownloadedNames() {
        String savedList = SPStaticUtils.getString("down_video_name_key");
        return StringUtils.isEmpty(savedList) ? new ArrayList<>() : (List) GsonUtils.fromJson(savedList, new TypeToken<List<String>>() {
        }.getType());
    }

    /**
     * Appends to the stored JSON list without checking for an existing entry, so a range
     * downloaded twice is stored twice.
     */
    private void saveDownloadedName(String videoName) {
        String savedList = SPStaticUtils.getString("down_video_name_key");
        List<String> list;
        if (StringUtils.isEmpty(savedList)) {
            list = new ArrayList<>();
            list.add(videoName);
        } else {
            list = (List) GsonUtils.fromJson(savedList, new TypeToken<List<String>>() {
            }.getType());
            list.add(videoName);
        }
        SPStaticUtils.put("down_video_name_key", GsonUtils.toJson(list));
    }

    /**
     * Launches this screen with the two extras that initData reads back.
     */
    public static void start(Context context, String deviceCode, String deviceId) {
        Intent intent = new Intent(context, PlayBackAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("deviceId", deviceId);
        ActivityUtils.startActivity(intent);
    }
}
