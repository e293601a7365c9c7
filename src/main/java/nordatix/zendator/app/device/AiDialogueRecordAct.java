/*
 * Shows a device's AI dialogue records in a paged, pull-to-refresh list, and lets the user open a
 * right-side drawer from the avatar. initData reads the device code from the intent, then starts
 * two requests: one for user info, whose avatar is drawn on every row, and one for the first page
 * of records. Both reply asynchronously and update the same adapter. page, pageSize and total
 * decide whether load-more fetches another page, and loadRecords replaces or appends rows
 * depending on whether page is 1. A SessionKeyEvent received while registered stores the new
 * session key and triggers a refresh, which goes back to page 1 with that key.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.AiRecordActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import callback.ApiCallback;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import event.SessionKeyEvent;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DialogueBean;
import nordatix.zendator.app.bean.UserInfoBean;
import nordatix.zendator.app.view.CustomDrawerRPopupView;
import zendator.util.ConsumerApi;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import com.lxj.xpopup.XPopup;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the AI dialogue history for one device, one page at a time, filtered by sessionKey. It is
 * passed to the refresh layout as both of its listeners, which call onRefresh on pull-to-refresh and onLoadMore
 * on load-more.
 */
public class AiDialogueRecordAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {

    private AiRecordActBinding binding; // 使用 DataBinding
    private BasePopupView loadingPopup;
    private BaseQuickAdapter<DialogueBean.RowsBean, BaseViewHolder> adapter;
    /**
     * One-based page index. onRefresh resets it to 1 and onLoadMore raises it. A failed load-more
     * lowers it again, so it falls back to the last page that loaded.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Row count the server reports for the current filter. It is 0 until the first successful
     * reply, so a load-more before then finishes with no more data.
     */
    private int total = 0;
    /**
     * Overwritten after each successful load by the first row's session key, and by
     * SessionKeyEvent when a session is picked in the drawer.
     */
    private String sessionKey = "";
    /**
     * Backing list handed to the adapter. A page-1 reply replaces it and later pages append to it.
     * It stays null until the first successful reply.
     */
    List<DialogueBean.RowsBean> rows;

    private String deviceCode;
    private String avatarUrl;

    //用户信息部分
    private void loadUserInfo() {

        //请求用户信息
        ConsumerApi.getUserInfo(new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int code, String response) {
                super.onSuccess(statusCode, code, response);
                UserInfoBean.DataBean dataBean = JSON.parseObject(response, UserInfoBean.DataBean.class); // 将 data 部分解码为 DataBean 对象
                // convert reads this for every row it binds; the notify below rebinds the rows
                // that were bound before this reply arrived.
                avatarUrl = dataBean.getHeadUrl(); // 获取 headUrl
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMessage) {
                super.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * Launches the screen for one device. initData reads the code back under the same "deviceCode"
     * extra key.
     */
    public static void start(Context context, String deviceCode) {
        Intent intent = new Intent(context, AiDialogueRecordAct.class);
        intent.putExtra("deviceCode", deviceCode);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("deviceCode");
        // The two requests are independent and can answer in either order. Rows bound before the
        // avatar URL arrives are rebound by the notify in loadUserInfo.
        loadUserInfo();
        loadRecords();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::closePage);

        //抽屉
        binding.avatarImage.setOnClickListener(this::showFilterDrawer);
    }

    /**
     * Sets the content view through data binding. Every other init step reaches its views through
     * binding, so binding has to be assigned before they use it.
     */
    @Override
    public void initBinding() {
        super.initBinding();
        // 使用 DataBinding 设置布局
        binding = DataBindingUtil.setContentView(this, R.layout.ai_record_act);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.rootLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));
        // 设置下拉刷新
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // The activity receives both callbacks. Pull-down ends in onRefresh, which resets page,
        // and pull-up ends in onLoadMore, which advances it.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        binding.recordList.setLayoutManager(new LinearLayoutManager(context));
        // 在这里初始化Adapter
        adapter = new BaseQuickAdapter<DialogueBean.RowsBean, BaseViewHolder>(R.layout.ai_record_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, DialogueBean.RowsBean item) {
                RoundedImageView avatar = helper.getView(R.id.avatarImageView);
                // Every row shows the same user avatar. Rows bound before loadUserInfo's reply use
                // whatever avatarUrl held at that moment.
                Glide.with(context).load(avatarUrl).into(avatar);
                helper.setText(R.id.msgLabel, item.getResponseContentText());
                helper.setText(R.id.gpt_recommend_text, item.getRequestContent());
                helper.setText(R.id.gpt_recommend_time, item.getCreateTime());
            }

        };

        binding.recordList.setAdapter(adapter);

        // 加载条
        loadingPopup = Tools.showLoadingPopup(this, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout loadMoreFinisher) {
        // Example: with pageSize 10, page 2 and total 25, the check is 20 < 25, so page becomes 3
        // and rows 21 to 25 are requested. With total 20 the check fails and the footer reports no
        // more data.
        if (page * pageSize < total) {
            page++;
            loadRecords();
        } else {
            loadMoreFinisher.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout loadMoreFinisher) {
        // Going back to page 1 makes loadRecords replace the list instead of appending. sessionKey
        // is kept, so the refresh stays on the current session.
        page = 1;
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this); // 取消注册 EventBus
    }

    @Override
    protected void onStart() {
        super.onStart();
        // plateselectevent only receives session changes while this registration is in place.
        // onDestroy undoes it.
        AnalyticsHelper.registerSubscriber(this); // 注册 EventBus
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void plateselectevent(SessionKeyEvent plateSelectEvent) {
        // The new key filters the next request. autoRefresh then ends in onRefresh, which resets
        // page to 1 and reloads with that key.
        sessionKey = plateSelectEvent.getSessionKey();
        loadingPopup = Tools.showLoadingPopup(this, "");
        binding.refreshLayout.autoRefresh();
    }

    private void closePage(View view) {
        finish();
    }


    /**
     * Fetches one page using the current deviceCode, sessionKey, page and pageSize. Whether the
     * request succeeds or fails, the matching refresh or load-more animation is finished and the
     * loading popup is dismissed.
     */
    private void loadRecords() {

        ConsumerApi.getChatList(deviceCode, sessionKey, page, pageSize, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int code, String response) {
                super.onSuccess(statusCode, code, response);

                DialogueBean dialogueBean = JSON.parseObject(response, DialogueBean.class); // 将 data 部分解码为 DialogueBean 对象
                loadingPopup.smartDismiss();
                if (page == 1) {
                    if (!CollectionUtils.isEmpty(rows)) {
                        rows.clear();
                    }
                    // On page 1 the field takes the reply's own list object, rather than refilling
                    // the old one.
                    rows = dialogueBean.getRows();
                    binding.refreshLayout.finishRefresh();
                } else {
                    rows.addAll(dialogueBean.getRows());
                    binding.refreshLayout.finishLoadMore();
                }
                // The server total drives the check in onLoadMore.
                total = dialogueBean.getTotal();

                //如果rows不为空,显示列表
                if (!CollectionUtils.isEmpty(rows)) {

                    // Adopts the first row's session key as the filter. Later page requests and
                    // the drawer then use the session the server returned, even when sessionKey
                    // started out empty.
                    sessionKey = rows.get(0).getSessionKey();

                    adapter.setNewData(rows);
                } else {

                    // Clearing the data makes the adapter show the empty view inflated just below,
                    // with its no-conversations hint.
                    adapter.setNewData(null);

                    // 如果rows为空数组，显示无数据提示
                    // 替换RecyclerView的空白显示
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.recycler_nodata_view, (ViewGroup) binding.recordList.getParent(), false);
                    TextView emptyMessage = emptyView.findViewById(R.id.emptyMessage);
                    emptyMessage.setText("还没有和小贝AI对话过哦");
                    adapter.setEmptyView(emptyView);
                }
            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMessage) {
                super.onFailure(errorCode, errorMessage);
                // A permission error is shown like an empty reply, as an empty list with the same
                // hint. Any other error is shown as a toast, and the rows already shown stay.
                if (errorMessage.contains("无权限")) {
                    // 无权限时显示无数据提示
                    adapter.setNewData(null);

                    // 替换RecyclerView的空白显示
                    View emptyView = LayoutInflater.from(context).inflate(R.layout.recycler_nodata_view, (ViewGroup) binding.recordList.getParent(), false);
                    TextView emptyMessage = emptyView.findViewById(R.id.emptyMessage);
                    emptyMessage.setText("还没有和小贝AI对话过哦");
                    adapter.setEmptyView(emptyView);

                } else {
                    Tools.showToast(errorMessage);
                }

                loadingPopup.smartDismiss();
                if (page == 1) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    // Undoes the increment from onLoadMore, so the next pull-up asks for the same
                    // page again.
                    page--;
                }
            }
        });
    }

    //抽屉
    private void showFilterDrawer(View view) {
        // 创建PopupView并显示
        new XPopup.Builder(context)
                .popupPosition(PopupPosition.Right) // 设置从右侧进入
                .hasStatusBarShadow(false)
                .asCustom(new CustomDrawerRPopupView(context, deviceCode, sessionKey))
                .show();
    }
}
