/*
 * Shows one category of noise songs for a device as a paged, pull-to-refresh list, fetched through
 * ConsumerApi with the category number held in type. A refresh resets pageNum to 1 and replaces
 * musicList, while load-more raises pageNum and appends; the server's total decides when no pages
 * remain. The @Subscribe handlers switch category 6 into a delete mode, broadcast the selected
 * rows as a comma-joined id string, and reload after records are saved or deleted. Tapping a row
 * outside delete mode checks connectivity and permission, opens MusicPlayAct and posts the updated
 * playback state.
 */
package nordatix.zendator.app.music;

import org.greenrobot.eventbus.Subscribe;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MusicListFragmentBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.PlayBeanEvent;
import event.TabVisibilityEvent;
import event.DeleteSelectedEvent;
import event.RecordDeletedEvent;
import event.RecordSavedEvent;
import event.MusicListStateEvent;

import java.util.List;

import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import nordatix.zendator.app.bean.MusicDefaultBean;
import nordatix.zendator.app.bean.MusicListContent;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.view.NewPlayListPopup;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseFragment;

/**
 * 音乐列表
 */
public class MusicListFrag extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Category id from the "ids" argument; it is sent as the class parameter of every list
     * request, and only the value 6 enables delete mode and list-state events.
     */
    private int type;
    /**
     * Delete-mode flag, changed only by TabVisibilityEvent and copied onto every row after each
     * successful load, so newly fetched rows match the current mode.
     */
    private boolean showDel = false;
    private boolean clickLocked = false;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable unlockRunnable = new Runnable() {
        @Override
        public void run() {
            clickLocked = false;
        }
    };
    /**
     * Rows shown by the adapter: replaced on page 1 and extended on later pages, so it stays null
     * until the first successful load.
     */
    private List<MusicPlayBean.MusicPlayingInfo> musicList;
    private BaseQuickAdapter<MusicPlayBean.MusicPlayingInfo, BaseViewHolder> adapter;
    private String deviceCode;
    /**
     * Read from the host activity's intent in initData, not from the fragment arguments; row taps
     * outside delete mode are refused while it is false.
     */
    private boolean online;

    private MusicListFragmentBinding binding;

    private boolean loadEnabled = true;
    /**
     * pageNum is 1-based; together with pageSize and the server's total it decides in onLoadMore
     * whether another page exists.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;

    /**
     * Clears the adapter data and installs a newly inflated empty view; the recycler's parent only
     * supplies layout params, since attach is false.
     */
    private void showEmptyView() {
        adapter.setNewData(null);
        View emptyView = LayoutInflater.from(context).inflate(R.layout.empty_music_layout, (ViewGroup) binding.recyclerView.getParent(), false);
        TextView textView = emptyView.findViewById(R.id.tv_music_empty_content);
        textView.setText("暂无音乐");
        adapter.setEmptyView(emptyView);
    }

    /**
     * Packs the values into arguments so they survive re-creation; onCreate reads back "ids" and
     * "deviceCode", and the row click handler reads "limits".
     */
    public static MusicListFrag newInstance(int ids,
                                            String deviceCode,
                                            boolean limits,
                                            boolean isCanEdit,
                                            boolean isOnline) {
        MusicListFrag fragment = new MusicListFrag();
        Bundle arg = new Bundle();
        arg.putInt("ids", ids);
        // 设备码
        arg.putString("deviceCode", deviceCode);
        // 是否有权限
        arg.putBoolean("limits", limits);
        arg.putBoolean("isCanEdit", isCanEdit);
        arg.putBoolean("isOnline", isOnline);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout loadMoreFinisher) {
        // Example: with pageNum 2 and pageSize 10, 20 < total 25 so page 3 is requested; with
        // total 20 the footer is told there is no more data.
        if (pageNum * pageSize < total) {
            pageNum += 1;
            loadMusicList(type);
        } else {
            loadMoreFinisher.finishLoadMoreWithNoMoreData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delrecordlistevent(TabVisibilityEvent event) {
        // Only category 6 reacts: every row gets the new flag, and resetting the data makes
        // convert swap the more icon for the selection icon.
        if (type == 6) {
            showDel = event.isShowDel();
            if (!CollectionUtils.isEmpty(musicList)) {
                for (MusicPlayBean.MusicPlayingInfo m : musicList) {
                    m.setShowDel(showDel);
                }
                adapter.setNewData(musicList);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delverifyevent(RecordDeletedEvent event) {
        if (type == 6) {
            // autoRefresh runs the header animation and calls onRefresh, so the list reloads from
            // page 1.
            binding.refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void recordsavedevent(RecordSavedEvent event) {
        if (type == 6) {
            binding.refreshLayout.autoRefresh();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshFinisher) {
        // Back to the first page, so loadMusicList replaces the rows instead of appending and
        // closes the refresh header.
        pageNum = 1;
        loadMusicList(type);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, because initData sends the first request
        // with type and deviceCode.
        if (getArguments() != null) {
            type = getArguments().getInt("ids");
            deviceCode = getArguments().getString("deviceCode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.music_list_fragment, container, false);
        // Order matters: initView creates the adapter that showEmptyView and the loadMusicList
        // callbacks write into, so it must run before initData.
        initView();
        initData();
        initListeners();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes this fragment for its @Subscribe handlers; the matching unregister call is in
        // onDestroy.
        AnalyticsHelper.registerSubscriber(this);
    }

    public void initData() {
        online = getIntent().getBooleanExtra("isOnline", false);
        loadMusicList(type);
    }

    public void initView() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
        binding.recyclerView.addItemDecoration(new GridSpaceItemDecoration(1, 0, 0));
        // Each row shows title, noise description and an image from getParticulars with a default
        // placeholder until it loads.
        adapter = new BaseQuickAdapter<MusicPlayBean.MusicPlayingInfo, BaseViewHolder>(R.layout.music_list_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MusicPlayBean.MusicPlayingInfo item) {
                holder.setText(R.id.tv_music_title, item.getTitle());
                holder.setText(R.id.tv_device_auth_time, item.getNoiseDesc());
                RoundedImageView riv_state = holder.getView(R.id.riv_state);
                RequestBuilder<Drawable> load = Glide.with(context).load(item.getParticulars());
                load.placeholder(R.mipmap.music_default_bg)
                        .into(riv_state);
                // The more icon and the selection icon exclude each other: the first shows when
                // isShowDel is false, the second when it is true.
                holder.setVisible(R.id.iv_item_more, !item.isShowDel());
                holder.getView(R.id.iv_item_more).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        // Opens a NewPlayListPopup for this row's id, with no shadow or drag,
                        // closed by touching outside and destroyed once dismissed.
                        new XPopup.Builder(getActivity())
                                .isDestroyOnDismiss(true)
                                .dismissOnTouchOutside(true)
                                .enableDrag(false)
                                .isViewMode(true)
                                .hasShadowBg(false)
                                .asCustom(new NewPlayListPopup(getActivity(), item.getId()))
                                .show();
                    }
                });

                holder.setVisible(R.id.iv_item_delete, item.isShowDel());
                holder.setImageResource(R.id.iv_item_delete, item.isSelectDel() ? R.mipmap.select_true : R.mipmap.select_false);

                // Debounced to 1200 ms. The selection icon's visibility, set just above from
                // isShowDel, decides between toggling a selection and starting playback.
                holder.getView(R.id.item_blank_view).setOnClickListener(new ClickUtils.OnDebouncingClickListener(1200L) {
                    @Override
                    public void onDebouncingClick(View v) {
                        // Outside delete mode, playback needs the device online and the "limits"
                        // argument true; with no arguments at all, limits counts as granted.
                        if (holder.getView(R.id.iv_item_delete).getVisibility() != View.VISIBLE) {
                            if (!online) {
                                Tools.showToast(Tools.getStringById(getActivity(), R.string.device_offline));
                                return;
                            }
                            boolean limits = getArguments() == null || getArguments().getBoolean("limits");
                            if (!limits) {
                                Tools.showToast("您暂时没有此功能的权限");
                                return;
                            }
                        }
                        if (holder.getView(R.id.iv_item_delete).getVisibility() == View.VISIBLE) {
                            item.setSelectDel(!item.isSelectDel());
                            notifyDataSetChanged();
                            // Collects every selected row id and drops the trailing comma, e.g.
                            // ids 5 and 9 give "5,9,", then "5,9"; with no selection an empty
                            // string is posted.
                            StringBuilder stringBuilder = new StringBuilder();
                            for (MusicPlayBean.MusicPlayingInfo m : getData()) {
                                if (m.isSelectDel()) {
                                    stringBuilder.append(m.getId()).append(",");
                                }
                            }
                            String s = stringBuilder.toString();
                            if (s.length() > 0) {
                                s = s.substring(0, s.length() - 1);
                            }
                            DeleteSelectedEvent deleteSelectedEvent = new DeleteSelectedEvent(s);
                            AnalyticsHelper.postEvent(deleteSelectedEvent);
                        } else {
                            // The playback state saved under "musicPlayingDate" has its info
                            // replaced by this row and is marked as playing; if nothing is stored
                            // the player still opens, but no PlayBeanEvent is posted.
                            MusicPlayBean musicPlayBean = GsonUtils.fromJson(SPStaticUtils.getString("musicPlayingDate"), MusicPlayBean.class);
                            if (musicPlayBean != null) {
                                item.getId().equals(musicPlayBean.getInfo().getId());
                                musicPlayBean.setInfo(item);
                                musicPlayBean.setPlay(true);
                            }
                            // The row travels as JSON and the category as a string.
                            MusicPlayAct.launchMusicPlayerWithIds(context, deviceCode, "", item.isDefault(), online, true, GsonUtils.toJson(item), true, type + "");
                            if (musicPlayBean != null) {
                                PlayBeanEvent playBeanEvent = new PlayBeanEvent(musicPlayBean);
                                AnalyticsHelper.postEvent(playBeanEvent);
                            }
                        }
                    }
                });
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    private void reloadList(int typee){
        // Refetches everything loaded so far in one request, page "1" with size pageNum*pageSize;
        // after three pages of 10 it asks for 30 rows, so the scroll depth is kept, while pageNum,
        // total and the delete flags stay unchanged.
        ConsumerApi.getNoiseSongListByClass(deviceCode, "" + typee, "1", "" + (pageNum * pageSize), new ApiCallback() {
            @Override
            public void onSuccess(int code, int port, String data) {
                super.onSuccess(code, port, data);
                MusicListContent musicListContent = JSON.parseObject(data, MusicListContent.class);
                // An earlier list, if any, is emptied before the reference is swapped for the new
                // rows.
                if (musicList != null) {
                    musicList.clear();
                }
                musicList = musicListContent.getRows();
                adapter.setNewData(musicList);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                if (pageNum == 1) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                }
                // Only this exact message switches to the empty view; other failures keep the rows
                // already shown.
                if (msg.equals("网络服务暂未响应")) {
                    showEmptyView();
                }
            }
        });
    }

    private void loadMusicList(int typee) {
        ConsumerApi.getNoiseSongListByClass(deviceCode, "" + typee, "" + pageNum, "" + pageSize, new ApiCallback() {
            @Override
            public void onSuccess(int code, int port, String data) {
                super.onSuccess(code, port, data);
                MusicListContent musicListContent = JSON.parseObject(data, MusicListContent.class);
                // Page 1 replaces the list; any later page appends to it, which needs musicList to
                // be non-null from an earlier successful load.
                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(musicList)) {
                        musicList.clear();
                    }
                    musicList = musicListContent.getRows();
                    binding.refreshLayout.finishRefresh();
                } else {
                    musicList.addAll(musicListContent.getRows());
                    binding.refreshLayout.finishLoadMore();
                }
                // Stored for onLoadMore's check against pageNum * pageSize.
                total = musicListContent.getTotal();
                if (!CollectionUtils.isEmpty(musicList)) {
                    // Fetched rows carry no delete flag, so in delete mode each one is marked
                    // before display.
                    if (showDel) {
                        if (!CollectionUtils.isEmpty(musicList)) {
                            for (MusicPlayBean.MusicPlayingInfo m : musicList) {
                                m.setShowDel(showDel);
                            }
                            adapter.setNewData(musicList);
                        }
                    } else {
                            adapter.setNewData(musicList);
                    }
                    if (type == 6) {
                        // Category 6 reports whether the list has rows, together with the current
                        // delete mode.
                        MusicListStateEvent musicListStateEvent = new MusicListStateEvent(true, showDel);
                        AnalyticsHelper.postEvent(musicListStateEvent);
                    }

                } else {
                    showEmptyView();
                    if (type == 6) {
                        MusicListStateEvent musicListStateEvent = new MusicListStateEvent(false, showDel);
                        AnalyticsHelper.postEvent(musicListStateEvent);
                    }
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                if (pageNum == 1) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    // A failed load-more steps pageNum back so the next attempt asks for the same
                    // page; a failed refresh leaves it at 1.
                    pageNum -= 1;
                }
                if (msg.equals("网络服务暂未响应")) {
                    showEmptyView();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicdefaultbean(MusicDefaultBean musicDefaultBean){
        reloadList(type);
    }

    public void nudgeList() {
        // Scrolls the list down by 10 pixels without changing its data.
        binding.recyclerView.scrollBy(0, 10);
    }

    public void initListeners() {

    }

}
