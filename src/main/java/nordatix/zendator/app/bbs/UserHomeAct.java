/*
 * Shows a forum user's profile page for the consumer id carried in the launching Intent. initData
 * reads that id, requests the profile from ConsumerApi.getForumUserIndex, parses the JSON into a
 * UserHomeBean and fills the header images, nickname, intro line and three counters. It then
 * builds the follow button and the three content tabs. The button and tabs both depend on the
 * bean, so they appear only after a successful response; a failure only shows a toast. Following
 * or unfollowing changes that same bean in place, redraws the button and posts a
 * FollowStatusEvent.
 */
package nordatix.zendator.app.bbs;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import eightbitlab.com.blurview.RenderScriptBlur;

import callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.UserHomeActBinding;

import event.FollowStatusEvent;

import java.util.ArrayList;
import java.util.HashMap;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.UserHomeBean;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

/**
 * 用户主页界面
 */
public class UserHomeAct extends BaseCompatAct {
    /**
     * Assigned in initContentView; the listeners, blur setup and network callbacks all read it, so
     * it must be set before they run or they throw a NullPointerException.
     */
    private UserHomeActBinding binding;
    /**
     * Read from the "consumerId" extra in initData, and passed to each tab fragment and to
     * followUser; it is null if the extra was never set.
     */
    private String consumerId;
    private ArrayList<String> tabTitles;
    private ArrayList<Fragment> tabFragments;


    /**
     * Runs on the first load and again after every successful toggle, so it reapplies every visual
     * state and replaces the click listener each time. The button is hidden on the user's own page
     * and shown selected with grey text while following.
     */
    private void updateFollowButton(UserHomeBean bean) {
        binding.followButton.setVisibility(bean.isSelf() ? View.GONE : View.VISIBLE);
        binding.followButton.setText(bean.isFollowStatus() ? "已关注" : "关注");
        binding.followButton.setSelected(bean.isFollowStatus());
        binding.followButton.setTextColor(Color.parseColor(bean.isFollowStatus() ? "#AEB0B4" : "#FFFFFF"));
        //关注
        binding.followButton.setOnClickListener(v -> {
            toggleFollow(bean, v);
        });
    }

    /**
     * Titles and fragments are matched by position, and the index passed to newInstance (0, 1, 2)
     * is the fragment's type switch: posts, collections and likes. Reordering one list without the
     * other puts the wrong title on a tab.
     */
    private void setupTabs(UserHomeBean bean) {
        tabTitles = new ArrayList<>();
        tabTitles.add(bean.isSelf() ? "我的发布" : "TA的发布");
        tabTitles.add(bean.isSelf() ? "我的收藏" : "TA的收藏");
        tabTitles.add(bean.isSelf() ? "我的点赞" : "TA的点赞");

        tabFragments = new ArrayList<>();
        tabFragments.add(UserHomeTabFragment.newInstance(0, consumerId, bean.isSelf()));
        tabFragments.add(UserHomeTabFragment.newInstance(1, consumerId, bean.isSelf()));
        tabFragments.add(UserHomeTabFragment.newInstance(2, consumerId, bean.isSelf()));
        // toArray with a pre-sized array yields a String[3] holding the three titles in tab order.
        binding.tabLayout.setViewPager(binding.viewPager, tabTitles.toArray(new String[tabTitles.size()]), context, tabFragments);
    }

    /**
     * 启动
     *
     * @param context
     * @param consumerId
     */
    public static void start(Context context, String consumerId) {
        // The extra key "consumerId" must match the key initData reads, or the page loads with a
        // null id.
        Intent intent = new Intent(context, UserHomeAct.class);
        intent.putExtra("consumerId", consumerId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // With no Intent nothing is requested, and the header and tabs stay empty.
        if (intent != null) {
            consumerId = intent.getStringExtra("consumerId");
            HashMap<String, Object> params = new HashMap<>();
            params.put("consumerUserId", consumerId);
            ConsumerApi.getForumUserIndex(params, new ApiCallback() {
                @Override
                public void onSuccess(int code, int totalPage, String response) {
                    super.onSuccess(code, totalPage, response);
                    // fastjson maps the response JSON fields onto UserHomeBean by property name.
                    UserHomeBean userBean = JSON.parseObject(response, UserHomeBean.class);

                    //背景设置
                    String backgrundUrl = StringUtils.isEmpty(userBean.getBackgroundImg()) ?
                            userBean.getAvatarUrl() : userBean.getBackgroundImg();
                    // When StringUtils.isEmpty holds for the background image, the avatar URL is loaded as the
                    // background instead.
                    Glide.with(context).load(backgrundUrl).into(binding.backgroundImage);
                    Glide.with(context).load(userBean.getAvatarUrl()).into(binding.avatarImage);
                    //昵称设置
                    binding.nickNameText.setText(userBean.getNickName());
                    //介绍
                    binding.introText.setText(StringUtils.isEmpty(userBean.getCertMsg()) ?
                            userBean.getIntroduction() : userBean.getCertMsg());

                    //三项身份数据
                    binding.starsText.setText("获赞" + "  " + userBean.getStars());
                    binding.watchesText.setText("关注" + "  " + userBean.getWatches());
                    binding.fansText.setText("粉丝" + "  " + userBean.getFans());

                    //关注
                    updateFollowButton(userBean);
                    //tab设置
                    setupTabs(userBean);
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    Tools.showToast(msg);
                }
            });
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        binding.backButton.setOnClickListener(v -> onBackClicked(v));
    }

    @Override
    public void initContentView() {
        super.initContentView();
        binding = DataBindingUtil.setContentView(this, R.layout.user_home_act);
    }

    @Override
    public void initBlurBackground() {
        super.initBlurBackground();
        // The blur view samples the window's view with id container as the content it blurs behind
        // itself.
        final ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(R.id.container);
        binding.blurView.setupWith(rootView, new RenderScriptBlur(this))
                .setBlurRadius(25f);
    }

    private void onBackClicked(View view) {
        finish();
    }

    /**
     * followUser sends only the target id, not the wanted state. On success the local flag is
     * inverted, e.g. true becomes false and the button reads 关注 again; on failure the bean and
     * button stay unchanged.
     */
    private void toggleFollow(UserHomeBean userBean, View view) {
        ConsumerApi.followUser(consumerId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int totalPage, String response) {
                super.onSuccess(code, totalPage, response);
                //更新UI
                userBean.setFollowStatus(!userBean.isFollowStatus());
                updateFollowButton(userBean);
                // The event carries the status after the flip, so listeners receive the new state.
                AnalyticsHelper.postEvent(new FollowStatusEvent(userBean.isFollowStatus()));
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
            }
        });

    }
}
