/*
 * The community tab loads a banner carousel and the section list, keeps only four named sections
 * as tabs, selects the first one and pages through that section's posts into a two-column
 * staggered grid. querySectionList hands over to queryNoteContent by setting sectionId.
 * Pull-to-refresh resets pageNum to 1, and load-more advances it while pageNum * pageSize is below
 * total. pageNum, sectionId, contentRows and total are shared by the request callbacks and the
 * refresh listeners, and each post response checks its captured page and section against them so
 * that late replies are ignored. The loading popup created in onAttach is dismissed by these
 * callbacks.
 */
package nordatix.zendator.app.fragment;

import android.content.Context;
import android.graphics.Color;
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
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.BbsFragmentBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.LoginEvent;
import event.LogoutEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import nordatix.zendator.adapter.MallBannerAdapter;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.adapter.ContentAdapter;
import nordatix.zendator.app.bean.BbsContentBean;
import nordatix.zendator.app.bean.MallBannerBean;
import nordatix.zendator.app.bean.PlateBean;
import nordatix.zendator.app.mall.MallAct;
import nordatix.zendator.app.music.GridSpaceItemDecoration;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseFragment;

/**
 * 社区
 */
public class BbsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    private BbsFragmentBinding mBbs;
    /**
     * Posts currently shown in the grid. Page 1 replaces it with the parsed list, later pages
     * append to it, and it is handed to mContentAdapter after every accepted response.
     */
    private List<BbsContentBean.RowsBean> contentRows;
    private BaseQuickAdapter<PlateBean, BaseViewHolder> mReplyAdapter;
    private BaseQuickAdapter<BbsContentBean.RowsBean, BaseViewHolder> mContentAdapter;
    /**
     * Sections that passed the name filter. It stays null until a section response keeps at least
     * one entry, and onRefresh asks for sections again while it is empty.
     */
    private List<PlateBean> rows;
    /**
     * Id of the selected tab's section. It is set by the section response and by tab clicks, and
     * queryNoteContent sends it and captures it for its staleness check.
     */
    private String sectionId;
    private MainTabActivity activity;
    /**
     * One-based page of the current section. onLoadMore increments it, onRefresh resets it to 1,
     * and a failed later page rolls it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Row count reported by the last post response. onLoadMore compares it with pageNum * pageSize before
     * asking for another page.
     */
    private int total = 0;

    /**
     * Loading popup shown from onAttach, before the view exists.
     */
    private BasePopupView mPopup;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mTitleList = new ArrayList<>();

    /**
     * 请求板块列表
     */
    private void querySectionList() {
        HashMap<String, Object> params = new HashMap<>();
        // The section list is always requested with source "1".
        params.put("source", "1");

        ConsumerApi.getAppSectionList(params, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int code, String content) {
                super.onSuccess(requestCode, code, content);

                List<PlateBean> list =
                    JSON.parseArray(content).toJavaList(PlateBean.class);
                // An empty reply only stops the popup and the refresh spinner, so tabs from an
                // earlier load stay as they were.
                if (CollectionUtils.isEmpty(list)) {
                    mPopup.smartDismiss();
                    mBbs.refreshLayout.finishRefresh();
                    return;
                }

                // A new list is built on each reply, so a repeated query replaces the tabs instead
                // of adding to them.
                rows = new ArrayList();
                // 板块白名单过滤：只展示指定的板块
                for (PlateBean plateBean : list) {
                    String sectionName = plateBean.getSectionName();
                    // These are the same four names that translatePlateName maps to string
                    // resources, so every kept tab gets a translated label.
                    if ("品牌资讯".equals(sectionName) || "品牌咨询".equals(sectionName)
                            || "技术科普".equals(sectionName) || "会员活动".equals(sectionName)) {
                        rows.add(plateBean);
                    }
                }
                // If no section matches a kept name, this is handled like an empty reply and no
                // posts are requested.
                if (rows.isEmpty()) {
                    mPopup.smartDismiss();
                    mBbs.refreshLayout.finishRefresh();
                    return;
                }
                // The first tab is marked selected so convert draws it bold and coloured, and
                // sectionId follows it. pageNum is 1 at startup and after onRefresh, so
                // queryNoteContent loads the first page.
                rows.get(0).setSelected(true);
                mReplyAdapter.setNewData(rows);

                sectionId = rows.get(0).getSectionId();
                queryNoteContent();
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                super.onFailure(requestCode, msg);
                Tools.showToast(msg);
                mPopup.smartDismiss();
                mBbs.refreshLayout.finishRefresh();
            }
        });
    }

    /**
     * 将接口返回的中文板块名称翻译为对应语言的 strings.xml 字符串
     */
    private String translatePlateName(String sectionName) {
        // A null name gives an empty label, and names without a mapping are shown exactly as the
        // server sent them.
        if (sectionName == null) return "";
        switch (sectionName) {
            case "品牌资讯":
                return Tools.getStringById(activity, R.string.plate_brand_news);
            case "品牌咨询":
                return Tools.getStringById(activity, R.string.plate_brand_consult);
            case "技术科普":
                return Tools.getStringById(activity, R.string.plate_tech_popular);
            case "会员活动":
                return Tools.getStringById(activity, R.string.plate_member_activity);
            default:
                return sectionName;
        }
    }

    private void initSectionList() {
        // This fragment listens for both gestures: onRefresh reloads page 1 and onLoadMore asks
        // for the next page.
        mBbs.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mBbs.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        mBbs.refreshLayout.setOnRefreshListener(this);
        mBbs.refreshLayout.setOnLoadMoreListener(this);
        mBbs
            .replyList
            .setLayoutManager(new LinearLayoutManager(activity,
                LinearLayoutManager.HORIZONTAL, false));
        // Horizontal tab strip over the sections. Each item's look comes from the selected flag on
        // its PlateBean.
        mReplyAdapter =
            new BaseQuickAdapter<PlateBean, BaseViewHolder>(R.layout.reply_tab_item2) {
                @Override
                protected void convert(@NonNull BaseViewHolder baseViewHolder,
                    PlateBean plateBean) {

                    // Selected tabs are drawn bold with Color_D3E5FF, and the others are drawn
                    // normal with Color_505050.
                    boolean selected = plateBean.isSelected();
                    TextView tvItem = baseViewHolder.getView(R.id.rb_replys);
                    tvItem.setText(translatePlateName(plateBean.getSectionName()));
                    tvItem.setSelected(selected);
                    // 选中 = 粗体，未选中 = 正常
                    tvItem.setTypeface(null, selected ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
                    tvItem.setTextColor(activity.getResources().getColor(
                        selected ? R.color.Color_D3E5FF : R.color.Color_505050));
                    // A tap clears every flag, marks this section, switches sectionId and scrolls
                    // the grid to the top. autoRefresh then runs onRefresh, which resets pageNum
                    // to 1 and loads the new section. notifyDataSetChanged redraws the tabs with
                    // the new flags.
                    tvItem.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(android.view.View view) {
                            // 先把其它的置为未选中
                            for (PlateBean item : getData())
                                item.setSelected(false);

                            // 再把当前的置为选中
                            plateBean.setSelected(true);

                            sectionId = plateBean.getSectionId();
                            mBbs.postList.scrollToPosition(0);
                            mBbs.refreshLayout.autoRefresh();
                            notifyDataSetChanged();
                        }
                    });
                }
            };

        mBbs.replyList.setAdapter(mReplyAdapter);

        // 设置内容的适配器
        mBbs
            .postList
            .setLayoutManager(new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL));
        // Two columns with 10dp horizontal and vertical gaps.
        mBbs
            .postList
            .addItemDecoration(new GridSpaceItemDecoration(2, Tools.dpToPx(activity, 10),
                Tools.dpToPx(activity, 10)));
        mContentAdapter = new ContentAdapter(activity, R.layout.post_grid_item);
        mBbs.postList.setAdapter(mContentAdapter);
        // The grid does not take part in nested scrolling with its parent.
        mBbs.postList.setNestedScrollingEnabled(false);
    }

    /**
     * Requests one page of posts for sectionId. The callback either replaces or appends
     * contentRows, depending on whether pageNum is 1.
     */
    public void queryNoteContent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("sectionId", sectionId);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        // The device's Android ID is sent with each page request.
        params.put("imei", DeviceUtils.getAndroidID());
        // The section and page are captured so the callback can tell whether this reply is still
        // current. For example, if page 1 of section A is in flight and the user taps section B,
        // sectionId becomes B and A's reply is dropped.
        final String requestSection = sectionId;
        final int requestPage = pageNum;

        ConsumerApi.getAppNotePage(params, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int code, String content) {
                super.onSuccess(requestCode, code, content);
                BbsContentBean bbsContentBean =
                    JSON.parseObject(content, BbsContentBean.class);
                List<BbsContentBean.RowsBean> rows = bbsContentBean.getRows();
                // The popup is dismissed before the staleness check, so even a dropped reply hides
                // it.
                mPopup.smartDismiss();
                if (requestPage != pageNum || !StringUtils.equals(requestSection, sectionId)) return;
                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(contentRows))
                        contentRows.clear();
                    // contentRows becomes the parsed list itself. Later pages then add their rows
                    // to this list.
                    contentRows = rows;
                    mBbs.refreshLayout.finishRefresh();
                } else {
                    contentRows.addAll(rows);
                    mBbs.refreshLayout.finishLoadMore();
                }
                // Refreshed on every successful response so onLoadMore sees the current total.
                total = bbsContentBean.getTotal();

                // When no rows are left, the adapter is cleared and the voice_empty layout is
                // shown in the grid's parent.
                if (!CollectionUtils.isEmpty(contentRows)) {
                    mContentAdapter.setNewData(contentRows);
                } else {
                    // 设置空数据布局
                    mContentAdapter.setNewData(null);
                    mContentAdapter.setEmptyView(R.layout.voice_empty,
                        (ViewGroup) mBbs.postList.getParent());
                }

            }

            @Override
            public void onFailure(int requestCode, String msg) {
                super.onFailure(requestCode, msg);
                Tools.showToast(msg);
                // Only a current request for a later page rolls back. For example, if onLoadMore
                // raised pageNum from 2 to 3 and page 3 fails, pageNum returns to 2 and the next
                // load-more asks for page 3 again. Page 1 and stale failures leave pageNum
                // unchanged.
                if (requestPage > 1 && requestPage == pageNum && StringUtils.equals(requestSection, sectionId)) pageNum--;
                // Both the refresh and the load-more indicators are finished, because the failed
                // request could have been started by either one.
                mBbs.refreshLayout.finishRefresh();
                mBbs.refreshLayout.finishLoadMore();
                mPopup.smartDismiss();
            }
        });
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host activity to be MainTabActivity, otherwise it throws
        // ClassCastException.
        activity = (MainTabActivity) getActivity();
        mPopup = Tools.showLoadingPopup(activity, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        mBbs = DataBindingUtil.inflate(inflater, R.layout.bbs_fragment, container, false);
        // initData starts the banner request, builds both adapters through initSectionList and
        // only then calls querySectionList. This order ensures mReplyAdapter and mContentAdapter
        // exist before the section and post callbacks use them.
        initData();
        initExtra();
        bindClicks();

        return mBbs.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page-timing events for "communityPage" end on pause and start again on resume.
        AnalyticsHelper.onPageEnd("communityPage");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.onPageStart("communityPage");
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsHelper.registerSubscriber(this);
    }

    public void bindClicks() {
        mBbs.headLayout.search.setOnClickListener(this::onSearchClick);
        mBbs.headLayout.notice.setOnClickListener(this::onNoticeClick);
        mBbs.headLayout.share.setOnClickListener(this::onShareClick);
        // 商城
        mBbs.headLayout.mall.setOnClickListener(BbsFragment::openMall);
    }

    public void initData() {

        ConsumerApi
            .getAppBanners(new HashMap<>(), new ApiCallback() {
                @Override
                public void onSuccess(int requestCode, int code, String content) {
                    super.onSuccess(requestCode, code, content);

                    List<MallBannerBean> list =
                        JSON.parseArray(content).toJavaList(MallBannerBean.class);
                    // With no banners, the carousel is left unconfigured.
                    if (CollectionUtils.isEmpty(list)) return;

                    // The carousel loops and autoplays with 10 as its corner radius, and its
                    // indicator uses white and blue slider colours. create(list) supplies the
                    // data, and the carousel then jumps to the first banner.
                    mBbs
                        .headLayout
                        .banner
                        .setPageMargin(0)
                        .setRevealWidth(0)
                        .setIndicatorSliderGap(0)
                        .setScrollDuration(0)
                        .setCanLoop(true)
                        .setRoundCorner(10)
                        .setAutoPlay(true)
                        .setAdapter(new MallBannerAdapter(activity, true))
                        .setIndicatorStyle(0)
                        .setIndicatorSliderColor(Color.parseColor("#FFFFFF"),
                            Color.parseColor("#FF007AFF"))
                        .create(list);

                    mBbs.headLayout.banner.setCurrentItem(0);
                }

                @Override
                public void onFailure(int requestCode, String msg) {
                    super.onFailure(requestCode, msg);
                    Tools.showToast(msg);
                }
            });
        initSectionList();
        querySectionList();
    }

    private void onNoticeClick(View view) {
        Tools.showToast(Tools.getStringById(activity, R.string.function_not_available));
    }

    private void onShareClick(View v) {
        Tools.showToast(Tools.getStringById(activity, R.string.function_not_available));
    }

    // 跳转商城
    private static void openMall(View v) {
        com.blankj.utilcode.util.ActivityUtils.startActivity(MallAct.class);
    }

    private void onSearchClick(View view) {
        Tools.showToast(Tools.getStringById(activity, R.string.function_not_available));
    }

    public void initExtra() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // pageNum is reset before either branch, so the follow-up load from a section query also
        // starts at page 1.
        pageNum = 1;
        // 板块列表为空时重新请求板块
        if (CollectionUtils.isEmpty(rows) || CollectionUtils.isEmpty(mReplyAdapter.getData())) {
            querySectionList();
            return;
        }
        queryNoteContent();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginout(LogoutEvent event) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // For example, with pageSize 10 and total 25, page 2 gives 20 < 25 and page 3 is loaded.
        // After that, 30 < 25 is false and the footer shows no more data.
        if (pageNum * pageSize < total) {
            pageNum++;
            queryNoteContent();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }
}
