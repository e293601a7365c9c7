/*
 * Shows a horizontal row of forum sections above a two-column staggered feed of posts for the
 * selected section, with pull-to-refresh and paged load-more. Sections load with source "1" when
 * the view is created; the first one is selected and its page 1 is requested. Tapping a section
 * selects it, updates sectionId and starts a refresh, which resets pageNum to 1. Each post
 * response is checked against the section and page it was requested for, and the server's total
 * decides whether more pages remain. The cover image opens the publish screen, or login when no
 * token is stored.
 */
package nordatix.zendator.app.bbs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.TrendsFragBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.adapter.ContentAdapter;
import nordatix.zendator.app.bean.BbsContentBean;
import nordatix.zendator.app.bean.PlateBean;
import nordatix.zendator.app.login.LoginPhoneActivity;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import zuo.biao.library.base.BaseFragment;

public class TrendsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private TrendsFragBinding binding;
    private MainTabActivity activity;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> tabNames = new ArrayList<>();
    private BaseQuickAdapter<PlateBean, BaseViewHolder> plateAdapter;
    private BaseQuickAdapter<BbsContentBean.RowsBean, BaseViewHolder> contentAdapter;
    private List<PlateBean> plates;
    private List<BbsContentBean.RowsBean> contents;
    private String sectionId;
    /**
     * One-based page currently shown; raised by onLoadMore and reset to 1 by onRefresh.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total post count reported by the last successful response, compared against pageSize *
     * pageNum.
     */
    private int total = 0;
    /**
     * Shown in onAttach and dismissed after the first sections or contents response.
     */
    private BasePopupView loadingPopup;

    /**
     * When the value stored under "token_key" fails the StringUtils.isEmpty check, login opens instead of the
     * publish screen.
     */
    private void onPublishClick(View view) {
        String token = SPStaticUtils.getString("token_key");
        if (StringUtils.isEmpty(token)) {
            LoginPhoneActivity.start(context);
            return;
        }
        PublishAct.start(context);
    }

    /***
     * 加载板块
     */
    private void loadPlates() {
        Map<String, Object> params = new HashMap<>();
        params.put("source", "1");
        // On an empty list or a failure, the loading popup and the refresh spinner are both
        // closed, because loadContents will not run to close them.
        ConsumerApi.getAppSectionList(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String data) {
                super.onSuccess(code, subCode, data);
                JSONArray array = JSON.parseArray(data);
                plates = array.toJavaList(PlateBean.class);
                if (CollectionUtils.isEmpty(plates)) {
                    loadingPopup.smartDismiss();
                    binding.refreshLayout.finishRefresh();
                    return;
                }
                plates.get(0).setSelected(true);
                plateAdapter.setNewData(plates);
                sectionId = plates.get(0).getSectionId();
                loadContents();
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                Tools.showToast(errMsg);
                loadingPopup.smartDismiss();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    /***
     * 刷新控件
     */
    private void initRefreshView() {
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        binding.topList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        contentAdapter = new ContentAdapter(activity, R.layout.item_content);
        binding.topList.setAdapter(contentAdapter);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example with pageSize 10: pageNum 2 and total 25 gives 20 < 25, so page 3 is requested;
        // with total 20 the footer reports no more data.
        if (pageSize * pageNum < total) {
            pageNum++;
            loadContents();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        // If sections never loaded (e.g. an earlier failure), a refresh retries the section list
        // instead of posts.
        if (CollectionUtils.isEmpty(plates) || CollectionUtils.isEmpty(plateAdapter.getData())) {
            loadPlates();
            return;
        }
        loadContents();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Assumes the host is MainTabActivity; the cast throws ClassCastException under any other
        // host.
        activity = (MainTabActivity) getActivity();
        loadingPopup = Tools.showLoadingPopup(activity, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.trends_frag, container, false);
        // plateAdapter must exist before loadInitialData, whose callback fills it; contentAdapter
        // is only created later in initView.
        initPlateList();
        loadInitialData();
        initView();
        return binding.getRoot();
    }

    public void initView() {
        initRefreshView();
        binding.coverImage.setOnClickListener(this::onPublishClick);
    }

    public void initPlateList() {
        binding.bottomList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        plateAdapter = new BaseQuickAdapter<PlateBean, BaseViewHolder>(R.layout.main_tab) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, PlateBean item) {
                boolean selected = item.isSelected();
                TextView tv = holder.getView(R.id.rv_tv_item);
                tv.setText(item.getSectionName());

                tv.setSelected(selected);
                tv.setOnClickListener(v -> selectPlate(item, v));
            }

            // Clears every selection flag, marks the tapped section, then autoRefresh triggers
            // onRefresh, which resets pageNum and loads page 1 of the new section.
            // notifyDataSetChanged redraws the highlight.
            private void selectPlate(PlateBean item, View view) {
                List<PlateBean> listData = getData();
                for (PlateBean listDatum : listData) {
                    listDatum.setSelected(false);
                }
                item.setSelected(true);
                sectionId = item.getSectionId();
                binding.topList.scrollToPosition(0);
                binding.refreshLayout.autoRefresh();

                notifyDataSetChanged();
            }
        };
        binding.bottomList.setAdapter(plateAdapter);
    }

    /***
     * 加载帖子内容
     */
    public void loadContents() {
        Map<String, Object> params = new HashMap<>();
        params.put("sectionId", sectionId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The Android ID is what is sent under the "imei" key.
        String imei = DeviceUtils.getAndroidID();
        params.put("imei", imei);
        // The section and page are captured here so the callbacks can tell whether the user has
        // since switched section or moved to another page.
        final String requestSection = sectionId;
        final int requestPage = pageNum;
        ConsumerApi.getAppNotePage(params, new ApiCallback() {
            @Override
            public void onSuccess(int code, int subCode, String data) {
                super.onSuccess(code, subCode, data);
                BbsContentBean bean = JSON.parseObject(data, BbsContentBean.class);
                List<BbsContentBean.RowsBean> rows = bean.getRows();
                loadingPopup.smartDismiss();
                // The loading popup is closed first, so a discarded stale response still hides it.
                if (requestPage != pageNum || !StringUtils.equals(requestSection, sectionId)) return;
                // Page 1 replaces the shown list; later pages append to it. total is taken from
                // every response and drives the load-more check in onLoadMore.
                if (pageNum == 1) {
                    // The new rows list becomes contents itself, so later pages append to the
                    // server's list object.
                    if (!CollectionUtils.isEmpty(contents)) contents.clear();
                    contents = rows;
                    binding.refreshLayout.finishRefresh();
                } else {
                    contents.addAll(rows);
                    binding.refreshLayout.finishLoadMore();
                }
                total = bean.getTotal();

                if (!CollectionUtils.isEmpty(contents)) {
                    contentAdapter.setNewData(contents);
                } else {
                    // An empty result clears the feed and shows the null_data layout in the list's
                    // parent.
                    contentAdapter.setNewData(null);
                    contentAdapter.setEmptyView(R.layout.null_data, (ViewGroup) binding.topList.getParent());
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                super.onFailure(errCode, errMsg);
                Tools.showToast(errMsg);
                // A failed later page rolls pageNum back so the next load-more retries it; e.g. a
                // failed page 3 returns pageNum to 2. Page 1 is never decremented.
                if (requestPage > 1 && requestPage == pageNum && StringUtils.equals(requestSection, sectionId)) pageNum--;
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
                loadingPopup.smartDismiss();
            }
        });
    }

    /***
     * 加载初始数据
     */
    public void loadInitialData() {
        // Only sections are requested here; posts follow from loadPlates's success callback.
        loadPlates();
    }

}
