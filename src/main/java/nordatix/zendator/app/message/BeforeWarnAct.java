/*
 * Loads the stored device's warnings for yesterday from ConsumerApi in pages and keeps them in
 * warnRows. They are shown as one date group: the header is yesterday's date and the body is a
 * nested list of timed entries. initData wires the refresh layout to this activity and starts the
 * first load. onRefresh resets page to 1, and onLoadMore advances it while pageSize * page is
 * below the total the server last reported. Every request goes through loadWarnings, whose
 * callback replaces or appends rows by page, rebuilds the single-element dayList and shows an
 * empty view when nothing has been gathered.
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.WarningBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * Shows the selected device's warnings for the previous calendar day under a single date header,
 * with pull-down refresh and load-more paging. It implements OnRefreshListener and OnLoadMoreListener so it can register itself
 * with the refresh layout in initData.
 */
public class BeforeWarnAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {
    private OperationActBinding binding;
    /**
     * Inner adapter for one day's entries. It is rebuilt and reassigned each time a day row is
     * bound, so it refers to the most recently bound group.
     */
    private BaseQuickAdapter<WarningBean.RowsBean, BaseViewHolder> warnAdapter;
    /**
     * Outer list data. loadWarnings clears it before adding, so it holds at most one WarningBean,
     * the current day group.
     */
    private ArrayList<WarningBean> dayList = new ArrayList<>();

    private BasePopupView loadingPopup;
    private BaseQuickAdapter<WarningBean, BaseViewHolder> dayAdapter;
    /**
     * page is 1-based. Together with pageSize and total it decides in onLoadMore whether another page is
     * requested.
     */
    private int page = 1;
    /**
     * Rows per request. The same value is sent to the API and used in the load-more check, so
     * changing it changes both together.
     */
    private int pageSize = 10;
    private int total = 0;
    private boolean noMoreData = false;
    /**
     * Rows gathered across pages. Page 1 replaces it with the response list and later pages append
     * to it. It is then set as the rows of the newest response bean.
     */
    private List<WarningBean.RowsBean> warnRows;

    public static void start(Context context) {
        Intent starter = new Intent(context, BeforeWarnAct.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        // The loading popup appears before the first request and is dismissed by both callbacks in
        // loadWarnings.
        loadingPopup = Tools.showLoadingPopup(this, "");

        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // The activity passes itself in both listener roles. The onLoadMore and onRefresh methods below are the
        // callbacks it supplies.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setOnLoadMoreListener(this);
        // The callback writes to binding and dayAdapter, so both must already be set by
        // initBinding and initView.
        loadWarnings();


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
        binding.titleText.setText(Tools.getStringById(this, R.string.title_setting_warn));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each outer item is one WarningBean. Its msg, set to the queried date in loadWarnings,
        // becomes the header, and its rows fill a nested RecyclerView.
        dayAdapter = new BaseQuickAdapter<WarningBean, BaseViewHolder>(R.layout.operation_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, WarningBean rowsBean) {
                RecyclerView rowRecycler = holder.getView(R.id.rowRecycler);
                holder.setText(R.id.date, rowsBean.getMsg());
                rowRecycler.setLayoutManager(new LinearLayoutManager(BeforeWarnAct.this.context));
                warnAdapter = new BaseQuickAdapter<WarningBean.RowsBean, BaseViewHolder>(R.layout.before_warn_row_item) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, WarningBean.RowsBean warnBean) {
                        // createTime is parsed as yyyy-MM-dd HH:mm:ss and shown as HH:mm, so a
                        // time part of 08:05:30 becomes 08:05. If parsing throws, the trace is
                        // printed and the time text is not set, while the action text below is
                        // still filled.
                        SimpleDateFormat warn_formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//定义一个日期格式器

                        try {
                            Date warnOne = warn_formatter.parse(warnBean.getCreateTime());

                            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");//定义一个日期格式器
                            String warnTime = formatter.format(warnOne);

                            holder.setText(R.id.time, warnTime);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        holder.setText(R.id.action, warnBean.getWarnInfoDetail());

                        // Connector lines are hidden above the first entry and below the last.
                        // With a single entry, both are hidden.
                        holder.setVisible(R.id.line_top, holder.getAdapterPosition() != 0);

                        holder.setVisible(R.id.line_bottom, holder.getAdapterPosition() != getItemCount() - 1);


                    }
                };

                rowRecycler.setAdapter(warnAdapter);
                warnAdapter.setNewData(rowsBean.getRows());
            }
        };

        binding.recyclerView.setAdapter(dayAdapter);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // With pageSize 10 and total 25: at page 2, 20 < 25, so page 3 is requested. At page 3, 30
        // < 25 fails, and the footer switches to no more data.
        if ((pageSize * page < total)) {
            page++;
            loadWarnings();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting page makes the next success replace warnRows instead of appending to it.
        page = 1;
        loadWarnings();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadWarnings() {

        // The file id sent with the query comes from the device selection stored as JSON under
        // select_device_data_key.
        DeviceInfo deviceItem = GsonUtils.fromJson(SPStaticUtils.getString("select_device_data_key"), DeviceInfo.class);

        //获得当前时间
        Calendar calendar = Calendar.getInstance();
        //当前时间减一天
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        // Calendar rolls over month and year boundaries, so the queried date is the calendar day
        // before now, formatted as yyyy-MM-dd.
        Date dateNow = calendar.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String sbet = simpleDateFormat.format(dateNow);
        ConsumerApi.getBedWarnLogPageByQuery(sbet, page, pageSize,
                deviceItem.getFileId(), new ApiCallback() {
                    @Override
                    public void onSuccess(int requestId, int methodId, String result) {
                        super.onSuccess(requestId, methodId, result);
                        WarningBean warningBean = JSON.parseObject(result,
                                WarningBean.class);
                        loadingPopup.smartDismiss();
                        List<WarningBean.RowsBean> rows = warningBean.getRows();
                        // The query date is stored in msg so the outer adapter can show it as the
                        // group header.
                        warningBean.setMsg(sbet);
                        if (CollectionUtils.isEmpty(rows)) {
                            noMoreData = true;
                        }

                        // Page 1 drops what was gathered and adopts this response's list, while
                        // later pages append to warnRows. Each branch ends the matching refresh or
                        // load-more animation.
                        if (page == 1) {
                            if (!CollectionUtils.isEmpty(warnRows)) {
                                warnRows.clear();
                            }
                            warnRows = rows;
                            binding.refreshLayout.finishRefresh();
                        } else {
                            if (rows != null) {
                                warnRows.addAll(rows);
                            }
                                binding.refreshLayout.finishLoadMore();
                        }

                        // total is refreshed from every response and feeds the check in onLoadMore.
                        total = warningBean.getTotal();

                        if (!CollectionUtils.isEmpty(warnRows)) {
                            warningBean.setRows(warnRows);
                            // The outer list is rebuilt around the newest response bean, which
                            // carries all gathered rows, so the screen shows a single date group.
                            dayList.clear();
                            dayList.add(warningBean);
                            dayAdapter.setNewData(dayList);
                        }else {
                            // Clearing the data lets the custom empty view appear. Its tips line
                            // is hidden and only the empty-warning text is shown.
                            dayAdapter.setNewData(null);
                            /* 自定义要显示的空布局 view */
                            View customEmptyView = LayoutInflater.from(BeforeWarnAct.this.context).inflate(R.layout.empty_custom_view, (ViewGroup) binding.recyclerView.getParent(), false);
                            TextView textView1 = (TextView) customEmptyView.findViewById(R.id.content);
                            TextView textView2 = (TextView) customEmptyView.findViewById(R.id.tips);
                            textView1.setText(Tools.getStringById(BeforeWarnAct.this, R.string.empty_before_warn));
                            textView2.setVisibility(View.GONE);
                            dayAdapter.setEmptyView(customEmptyView);
                        }


                    }

                    @Override
                    public void onFailure(int requestId, String errMsg) {
                        super.onFailure(requestId, errMsg);
                        Tools.showToast(errMsg);
                        loadingPopup.smartDismiss();
                        // A failed later page undoes the page++ from onLoadMore, so the next pull
                        // retries that page. With pageSize 10 and total 25, page 3 failing drops
                        // back to 2, and 20 < 25 asks for 3 again.
                        if (page == 1) {
                            binding.refreshLayout.finishRefresh();
                        } else {
                            page--;
                            binding.refreshLayout.finishLoadMore();
                        }
                    }
                });
    }
}
