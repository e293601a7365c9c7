/*
 * Shows a paged feed of posts by followed users when a login token is stored, and a login prompt
 * otherwise. updateLoginView chooses the mode at view creation and on each login or logout event;
 * in logged-in mode it builds the adapters and loads page one. Pull-to-refresh resets pageNum to
 * 1, and load-more advances it while pageSize * pageNum is below the server total. Each response
 * either replaces or extends rows and hands it to the adapter. A page with no posts switches to a
 * list of recommended users, each with a follow button and a horizontal strip of their notes.
 * Starring a post and following a user call the server first and update the item only on success.
 */
package nordatix.zendator.app.bbs;

import org.greenrobot.eventbus.Subscribe;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.FollowFragBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.LogoutEvent;
import event.LoginEvent;

import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.bean.BbsContentBean;
import nordatix.zendator.app.bean.NotFollowBean;
import nordatix.zendator.app.login.LoginPhoneActivity;
import zendator.util.Tools;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import org.greenrobot.eventbus.ThreadMode;

import zuo.biao.library.base.BaseFragment;

public class FollowListFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {
    private FollowFragBinding binding;
    private BasePopupView loadingPopup;
    /**
     * Post feed adapter, attached to the recommendList view.
     */
    private BaseQuickAdapter<BbsContentBean.RowsBean, BaseViewHolder> followAdapter;
    /**
     * Recommended-user adapter, attached to the recyclerView view.
     */
    private BaseQuickAdapter<NotFollowBean, BaseViewHolder> recommendAdapter;
    /**
     * Replaced on every bind of a recommended user, so it holds only the strip adapter of the row
     * bound last.
     */
    private BaseQuickAdapter<NotFollowBean.NoteListBean, BaseViewHolder> noteAdapter;
    private MainTabActivity activity;
    /**
     * Posts accumulated across loaded pages; after the first page it is the same list object the
     * adapter displays.
     */
    private List<BbsContentBean.RowsBean> rows;
    /**
     * 1-based page index: onLoadMore advances it, refresh and login reset it, and a failed later
     * page steps it back.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total post count reported by the server, used to decide whether more pages exist.
     */
    private int total = 0;

    /**
     * Runs on view creation and again after every login or logout event. The logged-in branch
     * builds new adapters and requests page one.
     */
    private void updateLoginView() {
        // The token stored under "token_key" is the only login check made here.
        String token = SPStaticUtils.getString("token_key");
        // no token: hide the list and show the login prompt
        if (StringUtils.isEmpty(token)) {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.scrollView.setVisibility(View.VISIBLE);
            binding.emptyText.setOnClickListener(this::openLogin);
        } else {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.scrollView.setVisibility(View.GONE);
            // Runs on every login, so both adapters are replaced and the refresh listeners are set
            // again.
            initRecyclerViews();
            pageNum = 1;
            requestFollowList();
            onDataEmpty();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout loadMoreFinisher) {
        // Example: with total 25 and pageSize 10, at pageNum 2, 20 < 25, so page 3 loads; at
        // pageNum 3, 30 is not below 25, so the footer shows no more data.
        if (pageSize * pageNum < total) {
            pageNum++;
            requestFollowList();
        } else {
            loadMoreFinisher.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout loadMoreFinisher) {
        // Restarts at page one, so the response replaces rows instead of appending to it.
        pageNum = 1;
        requestFollowList();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The fragment must be hosted by MainTabActivity, or this cast throws; the activity then
        // serves as the context for popups, views and Glide.
        activity = (MainTabActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.follow_frag, container, false);
        updateLoginView();
        return binding.getRoot();
    }

    public void requestFollowList() {
        // Each request shows a new loading popup and stores it in the field that the callbacks
        // dismiss.
        loadingPopup = Tools.showLoadingPopup(activity, "");
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        ConsumerApi.getFollowNotePage(params, new ApiCallback() {
            @Override
            public void onSuccess(int method, int status, String msg) {
                super.onSuccess(method, status, msg);
                BbsContentBean contentBean = JsonUtils.fromJson(msg, BbsContentBean.class);
                List<BbsContentBean.RowsBean> list = contentBean.getRows();

                loadingPopup.smartDismiss();
                // nothing followed yet: show recommended users instead
                if (CollectionUtils.isEmpty(list)) {
                    binding.noFollowLayout.setVisibility(View.VISIBLE);
                    // Returns before finishing the refresh or load-more; the callbacks of
                    // requestRecommendedUsers end them instead.
                    requestRecommendedUsers();
                    return;
                } else {
                    binding.noFollowLayout.setVisibility(View.GONE);
                }

                if (pageNum == 1) {
                    // Clears the previous list, which the adapter still displays, before the new
                    // page's list takes its place.
                    if (!CollectionUtils.isEmpty(rows)) {
                        rows.clear();
                    }
                    rows = list;
                    binding.refreshLayout.finishRefresh();
                } else {
                    // Appends into the list object from page one, so the adapter's data grows in
                    // place before setNewData.
                    rows.addAll(list);
                    binding.refreshLayout.finishLoadMore();
                }
                total = contentBean.getTotal();
                if (!CollectionUtils.isEmpty(rows)) {
                    followAdapter.setNewData(rows);
                } else {
                    followAdapter.setEmptyView(R.layout.common_list_empty, (ViewGroup) binding.recommendList.getParent());
                }
            }

            @Override
            public void onFailure(int method, String msg) {
                // A failed page shows the message, closes the popup and ends the refresh or
                // load-more. A failed later page steps pageNum back so it is requested again.
                super.onFailure(method, msg);
                Tools.showToast(msg);
                loadingPopup.smartDismiss();
                if (pageNum > 1) {
                    pageNum--;
                }
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Called right after the first-page request is sent, not when its response arrives; it does
     * nothing here.
     */
    public void onDataEmpty() {
    }


    public void initRecyclerViews() {
        // Header and footer are built with the hosting activity as context.
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(activity));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(activity));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.recommendList.setLayoutManager(new LinearLayoutManager(activity));
        followAdapter = new BaseQuickAdapter<BbsContentBean.RowsBean, BaseViewHolder>(R.layout.follow_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, BbsContentBean.RowsBean item) {
                RoundedImageView postPictureView = baseViewHolder.getView(R.id.post_picture);
                Glide.with(activity).load(item.getNoteIndexPicUrl()).into(postPictureView);
                baseViewHolder.setText(R.id.title, item.getContent());

                RoundedImageView userImageView = baseViewHolder.getView(R.id.image);
                Glide.with(activity).load(item.getAvatarUrl()).into(userImageView);

                baseViewHolder.setText(R.id.nick_name, item.getNickName());
                baseViewHolder.setText(R.id.date, item.getCreateTimeStr());
                // The reply count is shown as a plain number, unlike stars, which go through
                // formatCount.
                baseViewHolder.setText(R.id.comment, item.getReplies() + "");

                int stars = item.getStars();

                baseViewHolder.setText(R.id.favorites, formatCount(stars, stars + ""));

                ImageView starView = baseViewHolder.getView(R.id.like);
                boolean isLike = item.isCurrentStarFlag();
                starView.setImageResource(isLike ? R.drawable.collect_sel_icon : R.drawable.collect_nor_icon);
                // The star flag flips only after the server accepts the request; a failure only
                // shows a toast.
                starView.setOnClickListener(v -> {
                    ConsumerApi.starNote(item.getNoteId(), new ApiCallback() {
                        @Override
                        public void onSuccess(int method, int status, String msg) {
                            super.onSuccess(method, status, msg);
                            boolean isLike = !item.isCurrentStarFlag();
                            item.setCurrentStarFlag(isLike);
                            // counted from the item's current value
                            int newStars = isLike ? item.getStars() + 1 : item.getStars() - 1;
                            item.setStars(newStars);
                            baseViewHolder.setText(R.id.favorites, formatCount(newStars, newStars + ""));
                            starView.setImageResource(isLike ? R.drawable.app_collect_select_icon : R.drawable.app_collect_icon);
                            // Rebinds every row, so convert runs again with the updated item
                            // values.
                            notifyDataSetChanged();
                        }

                        @Override
                        public void onFailure(int method, String msg) {
                            super.onFailure(method, msg);
                            Tools.showToast(msg);
                        }
                    });
                });
                View cardViewLayout = baseViewHolder.getView(R.id.layout);
                cardViewLayout.setOnClickListener(view -> openPostDetail(item, view));
            }

            // empty for 0, "nK+" from 1000 on, capped at "99K+"
            private String formatCount(int count, String s) {
                if (count == 0) {
                    return "";
                }
                // Example: 1500 gives k = 1 and "1K+"; 120000 gives k = 120, which is over 99, so
                // "99K+"; 999 skips this branch and returns its own trimmed text.
                if (count >= 1000) {
                    int k = count / 1000;
                    if (k > 99) {
                        return "99K+";
                    }
                    return k + "K+";
                }
                return s.trim();
            }

            private void openPostDetail(BbsContentBean.RowsBean item, View view) {
                // Opens the post's detail screen by note id; the clicked view itself is not used.
                PostDetailsAct.start(mContext, item.getNoteId());
            }
        };
        binding.recommendList.setAdapter(followAdapter);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recommendAdapter = new BaseQuickAdapter<NotFollowBean, BaseViewHolder>(R.layout.follow_recommend_item_layout) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, NotFollowBean item) {
                RoundedImageView userImageView = baseViewHolder.getView(R.id.image);
                Glide.with(activity).load(item.getAvatarUrl()).into(userImageView);
                baseViewHolder.setText(R.id.nick_name, item.getNickName());
                baseViewHolder.setGone(R.id.cert_text, !StringUtils.isEmpty(item.getCertMsg()));
                baseViewHolder.setText(R.id.cert_text, item.getCertMsg());
                TextView followTextView = baseViewHolder.getView(R.id.follow);
                boolean isFollow = item.isFollowStatus();
                followTextView.setSelected(isFollow);

                // Followed users get grey text on the selected background, others get white text.
                followTextView.setTextColor(Color.parseColor(isFollow ? "#AEB0B4" : "#FFFFFF"));
                // isFollow is captured at bind time, and followUser toggles from that value.
                followTextView.setOnClickListener(v -> followUser(item, isFollow, baseViewHolder, v));
                RecyclerView noteRecyclerView = baseViewHolder.getView(R.id.recyclerView);
                noteRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                noteAdapter = new BaseQuickAdapter<NotFollowBean.NoteListBean, BaseViewHolder>(R.layout.note_item_layout) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder baseViewHolder, NotFollowBean.NoteListBean item) {
                        RoundedImageView pictureView = baseViewHolder.getView(R.id.image);
                        Glide.with(activity).load(item.getIndexPicUrl()).into(pictureView);
                        baseViewHolder.setText(R.id.text, item.getTitle());
                    }
                };
                noteRecyclerView.setAdapter(noteAdapter);
                List<NotFollowBean.NoteListBean> list = item.getNoteList();
                // Each user row gets its own new strip adapter, filled with that user's notes.
                noteAdapter.setNewData(list);
            }

            private void followUser(NotFollowBean item, boolean isFollow, BaseViewHolder baseViewHolder, View v) {
                ConsumerApi.followUser(item.getConsumerId(), new ApiCallback() {
                    @Override
                    public void onSuccess(int method, int status, String msg) {
                        super.onSuccess(method, status, msg);
                        // Stores the opposite of the bind-time status, then rebinds only this row
                        // at its current adapter position.
                        item.setFollowStatus(!isFollow);
                        notifyItemChanged(baseViewHolder.getAdapterPosition());
                    }

                    @Override
                    public void onFailure(int method, String msg) {
                        super.onFailure(method, msg);
                        Tools.showToast(msg);
                    }
                });
            }

        };
        binding.recyclerView.setAdapter(recommendAdapter);
    }

    private void openLogin(View view) {
        // Opens the phone login screen from the empty-state text.
        LoginPhoneActivity.start(context);
    }

    private void requestRecommendedUsers() {
        // Sent with no parameters; the response body is parsed as a JSON array of users.
        HashMap<String, Object> params = new HashMap<>();
        ConsumerApi.getRecommendNotePage(params, new ApiCallback() {
            @Override
            public void onSuccess(int method, int status, String msg) {
                super.onSuccess(method, status, msg);
                List<NotFollowBean> list = JsonUtils.parseArray(msg).toJavaList(NotFollowBean.class);
                recommendAdapter.setNewData(list);
                // Ends the refresh or load-more that requestFollowList left open when it switched
                // to recommendations.
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }

            @Override
            public void onFailure(int method, String msg) {
                super.onFailure(method, msg);
                Tools.showToast(msg);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Login and logout events both rerun updateLoginView on the main thread to switch modes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogin(LoginEvent event) {
        updateLoginView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginout(LogoutEvent event) {
        updateLoginView();
    }
}
