/*
 * Shows a paged list of message log rows fetched with ConsumerApi.getMessageList, with
 * pull-to-refresh and load-more on a smart refresh layout. initLayout creates the binding,
 * initView builds the adapter and the loading popup, and initData sends the request. Its callback
 * either replaces the list (page 1) or appends to it, then hands the list to the adapter.
 * onRefresh resets pageNum to 1 and onLoadMore advances it while more rows exist; both re-enter
 * initData, so pageNum, total and logList are the state shared between the listeners and the
 * callback.
 */
package nordatix.zendator.app.message;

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
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.databinding.SystemLogActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.nordatix.zendator.R;

import callback.ApiCallback;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.SystemLogBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

public class SystemLogAct extends BaseCompatAct implements OnLoadMoreListener, OnRefreshListener {

    private SystemLogActBinding binding;

    private BasePopupView loadingPopup;

    /**
     * Rows shown so far; null until the first successful page 1 response, then replaced on each
     * refresh and appended to for each later page.
     */
    private List<SystemLogBean.RowsBean> logList;

    private BaseQuickAdapter<SystemLogBean.RowsBean, BaseViewHolder> adapter;

    /**
     * One-based page index sent to the server; it is decremented again when a load-more request
     * fails so that the same page is retried.
     */
    private int pageNum = 1;

    private int pageSize = 10;

    /**
     * Row count from the last successful response; it stays 0 until then, so a load-more before
     * any answer ends with no more data because 1 * 10 < 0 is false.
     */
    private int total = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, SystemLogAct.class);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initData() {
        super.initData();

        // The request carries the current pageNum, and the callback reads pageNum again to choose
        // between replacing and appending, so if pageNum changes before the answer arrives, the
        // rows are placed by the new value.
        ConsumerApi.getMessageList(pageNum, pageSize, new ApiCallback() {
            @Override
            public void onSuccess(int code, int msg2, String msg) {
                super.onSuccess(code, msg2, msg);

                SystemLogBean systemLogBean = JSON.parseObject(msg, SystemLogBean.class);
                // The popup is created in initView, which therefore has to have run before a
                // response arrives.
                loadingPopup.smartDismiss();

                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(logList)) {
                        logList.clear();
                    }
                    // Page 1 swaps in the response's row list and stops the refresh animation;
                    // later pages append to the existing list and stop the load-more animation.
                    logList = systemLogBean.getRows();
                    binding.refreshLayout.finishRefresh();
                } else {
                    logList.addAll(systemLogBean.getRows());
                    binding.refreshLayout.finishLoadMore();
                }
                total = systemLogBean.getTotal();

                if (!CollectionUtils.isEmpty(logList)) {
                    adapter.setNewData(logList);
                } else {
                    // With no rows the adapter is emptied and an inflated empty view with a text
                    // from resources is shown; it is inflated against the RecyclerView's parent
                    // without attaching, so the adapter adds it itself.
                    adapter.setNewData(null);
                    View view = LayoutInflater.from(SystemLogAct.this.context).inflate(2131558658, (ViewGroup) binding.recyclerView.getParent(), false);
                    TextView content = (TextView) view.findViewById(R.id.content);
                    content.setText(Tools.getStringById(SystemLogAct.this, 2131821007));
                    adapter.setEmptyView(view);
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                Tools.showToast(msg);
                loadingPopup.smartDismiss();
                // A failed first page only stops the refresh; a failed later page also undoes the
                // increment from onLoadMore, e.g. pageNum 3 goes back to 2 so the next load-more
                // asks for page 3 again.
                if (pageNum == 1) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    pageNum--;
                }
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();

        binding.back.setOnClickListener(this::onBackClick);

    }

    @Override
    public void initLayout() {
        super.initLayout();

        // binding is assigned only here and the other init methods dereference it, so this must
        // run before them.
        binding = DataBindingUtil.setContentView(this, 2131558950);

    }

    @Override
    public void initView() {
        super.initView();

        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131100078));

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row binds the creation time and the message content of its RowsBean into two text
        // views of the item layout.
        adapter = new BaseQuickAdapter<SystemLogBean.RowsBean, BaseViewHolder>(2131558951) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SystemLogBean.RowsBean s) {
                holder.setText(2131363805, s.getCreateTime());
                holder.setText(2131362190, s.getMsgContent());

            }
        };
        binding.recyclerView.setAdapter(adapter);

        loadingPopup = Tools.showLoadingPopup(this, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout helper) {
        // With pageSize 10 and total 25: at pageNum 1 and 2 the products 10 and 20 are below 25,
        // so pages 2 and 3 load; at pageNum 3 the product 30 is not, so the footer shows no more
        // data.
        if (pageNum * pageSize < total) {
            pageNum++;
            initData();
        } else {
            helper.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout helper) {
        // The callback for page 1 discards the previous rows, so a refresh rebuilds the list from
        // scratch.
        pageNum = 1;
        initData();
    }

    private void onBackClick(View v) {
        finish();
    }
}
