/*
 * Lists a bracelet file's exercise records page by page, with pull-to-refresh, load-more, and a
 * header showing total distance and exercise count. Each load first fetches the statistics and
 * then the page given by pageNum and pageSize. Page 1 replaces the list and later pages append to
 * it, and the total in the response decides whether more pages exist. On failure the refresh or
 * load-more animation is ended, and a failed later page rolls pageNum back. The activity also
 * binds MokoService while it is alive and keeps the instance once connected.
 */
package nordatix.zendator.asthma;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevel.support.entity.dataEntity.SportModel;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.MotionRecordActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import json.JsonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.asthma.bean.SportDataAllBean;
import nordatix.zendator.asthma.bean.SportDataListBean;
import nordatix.zendator.asthma.service.MokoService;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

//运动记录Act
public class MotionRecordAct extends BaseCompatAct implements OnRefreshListener, OnLoadMoreListener {
    private String deviceCode;

    private MotionRecordActBinding binding;
    private BaseQuickAdapter<SportDataAllBean, BaseViewHolder> adapter;
    private MokoService service;
    private List<SportModel> sportModels = new ArrayList<>();
    private List<SportDataAllBean> sportDataAllBeans = new ArrayList<>();
    // 服务连接
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to MokoService.LocalBinder to reach the running service instance.
            MotionRecordAct.this.service = ((MokoService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private String braceletFileId;
    private BasePopupView loadingPopup;
    /**
     * 1-based page index. Together with pageSize and total, it decides in onLoadMore whether
     * another page is requested.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * Total record count from the latest successful list response.
     */
    private int total = 0;

    /**
     * Rows currently shown. A page-1 response replaces it with the response's list, and later
     * pages append to it.
     */
    private List<SportDataAllBean> dataList;

    /**
     * Starts the screen with the device code and the bracelet file id that every exercise request
     * uses.
     */
    public static void g1(Context context, String deviceCode, String braceletFileId) {
        Intent intent = new Intent(context, MotionRecordAct.class);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("braceletFileId", braceletFileId);
        ActivityUtils.startActivity(intent);
    }

    @Override
    public void initParams() {
        super.initParams();
        Intent intent = getIntent();
        deviceCode = intent.getStringExtra("deviceCode");
        braceletFileId = intent.getStringExtra("braceletFileId");
        // The loading popup is created here and dismissed in the first load's callbacks; later
        // refreshes call smartDismiss on the same popup.
        loadingPopup = Tools.showLoadingPopup(context, "");
        loadExerciseRecords();
    }

    @Override
    public void initView() {
        super.initView();
        binding = DataBindingUtil.setContentView(this, R.layout.motion_record_act);
        Intent serviceIntent = new Intent(this, MokoService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. onDestroy unbinds with the
        // same connection object.
        bindService(serviceIntent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public void initData() {
        super.initData();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.relativeLayout);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.comm_status_bar));
        binding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        binding.smartRefreshLayout.setOnRefreshListener(this);
        binding.smartRefreshLayout.setOnLoadMoreListener(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new BaseQuickAdapter<SportDataAllBean, BaseViewHolder>(R.layout.layout_sport_record_item_v2) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, SportDataAllBean model) {
                int exerciseType = model.getExerciseType();
                holder.setText(R.id.sport_type, Tools.getSportName(exerciseType));
                holder.setText(R.id.tv_sport_time, model.getExerciseTime());
                // Duration arrives as a string of seconds and is parsed to an int before
                // formatting; for example, "5400" shows as "1 小时".
                holder.setText(R.id.tv_sport_duration, String.valueOf(formatDuration(Integer.parseInt(model.getDuration()))));
                holder.setText(R.id.tv_sport_cal, Tools.formatAmount(model.getCalorie()) + "千卡");
                String oxygenIntake = model.getOxygenIntake();
                holder.setText(R.id.heart, StringUtils.isEmpty(oxygenIntake) ? "- -" : oxygenIntake);
                // The detail screen is opened with this row's exercise id and its sport name.
                holder.getView(R.id.tv_detail).setOnClickListener(view -> {
                    String exercise_id = model.getExerciseId();
                    SportDetAct.start(MotionRecordAct.this.context, exercise_id, Tools.getSportName(exerciseType));
                });
            }
        };
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Limits the statistics header to one. It is filled from the first non-empty load, and later
     * refreshes do not update it.
     */
    private boolean headerAdded = false;

    @Override
    public void initListener() {
        super.initListener();
    }

    // 加载
    @Override
    public void onLoadMore(@NonNull RefreshLayout loadMoreFinisher) {
        // More pages exist while the loaded capacity is below total. With pageSize 10, pageNum 2
        // and total 25, 20 < 25, so page 3 is loaded; with total 20, the footer reports no more
        // data.
        if (pageSize * pageNum < total) {
            pageNum++;
            loadExerciseRecords();
        } else {
            loadMoreFinisher.finishLoadMoreWithNoMoreData();
        }
    }

    // 格式化持续时间的方法
    public String formatDuration(int durationInSeconds) {
        long SECONDS_IN_AN_HOUR = 3600; // 60 * 60
        long SECONDS_IN_A_DAY = 86400; // 24 * 60 * 60
        long SECONDS_IN_A_MONTH = 2592000; // 30 * SECONDS_IN_A_DAY
        long SECONDS_IN_A_YEAR = 31536000; // 365 * SECONDS_IN_A_DAY

        if (durationInSeconds < SECONDS_IN_AN_HOUR) {
            int minutes = (int) (durationInSeconds / 60);
            return minutes + " 分钟";
        } else if (durationInSeconds < SECONDS_IN_A_DAY) {
            int hours = (int) (durationInSeconds / SECONDS_IN_AN_HOUR);
            return hours + " 小时";
        } else if (durationInSeconds < SECONDS_IN_A_MONTH) {
            int days = (int) (durationInSeconds / SECONDS_IN_A_DAY);
            return days + " 天";
        } else if (durationInSeconds < SECONDS_IN_A_YEAR) {
            int months = (int) (durationInSeconds / SECONDS_IN_A_MONTH);
            return months + " 月";
        } else {
            int years = (int) (durationInSeconds / SECONDS_IN_A_YEAR);
            return years + " 年";
        }
    }

    // 刷新
    @Override
    public void onRefresh(@NonNull RefreshLayout loadMoreFinisher) {
        // Resets to the first page so that the response replaces the list instead of appending to
        // it.
        pageNum = 1;
        loadExerciseRecords();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
    }


    private void loadExerciseRecords() {
        // Statistics are fetched first and captured for the nested list request, so the list
        // request is never sent if the statistics request fails.
        ConsumerApi.getBraceletExerciseStatistics(braceletFileId, new ApiCallback() {
            @Override
            public void onSuccess(int actionId, int code, String response) {
                super.onSuccess(actionId, code, response);
                SportDataListBean.StatisticsBean statistics = JsonUtils.fromJson(response, SportDataListBean.StatisticsBean.class);
                // 运动记录
                ConsumerApi.getBraceletExerciseList(braceletFileId, pageNum, pageSize, new ApiCallback() {
                    @Override
                    public void onSuccess(int actionId, int code, String response) {
                        super.onSuccess(actionId, code, response);
                        SportDataListBean sportDataListBean = JsonUtils.fromJson(response, SportDataListBean.class);
                        List<SportDataAllBean> rows = sportDataListBean.getRows();
                        sportDataListBean.setStatistics(statistics);
                        loadingPopup.smartDismiss();
                        // The old list is emptied before it is replaced by the new rows.
                        if (pageNum == 1) {
                            if (!CollectionUtils.isEmpty(dataList)) {
                                dataList.clear();
                            }
                            dataList = rows;
                            binding.smartRefreshLayout.finishRefresh();
                        } else {
                            dataList.addAll(rows);
                            binding.smartRefreshLayout.finishLoadMore();
                        }
                        // total is updated from every response, so onLoadMore compares against the
                        // latest count.
                        total = sportDataListBean.getTotal();
                        if (CollectionUtils.isEmpty(dataList)) {
                            // An empty result clears the adapter and shows the empty warning
                            // layout in the RecyclerView's parent.
                            adapter.setNewData(null);
                            adapter.setEmptyView(R.layout.layout_empty_warning_view, (ViewGroup) binding.recyclerView.getParent());
                        } else {
                            if (!headerAdded) {
                                View headerView = getLayoutInflater().inflate(R.layout.item_profile_motion_record, binding.recyclerView, false);
                                SportDataListBean.StatisticsBean statistics = sportDataListBean.getStatistics();
                                // 显示公里和次数在界面上
                                if (statistics != null){
                                    TextView mileageTextView = headerView.findViewById(R.id.mileage);
                                    TextView timesTextView = headerView.findViewById(R.id.times);

                                    // The kilometre value is divided by 1000 to two decimal places
                                    // with HALF_UP; for example, 12345 becomes 12.35.
                                    mileageTextView.setText("总计" + statistics.getKilometre().divide(new BigDecimal(1000), 2, RoundingMode.HALF_UP) + "公里");
                                    timesTextView.setText("共" + statistics.getNumber() + "次运动");
                                }
                                adapter.addHeaderView(headerView);
                                headerAdded = true;
                            }
                            // setNewData receives the whole dataList each time, so appending a
                            // page rebinds all rows.
                            adapter.setNewData(dataList);
                        }
                    }

                    @Override
                    public void onFailure(int actionId, String responseString) {
                        super.onFailure(actionId, responseString);
                        Tools.showToast(responseString);
                        loadingPopup.smartDismiss();
                        finishPageLoadOnFailure();
                    }
                });

            }

            @Override
            public void onFailure(int actionId, String responseString) {
                super.onFailure(actionId, responseString);
                Tools.showToast(responseString);
                loadingPopup.smartDismiss();
                finishPageLoadOnFailure();
            }
        });
    }

    /**
     * Ends whichever animation the current load started. A failed later page steps pageNum back,
     * so the next load-more requests the same page again.
     */
    private void finishPageLoadOnFailure() {
        if (pageNum == 1) {
            binding.smartRefreshLayout.finishRefresh();
        } else {
            pageNum--;
            binding.smartRefreshLayout.finishLoadMore();
        }
    }
}
