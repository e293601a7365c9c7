/*
 * Lets the user tap one of two rows for the device code passed in the launch intent and sends a
 * matching number to ConsumerApi.insertBedRegion. The screen closes once the server accepts the
 * request; on failure it stays open and shows the server's message.
 */
package nordatix.zendator.app.adult_device;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.ClickUtils;
import com.nordatix.zendator.R;
import com.nordatix.zendator.databinding.RegionSelectActBinding;

import nordatix.zendator.app.activity.BaseCompatAct;
import zendator.util.ConsumerApi;
import zendator.util.Tools;

import callback.ApiCallback;

/**
 * 地区选择界面
 */
public class RegionSelectAct extends BaseCompatAct {

    private RegionSelectActBinding binding;

    /**
     * The device code travels as the "deviceCode" extra, which submitRegion reads back; the launch
     * goes through ActivityUtils rather than through the passed context.
     */
    public static void start(Context context, String deviceCode) {
        Intent intent = new Intent(context, RegionSelectAct.class);
        intent.putExtra("deviceCode", deviceCode);
        com.blankj.utilcode.util.ActivityUtils.startActivity(intent);
    }

    @Override
    public void initViews() {
        super.initViews();
        binding = (RegionSelectActBinding) DataBindingUtil.setContentView(
                this, R.layout.region_select_act);
    }

    @Override
    public void initListeners() {
        // Uses binding, so initViews must already have set the content view.
        super.initListeners();
        // Debounced, so a fast double tap does not send two requests.
        binding.layoutProvince.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                submitRegion(0);
            }
        });
        binding.layoutCity.setOnClickListener(new ClickUtils.OnDebouncingClickListener() {
            @Override
            public void onDebouncingClick(View view) {
                submitRegion(1);
            }
        });
    }

    private void submitRegion(int regionType) {
        // Without a device code the tap does nothing and shows no message.
        String deviceCode = getIntent().getStringExtra("deviceCode");
        if (deviceCode == null) return;
        // Maps the tapped row to the value sent: layoutProvince (0) sends 2 and layoutCity (1)
        // sends 3.
        int side = regionType == 0 ? 2 : 3;
        ConsumerApi.insertBedRegion(deviceCode, side, new ApiCallback() {
            @Override
            public void onSuccess(int statusCode, int page, String successDo) {
                super.onSuccess(statusCode, page, successDo);
                // Closes only in the success callback, so the screen stays open while the request
                // is pending.
                finish();
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                Tools.showToast(message);
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResumeExtra() {
        super.onResumeExtra();
    }
}
