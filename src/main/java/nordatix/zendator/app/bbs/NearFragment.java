/*
 * Shows a two-column staggered grid of notes for a fixed city, loaded page by page from the server
 * with pull-to-refresh and load-more. onCreateView sets up the grid and adapter before the first
 * load, because the response callback writes into the adapter. Each response replaces the list on
 * page one or appends on later pages, and stores the server total that onLoadMore compares with
 * pageSize * pageNum.
 */
package nordatix.zendator.app.bbs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.NearFragBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.adapter.ContentAdapter;
import nordatix.zendator.app.bean.BbsContentBean;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class NearFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private NearFragBinding binding;
    private BasePopupView loadingPopup;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Notes accumulated across pages; after page one it is the list object the adapter shows,
     * extended in place by later pages.
     */
    private List<BbsContentBean.RowsBean> noteRows;
    private BaseQuickAdapter<BbsContentBean.RowsBean, BaseViewHolder> adapter;
    private int total = 0;
    private MainTabActivity activity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment must be hosted by MainTabActivity, or this cast throws.
        activity = (MainTabActivity) getActivity();
        // The only loading popup is shown here, before the view exists; later loads dismiss it
        // again but never show it again.
        loadingPopup = Tools.showLoadingPopup(activity, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.near_frag, container, false);
        // Must come before loadNearNotes so the adapter exists when the response arrives.
        initRecyclerView();
        loadNearNotes();
        initExtra();
        return binding.getRoot();
    }

    /**
     * Hook run after the first load has started; it does nothing here.
     */
    public void initExtra() {

    }

    /**
     * Example: with total 15 and pageSize 10, at pageNum 1, 10 < 15, so page 2 loads; at pageNum
     * 2, 20 is not below 15, so the footer shows no more data.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        //加载更多
        if (pageSize * pageNum < total) {
            pageNum++;
            loadNearNotes();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        //刷新
        pageNum = 1;
        loadNearNotes();
    }

    public void loadNearNotes() {
        HashMap<String, Object> params = new HashMap<>();
        // The city is a fixed value, so every user sees the same city's notes.
        params.put("city", "嘉兴");
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        ConsumerApi.getAppNotePage(params, new ApiCallback() {
            @Override
            public void onSuccess(int method, int status, String msg) {
                super.onSuccess(method, status, msg);
                BbsContentBean bbsContentBean = JsonUtils.fromJson(msg, BbsContentBean.class);
                List<BbsContentBean.RowsBean> list = bbsContentBean.getRows();
                loadingPopup.smartDismiss();
                if (pageNum == 1) {
                    // Clears the old list, which the adapter still holds, before the new page's
                    // list replaces it.
                    if (!CollectionUtils.isEmpty(noteRows)) {
                        noteRows.clear();
                    }
                    binding.refreshLayout.finishRefresh();
                    noteRows = list;
                } else {
                    binding.refreshLayout.finishLoadMore();
                    noteRows.addAll(list);
                }
                total = bbsContentBean.getTotal();
                if (!CollectionUtils.isEmpty(noteRows)) {
                    adapter.setNewData(noteRows);
                } else {
                    // An empty result is still passed to the adapter before the shared empty
                    // layout is placed in the list's parent.
                    adapter.setNewData(noteRows);
                    adapter.setEmptyView(R.layout.common_list_empty, (ViewGroup) binding.recyclerView.getParent());
                }
            }

            @Override
            public void onFailure(int method, String msg) {
                super.onFailure(method, msg);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                loadingPopup.smartDismiss();
                if (pageNum > 1) {
                    pageNum--;
                }
            }
        });
    }

    public void initRecyclerView() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // Two columns of items with varying heights, scrolling vertically.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ContentAdapter(activity, R.layout.item_content_layout);

        binding.recyclerView.setAdapter(adapter);
    }

}
