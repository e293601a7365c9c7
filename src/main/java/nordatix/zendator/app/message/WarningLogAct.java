/*
 * Shows a paged list of warning records for one device, fetched with
 * ConsumerApi.getBedWarnLogList, with the same refresh and load-more paging as the message log
 * screen and the same SystemLogActBinding layout under its own title. The device code and file id
 * come from a device saved in SPStaticUtils, or from intent extras when the intent's "source" flag
 * is true. pageNum, total and warningList are shared between the refresh listeners and the request
 * callback. Each row opens WarningLogDetailsAct with its RowsBean, and permission failures become
 * an empty-view state instead of a toast.
 */
package nordatix.zendator.app.message;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.databinding.SystemLogActBinding;
import com.lxj.xpopup.core.BasePopupView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;

import callback.ApiCallback;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.WarningBean;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

public class WarningLogAct extends BaseCompatAct implements OnLoadMoreListener, OnRefreshListener {

    private SystemLogActBinding binding;

    private BasePopupView loadingPopup;

    private List<WarningBean.RowsBean> warningList;

    private BaseQuickAdapter<WarningBean.RowsBean, BaseViewHolder> adapter;

    private int pageNum = 1;

    private int pageSize = 10;

    private int total = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, WarningLogAct.class);
        // start sets "source" to false, so screens opened this way use the saved device; only a
        // caller that sets the flag to true and supplies "fileId" and "deviceCode" extras
        // overrides it.
        intent.putExtra("source", false);
        ActivityUtils.startActivity(intent);
    }

    /**
     * Returns false for null or empty text; otherwise a fixed Chinese phrase is matched against
     * the original message and three English phrases against a lower-cased copy, e.g. "Permission
     * Denied" becomes "permission denied" and matches.
     */
    private static boolean isPermissionError(String msg) {
        if (StringUtils.isEmpty(msg)) {
            return false;
        }
        String normalized = msg.toLowerCase();
        return msg.contains("无权限")
                || normalized.contains("no permission")
                || normalized.contains("permission denied")
                || normalized.contains("unauthorized");
    }

    @Override
    public void initData() {
        super.initData();

        // The saved device is read as JSON under this key and parsed with GsonUtils; its code and
        // file id are the defaults for the request.
        String json = SPStaticUtils.getString("select_device_data_key");
        DeviceInfo deviceInfo = GsonUtils.fromJson(json, DeviceInfo.class);
        String code2 = deviceInfo.getDeviceCode();
        String fileId = deviceInfo.getFileId();

        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra("source", false)) {
            fileId = intent.getStringExtra("fileId");
            code2 = intent.getStringExtra("deviceCode");
        }


        // The callback reads pageNum again to decide between replacing and appending, so the rows
        // are placed by whatever pageNum holds when the answer arrives.
        ConsumerApi.getBedWarnLogList(pageNum, pageSize, code2, fileId, new ApiCallback() {
            @Override
            public void onSuccess(int code, int msg2, String msg) {
                super.onSuccess(code, msg2, msg);

                WarningBean warningBean = JSON.parseObject(msg, WarningBean.class);
                loadingPopup.smartDismiss();

                if (pageNum == 1) {
                    if (!CollectionUtils.isEmpty(warningList)) {
                        warningList.clear();
                    }
                    // Page 1 swaps in the response's row list and stops the refresh; later pages
                    // append to the existing list and stop the load-more animation.
                    warningList = warningBean.getRows();
                    binding.refreshLayout.finishRefresh();
                } else {
                    warningList.addAll(warningBean.getRows());
                    binding.refreshLayout.finishLoadMore();
                }
                // total feeds the pageNum * pageSize < total test in onLoadMore.
                total = warningBean.getTotal();

                if (!CollectionUtils.isEmpty(warningList)) {
                    adapter.setNewData(warningList);
                } else {
                    adapter.setNewData(null);
                    // The empty view is built from a layout resource, with the RecyclerView
                    // supplying the parent for its layout parameters.
                    adapter.setEmptyView(2131558658, binding.recyclerView);
                }

            }

            @Override
            public void onError(int code, String msg) {
                super.onError(code, msg);
                // A permission failure clears the shown rows and switches to a separate empty-view
                // layout without a toast; any other failure shows the server message as a toast.
                if (isPermissionError(msg)) {
                    adapter.setNewData(null);
                    adapter.setEmptyView(2131558654, binding.recyclerView);
                } else {
                    Tools.showToast(msg);
                }
                loadingPopup.smartDismiss();
                if (pageNum == 1) {
                    binding.refreshLayout.finishRefresh();
                } else {
                    binding.refreshLayout.finishLoadMore();
                    // On a failed later page the increment is undone so the page can be retried,
                    // e.g. 3 back to 2; after a permission failure pageNum keeps the advanced
                    // value.
                    if (!isPermissionError(msg)) {
                        pageNum--;
                    }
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

        // The layout is shared with the message log screen, so the title is replaced with a
        // warning-specific string.
        binding.title.setText(Tools.getStringById(this, 2131821023));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Each row shows the creation time and the warning detail, and one view in the row opens
        // the details screen.
        adapter = new BaseQuickAdapter<WarningBean.RowsBean, BaseViewHolder>(2131559028) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, WarningBean.RowsBean s) {
                holder.setText(2131363805, s.getCreateTime());
                holder.setText(2131362190, s.getWarnInfoDetail());

                // The debouncing listener suppresses taps that arrive within its debounce window,
                // so a quick double tap does not open two details screens.
                holder.getView(2131364038).setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
                    @Override
                    public void onDebouncingClick(View v) {
                        // If StringUtils.isEmpty rejects the detail text, a toast is shown and the
                        // details screen is not opened.
                        if (StringUtils.isEmpty(s.getWarnInfoDetail())) {
                            Tools.showToast(Tools.getStringById(WarningLogAct.this, 2131821028));
                            return;
                        }
                        // The row bean travels as a Serializable extra and is read back with
                        // getSerializableExtra in WarningLogDetailsAct.
                        WarningLogDetailsAct.start(WarningLogAct.this.context, s);
                    }
                });

            }
        };
        binding.recyclerView.setAdapter(adapter);

        loadingPopup = Tools.showLoadingPopup(this, "");
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout helper) {
        // With pageSize 10 and total 10, pageNum 1 gives 10, which is not below 10, so no second
        // request is made and the footer shows no more data.
        if (pageNum * pageSize < total) {
            pageNum++;
            initData();
        } else {
            helper.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout helper) {
        pageNum = 1;
        initData();
    }

    private void onBackClick(View v) {
        finish();
    }
}
