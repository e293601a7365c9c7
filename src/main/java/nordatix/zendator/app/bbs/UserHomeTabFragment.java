/*
 * Fills one tab of a user's profile page with one kind of forum content, shown in a two-column
 * staggered grid. newInstance stores the tab type, consumer id and self flag as arguments.
 * onCreateView builds the adapter, then loadData reads those arguments and picks a request by
 * type: 0 loads posts, 1 collections, 2 likes. Collections and likes of another user are never
 * requested; a hidden-content message is shown instead. Each request fetches page 1 with up to 100
 * rows, then either fills the adapter or shows an empty view whose text depends on whether the
 * page is the user's own.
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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import callback.ApiCallback;

import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.NearFragBinding;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import nordatix.zendator.app.adapter.ContentAdapter;
import nordatix.zendator.app.bean.BbsContentBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import zuo.biao.library.base.BaseFragment;

public class UserHomeTabFragment extends BaseFragment {
    private NearFragBinding binding;
    /**
     * Created in initRecyclerView; loadData's callbacks and early returns all call it, so
     * initRecyclerView has to run first.
     */
    private BaseQuickAdapter<BbsContentBean.RowsBean, BaseViewHolder> adapter;
    /**
     * Copied from the arguments in loadData; 0, 1 and 2 select posts, collections and likes, and
     * any other value sends no request.
     */
    private int type;
    /**
     * Set in onAttach by casting the host activity, so hosting this fragment in any other activity
     * throws a ClassCastException.
     */
    private UserHomeAct activity;
    /**
     * Replaced on every loadData call; each callback dismisses whichever popup the field holds
     * when it runs.
     */
    private BasePopupView loadingPopup;

    /**
     * Values travel in the arguments Bundle rather than fields, so the fragment framework can
     * restore them when it recreates the fragment.
     */
    public static UserHomeTabFragment newInstance(int type, String consumerId, boolean isSelf) {
        UserHomeTabFragment fragment = new UserHomeTabFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("consumerId", consumerId);
        bundle.putBoolean("isSelf", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void loadData() {
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            String consumerId = getArguments().getString("consumerId");
            // Defaults to false, which treats the viewer as someone else and hides collections and
            // likes.
            boolean isSelf = getArguments().getBoolean("isSelf", false);
            HashMap<String, Object> map = new HashMap<>();
            map.put("consumerUserId", consumerId);
            // Only one page is fetched and paging is disabled, so a user with more than 100 items
            // shows just the first 100.
            map.put("pageNum", 1);
            map.put("pageSize", 100);
            // Shown before branching. Every branch that shows it, including failures and the early
            // returns, calls loadingPopup.smartDismiss().
            loadingPopup = Tools.showLoadingPopup(activity, "");

            if (type == 0) {
                //数据请求 网络请求
                ConsumerApi.getUserNotePage(map, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int totalPage, String response) {
                        super.onSuccess(code, totalPage, response);
                        BbsContentBean bbsContentBean = JsonUtils.fromJson(response, BbsContentBean.class);
                        List<BbsContentBean.RowsBean> bbsBannerBeanData = bbsContentBean.getRows();
                        loadingPopup.smartDismiss();
                        // CollectionUtils.isEmpty is true for both a null and an empty list, so
                        // either one leads to the empty view.
                        if (CollectionUtils.isEmpty(bbsBannerBeanData)) {
                            // Clearing the data first lets the adapter show the empty view instead
                            // of rows from an earlier load.
                            adapter.setNewData(null);
                            // 获取空视图的布局
                            View emptyView = LayoutInflater.from(context)
                                    .inflate(R.layout.empty_layout, (ViewGroup) binding.recyclerView.getParent(), false);

                            // 更新 TextView 显示的文本
                            TextView emptyText = emptyView.findViewById(R.id.tv_no_order);
                            // Message for an empty posts tab, worded for the owner or for a
                            // visitor.
                            String text = isSelf ? "您还没有发布任何内容" : "TA还没有发布任何内容";
                            emptyText.setText(text);

                            // 设置空视图
                            adapter.setEmptyView(emptyView);
                        } else {
                            // Replaces the whole list with this single page of results.
                            adapter.setNewData(bbsBannerBeanData);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // On failure the list keeps whatever it last showed; only the toast tells
                        // the user.
                        Tools.showToast(msg);
                        loadingPopup.smartDismiss();
                    }
                });

            } else if (type == 1) {
                //需判断是不是自己
                if (!isSelf) {
                    //本人设置不可见
                    loadingPopup.smartDismiss();
                    // No request is made for another user's collections; the tab shows a fixed
                    // hidden-content message.
                    adapter.setNewData(null);
                    // 获取空视图的布局
                    View emptyView = LayoutInflater.from(context)
                            .inflate(R.layout.empty_layout, (ViewGroup) binding.recyclerView.getParent(), false);
                    // 更新 TextView 显示的文本
                    TextView emptyText = emptyView.findViewById(R.id.tv_no_order);
                    emptyText.setText("该用户已设置收藏内容不可见");
                    // 设置空视图
                    adapter.setEmptyView(emptyView);
                    // Returns before any request is made; loadingPopup.smartDismiss() has already run above.
                    return;
                }
                //我的收藏 调用接口
                ConsumerApi.getCollectionList(map, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int totalPage, String response) {
                        super.onSuccess(code, totalPage, response);
                        //数据请求 网络请求
                        BbsContentBean bbsContentBean = JsonUtils.fromJson(response, BbsContentBean.class);
                        // Parsed exactly as in the posts branch, so both endpoints must return the
                        // same rows structure.
                        List<BbsContentBean.RowsBean> bbsBannerBeanData = bbsContentBean.getRows();
                        loadingPopup.smartDismiss();
                        if (CollectionUtils.isEmpty(bbsBannerBeanData)) {
                            adapter.setNewData(null);
                            // 获取空视图的布局
                            View emptyView = LayoutInflater.from(context)
                                    .inflate(R.layout.empty_layout, (ViewGroup) binding.recyclerView.getParent(), false);

                            // 更新 TextView 显示的文本
                            TextView emptyText = emptyView.findViewById(R.id.tv_no_order);
                            // Message for an empty collections list, worded for the owner or for a
                            // visitor.
                            emptyText.setText(isSelf ? "您还没有任何收藏" : "TA还没有任何收藏");

                            // 设置空视图
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.setNewData(bbsBannerBeanData);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Same failure handling as the posts branch: the message is shown and the
                        // popup closed.
                        Tools.showToast(msg);
                        loadingPopup.smartDismiss();
                    }
                });
            } else if (type == 2) {
                // 我的点赞
                if (!isSelf) {
                    //本人设置不可见
                    loadingPopup.smartDismiss();
                    // Like the collections branch, another user's likes are never fetched.
                    adapter.setNewData(null);
                    // 获取空视图的布局
                    View emptyView = LayoutInflater.from(context)
                            .inflate(R.layout.empty_layout, (ViewGroup) binding.recyclerView.getParent(), false);
                    // 更新 TextView 显示的文本
                    TextView emptyText = emptyView.findViewById(R.id.tv_no_order);
                    emptyText.setText("该用户已设置点赞内容不可见");
                    // 设置空视图
                    adapter.setEmptyView(emptyView);
                    // Leaves before the request; smartDismiss has already run at the top of this
                    // branch.
                    return;
                }

                //我的点赞 调用接口
                ConsumerApi.getForumStarNote(map, new ApiCallback() {
                    @Override
                    public void onSuccess(int code, int totalPage, String response) {
                        super.onSuccess(code, totalPage, response);
                        //数据请求 网络请求
                        BbsContentBean bbsContentBean = JsonUtils.fromJson(response, BbsContentBean.class);
                        // Likes come back in the same BbsContentBean rows shape as posts and
                        // collections.
                        List<BbsContentBean.RowsBean> bbsBannerBeanData = bbsContentBean.getRows();
                        loadingPopup.smartDismiss();
                        if (CollectionUtils.isEmpty(bbsBannerBeanData)) {
                            adapter.setNewData(null);
                            // 获取空视图的布局
                            View emptyView = LayoutInflater.from(context)
                                    .inflate(R.layout.empty_layout, (ViewGroup) binding.recyclerView.getParent(), false);

                            // 更新 TextView 显示的文本
                            TextView emptyText = emptyView.findViewById(R.id.tv_no_order);
                            // Message for an empty likes list, worded for the owner or for a
                            // visitor.
                            emptyText.setText(isSelf ? "您还没有任何点赞" : "TA还没有任何点赞");

                            // 设置空视图
                            adapter.setEmptyView(emptyView);
                        } else {
                            adapter.setNewData(bbsBannerBeanData);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        super.onFailure(code, msg);
                        // Failure leaves the current list in place, as in the other two branches.
                        Tools.showToast(msg);
                        loadingPopup.smartDismiss();
                    }
                });
            }
        }
    }

    public void initRecyclerView() {
        // Two vertical columns; the staggered layout lets items of different heights pack without
        // aligned rows.
        binding.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        adapter = new ContentAdapter(activity, R.layout.bbs_content_item);
        binding.recyclerView.setAdapter(adapter);
        //禁用下啦刷新 上啦加载
        binding.refreshLayout.setEnableRefresh(false);
        // Both gestures are off because loadData requests only a single fixed page.
        binding.refreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // getActivity is non-null once super.onAttach has run, so the cast here sees the host
        // activity.
        activity = (UserHomeAct) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The binding is rebuilt on each view creation, so the recycler view is set up again each
        // time.
        binding = DataBindingUtil.inflate(inflater, R.layout.near_frag, container, false);

        initRecyclerView();
        // Runs on every view creation, so coming back to a tab whose view was destroyed fetches
        // its list again.
        loadData();
        initEvent();
        return binding.getRoot();
    }

    public void initEvent() {}

}
