/*
 * Shows one note's detail (banner pictures, author, follow button, text, star and collect state)
 * and a sortable list of its replies. start passes the note id. initData fetches the detail, and
 * initListeners checks the default sort button, whose listener fetches the reply page. Star,
 * collect, follow and reply-star taps first look for a saved token and send the user to login when
 * it is empty; otherwise they call ConsumerApi and, on success, invert local flag fields and
 * redraw from them. The screen is registered with AnalyticsHelper from onStart to onDestroy so it
 * can receive follow-status events.
 */
package nordatix.zendator.app.bbs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lxj.xpopup.XPopup;
import com.nordatix.zendator.databinding.PostDetailsActBinding;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.FollowStatusEvent;
import event.ReplyNoteEvent;

import java.util.HashMap;
import java.util.List;

import nordatix.zendator.adapter.BbsBannerAdapter;
import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.NoteDetBean;
import nordatix.zendator.app.bean.NoteDetBean.RowsBean;
import nordatix.zendator.app.bean.PostDetBean;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.view.PhotoPopup;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows one note with its replies. onRefresh reloads the note detail from page 1, while onLoadMore only calls finishLoadMoreWithNoMoreData()
 * on its argument.
 */
public class PostDetailsAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {

    /**
     * Reply rows currently shown. loadReplies replaces it on page 1, appends to it on later pages
     * and hands it to the adapter.
     */
    private List<RowsBean> notes;
    private String consumerId;
    private PostDetailsActBinding binding;
    private BaseQuickAdapter<RowsBean, BaseViewHolder> adapter;
    /**
     * Page number sent to getNoteReplyPage; onRefresh sets it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total reply count taken from the last reply page response.
     */
    private int total = 0;
    /**
     * Reply sort sent as orderByType: 1, 2 or 3, set by the sort radio group.
     */
    private int orderType = 1;
    private boolean collected; // 是否收藏
    private boolean starred; // 是否点赞
    /**
     * Kept in step with starred by onStarClick: it goes up by one on starring and down by one on
     * unstarring.
     */
    private int starCount; // 点赞数
    private String noteId;

    public static void start(Context context, String noteId) {
        Intent intent = new Intent(context, PostDetailsAct.class);
        intent.putExtra("noteId", noteId);
        ActivityUtils.startActivity(intent);
    }

    private void onStarClick(View v) {
        // An empty saved token means no login, so the login screen opens and no request is sent.
        String token = SPStaticUtils.getString("token_key");
        if (StringUtils.isEmpty(token)) {
            LoginPhoneActivity.start(context);
            return;
        }
        ConsumerApi.starNote(noteId, new ApiCallback() {
            @Override
            public void onSuccess(int act, int code, String des) {
                super.onSuccess(act, code, des);
                // The response text is not read; the local flag is simply inverted.
                starred = !starred; // 切换点赞状态
                // 更新点赞图标
                binding.star.setImageResource(starred ? 2131624438 : 2131624436);
                // Example: 9 stars, then starring gives 10; unstarring from 1 gives 0, and the
                // count view is hidden.
                starCount = starred ? starCount + 1 : starCount - 1;
                binding.starNum.setVisibility(starCount == 0 ? View.GONE : View.VISIBLE);
                if (binding.starNum.getVisibility() == View.VISIBLE) {
                    // formatStarCount turns the count into its display form, for example 2300
                    // becomes "2K+".
                    String starCountStr = formatStarCount(starCount, "" + starCount);
                    binding.starNum.setText(starCountStr);
                }

            }

            @Override
            public void onError(int code, String des) {
                super.onError(code, des);
                Tools.showToast(des);
            }
        });
    }

    private void onCollectClick(View v) {
        String token = SPStaticUtils.getString("token_key");
        if (StringUtils.isEmpty(token)) {
            LoginPhoneActivity.start(context);
            return;
        }
        ConsumerApi.collectNote(noteId, new ApiCallback() {
            @Override
            public void onSuccess(int act, int code, String des) {
                super.onSuccess(act, code, des);
                // As with starring, success only inverts the local flag and swaps the icon.
                collected = !collected; // 切换收藏状态
                // 更新收藏图标
                binding.collect.setImageResource(collected ? 2131624162 : 2131624434);
            }

            @Override
            public void onError(int code, String des) {
                super.onError(code, des);
                Tools.showToast(des);
            }
        });
    }

    private void onUserClick(View v) {
        String token = SPStaticUtils.getString("token_key");
        if (StringUtils.isEmpty(token)) {
            LoginPhoneActivity.start(context);
            return;
        }
        // consumerId comes from the loaded detail; until it is set there is no profile to open.
        if (StringUtils.isEmpty(consumerId)) {
            return;
        }
        UserHomeAct.start(context, consumerId);
    }

    private void onFollowClick(int followState, View v) {
        String token = SPStaticUtils.getString("token_key");
        if (StringUtils.isEmpty(token)) {
            LoginPhoneActivity.start(context);
            return;
        }
        // Uses the author id set by loadNoteDetail.
        ConsumerApi.followUser(consumerId, new ApiCallback() {
            @Override
            public void onSuccess(int act, int code, String des) {
                super.onSuccess(act, code, des);
                // Follow states: 2 means following and 1 means not following. Success turns 2 into
                // 1 and any other value into 2.
                int newState = (followState == 2) ? 1 : 2;
                updateFollowButton(newState);
            }

            @Override
            public void onError(int code, String des) {
                super.onError(code, des);
                Tools.showToast(des);
            }
        });
    }

    /**
     * Returns "" for 0. Counts of 1000 and up become whole thousands with "K+", capped at "99K+"
     * (1500 gives "1K+", 99999 gives 99 and "99K+", 100000 gives 100 and "99K+"). Smaller counts
     * return the trimmed string passed in.
     */
    private String formatStarCount(int starCount, String starCountStr) {
        if (starCount == 0) {
            return "";
        }
        if (starCount >= 1000) {
            int count = starCount / 1000;
            return count > 99 ? "99K+" : count + "K+";
        }
        return starCountStr.trim();
    }

    /**
     * 更新关注按钮
     */
    private void updateFollowButton(int followState) {
        // State 0 hides the button; 2 shows it selected as followed, and any other value shows it
        // as not followed.
        binding.follow.setVisibility(followState == 0 ? View.GONE : View.VISIBLE);
        boolean isFollow = followState == 2;
        binding.follow.setSelected(isFollow);
        binding.follow.setText(isFollow ? "已关注" : "关注");
        binding.follow.setTextColor(Color.parseColor(isFollow ? "#AEB0B4" : "#FFFFFF"));
        // The listener is replaced on each call so it captures the state just shown; onFollowClick
        // uses that state to work out the next one.
        binding.follow.setOnClickListener(v -> onFollowClick(followState, v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // While registered, followevent receives FollowStatusEvent posts; unregistration happens
        // in onDestroy.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout result) {
        result.finishLoadMoreWithNoMoreData();
    }

    public static String htmlToText(String htmlContent) {
        // Example: "<p>a</p><p>b</p>" becomes "\na\n\nb\n". Only these exact lowercase tags are
        // changed, and other markup stays in the text.
        return htmlContent.replaceAll("<p>", "\n") // 替换段落开始标签为换行符
                .replaceAll("</p>", "\n") // 替换段落结束标签为换行符
                .replaceAll("<br>", ""); // 删除 <br> 标签
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout result) {
        // loadNoteDetail does not read pageNum, so the reset only affects the next loadReplies
        // call.
        pageNum = 1;
        loadNoteDetail(noteId);
    }

    private void loadNoteDetail(String noteId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noteId", noteId);
        ConsumerApi.getNoteDetail(params, new ApiCallback() {
            @Override
            public void onSuccess(int act, int code, String des) {
                super.onSuccess(act, code, des);
                // Stops the pull-to-refresh indicator whether the load came from onRefresh or from
                // initData.
                binding.refreshLayout.finishRefresh();
                PostDetBean postDetBean = JSON.parseObject(des, PostDetBean.class);
                // Rebuilds the banner from the note's picture URLs on each load, with looping
                // autoplay; BbsBannerAdapter draws each page.
                binding.banner.setPageMargin(0).setRevealWidth(0).setIndicatorSliderGap(0).setScrollDuration(0).setCanLoop(true).setRoundCorner(0).setAutoPlay(true).setAdapter(new BbsBannerAdapter(context)).setIndicatorStyle(0).setIndicatorSliderColor(Color.parseColor("#FFFFFF"), Color.parseColor("#FF007AFF")).create(postDetBean.getPicUrls());
                binding.banner.setCurrentItem(0);
                // Tapping a banner page opens the full picture list at that position.
                binding.banner.setOnPageClickListener((view, position) -> showPhotoPopup(postDetBean, view, position));
                Glide.with(context).load(postDetBean.getAvatarUrl()).into(binding.avatar);
                binding.nickName.setText(postDetBean.getNickName());
                binding.createTime.setText(postDetBean.getCreateTime());
                // watchType uses the same follow-state encoding that updateFollowButton expects.
                int followState = postDetBean.getWatchType();
                updateFollowButton(followState);
                // onUserClick returns early until this has been set.
                consumerId = postDetBean.getConsumerId();
                binding.title.setText(postDetBean.getTitle());
                binding.content.setText(htmlToText(postDetBean.getContent()));
                binding.contentTime.setText(postDetBean.getCreateTime());
                // Seeds the local flags that the star and collect taps later invert.
                starred = postDetBean.isCurrentStarFlag();
                collected = postDetBean.isCurrentCollectFlag();
                binding.collect.setImageResource(collected ? 2131624162 : 2131624434);
                binding.star.setImageResource(starred ? 2131624438 : 2131624436);
                starCount = postDetBean.getStars();
                binding.starNum.setVisibility(starCount == 0 ? View.GONE : View.VISIBLE);
                if (binding.starNum.getVisibility() == View.VISIBLE) {
                    String starCountStr = formatStarCount(starCount, "" + starCount);
                    binding.starNum.setText(starCountStr);
                }
            }

            private void showPhotoPopup(PostDetBean postDetBean, View view1, int position) {
                // isDestroyOnDismiss(true) means each tap builds a fresh PhotoPopup, which is
                // dropped when dismissed.
                new XPopup.Builder(context).hasStatusBarShadow(false).hasShadowBg(false).isDestroyOnDismiss(true).asCustom(new PhotoPopup(context, postDetBean.getPicUrls(), position)).show();
            }

            @Override
            public void onError(int code, String des) {
                super.onError(code, des);
                // finishRefresh(false) ends the refresh and marks it as failed.
                binding.refreshLayout.finishRefresh(false);
                Tools.showToast(des);
            }
        });
    }

    private void loadReplies(String noteId, int orderType) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("noteId", noteId);
        params.put("orderByType", orderType);
        params.put("pageNum", pageNum);
        params.put("pageSize", pageSize);
        ConsumerApi.getNoteReplyPage(params, new ApiCallback() {
            @Override
            public void onSuccess(int act, int code, String des) {
                super.onSuccess(act, code, des);
                NoteDetBean myNotesListBean = JSON.parseObject(des, NoteDetBean.class);
                List<RowsBean> rows = myNotesListBean.getRows();
                // Page 1 replaces the list, clearing the old list object first. Later pages append
                // to it and end the load-more footer instead of the refresh header.
                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(PostDetailsAct.this.notes)) {
                        PostDetailsAct.this.notes.clear();
                    }
                    PostDetailsAct.this.notes = rows;
                    binding.refreshLayout.finishRefresh();
                } else {
                    PostDetailsAct.this.notes.addAll(rows);
                    binding.refreshLayout.finishLoadMore();
                }
                total = myNotesListBean.getTotal();
                // When the returned page has no rows, the adapter is given null and the empty
                // layout is placed in the list's parent; otherwise the whole list is set again.
                if (CollectionUtils.isEmpty(rows)) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(2131558653, (ViewGroup) binding.recyclerView.getParent());
                } else {
                    adapter.setNewData(PostDetailsAct.this.notes);
                }
            }

            @Override
            public void onError(int code, String des) {
                super.onError(code, des);
                Tools.showToast(des);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            noteId = intent.getStringExtra("noteId");
            // Replies are not fetched here; the default sort check in initListeners starts that
            // load.
            loadNoteDetail(noteId);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.back.setOnClickListener(this::onBackClick);
        // 切换回复排序方式
        binding.sortGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each sort button stores its orderType and reloads replies with the current
                // pageNum.
                switch (checkedId) {
                    case 2131363500:
                        orderType = 2;
                        loadReplies(noteId, orderType);
                        break;
                    case 2131363498:
                        orderType = 3;
                        loadReplies(noteId, orderType);
                        break;
                    case 2131363499:
                        orderType = 1;
                        loadReplies(noteId, orderType);
                        break;
                }
            }
        });
        // The note opens on the sort orderType starts with (1, newest first).
        binding.sortGroup.check(2131363499);
        binding.star.setOnClickListener(this::onStarClick);
        binding.collect.setOnClickListener(this::onCollectClick);
        binding.avatar.setOnClickListener(this::onUserClick);
        // The button only shows a "not yet open" toast.
        binding.notOpenBtn.setOnClickListener(PostDetailsAct::showNotOpen);
    }

    private static void showNotOpen(View v) {
        Tools.showToast("暂未开放");
    }

    private void onBackClick(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void replynoteevent(ReplyNoteEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void followevent(FollowStatusEvent event) {
        // Maps the event's flag to state 2 (following) or 1, the encoding updateFollowButton uses.
        int followState = event.isFollow() ? 2 : 1;
        updateFollowButton(followState);
    }

    @Override
    public void initContentView() {
        super.initContentView();
        // The binding must exist before initBlurBackground and initListeners use it.
        binding = DataBindingUtil.setContentView(this, 2131558887);
    }

    @Override
    public void initBlurBackground() {
        super.initBlurBackground();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.topLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 绑定适配器
        adapter = new BaseQuickAdapter<RowsBean, BaseViewHolder>(2131558886) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RowsBean item) {
                Glide.with(context).load(item.getAvatarUrl())
                        .into((RoundedImageView) helper.getView(2131364478));
                helper.setText(2131364134, "" + item.getConsumerName());
                // Shows the reply's cert message when it has one, otherwise its creation time.
                helper.setText(2131364022, StringUtils.isEmpty(item.getCertMsg()) ? item.getCreateTime() : item.getCertMsg());
                helper.setText(2131364001, item.getContent());
                helper.setImageResource(2131362793, item.isStarFlag() ? 2131624439 : 2131624437);
                helper.getView(2131362793).setOnClickListener(v -> onStarReply(item, v));
                helper.getView(2131362728).setOnClickListener(this::onNotOpenClick);
            }

            private void onStarReply(RowsBean item, View view) {
                String token = SPStaticUtils.getString("token_key");
                if (StringUtils.isEmpty(token)) {
                    LoginPhoneActivity.start(context);
                    return;
                }
                ConsumerApi.starReply(item.getReplyId(), new ApiCallback() {
                    @Override
                    public void onSuccess(int act, int code, String des) {
                        super.onSuccess(act, code, des);
                        // Flips only this item's local flag and then redraws every row; no star
                        // count is shown for replies.
                        item.setStarFlag(!item.isStarFlag());
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(int code, String des) {
                        super.onError(code, des);
                        Tools.showToast(des);
                    }
                });
            }

            private void onNotOpenClick(View v) {
                Tools.showToast("暂未开放");
            }
        };
        binding.recyclerView.setAdapter(adapter);
        // This activity handles both the refresh and load-more callbacks.
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
    }
}
