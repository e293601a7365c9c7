/*
 * Runs a music search screen. Recent search terms are kept, capped at ten, as a JSON list in
 * SharedPreferences and shown until a search runs. Results come page by page from
 * ConsumerApi.getNoiseSongList into a one-column list with pull-to-refresh and load-more. A new
 * search resets pageIndex to 1, while refresh and load-more reuse the stored keyword. The response
 * callback replaces the list on page 1, appends on later pages, and keeps the server total that
 * load-more compares against. Tapping a result opens the player with the device code and online
 * flag from the launch intent, subject to a check.
 */
package nordatix.zendator.app.music;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SearchActBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import adapter.SearchHistoryAdapter;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.MusicListContent;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.view.NewPlayListPopup;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import listener.OnHistoryItemClickListener;

import callback.ApiCallback;

import com.lxj.xpopup.XPopup;

public class SearchAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {
    private SearchActBinding binding;
    private List<String> historyList;
    /**
     * pageIndex is 1-based and is the page the next or current request asks for; pageSize rows are
     * requested per page.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Total reported by the server; onLoadMore compares it with the rows requested so far to decide
     * whether another page exists.
     */
    private int totalCount = 0;
    /**
     * Replaced by the server rows when page 1 arrives and appended to for later pages.
     */
    private List<MusicPlayBean.MusicPlayingInfo> musicList; //歌曲列表
    private BaseQuickAdapter<MusicPlayBean.MusicPlayingInfo, BaseViewHolder> resultAdapter;
    private SearchHistoryAdapter historyAdapter;
    /**
     * keyword is the last searched term, reused by refresh and load-more; deviceCode and isOnline
     * come from the launch intent.
     */
    private String keyword, deviceCode; //设备编号
    private boolean isOnline; //是否在线

    @Override
    public void initLayout() {
        super.initLayout();
        binding = DataBindingUtil.setContentView(this, R.layout.search_act);
    }

    @Override
    public void initData() {
        super.initData();
        // Restores history from the "music_search_key" entry. When it is missing or empty, an
        // empty list is used and the history panel keeps its layout visibility.
        historyList = GsonUtils.fromJson(SPStaticUtils.getString("music_search_key"),
                new com.google.common.reflect.TypeToken<List<String>>() {
                }.getType());
        historyAdapter = new SearchHistoryAdapter();
        //设置适配器显示历史记录
        if (CollectionUtils.isEmpty(historyList)) {
            historyList = new ArrayList<>();
        } else {
            binding.llHistory.setVisibility(View.VISIBLE);
            historyAdapter.setData(historyList);
        }
        binding.rvHistory.setAdapter(historyAdapter);
        //获取参数
        Intent intent = getIntent();
        if (intent != null) {
            deviceCode = intent.getStringExtra("deviceCode");
            isOnline = intent.getBooleanExtra("isOnline", false);
        }
        initResultList();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.ivBack.setOnClickListener(this::onBackClick);
        binding.etSearch.setOnEditorActionListener(this::onSearchEditorAction);
        // Tapping a history entry fills the search box and runs that search straight away.
        historyAdapter.setOnItemClickListener(new OnHistoryItemClickListener() {
            @Override
            public void onItemClick(String keyword, int position) {
                binding.etSearch.setText(keyword);
                search(keyword);
            }
        });
        binding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //处理输入框输入字符情况
                binding.ivClear.setVisibility(StringUtils.isEmpty(s.toString()) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the cursor at the end of the text. Emptying the field hides the results
                // and shows the history again.
                binding.etSearch.setSelection(s.length());
                if (s.length() == 0) {
                    binding.llResult.setVisibility(View.GONE);
                    binding.llHistory.setVisibility(View.VISIBLE);
                    historyAdapter.setData(historyList);
                }
            }
        });
        binding.ivClear.setOnClickListener(this::onClearInputClick);
        binding.ivDeleteHistory.setOnClickListener(this::onClearHistoryClick);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.page_bg));
        // The keyboard is requested 250 ms after the view is laid out, by posting to the search
        // field.
        binding.etSearch.postDelayed(this::showKeyboard, 250);
    }

    //点击清空输入内容
    private void onClearInputClick(View view) {
        binding.etSearch.setText("");
        binding.llResult.setVisibility(View.GONE);
        binding.llHistory.setVisibility(View.VISIBLE);
        historyAdapter.setData(historyList);
    }

    //清空历史记录列表
    private void onClearHistoryClick(View view) {
        // Clears both the stored entry and the in-memory list, then hides the history panel.
        SPStaticUtils.remove("music_search_key");
        historyList.clear();
        binding.llHistory.setVisibility(View.GONE);
    }

    private void showKeyboard() {
        binding.etSearch.requestFocus();
        KeyboardUtils.showSoftInput(binding.etSearch);
    }

    //触发搜索事件逻辑
    private boolean onSearchEditorAction(TextView textView, int i, KeyEvent event) {
        // Only the keyboard's search action is consumed; any other action returns false so default
        // handling continues.
        if (i == EditorInfo.IME_ACTION_SEARCH) {
            //点击了搜索按钮
            search(binding.etSearch.getText().toString());
            return true;
        }
        return false;
    }

    //搜索内容
    private void search(String t) {
        // Only a fully empty string is refused; the text is not trimmed, so spaces alone are
        // searched.
        if (TextUtils.isEmpty(t)) {
            Tools.showToast("请输入搜索内容");
            return;
        }
        //记录标签只记录10个，最新的放在最上面
        if (historyList.size() > 9 && !historyList.contains(t)) {
            historyList.remove(historyList.size() - 1);
        }
        if (!historyList.contains(t)) {
            historyList.add(0, t);
        }
        // History is written back to preferences on every search.
        SPStaticUtils.put("music_search_key", GsonUtils.toJson(historyList));
        binding.llHistory.setVisibility(View.GONE);
        keyword = t;
        // A new search always restarts from page 1, so the response replaces any earlier results.
        pageIndex = 1;
        loadMusicList(t);
    }

    private void initResultList() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // A grid with one column and zero spacing, so results show as a single vertical list.
        binding.rvResult.setLayoutManager(new GridLayoutManager(mContext, 1));
        binding.rvResult.addItemDecoration(new GridSpaceItemDecoration(1, 0, 0));
        resultAdapter = new BaseQuickAdapter<MusicPlayBean.MusicPlayingInfo, BaseViewHolder>(R.layout.item_new_music) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, MusicPlayBean.MusicPlayingInfo item) {
                holder.setText(R.id.tvName, item.getTitle());
                holder.setText(R.id.tvId, item.getNoiseDesc());
                RoundedImageView imageView = holder.getView(R.id.ivImage);
                com.bumptech.glide.Glide.with(SearchAct.this.mContext).load(item.getParticulars()).into(imageView);
                holder.getView(R.id.ivMore).setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        //播放列表
                        XPopup.Builder builder = new XPopup.Builder(SearchAct.this.getContext());
                        builder.hasStatusBarShadow(true).hasShadowBg(true).enableDrag(true).isDestroyOnDismiss(true).hasBlurBg(false);
                        NewPlayListPopup popup = new NewPlayListPopup(SearchAct.this.getContext(), item.getId());
                        builder.asCustom(popup).show();
                    }
                });
                // The row click is debounced for 1200 ms.
                holder.getView(R.id.llRoot).setOnClickListener(new com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener(1200) {
                    @Override
                    public void onDebouncingClick(View view) {
                        // The player opens only when the row's VIP marker view is visible or the
                        // device is online; otherwise a not-online toast is shown.
                        if (holder.getView(R.id.ivVip).getVisibility() == View.VISIBLE || isOnline) {
                            //正常点击
                            MusicPlayAct.launchMusicPlayerWithIds(SearchAct.this.mContext,
                                    deviceCode, "", item.isDefault(),
                                    isOnline, true, GsonUtils.toJson(item), true, "0000");
                        } else {
                            Tools.showToast(Tools.getStringById(SearchAct.this.mContext, R.string.not_online));
                        }
                    }
                });
            }
        };
        binding.rvResult.setAdapter(resultAdapter);
    }

    /**
     * Launches the screen; initData reads the "deviceCode" and "isOnline" extras.
     */
    public static void start(Context context, String deviceCode, boolean isOnline) {
        Intent intent = new Intent(context, SearchAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("isOnline", isOnline);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout finisher) {
        // Rows requested so far against the server total. For example, pageSize 10 and pageIndex 2
        // give 20: a total of 25 loads page 3, while a total of 20 marks no more data.
        int maxPage = pageSize * pageIndex;
        if (maxPage < totalCount) {
            pageIndex = pageIndex + 1;
            loadMusicList(keyword);
        } else {
            finisher.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout finish) {
        // Refresh reloads page 1 with the stored keyword.
        pageIndex = 1;
        //刷新数据
        loadMusicList(keyword);
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * 获取音乐列表
     *
     * @param keyword 搜索关键字
     */
    private void loadMusicList(String keyword) {
        // The callback reads pageIndex when the response arrives to choose between replacing and
        // appending.
        ConsumerApi.getNoiseSongList(pageIndex, pageSize, deviceCode, keyword, new ApiCallback() {
            @Override
            public void onSuccess(int next, int i1, String s) {
                super.onSuccess(next, i1, s);
                //转换数据
                MusicListContent content = JSON.parseObject(s, MusicListContent.class);
                // On page 1 any old rows are cleared and the list reference is switched to the new
                // rows, ending the refresh animation.
                if (pageIndex == 1) {
                    if (!CollectionUtils.isEmpty(musicList)) {
                        musicList.clear();
                    }
                    musicList = content.getRows();
                    binding.refreshLayout.finishRefresh();
                } else {
                    // Later pages are appended to the existing list and end the load-more
                    // animation.
                    musicList.addAll(content.getRows());
                    binding.refreshLayout.finishLoadMore();
                }
                totalCount = content.getTotal();
                // An empty result list installs an empty-state view in place of rows.
                if (!CollectionUtils.isEmpty(musicList)) {
                    //刷新数据
                    resultAdapter.setNewData(musicList);
                } else {
                    resultAdapter.setNewData(null);
                    //设置为空时显示
                    View view = LayoutInflater.from(SearchAct.this.mContext).inflate(R.layout.layout_empty, (ViewGroup) binding.rvResult.getParent(), false);
                    TextView tvText = view.findViewById(R.id.tvText);
                    tvText.setText("暂无音乐");
                    resultAdapter.setEmptyView(view);
                }
                // The keyboard is hidden and the results panel shown after every successful
                // response.
                KeyboardUtils.hideSoftInput(SearchAct.this.mContext);
                binding.llResult.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(int num, String msg) {
                super.onError(num, msg);
                // On failure of a later page, pageIndex is stepped back so the next load-more asks
                // for the same page again.
                if (pageIndex == 1) {
                    binding.refreshLayout.finishRefresh(false);
                } else {
                    pageIndex = pageIndex - 1;
                    binding.refreshLayout.finishLoadMore(false);
                }
                Tools.showToast(msg);
            }
        });
    }
}
