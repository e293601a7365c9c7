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
import com.blankj.utilcode.util.f_2;
import com.blankj.utilcode.util.i_2;
import com.bumptech.glide.b_2;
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

import d6.e_2;
import d6.g_2;

import event.PlateSelectEvent;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DialogueBean;
import nordatix.zendator.app.bean.UserInfoBean;
import nordatix.zendator.app.view.CustomDrawerRPopupView;
import zendator.util.ConsumerApi;
import zendator.util.EventBusUtil;
import zendator.util.Tools;

import o5.a;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Shows the AI dialogue history for one device, one page at a time, filtered by sessionKey. It is
 * passed to the refresh layout as both of its listeners, which call g0 on pull-to-refresh and a0
 * on load-more.
 */
public class AiDialogueRecordAct extends BaseCompatAct implements g_2, e_2 {

    private AiRecordActBinding binding; // 使用 DataBinding
    private BasePopupView loadingPopup;
    private BaseQuickAdapter<DialogueBean.RowsBean, BaseViewHolder> adapter;
    private int page = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * Overwritten after each successful load by the first row's session key, and by
     * PlateSelectEvent when a session is picked in the drawer.
     */
    private String sessionKey = "";
    /**
     * The same list is handed to the adapter. Page 1 replaces it and later pages append to it.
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
                // convert reads this for every row it binds, so rows bound before this reply
                // arrives use whatever value is held at that moment.
                avatarUrl = dataBean.getHeadUrl(); // 获取 headUrl

            }

            @Override
            public void onFailure(int errorCode, @NonNull String errorMessage) {
                super.onFailure(errorCode, errorMessage);
            }
        });
    }

    /**
     * deviceCode travels as an intent extra and is read back in initData.
     */
    public static void start(Context context, String deviceCode) {
        Intent intent = new Intent(context, AiDialogueRecordAct.class);
        intent.putExtra("deviceCode", deviceCode);
        com.blankj.utilcode.util.a.i(intent);
    }

    @Override
    public void initData() {
        super.initData();
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("deviceCode");
        loadUserInfo();
        // Both requests start without waiting for each other, so the records may come back before
        // the avatar URL.
        loadRecords();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::closePage);

        //抽屉
        binding.avatarImage.setOnClickListener(this::showFilterDrawer);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        // 使用 DataBinding 设置布局
        binding = DataBindingUtil.setContentView(this, R.layout.ai_record_act);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        f_2.a(binding.rootLayout);
        f_2.j(this, ContextCompat.getColor(this, R.color.white));
        // 设置下拉刷新
        binding.refreshLayout.J(new ClassicsHeader(context));
        binding.refreshLayout.H(new ClassicsFooter(context));
        binding.refreshLayout.G(this);
        binding.refreshLayout.F(this);
        binding.recordList.setLayoutManager(new LinearLayoutManager(context));
        // 在这里初始化Adapter
        adapter = new BaseQuickAdapter<DialogueBean.RowsBean, BaseViewHolder>(R.layout.ai_record_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, DialogueBean.RowsBean item) {
                RoundedImageView avatar = helper.getView(R.id.avatarImageView);
                b_2.v(context).p(avatarUrl).t0(avatar);
                helper.setText(R.id.msgLabel, item.getResponseContentText());
                helper.setText(R.id.gpt_recommend_text, item.getRequestContent());
                helper.setText(R.id.gpt_recommend_time, item.getCreateTime());
            }

        };

        binding.recordList.setAdapter(adapter);

        // 加载条
        loadingPopup = Tools.showLoadingPopup(this, "");
    }

    /**
     * More pages exist while page * pageSize < total. For example, page 2, size 10, total 25 gives
     * 20 < 25, so page 3 is requested. Otherwise the finisher is told there is no more data and
     * page stays unchanged. total is 0 until the first reply arrives.
     */
    @Override
    public void a0(@NonNull b6.f_2 loadMoreFinisher) {
        if (page * pageSize < total) {
            page++;
            loadRecords();
        } else {
            loadMoreFinisher.b();
        }
    }

    /**
     * Going back to page 1 makes the reply replace rows instead of appending to them.
     */
    @Override
    public void g0(@NonNull b6.f_2 loadMoreFinisher) {
        page = 1;
        loadRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this); // 取消注册 EventBus
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered so that plateselectevent receives the session chosen in the drawer.
        EventBusUtil.register(this); // 注册 EventBus
    }

    /**
     * Runs on the main thread. It stores the chosen session and shows a popup that is dismissed by
     * the next loadRecords callback.
     */
    @aa.l_2(threadMode = ThreadMode.MAIN)
    public void plateselectevent(PlateSelectEvent plateSelectEvent) {
        sessionKey = plateSelectEvent.getSessionKey();
        loadingPopup = Tools.showLoadingPopup(this, "");
        binding.refreshLayout.l();
    }

    private void closePage(View view) {
        finish();
    }


    private void loadRecords() {

        ConsumerApi.getChatList(deviceCode, sessionKey, page, pageSize, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int code, String response) {
                super.onSuccess(statusCode, code, response);

                DialogueBean dialogueBean = JSON.parseObject(response, DialogueBean.class); // 将 data 部分解码为 DialogueBean 对象
                loadingPopup.R();
                // The page number decides both how the rows are merged and which action on the
                // refresh layout is finished.
                if (page == 1) {
                    if (!i_2.a(rows)) {
                        rows.clear();
                    }
                    rows = dialogueBean.getRows();
                    binding.refreshLayout.c();
                } else {
                    rows.addAll(dialogueBean.getRows());
                    binding.refreshLayout.o();
                }
                // The server total drives the check in a0.
                total = dialogueBean.getTotal();

                //如果rows不为空,显示列表
                if (!i_2.a(rows)) {

                    // The first row's session key becomes the filter for later pages and for the
                    // drawer.
                    sessionKey = rows.get(0).getSessionKey();

                    adapter.setNewData(rows);
                } else {

                    // The data is cleared first so that the empty view is what gets shown.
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
                // An error message containing this text is shown as an empty history instead of a
                // toast.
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

                loadingPopup.R();
                // Finishes refresh or load-more, whichever one page says started this request.
                if (page == 1) {
                    binding.refreshLayout.c();
                } else {
                    binding.refreshLayout.o();
                }
            }
        });
    }

    //抽屉
    private void showFilterDrawer(View view) {
        // 创建PopupView并显示
        new a.a_2(context)
                .H(PopupPosition.Right) // 设置从右侧进入
                .w(false)
                .i(new CustomDrawerRPopupView(context, deviceCode, sessionKey))
                .N();
    }
}
