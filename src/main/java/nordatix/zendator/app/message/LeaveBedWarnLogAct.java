/*
 * Shows the leave-bed warning log for one device code as a flat list with pull-down refresh and no
 * paging. initData reads the device code once from the stored device selection and starts
 * loadLogs, and onRefresh calls loadLogs again with the same code. Each successful response
 * replaces logList entirely. An empty result, or a response whose code is neither 200 nor 0, shows
 * a custom empty view. Row text is built from the bean with null fields defaulted, and the
 * timestamp comes from the first non-empty of three time fields.
 */
package nordatix.zendator.app.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.SystemLogActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.LeaveBedWarnLogBean;
import nordatix.zendator.app.bean.LeaveBedWarnLogListBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

public class LeaveBedWarnLogAct extends BaseCompatAct implements OnRefreshListener {

    private SystemLogActBinding binding;
    private BasePopupView loadingPopup;
    private BaseQuickAdapter<LeaveBedWarnLogBean, BaseViewHolder> logAdapter;
    /**
     * Reused list handed to the adapter. loadLogs clears and refills it on every successful
     * response.
     */
    private List<LeaveBedWarnLogBean> logList = new ArrayList<>();
    /**
     * Stays empty until initData runs. An empty code is still sent to the API as it stands.
     */
    private String deviceCode = "";

    public static void start(Context context) {
        Intent starter = new Intent(context, LeaveBedWarnLogAct.class);
        ActivityUtils.startActivity(starter);
    }

    @Override
    public void initData() {
        super.initData();
        deviceCode = readSelectedDeviceCode();
        loadLogs();
    }

    @Override
    public void initListener() {
        super.initListener();
        binding.backButton.setOnClickListener(this::onBackClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.system_log_act);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.toolbar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white_ffffff));
        binding.titleText.setText(Tools.getStringById(this, R.string.tip_msg_leave_bed_warn_title));

        // Unlike the paged screens, no footer is set and only setOnRefreshListener(this) registers a listener.
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(context));
        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(this);

        binding.logList.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows a fixed tag string, a message filled from the device code and duration,
        // and the formatted time.
        logAdapter = new BaseQuickAdapter<LeaveBedWarnLogBean, BaseViewHolder>(R.layout.leave_bed_warn_log_item) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LeaveBedWarnLogBean item) {
                holder.setText(R.id.date, Tools.getStringById(LeaveBedWarnLogAct.this, R.string.tip_msg_leave_bed_warn_tag));

                // Nulls are replaced so the format call always gets two arguments. A log with no
                // code and no duration renders with an empty code and 0 minutes.
                String deviceCode = item.getDeviceCode() == null ? "" : item.getDeviceCode();
                int durationMinutes = item.getDurationMinutes() == null ? 0 : item.getDurationMinutes();
                holder.setText(R.id.detail, LeaveBedWarnLogAct.this.getString(R.string.tip_msg_leave_bed_warn_content, deviceCode, durationMinutes));
                holder.setText(R.id.create_time, formatCreateTime(item));
            }
        };
        binding.logList.setAdapter(logAdapter);
        // The popup shown here is dismissed by either callback of loadLogs, so it must exist
        // before a response arrives.
        loadingPopup = Tools.showLoadingPopup(this, "");
    }

    private void onBackClick(View view) {
        finish();
    }

    private void loadLogs() {
        ConsumerApi.getLeaveBedWarnLog(deviceCode, new ApiCallback() {
            @Override
            public void onSuccess(int requestId, int methodId, String result) {
                super.onSuccess(requestId, methodId, result);
                loadingPopup.smartDismiss();
                binding.refreshLayout.finishRefresh();
                // Clearing before the code check means every success callback drops the old rows.
                // A response with any other code leaves the list empty and leads to the empty
                // view.
                logList.clear();
                if (methodId == 200 || methodId == 0) {
                    LeaveBedWarnLogListBean response = JSON.parseObject(result, LeaveBedWarnLogListBean.class);
                    if (response != null && !CollectionUtils.isEmpty(response.getRows())) {
                        logList.addAll(response.getRows());
                    }
                }
                if (!CollectionUtils.isEmpty(logList)) {
                    logAdapter.setNewData(logList);
                } else {
                    logAdapter.setNewData(null);
                    /* 自定义要显示的空布局 view */
                    View customEmptyView = LayoutInflater.from(LeaveBedWarnLogAct.this.context).inflate(R.layout.empty_custom_view, (ViewGroup) binding.logList.getParent(), false);
                    TextView textView1 = customEmptyView.findViewById(R.id.content);
                    TextView textView2 = customEmptyView.findViewById(R.id.tips);
                    textView1.setText(Tools.getStringById(LeaveBedWarnLogAct.this, R.string.empty_warn_log));
                    textView2.setText(Tools.getStringById(LeaveBedWarnLogAct.this, R.string.empty_warn_log_tips));
                    // Both the content text and the tips line of the empty view are filled here.
                    logAdapter.setEmptyView(customEmptyView);
                }
            }

            @Override
            public void onFailure(int requestId, String errMsg) {
                super.onFailure(requestId, errMsg);
                // On failure, the toast shows the error and the rows already on screen stay in
                // place.
                Tools.showToast(errMsg);
                loadingPopup.smartDismiss();
                binding.refreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadLogs();
    }

    /**
     * Returns an empty string when nothing is stored, when the JSON yields no object, or when the
     * stored device has no code.
     */
    private String readSelectedDeviceCode() {
        String payload = SPStaticUtils.getString("select_device_data_key");
        if (TextUtils.isEmpty(payload)) {
            return "";
        }
        DeviceInfo deviceInfo = GsonUtils.fromJson(payload, DeviceInfo.class);
        if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.getDeviceCode())) {
            return deviceInfo.getDeviceCode();
        }
        return "";
    }

    /**
     * Takes createTime, else triggerAt, else leaveAt. Values of 16 or more characters are cut to
     * their first 16, so one shaped like yyyy-MM-dd HH:mm:ss shows as yyyy-MM-dd HH:mm. Shorter
     * values pass through, and no value gives an empty string.
     */
    private static String formatCreateTime(LeaveBedWarnLogBean item) {
        String value = item.getCreateTime();
        if (TextUtils.isEmpty(value)) {
            value = item.getTriggerAt();
        }
        if (TextUtils.isEmpty(value)) {
            value = item.getLeaveAt();
        }
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        if (value.length() >= 16) {
            return value.substring(0, 16);
        }
        return value;
    }
}
