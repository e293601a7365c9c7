/*
 * An Android activity lets the user reorder report configuration items by dragging them in a list,
 * for the daily, weekly or monthly tab. initView reads the launch extras, builds the drag-enabled
 * adapter and sets up the tabs, and initData shows a loading popup and calls loadConfig.
 * loadConfig fetches the items for the current repType and fills the adapter. Picking a tab
 * changes repType and reloads. A finished drag renumbers the items and calls saveOrder, which on
 * success posts a RepConfigChangedEvent and reloads.
 */
package nordatix.zendator.app.device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.chad.library.adapter.base.listener.OnItemDragListener;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.DeviceRepConfigActBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.RepConfigChangedEvent;

import java.util.ArrayList;
import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.adapter.RepConfigAdapter;
import nordatix.zendator.app.bean.RepConfigBean;
import nordatix.zendator.app.bean.TabEntity;
import zendator.util.Tools;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;

import callback.ApiCallback;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

public class RepConfigAct extends BaseCompatAct {
    private DeviceRepConfigActBinding binding;
    private BasePopupView loadingPopup;
    private RepConfigAdapter adapter;
    private String fileId;
    private String deviceCode;
    /**
     * Zero-based tab index, but the server is always given repType + 1; for example, tab 1
     * (weekly) is sent as "2".
     */
    private int repType = 0;

    /**
     * Sends the adapter's current list in its displayed order. On failure only a toast appears and
     * the reordered list stays on screen unsaved.
     */
    private void saveOrder() {
        ConsumerApi.saveDailyConfig("", String.valueOf(repType + 1), adapter.getData(), new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, int code, String message) {
                super.onSuccess(responseCode, code, message);

                RepConfigChangedEvent refreshEvent = new RepConfigChangedEvent();
                AnalyticsHelper.postEvent(refreshEvent);

                // Reloading replaces the local list with what the server now holds.
                loadConfig();
            }

            @Override
            public void onFailure(int unitCode, String message) {
                super.onFailure(unitCode, message);
                Tools.showToast(message);
            }
        });
    }

    /**
     * Each extra is read back in initView; repType only takes effect there when umsShare is false.
     */
    public static void start(Context context, String fileId, String deviceCode, int repType, boolean umsShare) {
        Intent intent = new Intent(context, RepConfigAct.class);
        intent.putExtra("fileId", fileId);
        intent.putExtra("deviceCode", deviceCode);
        intent.putExtra("repType", repType);
        intent.putExtra("umsShare", umsShare);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    /**
     * Only drag end does any work; start and move are left empty.
     */
    OnItemDragListener dragListener = new OnItemDragListener() {
        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int i) {

        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder viewHolder, int i, RecyclerView.ViewHolder viewHolder1, int i1) {

        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int i) {
            // Renumber items in their new order, starting at 1
            List<RepConfigBean> data = adapter.getData();
            // Rewrites orderSort as 1-based positions. For example, dragging the third item to the
            // top gives it 1, and the former first and second items become 2 and 3.
            for (int j = 0; j < data.size(); j++) {
                RepConfigBean bean = data.get(j);
                bean.setOrderSort(j + 1);
            }

            // Saves after every finished drag, so each move makes its own server call.
            saveOrder();
        }
    };

    @Override
    public void initData() {
        super.initData();
        // This popup is dismissed by loadConfig's success or failure callback.
        loadingPopup = Tools.showLoadingPopup(context, "");

        loadConfig();
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, R.layout.device_rep_config_act);
    }

    @Override
    public void initView() {
        super.initView();

        BarUtils.addMarginTopEqualStatusBarHeight(binding.titleBar);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.white));

        boolean umsShare = false;
        Intent intent = getIntent();
        if (intent != null) {
            fileId = intent.getStringExtra("fileId");
            deviceCode = intent.getStringExtra("deviceCode");
            umsShare = intent.getBooleanExtra("umsShare", false);
        }

        // Starts empty; loadConfig later swaps in the fetched list, so the adapter must exist
        // before any load runs.
        adapter = new RepConfigAdapter(new ArrayList<>());
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(binding.recyclerView);
        // Drags start from the ivMove view inside each row.
        adapter.enableDragItem(helper, R.id.ivMove, true);
        adapter.setOnItemDragListener(dragListener);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        binding.recyclerView.setAdapter(adapter);


        // In share mode the tabs are hidden and repType keeps its default of 0, so only the first
        // report type is loaded.
        if (umsShare) {
            binding.tabLayout.setVisibility(View.GONE);
        } else {
            ArrayList<CustomTabEntity> mCurrentTabEntity = new ArrayList<>();
            mCurrentTabEntity.add(new TabEntity("日报设置"));
            mCurrentTabEntity.add(new TabEntity("周报设置"));
            mCurrentTabEntity.add(new TabEntity("月报设置"));
            binding.tabLayout.setTabData(mCurrentTabEntity);
            binding.tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int i) {
                    // The tab position is used directly as the zero-based report type.
                    repType = i;

                    // A new popup is shown for each tab switch, and the reload dismisses it.
                    loadingPopup = Tools.showLoadingPopup(context, "");
                    loadConfig();
                }

                @Override
                public void onTabReselect(int i) {

                }
            });

            // Falls back to tab 0 when no repType extra was passed.
            repType = getIntent().getIntExtra("repType", 0);
            binding.tabLayout.setCurrentTab(repType);
        }
    }

    private void loadConfig() {
        // The adapter is given the same one-based type as the request.
        adapter.setGroupType(String.valueOf(repType + 1));
        ConsumerApi.getUserDailyConfig("", repType + 1, "", "", new ApiCallback() {
            @Override
            public void onSuccess(int responseCode, int code, String message) {
                super.onSuccess(responseCode, code, message);
                // The response message is parsed as a JSON array of items.
                List<RepConfigBean> repConfigBeans = JSON.parseArray(message, RepConfigBean.class);
                loadingPopup.smartDismiss();
                // A null or empty result shows the empty layout and clears any items left from the
                // previous tab.
                if (!CollectionUtils.isEmpty(repConfigBeans)) {
                    adapter.setNewData(repConfigBeans);
                } else {
                    View emptyView = getLayoutInflater().inflate(R.layout.empty_different_device_layout, binding.recyclerView, false);
                    adapter.setEmptyView(emptyView);
                    adapter.setNewData(new ArrayList<>());
                }
            }

            @Override
            public void onFailure(int unitCode, String message) {
                super.onFailure(unitCode, message);
                Tools.showToast(message);
                // On failure the previous list stays visible; only the popup is closed.
                loadingPopup.smartDismiss();
            }
        });
    }

    @Override
    public void initListener() {
        super.initListener();
    }
}
