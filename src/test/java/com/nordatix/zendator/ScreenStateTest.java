package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.nordatix.zendator.databinding.MyDeviceInfoActBinding;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.device.DeviceRepAct;
import nordatix.zendator.app.mall.OrderListAct;
import nordatix.zendator.app.myzoe.MyDeviceInfoAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import zendator.util.ConsumerApi;

/** Screens a user operates through their layouts: tabs, lists, panels, rows and the device tab. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStateTest {

    @Before
    public void serverUp() throws Exception {
        AppRun.server();
        SPStaticUtils.put("agree_agreement_key", "1");
    }

    private static MainTabActivity startMain() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
        MainTabActivity main = AppRun.follow(splash, MainTabActivity.class);
        AppRun.settle(800);
        return main;
    }

    /** Logs in and binds a child's device; the row gets the given fields as the backend keeps them. */
    private static String bindDevice(Map<String, Object> fields) {
        AppRun.login(AppRun.newPhone());
        String deviceCode = "YZB2" + AppRun.newPhone();
        AppRun.ok(cb -> ConsumerApi.updateConsumerUserBed(deviceCode, "", "", "", "", cb));
        Map<String, Object> row = new HashMap<>(fields);
        row.put("deviceCode", deviceCode);
        AppRun.ok(cb -> ConsumerApi.updateDeviceWarnRole(row, cb));
        return deviceCode;
    }

    private static <T extends Activity> T openFromHeader(MainTabActivity main, int id, Class<T> screen) {
        main.findViewById(id).performClick();
        AppRun.settle(300);
        T opened = AppRun.follow(main, screen);
        AppRun.settle(1000);
        return opened;
    }

    /** Drags a finger down the screen from the top of the view, as a pull to refresh. */
    private static void pullDown(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + 5;
        View decor = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * 20, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_UP, x, y + 400, 0));
    }

    private static void addOrder(String orderNo) {
        Map<String, Object> order = new HashMap<>();
        order.put("orderId", orderNo);
        order.put("orderNo", orderNo);
        order.put("goodsName", "床垫");
        order.put("goodsCount", 1);
        order.put("payType", 1);
        order.put("goodsPrice_YUAN", Map.of("money", "10.00"));
        order.put("goodsAmount_YUAN", Map.of("money", "10.00"));
        AppRun.ok(cb -> ConsumerApi.addOrderPayment(order, cb));
    }

    @Test
    public void theDeviceTabShowsItsSongCardsBelowTheHeader() throws Exception {
        bindDevice(Map.of("belongType", "1"));
        MainTabActivity main = startMain();

        View card = main.findViewById(R.id.firstCard);
        assertTrue(card.getHeight() > 0);
        assertTrue(card.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void oneTapOnTheWeekTabSwitchesTheReportToWeeks() throws Exception {
        bindDevice(Map.of("belongType", "1"));
        DeviceRepAct report = openFromHeader(startMain(), R.id.reportText, DeviceRepAct.class);

        ViewGroup tabs = (ViewGroup) ((ViewGroup) report.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        AppRun.settle(300);
        assertEquals(View.GONE, report.findViewById(R.id.calendarList).getVisibility());
        assertTrue(((TextView) report.findViewById(R.id.dateRangeText)).getText().toString().contains(" 至 "));
    }

    @Test
    public void theReportOpensOnTodayAndAsksForItsDayReport() throws Exception {
        bindDevice(Map.of("belongType", "1"));
        openFromHeader(startMain(), R.id.reportText, DeviceRepAct.class);

        // the stand-in server has no telemetry, so today's report answers that none was made
        assertTrue(AppRun.waitFor(() -> "当日无日报生成".equals(AppRun.lastToast())));
    }

    @Test
    public void anOwnersDeviceSettingsShowTheOwnersRowsOnly() throws Exception {
        bindDevice(Map.of("belongType", "1"));
        MyDeviceInfoAct settings = openFromHeader(startMain(), R.id.deviceSettingText, MyDeviceInfoAct.class);

        MyDeviceInfoActBinding binding = DataBindingUtil.getBinding(
                ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0));
        assertTrue(binding.c.e.isShown());
        assertFalse(binding.a.b.isShown());
        assertFalse(binding.b.b.isShown());
        assertFalse(binding.d.b.isShown());
    }

    @Test
    public void anUnpaidOrderShowsOnlyCancelAndPay() throws Exception {
        AppRun.login(AppRun.newPhone());
        addOrder("A" + AppRun.newPhone());
        OrderListAct orders = Robolectric.buildActivity(OrderListAct.class).setup().get();
        AppRun.settle(1000);

        View row = ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
        assertTrue(row.findViewById(R.id.order_cancel).isShown());
        assertTrue(row.findViewById(R.id.order_consumption).isShown());
        for (int id : new int[] {R.id.order_refund, R.id.order_cancel_refund, R.id.order_after_sale,
                R.id.order_invoice, R.id.order_service, R.id.order_logistics, R.id.order_sign_in}) {
            assertFalse(row.findViewById(id).isShown());
        }
    }

    @Test
    public void pullingTheOrderListDownLoadsItAgain() throws Exception {
        AppRun.login(AppRun.newPhone());
        addOrder("A" + AppRun.newPhone());
        OrderListAct orders = Robolectric.buildActivity(OrderListAct.class).setup().get();
        AppRun.settle(1000);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());

        addOrder("B" + AppRun.newPhone());
        pullDown(orders, list);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2));
    }
}
