/*
 * Drives a device's music screen: category tabs, each a MusicListFrag page in the ViewPager, above
 * a mini player bar. initData reads the intent extras and starts a poll that runs every
 * refreshInterval. It then fetches the user's roles, and both outcomes of that call go on to load
 * the categories that build the pages. Play state starts from the JSON cached under
 * "musicPlayingDate", then comes from each poll or a PlayBeanEvent; each of these stores playBean
 * back under that key and calls updatePlayState. Tab 1 has an edit mode whose panels follow
 * expanded and hasRecord, and events carry its state to and from the fragments.
 */
package nordatix.zendator.app.music;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MusicListActBinding;
import com.lxj.xpopup.core.BasePopupView;

import eightbitlab.com.blurview.RenderScriptBlur;

import event.PlayBeanEvent;
import event.MusicListStateEvent;
import event.DeleteSelectedEvent;
import event.RecordDeletedEvent;
import event.TabVisibilityEvent;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.MusicListHead;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.bean.RoleBean;
import nordatix.zendator.app.bean.SelectSpeciesBean;
import nordatix.zendator.app.view.MoreSpeciesPopup;
import nordatix.zendator.app.view.MusicPlayPopup;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;

import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐列表界面
 */
public class MusicListAct extends BaseCompatAct {
    /**
     * Set in initBinding. Every view access goes through it, so initBinding must have run before
     * initStatusBar, initData or any listener.
     */
    private MusicListActBinding binding;
    /**
     * Built in initPlayerControls. updatePlayState calls it without a null check, so initData
     * builds it before calling updatePlayState.
     */
    private ObjectAnimator rotateAnimator;

    /**
     * Both fields are replaced on every startRefresh. cancelRefresh removes the task only from the
     * handler held at that moment.
     */
    private Handler handler;
    private Runnable refreshTask;

    /**
     * Shown in initData. Dismissed one second after the categories load, or at once if that load
     * fails.
     */
    private BasePopupView loadingPopup;

    /**
     * Null when nothing is cached and no poll has answered yet; each player click handler checks
     * for that and shows a toast.
     */
    private MusicPlayBean playBean;

    private List<MusicListHead> headList;
    /**
     * hasRecord comes from MusicListStateEvent; expanded is true while tab 1's edit panel is open.
     */
    private boolean hasRecord, isPlaying, expanded;
    private boolean isOnline;
    /**
     * type is a category key, not a tab index; loadCategories turns it into selectedIndex.
     */
    private int source, type;
    private String defaultText = "", deviceCode = "";
    /**
     * Filled by DeleteSelectedEvent and cleared after a successful delete. Empty means the delete
     * button only shows a toast.
     */
    private String selectedRecordId = "";

    /**
     * Both stay false until loadRoleInfo succeeds, and stay false if it fails. Each fragment
     * receives the values they hold when loadCategories runs.
     */
    private boolean hasMusicRole = false, hasMusicRights = false;

    /**
     * Both track the current page. selectedIndex also indexes headList and fragments, and is
     * passed to MoreSpeciesPopup.
     */
    private int tabIndex = 0, selectedIndex = 0;
    /**
     * fragments and titles are filled in the same order as headList, so index i means the same
     * category in all three.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    private long refreshInterval = 3000;  // 刷新间隔，单位：毫秒
    /**
     * Starts as null, so the first URL always differs from it and the cover loads once, even if
     * the URL is empty.
     */
    private String lastImageUrl = null; // 用来缓存上一次加载的图片 URL

    /**
     * Each call replaces both fields. The task reposts itself, so it runs every refreshInterval
     * until it is removed from the handler.
     */
    private void initRefreshHandler() {
        handler = new Handler(Looper.getMainLooper());
        refreshTask = new Runnable() {
            @Override
            public void run() {
                // 执行获取播放信息的函数
                loadPlayInfo();
                // 延迟指定时间后再次调用
                handler.postDelayed(this, refreshInterval);
            }
        };
    }

    /**
     * When no bean is cached, only the title is set; the animator and cover are left untouched.
     */
    private void updatePlayState() {
        if (playBean == null) {
            binding.tvTitle.setText("当前未在播放");
            return;
        }
        isPlaying = playBean.isPlay();
        if (isPlaying) {
            // The isRunning check keeps a poll that reports playing from restarting the spin at
            // 0°.
            if (!rotateAnimator.isRunning()) {
                rotateAnimator.start();
            }
        } else {
            rotateAnimator.cancel();
        }

        // Comparing with lastImageUrl means the cover loads only when the URL changes; for
        // example, 20 polls during one track load it once.
        String imageUrl = Tools.nullToEmpty(playBean.getInfo().getParticulars());
        if (activity != null && !imageUrl.equals(lastImageUrl)) {
            Glide.with(activity).load(imageUrl).placeholder(2131624628).into(binding.ivCover);
            lastImageUrl = imageUrl;
        }
        // The title and play icon both follow isPlaying, so a paused track shows the idle text
        // rather than its title.
        binding.tvTitle.setText(isPlaying ? playBean.getInfo().getTitle() : "当前未在播放");
        binding.ivPlay.setImageResource(isPlaying ? 2131624639 : 2131624634);
    }

    /**
     * The animator turns the cover 360° every 8000 ms with a linear interpolator and infinite
     * restarts, a steady 45° per second. It also sets up the three player click handlers.
     */
    private void initPlayerControls() {
        BarUtils.setNavBarVisibility(activity, false);
        rotateAnimator = ObjectAnimator.ofFloat(binding.ivCover, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(8000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // 模糊背景的来源视图
        ViewGroup rootView = (ViewGroup) getWindow().getDecorView().findViewById(2131363541);
        // The blur view samples the view found in the decor view by that resource id as its
        // background.
        binding.blurView.setupWith(rootView, new RenderScriptBlur(this));

        // 打开播放界面
        binding.llPlayer.setOnClickListener(new ClickUtils.OnDebouncingClickListener(200) {
            @Override
            public void onDebouncingClick(View v) {
                if (playBean == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }
                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int requestCode, int resultcode, String resultdata) {
                        super.onSuccess(requestCode, resultcode, resultdata);
                        RoleBean bean = JSON.parseObject(resultdata, RoleBean.class);
                        // Any nonzero musicRole grants access. For example, 0 shows the
                        // no-permission toast and stops.
                        boolean hasMusicRole = bean.getMusicRole() == 0 ? false : true;
                        if (!hasMusicRole) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }
                        // Passes the current online and playing flags and the track info as JSON,
                        // so the player opens in the same state.
                        MusicPlayAct.launchMusicPlayer(activity, deviceCode, "",
                                playBean.getInfo().isDefault(), isOnline, isPlaying,
                                GsonUtils.toJson(playBean.getInfo()), false);
                    }

                    @Override
                    public void onFailure(int requestCode, String resultdata) {
                        super.onFailure(requestCode, resultdata);
                        Tools.showToast(resultdata);
                    }
                });
            }
        });

        //播放和暂停
        binding.ivPlay.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (playBean == null) {
                    Tools.showToast("设备无响应，请稍后重试");
                    return;
                }
                ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
                    @Override
                    public void onSuccess(int requestCode, int resultcode, String resultdata) {
                        super.onSuccess(requestCode, resultcode, resultdata);
                        RoleBean bean = JSON.parseObject(resultdata, RoleBean.class);
                        boolean hasMusicRole = bean.getMusicRole() == 0 ? false : true;
                        if (!hasMusicRole) {
                            Tools.showToast("您暂时没有此功能的权限");
                            return;
                        }
                        // Maps the saved timer to a code: "5:00"→"1", "10:00"→"2", "15:00"→"3",
                        // "30:00"→"4". The default "15:00" and any other string both give "3".
                        String mplayTime = SPStaticUtils.getString("musicConlTimer", "15:00");
                        String incString = "3";
                        if(mplayTime.equals("5:00")){
                            incString = "1";
                        }else if(mplayTime.equals("10:00")){
                            incString = "2";
                        }else if(mplayTime.equals("15:00")){
                            incString = "3";
                        }else if(mplayTime.equals("30:00")){
                            incString = "4";
                        }
                        // Requests the opposite of the current state. isPlaying takes that state
                        // only in onSuccess, so a failed request leaves the button and animation
                        // unchanged.
                        final boolean requestedPlaying = !isPlaying;
                        // The request names the current track by its info id.
                        ConsumerApi.playSongList(deviceCode, playBean.getInfo().getId(), 0, "", requestedPlaying, incString, "", new ApiCallback() {
                            @Override
                            public void onSuccess(int requestCode, int resultcode, String resultdata) {
                                super.onSuccess(requestCode, resultcode, resultdata);
                                isPlaying = requestedPlaying;
                                if (isPlaying) {
                                    rotateAnimator.start();
                                } else {
                                    rotateAnimator.cancel();
                                }
                                // Updates the views directly instead of calling updatePlayState,
                                // so the cover is not reloaded here.
                                binding.ivPlay.setImageResource(isPlaying ? 2131624639 : 2131624634);
                                binding.tvTitle.setText(isPlaying ? playBean.getInfo().getTitle() : "当前未在播放");
                                playBean.setPlay(isPlaying);
                                // Caches the new state so a later start of this screen shows it
                                // before the first poll answers.
                                SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(playBean));
                            }

                            @Override
                            public void onFailure(int requestCode, String resultdata) {
                                super.onFailure(requestCode, resultdata);
                                Tools.showToast(resultdata);
                            }
                        });
                    }

                    @Override
                    public void onFailure(int requestCode, String resultdata) {
                        super.onFailure(requestCode, resultdata);
                        Tools.showToast(resultdata);
                    }
                });
            }
        });

        binding.ivPlayOptions.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The popup is built for this deviceCode and destroyed when dismissed.
                new XPopup.Builder(getContext()).hasStatusBarShadow(true).hasShadowBg(true).enableDrag(false).isDestroyOnDismiss(true).hasBlurBg(false)
                                .asCustom(new MusicPlayPopup(getContext(), deviceCode)).show();
            }
        });
    }

    /**
     * expanded is reset first, so afterwards llEdit is always GONE, llRecord is always VISIBLE and
     * the event always carries false. For example, tab 1 with hasRecord shows the edit button and
     * hides search; tab 0 shows search and hides edit.
     */
    private void updateLayoutForTab(int tabIndex) {
        expanded = false;  //不管切换到哪里，默认不展开
        // 第二个标签隐藏搜索按钮
        binding.ivSearch.setVisibility(tabIndex == 1 ? View.GONE : View.VISIBLE);
        // 有录音记录时显示编辑按钮
        binding.tvEdit.setVisibility(tabIndex == 1 && hasRecord ? View.VISIBLE : View.GONE);
        // 根据是否展开显示编辑面板
        binding.llEdit.setVisibility(tabIndex == 1 && expanded ? View.VISIBLE : View.GONE);
        // 根据是否展开控制自定义录制的可见性
        binding.llRecord.setVisibility(tabIndex == 1 && expanded ? View.GONE : View.VISIBLE);
        // 通知编辑状态变化
        AnalyticsHelper.postEvent(new TabVisibilityEvent(tabIndex == 1 && expanded));
    }

    /**
     * Entry point. initData reads the extras back under these same keys.
     */
    public static void launch(Context context, int source, int type, String deviceCode, boolean isOnline) {
        Intent intent = new Intent(context, MusicListAct.class);
        intent.putExtra("deviceCode", deviceCode).putExtra("source", source)
                .putExtra("type", type).putExtra("isOnline", isOnline);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // Inflates the layout and makes it the content view in one step.
        binding = DataBindingUtil.setContentView(this, R.layout.music_list_act);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        // Pushes the title bar below the status bar.
        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));
    }

    /**
     * The first poll fires after refreshInterval (3 s), not immediately.
     */
    private void startRefresh() {
        initRefreshHandler(); // 初始化 Handler
        postRefresh();         // 启动刷新
    }

    /**
     * handler is null until the first startRefresh, hence the guard.
     */
    private void cancelRefresh() {
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The poll is posted before the animator exists. It cannot fire until initData returns,
        // because both run on the main thread and the first run is delayed.
        startRefresh();  // 确保启动刷新操作
        loadingPopup = Tools.showLoadingPopup(activity, "");
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, replacing the "" default.
            deviceCode = intent.getStringExtra("deviceCode");
            isOnline = intent.getBooleanExtra("isOnline", false);
            source = intent.getIntExtra("source", 0);
            type = intent.getIntExtra("type", 0);
        }
        //查询角色
        loadRoleInfo();
        String json = SPStaticUtils.getString("musicPlayingDate");
        // Until the first poll answers, the screen shows whatever was last stored under this key.
        playBean = GsonUtils.fromJson(json, MusicPlayBean.class);
        initPlayerControls();
        updatePlayState();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // 退出界面
        binding.ivBack.setOnClickListener(new ClickUtils.OnDebouncingClickListener(300) {
            @Override
            public void onDebouncingClick(View v) {
                finish();
            }
        });
        //查询界面
        binding.ivSearch.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                SearchAct.start(activity, deviceCode, isOnline);
            }
        });
        //更多分类类型
        binding.ivMoreSpecies.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // The popup receives headList and the current index. The choice comes back as a
                // SelectSpeciesBean, handled in selectspeciesbean.
                new XPopup.Builder(activity).moveUpToKeyboard(true).hasShadowBg(false).dismissOnTouchOutside(true).dismissOnBackPressed(false).isClickThrough(true).isViewMode(true).hasBlurBg(false).isCenterHorizontal(true)
                        .atView(binding.tabBar)
                        .asCustom(new MoreSpeciesPopup(activity, headList, selectedIndex))
                        .show();
            }
        });
        //分类的顶部标签切换
        binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The layout is updated before tabIndex changes, using the position passed in.
                updateLayoutForTab(position);
                tabIndex = position;
                selectedIndex = position;
                // The cast holds because loadCategories puts only MusicListFrag instances into
                // fragments.
                MusicListFrag frag = (MusicListFrag) fragments.get(position);
                frag.nudgeList();
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes take this path; it updates the same state as a tab tap but does not nudge
                // the fragment.
                updateLayoutForTab(position);
                tabIndex = position;
                selectedIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //编辑录音
        binding.tvEdit.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Opens edit mode: shows the panel, hides the edit button and the record entry,
                // and tells listeners that editing is on.
                expanded = true;
                binding.llEdit.setVisibility(View.VISIBLE);
                binding.tvEdit.setVisibility(View.GONE);
                binding.llRecord.setVisibility(View.GONE);
                AnalyticsHelper.postEvent(new TabVisibilityEvent(true));
            }
        });
        //取消编辑
        binding.tvCancel.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // Reverses the edit-mode change and tells listeners that editing is off.
                expanded = false;
                binding.llEdit.setVisibility(View.GONE);
                binding.tvEdit.setVisibility(View.VISIBLE);
                binding.llRecord.setVisibility(View.VISIBLE);
                AnalyticsHelper.postEvent(new TabVisibilityEvent(false));
            }
        });
        //删除声音
        binding.tvDelete.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                if (StringUtils.isEmpty(selectedRecordId)) {
                    Tools.showToast("请选择要删除的录音");
                    return;
                }
                // Deletes the selected record on the server for this device.
                ConsumerApi.deleteNoiseAppUserAdd(deviceCode, selectedRecordId, new ApiCallback() {
                    @Override
                    public void onSuccess(int requestCode, int resultcode, String resultdata) {
                        super.onSuccess(requestCode, resultcode, resultdata);
                        // Tells listeners to drop the record, collapses tab 1's layout and clears
                        // the selection so a second tap cannot resend the same id.
                        AnalyticsHelper.postEvent(new RecordDeletedEvent());
                        updateLayoutForTab(1);
                        selectedRecordId = "";
                    }

                    @Override
                    public void onFailure(int requestCode, String resultdata) {
                        super.onFailure(requestCode, resultdata);
                        Tools.showToast(resultdata);
                    }
                });
            }
        });
        //开始录音
        binding.llRecord.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View v) {
                // 检查是否有录制的权限
                if (!hasMusicRights) {
                    Tools.showToast("您暂时没有此功能的权限");
                    return;
                }
                List<String> permissions = new ArrayList<>();
                permissions.add("android.permission.RECORD_AUDIO");  // 麦克风权限
                // Only RECORD_AUDIO is checked. If it is not granted, requestPermissionWithTip is
                // called with the tip text instead of opening the recorder.
                if (XXPermissions.isGranted(activity, permissions)) {
                    RecordAct.start(activity, deviceCode);
                } else {
                    requestPermissionWithTip("使用自定义录制白噪音功能时，需要使用麦克风和存储权限");
                }
            }
        });
    }

    /**
     * Both outcomes call loadCategories, so the tabs are built even when the role lookup fails,
     * with both flags left false. For example, musicRole 2 and musicRights 0 give role true and
     * rights false.
     */
    private void loadRoleInfo() {
        ConsumerApi.getConsumerAllRole(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int resultcode, String resultdata) {
                super.onSuccess(requestCode, resultcode, resultdata);
                RoleBean bean = JSON.parseObject(resultdata, RoleBean.class);
                int whiteNoise = bean.getMusicRole();
                int whiteNoise2 = bean.getMusicRights();
                hasMusicRole = whiteNoise == 0 ? false : true;
                hasMusicRights = whiteNoise2 == 0 ? false : true;
                loadCategories();
            }

            @Override
            public void onFailure(int requestCode, String resultdata) {
                super.onFailure(requestCode, resultdata);
                Tools.showToast(resultdata);
                loadCategories();
            }
        });
    }

    /**
     * Each poll overwrites playBean and the cached JSON with the server's current song, stamped
     * with the intent's isOnline.
     */
    private void loadPlayInfo() {
        ConsumerApi.getInstantlySong(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int resultcode, String resultdata) {
                super.onSuccess(requestCode, resultcode, resultdata);
                try {
                    MusicPlayBean bean = JSON.parseObject(resultdata, MusicPlayBean.class);
                    bean.setOnline(isOnline);
                    SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(bean));
                    playBean = bean;
                    updatePlayState();
                }catch (Exception e){
                    LogUtils.i("472->" + e.getMessage());
                }
            }

            @Override
            public void onFailure(int requestCode, String resultdata) {
                super.onFailure(requestCode, resultdata);
                // A failing poll shows a toast each time, so up to one every 3 s.
                Tools.showToast(resultdata);
            }
        });
    }

    /**
     * Builds one fragment and title per category in server order. selectedIndex becomes the last
     * index whose key equals type; if none match, it keeps its earlier value (0 at start). For
     * example, keys [3,5,7] and type 5 give index 1.
     */
    private void loadCategories() {
        ConsumerApi.getNoiseClassify(new ApiCallback() {
            @Override
            public void onSuccess(int requestCode, int resultcode, String resultdata) {
                super.onSuccess(requestCode, resultcode, resultdata);
                JSONArray ar = JSON.parseArray(resultdata);
                headList = ar.toJavaList(MusicListHead.class);
                for (int i = 0; i < headList.size(); i++) {
                    int key = headList.get(i).getKey();
                    if (type == key) {
                        selectedIndex = i;
                    }
                    MusicListFrag frag = MusicListFrag.newInstance(key, deviceCode, hasMusicRole, hasMusicRights, isOnline);
                    fragments.add(frag);
                    titles.add(headList.get(i).getValue());
                }
                // Binds the pager, titles and fragments to the tab layout in one call.
                binding.tabLayout.setViewPager(binding.viewPager, titles.toArray(new String[titles.size()]), activity, fragments);
                loadingPopup.delayDismiss(1000);

                // 关键，刷新数据。
                binding.viewPager.post(() -> restoreTabSelection());
            }

            @Override
            public void onFailure(int requestCode, String resultdata) {
                super.onFailure(requestCode, resultdata);
                Tools.showToast(resultdata);
                loadingPopup.smartDismiss();
            }

            private void restoreTabSelection() {
                // Jumps to the preselected page without animation, then nudges that page's list.
                binding.viewPager.setCurrentItem(selectedIndex, false);
                MusicListFrag frag = (MusicListFrag) fragments.get(selectedIndex);
                frag.nudgeList();
            }
        });
    }

    /**
     * Uses whichever handler and task the last initRefreshHandler created.
     */
    private void postRefresh() {
        handler.postDelayed(refreshTask, refreshInterval);
    }

    private void stopRefresh() {
        cancelRefresh();
    }

    /**
     * Matches on the category key, not the position. For example, keys [3,5,7] and selectIndex 7
     * select page 2; no match changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectspeciesbean(SelectSpeciesBean bean) {
        // Before the categories load, headList is null and the event is ignored.
        if (CollectionUtils.isEmpty(headList)) return;
        for (int i = 0; i < headList.size(); i++) {
            int key = headList.get(i).getKey();
            if (bean.getSelectIndex() == key) {
                binding.viewPager.setCurrentItem(i, false);
                MusicListFrag frag = (MusicListFrag) fragments.get(i);
                frag.nudgeList();
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void musicplaystateevent(PlayBeanEvent event) {
        // Adopts another screen's play state and caches it like a poll result.
        playBean = event.getPlayBean();
        SPStaticUtils.put("musicPlayingDate", GsonUtils.toJson(playBean));
        updatePlayState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delrecordevent(MusicListStateEvent event) {
        hasRecord = event.hasRecord();
        boolean isExpanded = event.isExpanded();
        // hasRecord is always stored. The layout is refreshed only on tab 1 when the event says it
        // is not expanded, so an open edit panel is not collapsed.
        if (tabIndex == 1 && !isExpanded) {
            updateLayoutForTab(tabIndex);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void delrecordselectevent(DeleteSelectedEvent event) {
        // An empty id here makes the delete button ask for a selection again.
        selectedRecordId = event.getRecordId();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the infinite spin; the animator may still be null if initData never reached
        // initPlayerControls.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
        // Undoes the registration made in onStart and then ends polling.
        AnalyticsHelper.unregisterSubscriber(this);
        stopRefresh(); // 停止刷新
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscriber methods receive events only while this registration is in place.
        AnalyticsHelper.registerSubscriber(this);
    }

    /**
     * Polling stops whenever the screen is paused and starts again in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopRefresh();  // 暂停刷新
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removes any pending task from the current handler before building a fresh handler and
        // task, so the poll keeps a single chain.
        cancelRefresh();
        startRefresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onStart and onResume follow onRestart, and onResume's cancelRefresh removes the task
        // posted here before posting its own.
        startRefresh();  // 重新启动刷新
    }
}
