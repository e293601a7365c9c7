/*
 * Checks what screens show after a user's actions: the main tab's cards, the report and its
 * settings, device settings, the order list, consent, login, chat, voice input and a blood
 * pressure meter. Before each test a server is started and the agreement flag is set. Helpers then
 * seed data, bindDevice by binding a crib to a new child file and addOrder by placing an unpaid
 * order. Screens are reached from MainTabActivity through header views or the centre tab, with
 * AppRun.follow picking up the next screen. pullDown and the drag in the report settings test
 * build raw MotionEvent sequences, so their timing and distances are what the screens' gesture
 * handling sees.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.nordatix.zendator.databinding.MyDeviceInfoActBinding;

import java.util.HashMap;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.XiaoBeiAgentInfoAct;
import nordatix.zendator.app.adapter.XiaoBeiMessageAdapter;
import nordatix.zendator.app.archives.DeviceConnectedAct;
import nordatix.zendator.app.archives.DeviceSearchAct;
import nordatix.zendator.app.device.DeviceRepAct;
import nordatix.zendator.app.device.RepConfigAct;
import nordatix.zendator.app.mall.OrderListAct;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.login.LoginSmsActivity;
import nordatix.zendator.app.myzoe.MyDeviceInfoAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;

import zendator.util.AiStreamClient;
import zendator.util.ConsumerApi;

/** Screens a user operates through their layouts: tabs, lists, panels, rows and the device tab. */
@RunWith(RobolectricTestRunner.class)
public class ScreenStateTest {

    /**
     * The agreement key is set for every test, and theConsentTextLinksToThePrivacyPolicy removes
     * it again to bring the consent text back.
     */
    @Before
    public void serverUp() throws Exception {
        AppRun.server();
        SPStaticUtils.put("agree_agreement_key", "1");
    }

    /** Logs in and binds a child's crib to the child's archive, as the app's bind call does. */
    private static void bindDevice() {
        AppRun.login(AppRun.newPhone());
        Map<String, Object> child = new HashMap<>();
        child.put("name", "Mia");
        child.put("sex", 2);
        child.put("birthday", "2024-03-01");
        // The add call's response carries the new file's id, which is then used to bind the crib.
        String fileId = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addConsumerFile(child, cb))).getString("id");
        // "YZB2" plus another fresh phone number gives a device code unique to this run, bound to
        // the child file just created.
        AppRun.ok(cb -> ConsumerApi.updateConsumerUserBed("YZB2" + AppRun.newPhone(), fileId, "", "", "", cb));
    }

    private static View centreTab(MainTabActivity main) {
        // Takes the third child (index 2) of the navigation view's first child. Logged out,
        // clicking it leads to LoginPhoneActivity; logged in, it leads to XiaoBeiAgentInfoAct, as
        // the tests below follow.
        return ((ViewGroup) ((PageNavigationView) main.findViewById(R.id.navigationView)).getChildAt(0)).getChildAt(2);
    }

    private static <T extends Activity> T openFromHeader(MainTabActivity main, int id, Class<T> screen) {
        main.findViewById(id).performClick();
        AppRun.settle(300);
        T opened = AppRun.follow(main, screen);
        // The longer wait after following gives the opened screen time to load before the tests
        // look at its views.
        AppRun.settle(1000);
        return opened;
    }

    /** Drags a finger down the screen from the top of the view, as a pull to refresh. */
    private static void pullDown(Activity activity, View view) {
        // Worked example: the finger goes down 5 px below the view's top, centred across it in
        // window coordinates. Twenty moves follow, 16 ms apart, each 20 px lower, reaching 400 px
        // at 320 ms. The UP comes at 400 ms at that same 400 px depth.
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

    /** Orders one of the first goods' SKU, as the order page submits it; no payment answers, so it stays unpaid. */
    private static void addOrder() {
        // skuId "1", one item, payType 1. No payment is ever made for it, so the list shows the
        // order in the unpaid state.
        Map<String, Object> order = new HashMap<>();
        order.put("skuId", "1");
        order.put("goodsCount", 1);
        order.put("payType", 1);
        AppRun.ok(cb -> ConsumerApi.addOrderPayment(order, cb));
    }

    /**
     * Height above zero means the first card was laid out. getGlobalVisibleRect returning true
     * means part of it lies within the visible window, not hidden off-screen below the header.
     */
    @Test
    public void theDeviceTabShowsItsSongCardsBelowTheHeader() throws Exception {
        bindDevice();
        MainTabActivity main = AppRun.startMain();

        View card = main.findViewById(R.id.firstCard);
        assertTrue(card.getHeight() > 0);
        assertTrue(card.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void oneTapOnTheWeekTabSwitchesTheReportToWeeks() throws Exception {
        bindDevice();
        DeviceRepAct report = openFromHeader(AppRun.startMain(), R.id.reportText, DeviceRepAct.class);

        // The tab layout's first child holds the tabs, so child 1 is the second tab. After one
        // click the calendar list is gone and the date range is shown with " 至 " between the two
        // dates.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) report.findViewById(R.id.tabLayout)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        AppRun.settle(300);
        assertEquals(View.GONE, report.findViewById(R.id.calendarList).getVisibility());
        assertTrue(((TextView) report.findViewById(R.id.dateRangeText)).getText().toString().contains(" 至 "));
    }

    @Test
    public void aDragOnTheWeekTabSavesTheWeekCardsAndLeavesTheDayCards() throws Exception {
        bindDevice();
        DeviceRepAct report = openFromHeader(AppRun.startMain(), R.id.reportText, DeviceRepAct.class);
        ((ViewGroup) ((ViewGroup) report.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(1).performClick();
        AppRun.settle(300);
        // The settings entry is found by its rep_setting text after switching to the second tab,
        // so the settings screen opens for that tab's cards.
        AppRun.withText(report.getWindow().getDecorView(), report.getString(R.string.rep_setting)).performClick();
        RepConfigAct config = AppRun.follow(report, RepConfigAct.class);
        AppRun.settle(600);
        // the cards start below the top bar, out of the status bar's band
        AppRun.assertControlsShow(config.getWindow().getDecorView());

        // the first card is dragged below the second by its handle
        RecyclerView list = config.findViewById(R.id.recyclerView);
        View first = list.getChildAt(0);
        assertNotNull("the handle shows a picture", ((ImageView) first.findViewById(R.id.ivMove)).getDrawable());
        // The long click on the handle starts the drag before any touch events arrive on the list.
        first.findViewById(R.id.ivMove).performLongClick();
        long t = SystemClock.uptimeMillis();
        float x = first.getWidth() / 2f;
        float y = first.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move adds height/6, so after ten moves the finger is 10/6, about 1.67 row
            // heights, lower. That is past the second row's centre at 1 row height, and the UP
            // lands at the same 5/3 height.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + i * first.getHeight() / 6f, 0));
            // Pausing between moves lets the list react to each step as a real drag would, instead
            // of taking all ten at once.
            AppRun.settle(20);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y + first.getHeight() * 5 / 3f, 0));
        AppRun.settle(1000);

        // The server config for type 2 must now start with the quoted title, while type 1's first
        // title is unchanged, so only one tab's order was saved.
        assertEquals("睡眠趋势", JSON.parseArray(AppRun.ok(cb -> ConsumerApi.getUserDailyConfig("", 2, "", "", cb))).getJSONObject(0).getString("title"));
        assertEquals("纪念日历", JSON.parseArray(AppRun.ok(cb -> ConsumerApi.getUserDailyConfig("", 1, "", "", cb))).getJSONObject(0).getString("title"));
    }

    @Test
    public void theReportOpensOnTodayAndAsksForItsDayReport() throws Exception {
        bindDevice();
        DeviceRepAct report = openFromHeader(AppRun.startMain(), R.id.reportText, DeviceRepAct.class);

        // the new crib has sent no readings yet, so today's state answers that there is no report
        View list = report.findViewById(R.id.reportList);
        // Polls until the report list's visible texts contain "暂无报告", since the day report arrives
        // from the server after the screen opens.
        assertTrue(AppRun.waitFor(() -> AppRun.visibleTexts(list).toString().contains("暂无报告")));
        AppRun.assertControlsShow(report.getWindow().getDecorView());
    }

    @Test
    public void anOwnersDeviceSettingsShowTheOwnersRowsOnly() throws Exception {
        bindDevice();
        MyDeviceInfoAct settings = openFromHeader(AppRun.startMain(), R.id.deviceSettingText, MyDeviceInfoAct.class);

        // getBinding returns the binding made when the screen inflated its layout through data
        // binding. Its nested views are checked by isShown, which also requires every parent to be
        // visible.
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
        addOrder();
        OrderListAct orders = Robolectric.buildActivity(OrderListAct.class).setup().get();
        AppRun.settle(1000);

        // A fresh account with one order has exactly one row, with its status text "待付款".
        View row = ((RecyclerView) orders.findViewById(R.id.recyclerView)).getChildAt(0);
        assertEquals("待付款", ((TextView) row.findViewById(R.id.order_status)).getText().toString());
        assertTrue(row.findViewById(R.id.order_cancel).isShown());
        assertTrue(row.findViewById(R.id.order_consumption).isShown());
        // Every other action in the row must be hidden for an unpaid order, checked one id at a
        // time so a failure shows which one.
        for (int id : new int[] {R.id.order_refund, R.id.order_cancel_refund, R.id.order_after_sale,
                R.id.order_invoice, R.id.order_service, R.id.order_logistics, R.id.order_sign_in}) {
            assertFalse(row.findViewById(id).isShown());
        }
    }

    @Test
    public void pullingTheOrderListDownLoadsItAgain() throws Exception {
        AppRun.login(AppRun.newPhone());
        addOrder();
        OrderListAct orders = Robolectric.buildActivity(OrderListAct.class).setup().get();
        AppRun.settle(1000);
        RecyclerView list = orders.findViewById(R.id.recyclerView);
        // The first load shows the single order. The second order is added on the server only, so
        // the count changes only if the pull triggers a new load.
        assertEquals(1, list.getAdapter().getItemCount());

        addOrder();
        pullDown(orders, list);
        assertTrue(AppRun.waitFor(() -> list.getAdapter().getItemCount() == 2));
    }

    @Test
    public void theConsentTextLinksToThePrivacyPolicy() throws Exception {
        // Removing the key set in serverUp makes the main screen show the agreement text with its
        // links.
        SPStaticUtils.remove("agree_agreement_key");
        MainTabActivity main = AppRun.startMain();

        TextView text = main.getWindow().getDecorView().findViewById(R.id.agreement_text);
        Spanned shown = (Spanned) text.getText();
        // Only the first ClickableSpan is checked: the text it covers must equal the
        // privacy_policy string, and clicking it must open WebActivity.
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        assertEquals(main.getString(R.string.privacy_policy),
                shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        WebActivity policy = AppRun.follow(main, WebActivity.class);

        // the policy is no live view: the live view's controls show neither while it loads nor once it has loaded
        WebView page = policy.findViewById(R.id.webView);
        assertFalse(policy.findViewById(R.id.playbackButton).isShown());
        assertFalse(policy.findViewById(R.id.screenshotButton).isShown());
        // Robolectric's WebView loads nothing, so the client's onPageFinished is called by hand to
        // check the controls after loading as well.
        shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        assertFalse(policy.findViewById(R.id.playbackButton).isShown());
        assertFalse(policy.findViewById(R.id.screenshotButton).isShown());
    }

    /**
     * Logged out, the centre tab leads to the phone login. A fresh number typed into codeInput,
     * with the agreement box checked, moves on to the SMS page.
     */
    @Test
    public void theCodePageCountsDownTheSecondsToANewCode() throws Exception {
        MainTabActivity main = AppRun.startMain();
        centreTab(main).performClick();
        LoginPhoneActivity login = AppRun.follow(main, LoginPhoneActivity.class);
        ((EditText) login.findViewById(R.id.codeInput)).setText(AppRun.newPhone());
        ((CheckBox) login.findViewById(R.id.agreementCheckBox)).setChecked(true);
        login.findViewById(R.id.loginButton).performClick();
        AppRun.settle(1000);
        LoginSmsActivity sms = AppRun.follow(login, LoginSmsActivity.class);
        AppRun.settle(1500);

        String text = ((TextView) sms.findViewById(R.id.phoneText)).getText().toString();
        // \b5\d\b matches a standalone number from 50 to 59 anywhere in the text. \b keeps longer
        // numbers such as 150 or 590 from matching.
        assertTrue(text, text.matches(".*\\b5\\d\\b.*"));
    }

    @Test
    public void aVoiceInputEndsCleanlyWhileLevelsAreStillQueued() throws Exception {
        AppRun.login(AppRun.newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the microphone hears a steady tone, a little at a time
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            // Each read sleeps 10 ms and fills a square wave: 16 samples at +8000, then 16 at
            // -8000, repeating every 32 samples.
            @Override
            public int readInShortArray(short[] audio, int offset, int size, boolean blocking) {
                SystemClock.sleep(10);
                for (int i = 0; i < size; i++) audio[offset + i] = (short) (i % 32 < 16 ? 8000 : -8000);
                return size;
            }
        });
        MainTabActivity main = AppRun.startMain();
        centreTab(main).performClick();
        XiaoBeiAgentInfoAct chat = AppRun.follow(main, XiaoBeiAgentInfoAct.class);
        AppRun.settle(500);

        // Touches go to divider, and the recording panels are checked before the press, while it
        // is held and after the release.
        View talk = chat.findViewById(R.id.divider);
        // the recording panel and its voice-level dots show only while the user talks
        assertFalse(chat.findViewById(R.id.footerFrame).isShown());
        long t = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(chat.findViewById(R.id.sectionFrame).isShown());
        assertTrue(chat.findViewById(R.id.footerFrame).isShown());
        // Thread.sleep uses real time. The recording thread, reading in 10 ms steps, keeps
        // producing levels while the finger is held, so some are still queued when the UP arrives.
        Thread.sleep(300);
        talk.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 1, 1, 0));
        AppRun.settle(500);
        assertFalse(chat.findViewById(R.id.sectionFrame).isShown());
        // The source is static in ShadowAudioRecord. Clearing it stops later recordings in the
        // same run from reading this tone.
        ShadowAudioRecord.clearSource();
    }

    /**
     * An adult file is saved before the main screen opens. Each prompt row is checked for its
     * resource string before the question is sent.
     */
    @Test
    public void theAssistantShowsItsPromptsAndAReportReplyThatOpensTheReport() throws Exception {
        AppRun.login(AppRun.newPhone());
        Map<String, Object> adult = new HashMap<>(Map.of("name", "Lena", "sex", 2, "birthday", "1990-05-04"));
        AppRun.ok(cb -> ConsumerApi.saveAdultFile(adult, cb));
        MainTabActivity main = AppRun.startMain();
        centreTab(main).performClick();
        XiaoBeiAgentInfoAct chat = AppRun.follow(main, XiaoBeiAgentInfoAct.class);
        AppRun.settle(500);
        AppRun.assertShows(chat.findViewById(R.id.modelRow), chat.getString(R.string.xiao_bei_q1));
        AppRun.assertShows(chat.findViewById(R.id.voiceRow), chat.getString(R.string.xiao_bei_q2));
        AppRun.assertShows(chat.findViewById(R.id.knowledgeRow), chat.getString(R.string.xiao_bei_q3));
        AppRun.assertShows(chat.findViewById(R.id.divider), chat.getString(R.string.xiao_bei_short_tip));

        ((EditText) chat.findViewById(R.id.inputEdit)).setText("查看报告");
        chat.findViewById(R.id.editButton).performClick();
        RecyclerView list = chat.findViewById(R.id.recyclerList);
        View[] report = new View[1];
        // Every poll scans the list's current children for a shown report_button. It keeps the
        // last one found and ends once any is there.
        assertTrue(AppRun.waitFor(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View button = list.getChildAt(i).findViewById(R.id.report_button);
                if (button != null && button.isShown()) report[0] = button;
            }
            return report[0] != null;
        }));
        AppRun.assertShows(report[0], "报告");
        report[0].performClick();
        AppRun.settle(500);
        // follow fails unless the report button's click started WebActivity.
        AppRun.follow(chat, WebActivity.class);
    }

    /**
     * Location and Bluetooth permissions, the BLE feature and an enabled adapter are all set
     * before the search screen starts, so it begins scanning without prompting.
     */
    @Test
    public void aBloodPressureMeterIsFoundAndItsReadingShown() throws Exception {
        AppRun.login(AppRun.newPhone());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent search = new Intent(RuntimeEnvironment.getApplication(), DeviceSearchAct.class)
                .putExtra("adultFileId", "").putExtra("deviceType", 1);
        DeviceSearchAct searching = Robolectric.buildActivity(DeviceSearchAct.class, search).setup().get();
        AppRun.assertControlsShow(searching.getWindow().getDecorView());
        // The search must find a meter and open DeviceConnectedAct without any tap, because the
        // test only waits and then follows.
        AppRun.settle(1500);
        DeviceConnectedAct meter = AppRun.follow(searching, DeviceConnectedAct.class);
        AppRun.settle(1000);
        AppRun.assertControlsShow(meter.getWindow().getDecorView());

        AppRun.withText(meter.getWindow().getDecorView(), "开始测量").performClick();
        View systolic = meter.findViewById(R.id.rowSystolic);
        // contentEquals compares the TextView's CharSequence directly with "120", without building
        // a String. waitFor polls until the reading arrives after 开始测量 is clicked.
        assertTrue(AppRun.waitFor(() -> "120".contentEquals(((TextView) systolic.findViewById(R.id.tv_value)).getText())));
        assertTrue(systolic.isShown());
        assertEquals("高压", ((TextView) systolic.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void pullingTheChatDownShowsEarlierQuestions() throws Exception {
        AppRun.login(AppRun.newPhone());
        String earlier = "昨天睡得好吗";
        // The question is streamed before the chat opens so the server has it in history. Either
        // completion or an error ends the wait, so the test goes on even if no answer came.
        boolean[] answered = new boolean[1];
        new AiStreamClient().streamChat(earlier, null, new AiStreamClient.StreamCallback() {
            @Override
            public void onChunk(String chunk) {
            }

            @Override
            public void onComplete() {
                answered[0] = true;
            }

            @Override
            public void onError(Throwable t) {
                answered[0] = true;
            }
        });
        assertTrue(AppRun.waitFor(() -> answered[0]));
        MainTabActivity main = AppRun.startMain();
        centreTab(main).performClick();
        XiaoBeiAgentInfoAct chat = AppRun.follow(main, XiaoBeiAgentInfoAct.class);
        // the window gains focus, and the greeting plays
        chat.onWindowFocusChanged(true);
        // onWindowFocusChanged(true) is called by hand, as the window gaining focus would call it,
        // and then the long wait lets the greeting finish.
        AppRun.settle(3000);
        RecyclerView list = chat.findViewById(R.id.recyclerList);
        XiaoBeiMessageAdapter messages = (XiaoBeiMessageAdapter) list.getAdapter();
        // The adapter starts empty: earlier questions are not loaded until the user pulls.
        assertTrue(messages.getMessages().isEmpty());
        // no message yet: the assistant's avatar shows once the greeting has played
        View avatar = chat.findViewById(R.id.avatarContainer);
        // Height above zero, as well as isShown, proves the avatar was laid out and not only set
        // visible.
        assertTrue(avatar.isShown() && avatar.getHeight() > 0);

        pullDown(chat, list);
        // The earlier question must become the first message, so history loaded by the pull goes
        // to the top of the list.
        assertTrue(AppRun.waitFor(() -> !messages.getMessages().isEmpty()
                && earlier.equals(messages.getMessages().get(0).getContent())));
    }
}
