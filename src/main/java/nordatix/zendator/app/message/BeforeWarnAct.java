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
import com.blankj.utilcode.util.d0_2;
import com.blankj.utilcode.util.i_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.OperationActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import d6.e_2;
import d6.g_2;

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

import network.ApiCallback;

/**
 * Shows the selected device's warnings for the previous calendar day under a single date header,
 * with pull-down refresh and load-more paging. It implements g_2 and e_2 so it can register itself
 * with the refresh layout in initData.
 */
public class BeforeWarnAct extends BaseCompatAct implements g_2, e_2 {
    private OperationActBinding binding;
    private BaseQuickAdapter<WarningBean.RowsBean, BaseViewHolder> warnAdapter;
    /**
     * Holds at most one WarningBean, which wraps all accumulated rows under the date header.
     */
    private ArrayList<WarningBean> dayList = new ArrayList<>();

    private BasePopupView loadingPopup;
    private BaseQuickAdapter<WarningBean, BaseViewHolder> dayAdapter;
    /**
     * page is 1-based. Together with pageSize and total it decides in a0 whether another page is
     * requested.
     */
    private int page = 1;
    private int pageSize = 10;
    private int total = 0;
    private boolean noMoreData = false;
    private List<WarningBean.RowsBean> warnRows;

    public static void start(Context context) {
        Intent starter = new Intent(context, BeforeWarnAct.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        // Created before the first request. Both callbacks later call R() on it.
        loadingPopup = Tools.showLoading(this, "");

        binding.refreshLayout.J(new ClassicsHeader(context));
        binding.refreshLayout.H(new ClassicsFooter(context));
        // The activity passes itself in both listener roles. The a0 and g0 methods below are the
        // callbacks it supplies.
        binding.refreshLayout.G(this);
        binding.refreshLayout.F(this);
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
        BarUtils.a(binding.headerLayout);
        BarUtils.j(this, ContextCompat.getColor(this, R.color.white_ffffff));
        binding.titleText.setText(Tools.getString(this, R.string.title_setting_warn));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Outer adapter has one item per day. Each item holds its own nested RecyclerView for that
        // day's rows.
        dayAdapter = new BaseQuickAdapter<WarningBean, BaseViewHolder>(R.layout.operation_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, WarningBean rowsBean) {
                RecyclerView rowRecycler = holder.getView(R.id.rowRecycler);
                holder.setText(R.id.date, rowsBean.getMsg());
                rowRecycler.setLayoutManager(new LinearLayoutManager(BeforeWarnAct.this.context));
                // A new inner adapter is built on every bind, so the warnAdapter field only refers
                // to the most recently bound one.
                warnAdapter = new BaseQuickAdapter<WarningBean.RowsBean, BaseViewHolder>(R.layout.before_warn_row_item) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder holder, WarningBean.RowsBean warnBean) {
                        // createTime must match "yyyy-MM-dd HH:mm:ss". Only the HH:mm part is
                        // shown, e.g. a value ending in 13:05:42 displays 13:05.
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

                        // The first row hides its upper connector line and the last row hides its
                        // lower one. A single row hides both.
                        if (holder.getAdapterPosition() == 0) {
                            holder.setVisible(R.id.line_top, false);
                        }

                        if (holder.getAdapterPosition() == getItemCount() - 1) {
                            holder.setVisible(R.id.line_bottom, false);
                        }


                    }
                };

                rowRecycler.setAdapter(warnAdapter);
                warnAdapter.setNewData(rowsBean.getRows());
            }
        };

        binding.recyclerView.setAdapter(dayAdapter);

    }

    @Override
    public void a0(@NonNull b6.f_2 refreshLayout) {
        // More pages exist while pageSize * page < total. With total 25 and pageSize 10: after
        // page 1, 10 < 25 loads page 2; after page 2, 20 < 25 loads page 3; after page 3, 30 >= 25
        // stops.
        if ((pageSize * page < total)) {
            page++;
            loadWarnings();
        } else {
            refreshLayout.b();
        }

    }

    @Override
    public void g0(@NonNull b6.f_2 refreshLayout) {
        // Restarts at page 1, so the callback takes its replace branch instead of appending.
        page = 1;
        loadWarnings();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadWarnings() {

        // The device comes from the stored JSON under "select_device_data_key". Its fileId scopes
        // the query.
        DeviceInfo deviceItem = GsonUtils.fromJson(d0_2.h("select_device_data_key"), DeviceInfo.class);

        //获得当前时间
        Calendar calendar = Calendar.getInstance();
        //当前时间减一天
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        Date dateNow = calendar.getTime();
        // The query date is recomputed on each request as yesterday in "yyyy-MM-dd" form.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String sbet = simpleDateFormat.format(dateNow);
        ConsumerApi.getBedWarnLogPageByQuery(sbet, page, pageSize,
                deviceItem.getFileId(), new ApiCallback() {
                    @Override
                    public void onSuccess(int requestId, int methodId, String result) {
                        super.onSuccess(requestId, methodId, result);
                        WarningBean warningBean = JSON.parseObject(result,
                                WarningBean.class);
                        loadingPopup.R();
                        List<WarningBean.RowsBean> rows = warningBean.getRows();
                        // The date string is stored in msg because the outer adapter shows msg as
                        // the group header.
                        warningBean.setMsg(sbet);
                        if (i_2.a(rows)) {
                            noMoreData = true;
                        }

                        // Page 1 replaces the accumulated rows. Later pages append to them.
                        if (page == 1) {
                            if (!i_2.a(warnRows)) {
                                warnRows.clear();
                            }
                            warnRows = rows;
                            binding.refreshLayout.c();
                        } else {
                            warnRows.addAll(rows);
                                binding.refreshLayout.o();
                        }

                        // total is refreshed from every response and feeds the check in a0.
                        total = warningBean.getTotal();

                        if (!i_2.a(warnRows)) {
                            warningBean.setRows(warnRows);
                            // dayList is rebuilt to exactly one entry, so there is never more than
                            // one date group.
                            dayList.clear();
                            dayList.add(warningBean);
                            dayAdapter.setNewData(dayList);
                        }else {
                            // With no rows, the data is set to null and a custom empty view is
                            // installed. Its tips line is hidden.
                            dayAdapter.setNewData(null);
                            /* 自定义要显示的空布局 view */
                            View customEmptyView = LayoutInflater.from(BeforeWarnAct.this.context).inflate(R.layout.empty_custom_view, (ViewGroup) binding.recyclerView.getParent(), false);
                            TextView textView1 = (TextView) customEmptyView.findViewById(R.id.content);
                            TextView textView2 = (TextView) customEmptyView.findViewById(R.id.tips);
                            textView1.setText(Tools.getString(BeforeWarnAct.this, R.string.empty_before_warn));
                            textView2.setVisibility(View.GONE);
                            dayAdapter.setEmptyView(customEmptyView);
                        }


                    }

                    @Override
                    public void onFailure(int requestId, String errMsg) {
                        super.onFailure(requestId, errMsg);
                        Tools.showToast(errMsg);
                        loadingPopup.R();
                    }
                });
    }
}
