/*
 * A bottom sheet for choosing a device. It shows the current device's name and a non-looping pager
 * of device cards. The arrow buttons move the pager one page back or forward. Tapping a card flips
 * the selected flags in the shared device list, refreshes the changed cards, posts a
 * SelectDeviceEvent when the choice changed, and closes the sheet. The starting page and the list
 * come from the constructor and are applied in onCreate.
 */
package nordatix.zendator.app.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.zhpan.bannerview.BannerViewPager;

import event.SelectDeviceEvent;

import java.util.List;

import com.nordatix.zendator.R;
import nordatix.zendator.adapter.CustomDeviceSelectAdapter;
import nordatix.zendator.app.bean.DeviceInfo;
import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

import com.lxj.xpopup.animator.PopupAnimator;

public class CustomPopup extends BottomPopupView {
    private final Context context;
    /**
     * The list is stored by reference, so the selection flags set in onDeviceSelected change the
     * caller's DeviceInfo objects.
     */
    private final List<DeviceInfo> devices;
    /**
     * This is used only for the header text. When it is null, the header keeps whatever the layout
     * sets.
     */
    private final DeviceInfo selectedDevice;
    private BannerViewPager bannerView;
    /**
     * This is the page shown first, applied once in onCreate.
     */
    private int currentIndex;
    public CustomPopup(@NonNull Context context, List<DeviceInfo> devices, DeviceInfo selectedDevice, int currentIndex) {
        super(context);
        this.context = context;
        this.selectedDevice = selectedDevice;
        this.devices = devices;
        this.currentIndex = currentIndex;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bottom_dialog_device_select;
    }

    @Override
    protected int getPopupHeight() {
        // 70% of ScreenUtils.getScreenHeight(), rounded. For example, 2400 gives 1680.
        return (int) Math.round(ScreenUtils.getScreenHeight() * 0.7);
    }

    @Override
    protected int getPopupWidth() {
        return 0;
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView xaTv = findViewById(R.id.tv_selected_device);
        if (selectedDevice != null) {
            // The device name is passed through Tools.translateText before it is shown.
            xaTv.setText(Tools.translateText(selectedDevice.getDeviceName()));
        }
        bannerView = findViewById(R.id.banner_view);
        bannerView
                .setPageMargin(8)
                .setRevealWidth(100)
                .setIndicatorSliderGap(8)
                .setScrollDuration(100)
                .setCanLoop(false)
                .setAutoPlay(false)
                .setAdapter(new CustomDeviceSelectAdapter(context))
                .create(devices);
        // Applied after create(devices), so the list is in place when the position is set.
        bannerView.setCurrentItem(currentIndex);
        bannerView.setOnPageClickListener(this::onDeviceSelected);
        findViewById(R.id.iv_previous).setOnClickListener(this::onPreviousClick);
        findViewById(R.id.iv_next).setOnClickListener(this::onNextClick);
    }

    //点击上一个
    private void onPreviousClick(View view) {
        // The target page is worked out from getCurrentItem, and the pager was built with
        // setCanLoop(false).
        bannerView.setCurrentItem(bannerView.getCurrentItem() - 1);
    }

    //点击下一个
    private void onNextClick(View view) {
        bannerView.setCurrentItem(bannerView.getCurrentItem() + 1);
    }

    //选择设备
    private void onDeviceSelected(View view, int position) {
        // Tapping the item that is already selected skips the update and the event but still calls
        // smartDismiss().
        if (!devices.get(position).isSelectedState()) {
            int lastIndex = -1;
            // The loop clears only the first card marked as selected and then stops. For flags
            // [F,T,F] and a tap on index 2, lastIndex is 1 and the flags become [F,F,T].
            for (int i=0; i < devices.size(); i++) {
                if (devices.get(i).isSelectedState()) {
                    lastIndex = i;
                    devices.get(i).setSelectedState(false);
                    break;
                }
            }
            devices.get(position).setSelectedState(true);
            // lastIndex stays -1 when no card was selected, and then only the tapped card is
            // refreshed.
            if (lastIndex != -1) {
                bannerView.getAdapter().notifyItemChanged(lastIndex);
            }
            bannerView.getAdapter().notifyItemChanged(position);
            DeviceInfo dev = devices.get(position);
            // The event carries the device name, the device code and the tapped page position.
            AnalyticsHelper.postEvent(new SelectDeviceEvent(dev.getDeviceName(), dev.getDeviceCode(), position));
        }
        smartDismiss();
    }
}
