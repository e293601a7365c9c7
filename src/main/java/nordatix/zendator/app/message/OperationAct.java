/*
 * Lists the stored device's operation logs grouped by day, with pull-down refresh and load-more
 * paging. loadOperations sends pageNum, pageSize and the device id to ConsumerApi. On page 1 its
 * callback replaces the rows field; on later pages it appends, and the gathered day groups go to
 * the outer adapter. Paging stops only after a response comes back with no rows, which sets
 * noMoreData, and onRefresh clears that flag and resets pageNum to 1. Each day group renders its
 * report date as a header and its use-log entries in a nested list.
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
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.OperationActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.OperationBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class OperationAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {
    private OperationActBinding binding;
    /**
     * Inner adapter, rebuilt and reassigned on each bind of a day row, so it refers only to the
     * latest bound group.
     */
    private BaseQuickAdapter<OperationBean.RowsBean.UseLogInfoListBean, BaseViewHolder> useLogAdapter;
    private BasePopupView loadingPopup;
    private int pageNum = 1;
    private int pageSize = 10;
    private int total = 0;
    /**
     * Set when a response has no rows. onLoadMore checks it before requesting another page.
     */
    private boolean noMoreData = false;
    /**
     * Day groups gathered across pages. Page 1 replaces the list and later pages add to it.
     */
    private List<OperationBean.RowsBean> rows;
    private BaseQuickAdapter<OperationBean.RowsBean, BaseViewHolder> dayAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, OperationAct.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        // Shown before the first request and dismissed in both callbacks of loadOperations.
        loadingPopup = Tools.showLoadingPopup(this, "");

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        loadOperations();


    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.operation_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.headerLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_ffffff));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each outer item is one day. repDate is the header, and getUseLogInfoList fills the
        // nested list.
        dayAdapter = new BaseQuickAdapter<OperationBean.RowsBean, BaseViewHolder>(R.layout.operation_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, OperationBean.RowsBean rowsBean) {
                RecyclerView rowRecycler = holder.getView(R.id.rowRecycler);
                holder.setText(R.id.date, rowsBean.getRepDate());
                rowRecycler.setLayoutManager(new LinearLayoutManager(OperationAct.this.context));
                useLogAdapter = new BaseQuickAdapter<OperationBean.RowsBean.UseLogInfoListBean, BaseViewHolder>(R.layout.operation_row_item) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, OperationBean.RowsBean.UseLogInfoListBean useLogInfoListBean) {
                        holder.setText(R.id.time, useLogInfoListBean.getOperatorTime());
                        holder.setText(R.id.action, useLogInfoListBean.getInstructDesc());

                        // These checks only hide: the top connector on the first entry and the
                        // bottom connector on the last. A single entry loses both.
                        if (holder.getAdapterPosition() == 0) {
                            holder.setVisible(R.id.line_top, false);
                        }

                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                            holder.setVisible(R.id.line_bottom, false);
                        }
                    }
                };

                rowRecycler.setAdapter(useLogAdapter);
                useLogAdapter.setNewData(rowsBean.getUseLogInfoList());
            }
        };

        binding.recyclerView.setAdapter(dayAdapter);

        binding.titleText.setText(Tools.getStringById(this, R.string.title_operation_log));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Only an empty response sets noMoreData, so one request past the data is made. With 25
        // rows and pageSize 10, pages 1 to 3 return rows and page 4 returns none; only the pull
        // after that finishes with no more data.
        if (!noMoreData) {
            pageNum++;
            loadOperations();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Both resets matter. pageNum 1 makes the callback replace rows, and clearing noMoreData
        // turns load-more back on after an earlier empty page.
        pageNum = 1;
        noMoreData = false;
        loadOperations();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadOperations() {
        // The stored device selection provides the id sent as deviceBedId; with none stored, the
        // id is empty.
        DeviceInfo deviceItem = GsonUtils.fromJson(SPStaticUtils.getString("select_device_data_key"), DeviceInfo.class);

        // pageNum is read when the request is built, so the value onLoadMore just incremented is
        // the page that gets requested.
        Map<String, Object> paramsBody = new HashMap<>();
        paramsBody.put("pageNum", pageNum);
        paramsBody.put("pageSize", pageSize);
        paramsBody.put("deviceBedId", deviceItem == null ? "" : deviceItem.getId());
        ConsumerApi.getBedUseLogList(paramsBody, new ApiCallback() {

            @Override
            public void onSuccess(int requestId, int methodId, String result) {
                super.onSuccess(requestId, methodId, result);
                OperationBean operationBean = JSON.parseObject(result,
                        OperationBean.class);
                loadingPopup.smartDismiss();
                List<OperationBean.RowsBean> rows = operationBean.getRows();
                if (CollectionUtils.isEmpty(rows)) {
                    noMoreData = true;
                }

                // The local rows shadows the field, so the field is reached through
                // OperationAct.this.rows. Page 1 clears and replaces it, and later pages append
                // non-null results to it.
                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(OperationAct.this.rows)) {
                        OperationAct.this.rows.clear();
                    }
                    OperationAct.this.rows = rows;
                    binding.refreshLayout.finishRefresh();
                } else {
                    if (rows != null) {
                        OperationAct.this.rows.addAll(rows);
                    }
                    binding.refreshLayout.finishLoadMore();
                }

                total = operationBean.getTotal();
                
                // The outer list can hold several day groups here, one per RowsBean gathered so
                // far.
                if (!CollectionUtils.isEmpty(OperationAct.this.rows)) {
                    dayAdapter.setNewData(OperationAct.this.rows);
                }else{

                    // With nothing gathered, the data is cleared and a custom empty view with the
                    // no-operation text is installed.
                    dayAdapter.setNewData(null);
                    /* 自定义要显示的空布局 view */
                    View customEmptyView = LayoutInflater.from(OperationAct.this.context).inflate(R.layout.empty_custom_view, (ViewGroup) binding.recyclerView.getParent(), false);
                    TextView textView = (TextView) customEmptyView.findViewById(R.id.content);
                    textView.setText(Tools.getStringById(OperationAct.this, R.string.empty_before_operate));
                    dayAdapter.setEmptyView(customEmptyView);
                }


            }

            @Override
            public void onFailure(int requestId, String errMsg) {
                super.onFailure(requestId, errMsg);
                Tools.showToast(errMsg);
                loadingPopup.smartDismiss();
                // A failed later page rolls back the increment so the next load-more retries it,
                // and false ends the animation as failed. A failed first page ends the refresh as
                // failed and leaves the shown rows untouched.
                if (pageNum > 1) {
                    pageNum--;
                    binding.refreshLayout.finishLoadMore(false);
                } else {
                    binding.refreshLayout.finishRefresh(false);
                }
            }
        });
    }
}
