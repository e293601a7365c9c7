/*
 * Lists the user's devices from ConsumerApi.homeDevice in a RecyclerView, with an empty view when
 * there are none and a footer below the rows. initView builds the adapter, which must exist before
 * the callback in loadData fills it. Each row opens MyDeviceInfoAct with that row's DeviceInfo.
 * The list is fetched again on onRestart and whenever an AddDeviceEvent arrives while this screen
 * is subscribed.
 */
package nordatix.zendator.app.myzoe;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nordatix.zendator.databinding.MyDeviceActBinding;
import com.lxj.xpopup.core.BasePopupView;

import event.AddDeviceEvent;

import config.AppFlags;

import java.util.List;

import nordatix.zendator.app.activity.BaseCompatAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.device.AddDeviceGreetAct;
import nordatix.zendator.app.mall.MallAct;
import zendator.util.AnalyticsHelper;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyDevicetAct extends BaseCompatAct {
    private MyDeviceActBinding binding;
    /**
     * Created in initView; the callback in loadData calls setNewData and setEmptyView on it.
     */
    private BaseQuickAdapter<DeviceInfo, BaseViewHolder> deviceAdapter;

    @Override
    public void loadData() {
        super.loadData();
        // Each load shows its own loading popup, which is dismissed in both the success and the
        // failure callback.
        BasePopupView loadingPopup = Tools.showLoadingPopup(activity, "");
        ConsumerApi.homeDevice(new ApiCallback() {
            @Override
            public void onSuccess(int code, int state, String data) {
                super.onSuccess(code, state, data);
                // The response data is parsed as a JSON array of DeviceInfo.
                List<DeviceInfo> list = JSON.parseArray(data).toJavaList(DeviceInfo.class);
                loadingPopup.smartDismiss();
                // When CollectionUtils.isEmpty(list) holds, the rows are cleared and a freshly inflated empty view
                // is set. Otherwise the parsed list replaces the current rows.
                if (CollectionUtils.isEmpty(list)) {
                    deviceAdapter.setNewData(null);
                    View emptyView = LayoutInflater.from(MyDevicetAct.this.activity).inflate(2131558650, (ViewGroup) binding.c.getParent(), false);
                    // With AppFlags.hideAddDevice set, one view in the empty layout is hidden and
                    // another TextView is given fixed text; otherwise a tap on that first view
                    // opens MallAct.
                    if (AppFlags.hideAddDevice) {
                        emptyView.findViewById(2131363522).setVisibility(View.GONE);
                        ((TextView) emptyView.findViewById(2131364050)).setText("暂无设备");
                    } else {
                        ((TextView) emptyView.findViewById(2131363522)).setOnClickListener(v -> com.blankj.utilcode.util.ActivityUtils.startActivity(MallAct.class));
                    }
                    deviceAdapter.setEmptyView(emptyView);
                } else {
                    deviceAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                Tools.showToast(msg);
                loadingPopup.smartDismiss();
            }
        });
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        binding.b.setOnClickListener(this::onAddGreetClick);
    }

    @Override
    public void initBinding() {
        super.initBinding();
        binding = DataBindingUtil.setContentView(this, 2131558826);
    }

    @Override
    public void initView() {
        super.initView();
        BarUtils.addMarginTopEqualStatusBarHeight(binding.d);
        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, 2131099820));
        binding.c.setLayoutManager(new LinearLayoutManager(activity));
        deviceAdapter = new BaseQuickAdapter<DeviceInfo, BaseViewHolder>(2131558828) {
            @Override
            protected void convert(@NonNull BaseViewHolder baseViewHolder, DeviceInfo deviceInfo) {
                // Picks the row image from the first substring found in the device code, so the
                // order of the checks matters. Example: "ABYQH3X" fails YAR1, River, YQH2, YQH4
                // and YQH1, then matches YQH3. Codes matching none of the checks get the final
                // else image; the initial value stays only for YZB codes.
                int avatar = 2131624466;
                if (deviceInfo.getDeviceCode().contains("YAR1")) {
                    avatar = 2131624608;
                } else if (deviceInfo.getDeviceCode().contains("River")) {
                    avatar = 2131624303;
                } else if (deviceInfo.getDeviceCode().contains("YQH2") || deviceInfo.getDeviceCode().contains("YQH4")) {
                    avatar = 2131624618;
                } else if (deviceInfo.getDeviceCode().contains("YQH1")) {
                    avatar = 2131624616;
                } else if (deviceInfo.getDeviceCode().contains("YQH3")) {
                    avatar = 2131624620;
                } else if (deviceInfo.getDeviceCode().contains("YQH5")) {
                    avatar = 2131624622;
                } else if (deviceInfo.getDeviceCode().contains("YZB") || deviceInfo.getDeviceCode().contains("YZB2")) {
                    // YZB devices keep the default image
                } else if (deviceInfo.getDeviceCode().contains("YYB3")) {
                    avatar = 2131624469;
                } else if (deviceInfo.getDeviceCode().contains("YYB5") || deviceInfo.getDeviceCode().contains("YYB8") || deviceInfo.getDeviceCode().contains("YYC5")) {
                    avatar = 2131624617;
                } else if (deviceInfo.getDeviceCode().contains("YYC2")) {
                    avatar = 2131624015;
                } else if (deviceInfo.getDeviceCode().contains("YYC3")) {
                    avatar = 2131624212;
                } else {
                    avatar = 2131624146;
                }
                baseViewHolder.setImageResource(2131362230, avatar);
                baseViewHolder.setText(2131363665, Tools.translateText(deviceInfo.getDeviceName()));
                // relationType must parse as an integer; 1 selects the count text below, and any
                // other value selects the side text.
                int relation = Integer.parseInt(deviceInfo.getRelationType());

                int selectIndex;
                // A null selectLeftRight is treated as "1"; "2" and "3" get their own strings, and
                // any other value falls through to the same string as "1".
                final String s = deviceInfo.getSelectLeftRight() != null ? deviceInfo.getSelectLeftRight() : "1";
                switch (s) {
                    case "2":
                        selectIndex = 2131821187;
                        break;
                    case "3":
                        selectIndex = 2131821183;
                        break;
                    case "1":
                    default:
                        selectIndex = 2131820830;
                        break;
                }

                // Example: relation 1 with a count of 3 gives the first string, two spaces, 3, two
                // spaces and then the second string.
                String deviceId = relation == 1 ? Tools.getStringById(MyDevicetAct.this.getContext(), 2131821130) + "  " + deviceInfo.getRelationConsumerCount() + "  " + Tools.getStringById(MyDevicetAct.this.getContext(), 2131821137) : Tools.getStringById(MyDevicetAct.this.getContext(), selectIndex);
                baseViewHolder.setText(2131362225, deviceId);
                baseViewHolder.getView(2131362225).setSelected(true);
                baseViewHolder.setText(2131362228, deviceInfo.getDeviceCode());
                // Each bind sets a new listener that captures this row's deviceInfo, so a recycled
                // row opens the item it currently shows.
                baseViewHolder.getView(2131363044).setOnClickListener(v -> openDeviceInfo(deviceInfo, v));
            }

            private void openDeviceInfo(DeviceInfo deviceInfo, View v) {
                Intent intent = new Intent(MyDevicetAct.this.getContext(), MyDeviceInfoAct.class);
                intent.putExtra("deviceInfo", deviceInfo);
                com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
            }
        };

        // Inflated against binding.c with attachToRoot false, so the RecyclerView's layout params
        // apply, and then handed to the adapter as its footer.
        View footView = this.getLayoutInflater().inflate(2131558673, binding.c, false);
        deviceAdapter.setFooterView(footView);
        binding.c.setAdapter(deviceAdapter);
    }

    /**
     * Opens AddDeviceGreetAct; once a device is added, the list refreshes through onRestart or
     * onAddDevice.
     */
    private void onAddGreetClick(View view) {
        AddDeviceGreetAct.start(activity, false, true);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        AnalyticsHelper.unregisterSubscriber(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribed from here until onDestroy, so that onAddDevice can trigger a reload.
        AnalyticsHelper.registerSubscriber(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDevice(AddDeviceEvent event) {
        // Reloads the whole list and shows a new loading popup.
        loadData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example after renaming, resetting or unbinding in
        // MyDeviceInfoAct, fetches the list again so the rows reflect those changes.
        loadData();
    }
}
