/*
 * Robolectric tests that drive the device tab of MainTabActivity against the StandInServer
 * backend. Each test first gets a fresh logged-in account from loggedIn. It then seeds data
 * through ConsumerApi calls or the raw bind post, starts the main screen and taps its entries.
 * Checks cover the started intents and their extras, toasts, visible texts and the server's
 * records. The helpers open, press and tap wait out the app's debounced clicks by idling the main
 * looper about 1100 ms after each click, so later clicks register. Tests share the SPStaticUtils
 * keys, the static SimulatedDevice.name and the default TimeZone, and reset the last two
 * themselves.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.clj.fastble.SimulatedDevice;
import com.github.mikephil.charting.charts.LineChart;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.hjq.permissions.Permission;
import com.nordatix.zendator.databinding.Tabbar3FragmentBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.Period;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.function.ToIntFunction;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import network.HttpManager;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.adult_device.RegionSelectAct;
import nordatix.zendator.app.adult_device.shu.ShuTabControllFrag;
import nordatix.zendator.app.adult_device.yao_plus.MattressFrag;
import nordatix.zendator.app.adult_device.yao_plus.ShuMattressFrag;
import nordatix.zendator.app.adult_device.yao.TabControllFrag;
import nordatix.zendator.app.adult_device.yao.TabLightFrag;
import nordatix.zendator.app.adult_device.yao.YinControllFrag;
import nordatix.zendator.app.adult_device.yao.YueTabControllFrag;
import nordatix.zendator.app.adult_device.znew.ZNewTabControllFrag;
import nordatix.zendator.app.archives.AddHealthDataAct;
import nordatix.zendator.app.archives.AddRecordAct;
import nordatix.zendator.app.archives.AdultProfileAct;
import nordatix.zendator.app.archives.ArchivesBabyInfoAct;
import nordatix.zendator.app.archives.ArchivesGenderAct;
import nordatix.zendator.app.archives.ArchivesGreetAct;
import nordatix.zendator.app.archives.ArchivesOldAct;
import nordatix.zendator.app.archives.BabyInfoAct;
import nordatix.zendator.app.archives.HealthHistoryAct;
import nordatix.zendator.app.archives.HeightPredictionAct;
import nordatix.zendator.app.archives.ParenRemindersAct;
import nordatix.zendator.app.archives.PastOvervieweAct;
import nordatix.zendator.app.archives.TeenProfileAct;
import nordatix.zendator.app.archives.WonderMomentAct;
import nordatix.zendator.app.device.AiDialogueAct;
import nordatix.zendator.app.device.AiSleepAct;
import nordatix.zendator.app.device.AddDeviceGreetAct;
import nordatix.zendator.app.device.AmbientLightAct;
import nordatix.zendator.app.device.ConnectStateAct;
import nordatix.zendator.app.device.DeviceRepAct;
import nordatix.zendator.app.device.Spo2BleSearchAct;
import nordatix.zendator.app.device.Spo2RingConnectAct;
import nordatix.zendator.app.device.Spo2RingResultAct;
import nordatix.zendator.app.fragment.DeviceFragment;
import nordatix.zendator.app.message.BeforeWarnAct;
import nordatix.zendator.app.monitor.MonitorAct;
import nordatix.zendator.app.myzoe.MyDevicetAct;
import nordatix.zendator.asthma.CountDownAct;
import nordatix.zendator.asthma.DrugRecordAct;
import nordatix.zendator.asthma.MotionRecordAct;
import nordatix.zendator.asthma.NewSportSugAct;
import nordatix.zendator.asthma.SleepRepAct;
import nordatix.zendator.asthma.SportDetAct;
import nordatix.zendator.asthma.SportSugAct;
import nordatix.zendator.asthma.StartMoveAct;
import nordatix.zendator.asthma.StartMoveEndAct;
import nordatix.zendator.asthma.StartMoveingAct;
import nordatix.zendator.asthma.SurveyAct;
import nordatix.zendator.asthma.bean.AddDrugRecordBean;
import nordatix.zendator.asthma.fragment.NewSugStep7;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.StandInServer;
import zendator.util.ConsumerApi;
import zendator.util.QrCodeDecoder;

/** The device tab of the main screen: each kind's panel, its entries, the picker and the report link. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    /**
     * The backend each test seeds and reads; loggedIn sets it before every test, and tests also
     * call device and deviceType on it to mark a code's state or give it a type.
     */
    private StandInServer server;
    /**
     * Prefix for the raw bind post in bind, which appends consumer/consumerUserBed to it directly.
     */
    private String baseUrl;

    @Before
    public void loggedIn() throws Exception {
        // The server is fetched before its base URL is read, so baseUrl always matches the server
        // of the current test.
        server = AppRun.server();
        baseUrl = server.getBaseUrl();
        // Stored before the login and before any screen is built, so every test starts with this
        // key already set to "1".
        SPStaticUtils.put("agree_agreement_key", "1");
        // The account made here is the current user for all seeding calls a test makes before
        // AppRun.startMain; tests that need other users call AppRun.login again.
        AppRun.login(AppRun.newPhone());
    }

    /** Binds a device as the app's bind call does, with the given fields besides; answers the binding's id. */
    private String bind(String code, Map<String, Object> fields) {
        // Copies the fields into a HashMap so that put works even when callers pass the immutable
        // Map.of() or Map.of(...) maps.
        Map<String, Object> params = new HashMap<>(fields);
        // Put after the copy, so the code argument overrides any deviceCode that the fields may
        // hold.
        params.put("deviceCode", code);
        // The answer's deviceBedId is returned; tests pass it on as the deviceId of profiles,
        // shares and teen files, which ties those records to this binding.
        return JSON.parseObject(AppRun.ok(cb -> HttpManager.getInstance().post(params, baseUrl + "consumer/consumerUserBed", true, 0, cb)))
                .getString("deviceBedId");
    }

    /** Saves an adult profile bound to the device, as AdultProfileAct does; answers its id. */
    private static String adultProfile(String name, String deviceId) {
        // A mutable HashMap copy of five fixed fields; deviceId is the binding id from bind, which
        // links the profile to that device.
        Map<String, Object> adult = new HashMap<>(Map.of("name", name, "sex", 2, "birthday", "1990-05-04", "height", 165.0, "deviceId", deviceId));
        // The returned id is what later assertions expect as braceletFileId, adultFileId or the
        // file id of a prescription or medicine batch.
        return JSON.parseObject(AppRun.ok(cb -> ConsumerApi.saveAdultFile(adult, cb))).getString("id");
    }

    /** Taps the visible entry with the given title and returns the screen it asked to start. */
    private static Intent open(MainTabActivity main, int title) {
        // Entries are found by their visible title text under the drawer's parent view; a missing
        // entry leaves entry null and fails the assertion named by the title.
        View entry = AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(title));
        assertNotNull(main.getString(title), entry);
        entry.performClick();
        // A one-element array lets the lambda store the intent it polls for;
        // getNextStartedActivity consumes each intent, so one start is never returned twice.
        Intent[] next = new Intent[1];
        assertTrue("nothing started from " + main.getString(title), AppRun.waitFor(() ->
                (next[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null));
        // the entries are debounced clicks: the next one is taken a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Only the intent is returned: no activity is built from it, so callers build one with
        // Robolectric.buildActivity when they need the screen.
        return next[0];
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        // Compares class names of the intent's component; an implicit intent has a null component
        // and fails here with a NullPointerException rather than an assertion message.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The entry opens the screen with the extra it needs. */
    private static void assertOpens(MainTabActivity main, int title, Class<?> screen, String key, Object value) {
        Intent intent = open(main, title);
        assertScreen(screen, intent);
        // Extras are compared with equals, so the type counts: historyType 1 passes only when the
        // extra was put as an int, not as the string "1".
        assertEquals(main.getString(title), value, intent.getExtras().get(key));
    }

    /** The entry shows a popup holding the given view. */
    private static void assertShows(MainTabActivity main, int title, int view) {
        AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(title)).performClick();
        // The popup's view is looked up by id in the activity's decor view; the title is the
        // failure message.
        assertTrue(main.getString(title), AppRun.waitFor(() -> main.getWindow().getDecorView().findViewById(view) != null));
        // Back closes the popup so that the next entry in the panel can be reached by its text,
        // and the idle that follows waits out the debounce before the next click.
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void aCribShowsItsPanelAndItsEntriesOpenTheirScreens() throws Exception {
        Map<String, Object> child = new HashMap<>();
        child.put("name", "Mia");
        child.put("sex", 2);
        child.put("birthday", "2024-03-01");
        // The archive is created first so that its id can go into the binding as babyId; the
        // crib's entries then carry this fileId in their extras.
        String fileId = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addConsumerFile(child, cb))).getString("id");
        // The YZB prefix marks the code as a crib; the suffix comes from AppRun.newPhone.
        String code = "YZB" + AppRun.newPhone();
        bind(code, Map.of("babyId", fileId));

        MainTabActivity main = AppRun.startMain();
        // With a crib selected only the crib panel is visible, and the yao and asthma panels are
        // gone.
        assertEquals(View.VISIBLE, main.findViewById(R.id.cribLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.yaoLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.asthmaLayout).getVisibility());

        // The archive intent is kept: BabyInfoAct is built from it later to delete the archive.
        Intent archive = open(main, R.string.宝宝档案);
        assertEquals(fileId, archive.getStringExtra("consumerfileId"));
        assertOpens(main, R.string.往期总览, PastOvervieweAct.class, "birthday", "2024-03-01");
        assertOpens(main, R.string.育儿提醒, ParenRemindersAct.class, "consumerFileId", fileId);
        assertOpens(main, R.string.精彩瞬间, WonderMomentAct.class, "fileId", fileId);
        assertShows(main, R.string.添加记录, R.id.recycle_view);
        // its main record: the form's controls show their words, and 提交 asks for the event's type first
        AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(R.string.添加记录)).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.withText(main.getWindow().getDecorView(), main.getString(R.string.create_main_record)) != null));
        // Waits out the debounce after the popup's click before pressing the item inside it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        press(main, R.string.create_main_record);
        AddRecordAct record = AppRun.follow(main, AddRecordAct.class);
        AppRun.assertControlsShow(record.getWindow().getDecorView());
        press(record, "提交");
        // Submitting the untouched form fails validation and shows br_toast_pick_major instead of
        // saving.
        assertEquals(record.getString(R.string.br_toast_pick_major), AppRun.lastToast());
        assertOpens(main, R.string.智能哄睡, AiSleepAct.class, "deviceCode", code);
        assertOpens(main, R.string.AI对话, AiDialogueAct.class, "deviceCode", code);
        assertOpens(main, R.string.氛围灯, AmbientLightAct.class, "deviceCode", code);
        // assertOpens consumed the first 氛围灯 intent, so the entry is opened again to get an intent
        // to build AmbientLightAct from.
        AmbientLightAct light = Robolectric.buildActivity(AmbientLightAct.class, open(main, R.string.氛围灯)).setup().get();
        AppRun.assertControlsShow(light.getWindow().getDecorView());
        // the light switches at the brightness the slider was last dragged to
        View slider = light.findViewById(R.id.colorSlider);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Down then up at x = 1 and y = half the slider's height; with the slider's length
            // along y this lands at 0.5, the value checked below within 0.05, so 0.45 to 0.55
            // passes.
            slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, slider.getHeight() / 2f, 0));
        }
        // Lets the slider's change settle before the light icon sends it.
        AppRun.settle(500);
        light.findViewById(R.id.lightIcon).performClick();
        assertTrue(AppRun.waitFor(() -> "生效成功".equals(AppRun.lastToast())));
        Map<String, Object> lightOf = new HashMap<>(Map.of("deviceCode", code));
        // The server's stored light for this code is read back, proving the slider value reached
        // the backend and not just the screen.
        assertEquals(0.5, JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getConsumerUserLight(lightOf, cb))).getDoubleValue("sliderPercentage"), 0.05);
        assertScreen(BeforeWarnAct.class, open(main, R.string.title_setting_warn));
        assertOpens(main, R.string.血氧指环, Spo2RingConnectAct.class, "deviceCode", code);
        // the growth screens take the child's name and sex from its archive
        Intent height = open(main, R.string.身高预测);
        assertScreen(HeightPredictionAct.class, height);
        assertEquals("Mia", height.getStringExtra("birthday"));
        assertEquals(2, height.getIntExtra("sex", 0));
        // Building the screen from the intent checks that sex 2 shows as 女 in unitText.
        HeightPredictionAct screen = Robolectric.buildActivity(HeightPredictionAct.class, height).setup().get();
        assertEquals("女", ((TextView) screen.findViewById(R.id.unitText)).getText().toString());
        // the owner's archive screen deletes the archive
        BabyInfoAct info = Robolectric.buildActivity(BabyInfoAct.class, archive).setup().get();
        // Main is paused and stopped while BabyInfoAct is in front, matching how the lifecycle
        // runs on a device.
        AppRun.controller(main).pause().stop();
        AppRun.withText(info.getWindow().getDecorView(), "删除").performClick();
        // Gives the confirm dialog time to show before its 确定 button is looked up.
        AppRun.settle(300);
        AppRun.withText(info.getWindow().getDecorView(), info.getString(R.string.确定)).performClick();
        assertTrue(AppRun.waitFor(info::isFinishing));
        assertEquals("删除成功", AppRun.lastToast());
        // After the delete the server answers no data for the archive's id.
        assertTrue(AppRun.ask(cb -> ConsumerApi.getConsumerFileInfo(fileId, cb)).data == null);
        // back on the device tab, the deleted archive is the crib's no more: its entries show the toast
        backTo(main);
        for (int entry : new int[] {R.string.宝宝档案, R.string.往期总览}) {
            // The toast record is cleared first, so a toast left by the previous entry cannot
            // satisfy this entry's check.
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(entry)).performClick();
            assertTrue(main.getString(entry), AppRun.waitFor(() -> main.getString(R.string.special_page_rt_no_report_text).equals(AppRun.lastToast())));
        }
        // 历史档案 still opens, to make a new archive
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // The deviceId extra must equal the selected binding id stored under device_id_key.
        assertOpens(main, R.string.历史档案, ArchivesOldAct.class, "deviceId", SPStaticUtils.getString("device_id_key"));
    }

    @Test
    public void aMemberOfASharedCribOpensItsArchiveWithoutDelete() throws Exception {
        String memberPhone = AppRun.newPhone();
        // The member logs in first so its returned token can be restored later; the next login
        // makes a second account the owner for the archive, binding and share calls.
        String member = AppRun.login(memberPhone);
        AppRun.login(AppRun.newPhone());
        // a baby of 25 days: her second hepatitis B dose is due in 5 days
        Map<String, Object> child = new HashMap<>(Map.of("name", "Noa", "sex", 1, "birthday", LocalDate.now().minusDays(25).toString()));
        String fileId = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addConsumerFile(child, cb))).getString("id");
        String code = "YZB" + AppRun.newPhone();
        // The binding's id goes into the share, and the owner's archive id goes into the binding
        // as babyId.
        String deviceId = bind(code, Map.of("babyId", fileId));
        server.device(code, "night");
        // what ShareDetailsAct sends for a member with the archive right
        Map<String, Object> share = new HashMap<>(Map.of("deviceId", deviceId, "titleType", "1", "fileRights", 1, "shareConsumerMobileNo", memberPhone));
        AppRun.ok(cb -> ConsumerApi.createShareInfo(share, cb));

        // Swapping token_key to the member's token makes the main screen load as the member, who
        // sees the owner's crib through the share.
        SPStaticUtils.put("token_key", member);
        MainTabActivity main = AppRun.startMain();
        Intent archive = open(main, R.string.宝宝档案);
        assertEquals(fileId, archive.getStringExtra("consumerfileId"));
        BabyInfoAct info = Robolectric.buildActivity(BabyInfoAct.class, archive).setup().get();
        // The name field filling with Noa shows the archive loaded before the absence of the
        // delete control is checked.
        assertTrue(AppRun.waitFor(() -> "Noa".equals(((TextView) info.findViewById(R.id.numberInput)).getText().toString())));
        // The member's BabyInfoAct has no 删除 text, unlike the owner's screen in the first test.
        assertEquals(null, AppRun.withText(info.getWindow().getDecorView(), "删除"));
        // the member's report reads the same archive: the child's name and her next dose
        AppRun.withText(main.getWindow().getDecorView(), main.getString(R.string.报告)).performClick();
        DeviceRepAct report = AppRun.follow(main, DeviceRepAct.class);
        assertTrue(AppRun.waitFor(() -> AppRun.withText(report.getWindow().getDecorView(), "距离乙肝疫苗第2剂接种还有5天") != null));
        assertEquals("Noa", ((TextView) report.findViewById(R.id.deviceName)).getText().toString());
    }

    /** Opens 历史档案 from the crib's panel; the main screen stops under it, as on a phone. */
    private static ArchivesOldAct history(MainTabActivity main) {
        // Builds the screen from the 历史档案 intent, then stops main under it.
        ArchivesOldAct old = Robolectric.buildActivity(ArchivesOldAct.class, open(main, R.string.历史档案)).setup().get();
        AppRun.controller(main).pause().stop();
        return old;
    }

    /** The screens over the main screen have closed: it restarts on the device tab, as on a phone. */
    private static void backTo(MainTabActivity main) {
        // restart then resume runs main's onRestart, onStart and onResume, which is where the
        // tab's device list reloads.
        AppRun.controller(main).restart().resume();
        // the devices reload; the app takes the next debounced click a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Extra time for the reload's server answers to reach the views.
        AppRun.settle(800);
    }

    @Test
    public void aRestoredArchiveAndTheWizardsGirlOpenTheCribsArchiveScreensOnReturn() throws Exception {
        Map<String, Object> earlier = new HashMap<>(Map.of("name", "Bo", "sex", 1, "birthday", "2023-01-01"));
        String earlierId = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addConsumerFile(earlier, cb))).getString("id");
        // Bound with no babyId, so the crib has no archive until 恢复 restores the earlier one.
        bind("YZB" + AppRun.newPhone(), Map.of());
        MainTabActivity main = AppRun.startMain();
        // 历史档案 lists the earlier archive: 恢复 binds it to the crib
        ArchivesOldAct restore = history(main);
        // Waits for the list to load before reading its rows.
        assertTrue(AppRun.waitFor(() -> AppRun.withText(restore.getWindow().getDecorView(), "恢复") != null));
        // the archive made today is in its first day
        AppRun.assertShows(restore.findViewById(R.id.recordList), restore.getString(R.string.ypbcz) + 1 + restore.getString(R.string.天));
        AppRun.withText(restore.getWindow().getDecorView(), "恢复").performClick();
        assertTrue(AppRun.waitFor(restore::isFinishing));
        backTo(main);
        // After the restore, the crib's 宝宝档案 entry carries the earlier archive's id.
        assertOpens(main, R.string.宝宝档案, BabyInfoAct.class, "consumerfileId", earlierId);

        // its 创建新的成长档案 starts the wizard for the device
        ArchivesOldAct old = history(main);
        AppRun.assertShows(old.findViewById(R.id.emptyLayout), "创建新的成长档案");
        ((View) AppRun.withText(old.getWindow().getDecorView(), "创建新的成长档案").getParent()).performClick();
        AppRun.settle(1100);
        // AppRun.follow is given the screen that started the next one and the class it should be.
        Activity greet = AppRun.follow(old, ArchivesGreetAct.class);
        press(greet, R.string.greet);
        Activity gender = AppRun.follow(greet, ArchivesGenderAct.class);
        AppRun.assertControlsShow(gender.getWindow().getDecorView());
        for (int card : new int[] {R.id.maleCard, R.id.genderCard}) {
            View view = gender.findViewById(card);
            // Both cards must sit above femaleLayout and be at least 48 dp tall; at density 1 that
            // is 48 px, at density 2 it is 96 px.
            assertTrue(view.getBottom() <= gender.findViewById(R.id.femaleLayout).getTop() && view.getHeight() >= 48 * view.getResources().getDisplayMetrics().density);
        }
        AppRun.assertShows(gender.findViewById(R.id.maleCard), gender.getString(R.string.male));
        // Picks the female card; the next assertion reads its text color inside genderCard.
        press(gender, R.string.female);
        // the chosen card's word turns white on its card
        assertEquals(Color.WHITE, ((TextView) AppRun.withText(gender.findViewById(R.id.genderCard), gender.getString(R.string.female))).getCurrentTextColor());
        ((View) AppRun.withText(gender.getWindow().getDecorView(), "下一步").getParent()).performClick();
        AppRun.settle(1100);
        Activity form = AppRun.follow(gender, ArchivesBabyInfoAct.class);
        ((EditText) form.findViewById(R.id.nameInput)).setText("Ada");
        // Saving the name raises a dialog whose 确定 is pressed before weight and height are typed.
        form.findViewById(R.id.saveText).performClick();
        AppRun.settle(300);
        AppRun.withText(form.getWindow().getDecorView(), "确定").performClick();
        ((EditText) form.findViewById(R.id.weightInput)).setText("3.5");
        ((EditText) form.findViewById(R.id.heightInput)).setText("50");
        // Waits out the debounce left by the dialog's click before submit is pressed.
        AppRun.settle(1100);
        press(form, R.string.submit);
        // Both the form and the gender screen finish on submit; the last toast is the failure
        // message when they do not.
        assertTrue(AppRun.lastToast(), AppRun.waitFor(() -> form.isFinishing() && gender.isFinishing()));
        JSONObject archive = JSON.parseArray(AppRun.ok(ConsumerApi::consumerFileList)).toJavaList(JSONObject.class).stream()
                .filter(file -> "Ada".equals(file.getString("name"))).findFirst().get();
        // The female card is saved as sex "2", the same value the seeded archives use for a girl.
        assertEquals("a girl", "2", archive.getString("sex"));

        backTo(main);
        // After returning, the crib's entries point at the new archive: its id for 宝宝档案 and its
        // birthday for 往期总览.
        assertOpens(main, R.string.宝宝档案, BabyInfoAct.class, "consumerfileId", archive.getString("id"));
        assertOpens(main, R.string.往期总览, PastOvervieweAct.class, "birthday", archive.getString("birthday"));
        // The 身高预测 intent carries the new archive's name under its birthday extra, as in the first
        // test.
        assertEquals("Ada", open(main, R.string.身高预测).getStringExtra("birthday"));
    }

    /** Presses the view that shows the string, as a user finds it. */
    private static void press(Activity screen, int text) {
        // Resolves the string resource and presses the view that shows it.
        press(screen, screen.getString(text));
    }

    private static void press(Activity screen, String word) {
        // Taps without waiting; press adds the debounce wait so back-to-back presses each
        // register.
        tap(screen, word);
        // the app takes the next debounced click a second later
        AppRun.settle(1100);
    }

    private static void tap(Activity screen, String word) {
        View view = AppRun.withText(screen.getWindow().getDecorView(), word);
        // The word is the failure message when no view shows it.
        assertNotNull(word, view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    /** Presses the screen's add control (添加设备), then its scan screen's 相册, and picks a picture of a hospital's shared code for the device. */
    private static AddDeviceGreetAct scan(Activity from, int addWord, String code) throws Exception {
        // addWord is the control's text resource, add_device on main and add_greet on 我的设备.
        press(from, addWord);
        AddDeviceGreetAct add = AppRun.follow(from, AddDeviceGreetAct.class);
        AppRun.settle(300);
        // opened on the Bluetooth search (from 我的设备), the user taps the scan tab
        if (AppRun.withText(add.getWindow().getDecorView(), "相册") == null) {
            // From 我的设备 the screen opens on the Bluetooth search, so the scan tab is pressed to
            // reach 相册.
            press(add, R.string.扫码添加);
        }
        // the scanner's flashlight shows its picture, below the status bar's band
        AppRun.assertControlsShow(add.getWindow().getDecorView());
        // The picture is written before 相册 is pressed, so the result below can point at it.
        File file = picture(code);
        // The storage permission is granted before pressing 相册, so the screen goes on to start the
        // picker instead of asking.
        shadowOf(add.getApplication()).grantPermissions(Permission.MANAGE_EXTERNAL_STORAGE);
        press(add, "相册");
        // Answers the picker that 相册 started with RESULT_OK and the picture's file URI, as a
        // gallery would.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        return add;
    }

    /** A picture of a hospital's shared code for the device. */
    private static File picture(String code) throws Exception {
        // The code's payload: JSON with deviceCode and projectId "2", Base64-encoded without line
        // breaks before it goes into the QR code.
        String json = "{\"deviceCode\":\"" + code + "\",\"projectId\":\"2\"}";
        BitMatrix qr = new QRCodeWriter().encode(Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Copies the 300 by 300 matrix into the bitmap module by module: set cells black, the rest
        // white.
        for (int x = 0; x < 300; x++) for (int y = 0; y < 300; y++) picture.setPixel(x, y, qr.get(x, y) ? Color.BLACK : Color.WHITE);
        // Every call writes the same cache file, code.png, so each picture replaces the previous
        // one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "code.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A new crib's code whose picture the gallery's plain QR reader reads: it misses about one code in three hundred. */
    private static String cribCode() throws Exception {
        String code;
        // Draws new codes until the app's own QrCodeDecoder reads the picture, so a test never
        // fails on a code the reader misses.
        do code = "YZB3QR" + AppRun.newPhone(); while (QrCodeDecoder.decodeQrCode(RuntimeEnvironment.getApplication(), Uri.fromFile(picture(code))) == null);
        return code;
    }

    @Test
    public void aQrCodeOfADeviceAlreadyOnlineBindsIt() throws Exception {
        // a crib that is on its network already
        String code = cribCode();
        // Marking the code online before the scan takes the path where binding finishes on the
        // scan screen itself.
        server.device(code, "online");
        AddDeviceGreetAct add = scan(AppRun.startMain(), R.string.add_device, code);
        assertTrue(AppRun.waitFor(add::isFinishing));
        assertEquals("绑定成功", AppRun.lastToast());
        // The user's bed list now holds this code as its first entry.
        assertEquals(code, JSON.parseArray(AppRun.ok(cb -> ConsumerApi.getBedList("", cb))).getJSONObject(0).getString("deviceCode"));
    }

    @Test
    public void aQrCodeOfADeviceNotYetOnlineWaitsForItAndEndsBound() throws Exception {
        String code = cribCode();
        MainTabActivity main = AppRun.startMain();
        // Here the code is never marked online before the scan, so the bind waits for the device.
        scan(main, R.string.add_device, code);
        // past the scan screen's permission request, the bind's answer opens the state screen for the device
        Intent[] next = new Intent[1];
        // Skips intents with no component, such as implicit ones, and stops at the first explicit
        // one.
        assertTrue(AppRun.waitFor(() -> (next[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null && next[0].getComponent() != null));
        assertScreen(ConnectStateAct.class, next[0]);
        // The state screen gets the device code under the deviceId extra.
        assertEquals(code, next[0].getStringExtra("deviceId"));
        ConnectStateAct state = Robolectric.buildActivity(ConnectStateAct.class, next[0]).setup().get();
        AppRun.assertControlsShow(state.getWindow().getDecorView());
        // the crib comes online while the state screen waits; two minutes on, it finds the device reporting
        server.device(code, "online");
        // Advances the main looper's clock past two minutes, so the state screen's timed check
        // runs after the device came online.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(AppRun.waitFor(state::isFinishing));
        // When the state screen finishes, the next started screen is 我的设备, kept to build it later.
        Intent mine = shadowOf(main.getApplication()).getNextStartedActivity();
        assertScreen(MyDevicetAct.class, mine);
        // back on the main screen, the device tab shows the crib without a restart
        assertTrue(AppRun.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout) instanceof DeviceFragment));
        // its devices load once the page is made
        TextView name = main.findViewById(R.id.deviceNameText);
        // The fail message shows the name the view held.
        assertTrue(name.getText().toString(), AppRun.waitFor(() -> code.equals(name.getText().toString())));
        JSONObject bed = JSON.parseArray(AppRun.ok(cb -> ConsumerApi.getBedList("", cb))).getJSONObject(0);
        assertEquals(code, bed.getString("deviceCode"));
        // The server reports the bed online, matching the device state set above.
        assertEquals("1", bed.getString("isOnline"));

        // a second crib, added from 我的设备 by its code: back on the main screen, the tab's picker lists both
        MyDevicetAct devices = Robolectric.buildActivity(MyDevicetAct.class, mine).setup().get();
        // Main is stopped while 我的设备 is in front, so backTo can later restart it.
        AppRun.controller(main).pause().stop();
        String second = cribCode();
        server.device(second, "online");
        AddDeviceGreetAct add = scan(devices, R.string.add_greet, second);
        assertTrue(AppRun.waitFor(add::isFinishing));
        // 我的设备 is closed before backTo, leaving main as the screen that returns.
        devices.finish();
        backTo(main);
        // Tapping the device name opens the picker, whose banner_view must list both codes.
        name.performClick();
        AppRun.settle(300);
        View picker = main.getWindow().getDecorView().findViewById(R.id.banner_view);
        assertNotNull("the picker lists " + code, AppRun.withText(picker, code));
        assertNotNull("the picker lists " + second, AppRun.withText(picker, second));
    }

    @Test
    public void bedsOfRegisteredTypesHostTheirControlsAndSendCommands() throws Exception {
        String shu = "YYB" + AppRun.newPhone();
        // Gives the code type 6 on the server; this test checks that this type hosts
        // ShuTabControllFrag and ShuMattressFrag.
        server.deviceType(shu, 6);
        server.device(shu, "online");
        bind(shu, Map.of());
        MainTabActivity main = AppRun.startMain();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.controlFrame) instanceof ShuTabControllFrag);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.mattressFrame) instanceof ShuMattressFrag);
        AppRun.assertControlsShow(tab.getChildFragmentManager().findFragmentById(R.id.mattressFrame).getView());
        AppRun.assertControlsShow(tab.getChildFragmentManager().findFragmentById(R.id.controlFrame).getView());
        // the alarm line and the shake levels show from the start
        AppRun.assertShows(main.findViewById(R.id.alarmText), "闹钟");
        // Each shake level image has a picture from the start, before any shake is pressed.
        for (int level : new int[] {R.id.shakeLevelOne, R.id.shakeLevelTwo, R.id.shakeLevelThree}) assertNotNull(((ImageView) main.findViewById(level)).getDrawable());
        press(main, R.string.shake);
        // One press of shake sends the first shake level command.
        assertSent("BED_MOVE_SHAKE_ONE");
        // the first level lights up: its picture stands apart from the unlit levels'
        ToIntFunction<Integer> pixel = level -> ((BitmapDrawable) ((ImageView) main.findViewById(level)).getDrawable()).getBitmap().getPixel(0, 0);
        // Luminance lies between 0 and 1, so a gap above 0.1 means the two pictures differ
        // plainly.
        assertTrue(Math.abs(Color.luminance(pixel.applyAsInt(R.id.shakeLevelOne)) - Color.luminance(pixel.applyAsInt(R.id.shakeLevelTwo))) > 0.1);
        // each move and preset says what it does and sends its command
        String[][] controls = {{"头部上升", "HEAD_BED_MOVE_UP_PRESS"}, {"头部下降", "HEAD_BED_MOVE_DOWN_PRESS"}, {"腿部上升", "FOOT_BED_MOVE_UP_PRESS"},
                {"腿部下降", "FOOT_BED_MOVE_DOWN_PRESS"}, {"平躺", "BED_MOVE_LIE_FLAT"}, {"看书", "BED_MOVE_READ"}, {"打鼾", "BED_MOVE_SNORE"},
                {"观影", "BED_MOVE_VIEWING"}, {"瑜伽", "BED_MOVE_YOGA"}, {"零重力", "BED_MOVE_GRAVITY"}, {"哺乳", "BED_MOVE_LACTATION"}};
        for (String[] control : controls) {
            // Each press waits out the debounce and assertSent then checks the newest command, so
            // the commands are checked in order, one control at a time.
            press(main, control[0]);
            assertSent(control[1]);
        }
        press(main, R.string.relax_mode);
        assertTrue(AppRun.waitFor(() -> main.getWindow().getDecorView().findViewById(R.id.start_segment) != null));
        // The relax mode sheet opens without the toast about the left mattress not being
        // connected.
        assertNotEquals("当前未连接左侧智能床垫", AppRun.lastToast());
    }

    /** The selected device's latest command carries each of the parts (its code, its settings). */
    private static void assertSent(String... parts) {
        Map<String, Object> page = new HashMap<>();
        // Commands are read for the selected binding, whose id the app stores under device_id_key.
        page.put("deviceBedId", SPStaticUtils.getString("device_id_key"));
        String[] last = new String[1];
        boolean sent = AppRun.waitFor(() -> {
            // Takes the first instructDesc value in the log list's JSON as the latest command; the
            // capture stops at the next double quote.
            Matcher latest = Pattern.compile("\"instructDesc\":\"([^\"]*)").matcher(AppRun.ok(cb -> ConsumerApi.getBedUseLogList(page, cb)));
            last[0] = latest.find() ? latest.group(1) : null;
            // Passes only when the latest command contains every part, so a command holding
            // leftRight=1 and leg=2 satisfies assertSent("leftRight=1", "leg=2").
            return last[0] != null && Arrays.stream(parts).allMatch(last[0]::contains);
        });
        // On failure the message names the wanted parts and the last command seen.
        assertTrue(String.join(" ", parts) + ", last sent: " + last[0], sent);
    }

    @Test
    public void aMattressPanelsControlsEachDoWhatTheirWordsSay() throws Exception {
        String mattress = "YYB" + AppRun.newPhone();
        // Type 1500 makes the tab host MattressFrag in the mattress frame.
        server.deviceType(mattress, 1500);
        server.device(mattress, "online");
        bind(mattress, Map.of());
        MainTabActivity main = AppRun.startMain();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        Fragment frag = tab.getChildFragmentManager().findFragmentById(R.id.mattressFrame);
        assertTrue(frag instanceof MattressFrag);
        assertNotEquals("当前未连接左侧智能床垫", AppRun.lastToast());
        AppRun.assertControlsShow(frag.getView());
        press(main, "上升");
        // The side starts on the left, leftRight=1.
        assertSent("leftRight=1", "leg=1");
        press(main, "闹钟");
        assertSent("leftRight=1", "leg=2");
        // Choosing the right side changes the side text and turns later commands to leftRight=2.
        press(main, R.string.right_side);
        AppRun.assertShows(frag.getView().findViewById(R.id.sideText), "床垫右侧");
        press(main, "下降");
        assertSent("leftRight=2", "leg=2");
        // Switching back to the left leaves the side as the test found it before the mode sheets
        // open.
        press(main, R.string.left_side);
        AppRun.assertShows(frag.getView().findViewById(R.id.sideText), "床垫左侧");
        // each mode opens its own massage sheet
        int[] modes = {R.string.soothing_mode, R.string.wake_mode, R.string.relax_mode, R.string.leg_mode};
        String[] titles = {"舒缓模式", "唤醒模式", "放松模式", "按腿模式"};
        for (int i = 0; i < modes.length; i++) {
            press(main, modes[i]);
            View sheet = main.getWindow().getDecorView();
            String title = titles[i];
            assertTrue(title, AppRun.waitFor(() -> AppRun.withText(sheet, title) != null));
            // Back closes each sheet so the next mode's text is reachable on main.
            main.onBackPressed();
            AppRun.settle(300);
        }
    }

    @Test
    public void anAdultBedsLightAndMassageControlsSayWhatTheyDoAndSendIt() throws Exception {
        // No deviceType is registered: the server itself gives YYB3 codes the adult bed's type.
        bind("YYB3" + AppRun.newPhone(), Map.of());
        MainTabActivity main = AppRun.startMain();
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        AppRun.assertControlsShow(tab.getChildFragmentManager().findFragmentById(R.id.lightFrame).getView());
        AppRun.assertControlsShow(tab.getChildFragmentManager().findFragmentById(R.id.massageFrame).getView());
        for (int level : new int[] {R.id.firstImage, R.id.secondImage, R.id.thirdImage})
            assertNotNull(((ImageView) tab.getChildFragmentManager().findFragmentById(R.id.massageFrame).getView().findViewById(level)).getDrawable());
        // the light timer steps up and down; a massage tab goes as the time, head as the frequency, back and leg as their levels
        String[][] controls = {{"灯光+", "LIGHT_BED_TIME_TWO"}, {"灯光-", "LIGHT_BED_TIME_OFF"}, {"时间2", "time=39"}, {"时间3", "time=40"},
                {"时间1", "time=38"}, {"头部+", "frequent=70"}, {"头部-", "frequent=69"}, {"背部+", "BED_MOVE_SHAKE_TWO"},
                {"背部-", "BED_MOVE_SHAKE_ONE"}, {"腿部+", "BED_MOVE_SHAKE_LEG_TWO"}, {"腿部-", "BED_MOVE_SHAKE_LEG_ONE"}};
        for (String[] control : controls) {
            press(main, control[0]);
            assertSent(control[1]);
        }
    }

    @Test
    public void aFirstRingIsPairedFromTheRingScreenOfAnOnlineCrib() throws Exception {
        String crib = "YZB" + AppRun.newPhone();
        bind(crib, Map.of());
        server.device(crib, "online");
        // The ring screens scan over Bluetooth LE, so the location and Bluetooth permissions, the
        // LE feature and an enabled adapter are all set before main starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MainTabActivity main = AppRun.startMain();
        // The crib is online before the ring screen is built, which the 当前在线 text below shows.
        Activity ring = Robolectric.buildActivity(Spo2RingConnectAct.class, open(main, R.string.血氧指环)).setup().get();
        // no ring yet, and the crib that pairs it is online
        assertTrue(AppRun.waitFor(() -> AppRun.withText(ring.getWindow().getDecorView(), "当前在线") != null));
        assertNotNull(AppRun.withText(ring.getWindow().getDecorView(), "当前连接指环：-"));
        // a ring is near the phone
        SimulatedDevice.name = "O2Ring 1234";
        try {
            AppRun.withText(ring.getWindow().getDecorView(), "配对").performClick();
            Activity search = AppRun.follow(ring, Spo2BleSearchAct.class);
            assertTrue(AppRun.waitFor(() -> AppRun.withText(search.getWindow().getDecorView(), "O2Ring 1234") != null));
            AppRun.withText(search.getWindow().getDecorView(), "连接").performClick();
            assertTrue(AppRun.waitFor(() -> shadowOf(search).peekNextStartedActivity() != null));
            // Connecting leads on to the ring's result screen.
            AppRun.follow(search, Spo2RingResultAct.class);
        } finally {
            SimulatedDevice.name = null;
        }
        // A new ring screen is built to show the pairing now stored for the crib.
        Activity paired = Robolectric.buildActivity(Spo2RingConnectAct.class, open(main, R.string.血氧指环)).setup().get();
        assertTrue(AppRun.waitFor(() -> AppRun.withText(paired.getWindow().getDecorView(), "当前连接指环：O2Ring 1234") != null));
    }

    @Test
    public void coaxingToSleepOnACribThatNeverPlayedPlaysItsDefaultSound() throws Exception {
        String code = "YZB" + AppRun.newPhone();
        // A new crib with no play history, so 开始 falls back to the default sound.
        bind(code, Map.of());
        MainTabActivity main = AppRun.startMain();

        AiSleepAct coax = Robolectric.buildActivity(AiSleepAct.class, open(main, R.string.智能哄睡)).setup().get();
        // Gives the screen's loads time to fill the views before they are checked.
        AppRun.settle(600);
        AppRun.assertControlsShow(coax.getWindow().getDecorView());
        // the light panel is the light-and-sound coaxing's alone
        assertNotEquals(View.VISIBLE, coax.findViewById(R.id.lightLayout).getVisibility());
        TextView song = coax.findViewById(R.id.songText);
        assertEquals("当前未播放", song.getText().toString());
        AppRun.withText(coax.getWindow().getDecorView(), coax.getString(R.string.start)).performClick();
        // the device has played nothing: it coaxes with its default sound, the catalogue's first
        assertTrue(song.getText().toString(), AppRun.waitFor(() -> "雨声".equals(song.getText().toString())));
    }

    @Test
    public void anAdultBedHostsItsControlsAndSendsABedCommand() throws Exception {
        // the server gives a YYB3 smart bed the adult bed's type 3
        String code = "YYB3" + AppRun.newPhone();
        // The profile is bound to this bed through the binding id, and its id is kept for the
        // extras checked below.
        String fileId = adultProfile("Ben", bind(code, Map.of()));

        MainTabActivity main = AppRun.startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.yaoLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cribLayout).getVisibility());
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        Fragment control = tab.getChildFragmentManager().findFragmentById(R.id.controlFrame);
        assertTrue(control instanceof TabControllFrag);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.lightFrame) instanceof TabLightFrag);

        RegionSelectAct region = Robolectric.buildActivity(RegionSelectAct.class, open(main, R.string.区域选择)).setup().get();
        AppRun.assertControlsShow(region.getWindow().getDecorView());
        // Pressing z_ytrgx finishes the region screen.
        press(region, R.string.z_ytrgx);
        assertTrue(AppRun.waitFor(region::isFinishing));
        AddHealthDataAct health = Robolectric.buildActivity(AddHealthDataAct.class, open(main, R.string.添加健康数据)).setup().get();
        AppRun.assertControlsShow(health.getWindow().getDecorView());
        press(health, "血糖仪");
        // Choosing 血糖仪 hides cardOne.
        assertEquals(View.GONE, health.findViewById(R.id.cardOne).getVisibility());
        press(health, "搜索医疗设备");
        // Read at once: pressing 搜索医疗设备 through press already waited, so the start is recorded.
        Intent search = shadowOf(main.getApplication()).getNextStartedActivity();
        assertEquals(fileId, search.getStringExtra("adultFileId"));
        // The search carries the profile's id and deviceType 2 for the 血糖仪 choice.
        assertEquals(2, search.getIntExtra("deviceType", 0));
        Intent history = open(main, R.string.血压历史数据);
        assertScreen(HealthHistoryAct.class, history);
        // 血压 history opens with historyType 0 and 血糖 history below with 1; the -1 default catches
        // a missing extra.
        assertEquals(0, history.getIntExtra("historyType", -1));
        HealthHistoryAct tabs = Robolectric.buildActivity(HealthHistoryAct.class, history).setup().get();
        AppRun.assertShows(tabs.findViewById(R.id.weekTab), "周视图");
        AppRun.assertShows(tabs.findViewById(R.id.monthTab), "月视图");
        AppRun.assertControlsShow(tabs.getWindow().getDecorView());
        assertOpens(main, R.string.血糖历史数据, HealthHistoryAct.class, "historyType", 1);

        AppRun.assertControlsShow(control.getView());
        AppRun.assertShows(control.getView().findViewById(R.id.modeLieFlat), "平躺");
        control.getView().findViewById(R.id.modeLieFlat).performClick();
        Map<String, Object> page = new HashMap<>();
        page.put("deviceBedId", SPStaticUtils.getString("device_id_key"));
        // The lie-flat command reaches the server's use log even though the bed is offline.
        assertTrue(AppRun.waitFor(() -> AppRun.ok(cb -> ConsumerApi.getBedUseLogList(page, cb)).contains("BED_MOVE_LIE_FLAT")));
        // the bed never came online: the answer tells the screen to say so
        assertTrue(AppRun.waitFor(() -> "设备离线".equals(AppRun.lastToast())));
        // the bed's report is headed by its profile
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppRun.withText(main.getWindow().getDecorView(), main.getString(R.string.报告)).performClick();
        DeviceRepAct report = AppRun.follow(main, DeviceRepAct.class);
        assertTrue(AppRun.waitFor(() -> "Ben".equals(((TextView) report.findViewById(R.id.deviceName)).getText().toString())));
    }

    @Test
    public void theOtherAdultBedsShowEachControlWithItsWord() throws Exception {
        // types 4, 5 and 7, registered by the operator call, host their own control fragments
        for (Class<?> kind : new Class<?>[] {YueTabControllFrag.class, YinControllFrag.class, ZNewTabControllFrag.class}) {
            // A fresh account for each kind, so each main screen shows only the bed bound in that
            // pass.
            AppRun.login(AppRun.newPhone());
            String code = "YYB" + AppRun.newPhone();
            // Maps each control fragment to its type: 4, 5, then 7.
            server.deviceType(code, kind == YueTabControllFrag.class ? 4 : kind == YinControllFrag.class ? 5 : 7);
            bind(code, Map.of());
            MainTabActivity main = AppRun.startMain();
            DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
            Fragment control = tab.getChildFragmentManager().findFragmentById(R.id.controlFrame);
            assertTrue(kind.isInstance(control));
            AppRun.assertControlsShow(control.getView());
            // Each kind shows 平躺 in a different view, picked by the same ternary as the type.
            AppRun.assertShows(control.getView().findViewById(kind == YueTabControllFrag.class ? R.id.f : kind == YinControllFrag.class ? R.id.fourthLayout : R.id.lieFlatButton), "平躺");
            // Only the type-7 panel goes on to the command checks.
            if (kind != ZNewTabControllFrag.class) continue;
            // two moves tapped within a second of each other each end with their own stop
            tap(main, "背部上升");
            // Only 300 ms pass between the two moves, well inside the one-second debounce, yet
            // both stops must reach the log.
            AppRun.settle(300);
            tap(main, "腿部上升");
            Map<String, Object> page = new HashMap<>();
            page.put("deviceBedId", SPStaticUtils.getString("device_id_key"));
            assertTrue(AppRun.waitFor(() -> {
                String log = AppRun.ok(cb -> ConsumerApi.getBedUseLogList(page, cb));
                return log.contains("BACK_BED_MOVE_UP_STOP") && log.contains("FOOT_BED_MOVE_UP_STOP");
            }));
            // the type-7 panel's words are the commands it sends; a tap on a move ends with its stop
            String[][] controls = {{"背部上升", "BACK_BED_MOVE_UP_STOP"}, {"背部下降", "BACK_BED_MOVE_DOWN_STOP"}, {"腿部上升", "FOOT_BED_MOVE_UP_STOP"},
                    {"腿部下降", "FOOT_BED_MOVE_DOWN_STOP"}, {"平躺", "BED_MOVE_LIE_FLAT"}, {"看书", "BED_MOVE_READ"}, {"休闲模式", "CASUAL_MODE"},
                    {"打鼾", "BED_MOVE_SNORE"}, {"观影", "BED_MOVE_VIEWING"}, {"减压模式", "STRESS_RELIEF_MODE"}, {"零重力", "BED_MOVE_GRAVITY"}};
            for (String[] sent : controls) {
                press(main, sent[0]);
                assertSent(sent[1]);
            }
        }
    }

    @Test
    public void anOfflineCameraSaysSoOnItsLiveView() throws Exception {
        // The YQH1 code is bound but never marked online, so the live view has no stream.
        bind("YQH1" + AppRun.newPhone(), Map.of());
        Intent live = open(AppRun.startMain(), R.string.实时监控);
        assertScreen(MonitorAct.class, live);
        MonitorAct monitor = Robolectric.buildActivity(MonitorAct.class, live).setup().get();
        // Gives the screen time to learn the device is offline before its message is read.
        AppRun.settle(1000);
        AppRun.assertShows(monitor.findViewById(R.id.q), "设备离线，暂时无法观看监控");
    }

    @Test
    public void theRingBindsMokoServiceToItsAddressAndOpensItsScreens() throws Exception {
        String code = "RING" + AppRun.newPhone();
        String address = "C4:7F:51:0A:12:34";
        // asthmaUrl carries the ring's Bluetooth address into the binding.
        String fileId = adultProfile("Lena", bind(code, Map.of("asthmaUrl", address)));

        MainTabActivity main = AppRun.startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.asthmaLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cribLayout).getVisibility());
        // The ring counts as connected once sport_ble_address_key holds the bound address.
        assertTrue("the ring connects", AppRun.waitFor(() -> address.equals(SPStaticUtils.getString("sport_ble_address_key"))));

        assertOpens(main, R.string.开始运动, StartMoveAct.class, "braceletFileId", fileId);
        assertOpens(main, R.string.运动记录, MotionRecordAct.class, "braceletFileId", fileId);
        assertOpens(main, R.string.睡眠报告, SleepRepAct.class, "deviceCode", code);
        assertOpens(main, R.string.哮喘控制测评, SurveyAct.class, "braceletFileId", fileId);
        assertShows(main, R.string.用药记录, R.id.tv_drug_record);
        // no prescription yet: the prescription entry opens the wizard that makes one
        assertScreen(NewSportSugAct.class, open(main, R.string.运动处方));
        // once the archive has one, the same entry shows it
        AppRun.ok(cb -> ConsumerApi.addBraceletPrescription(new HashMap<>(Map.of("braceletFileId", fileId)), cb));
        assertScreen(SportSugAct.class, open(main, R.string.运动处方));

        // the profile, opened from the AI-grow tab, shows the ring it was bound to
        ((ViewGroup) ((PageNavigationView) main.findViewById(R.id.navigationView)).getChildAt(0)).getChildAt(1).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.withText(main.findViewById(R.id.rv_list), "Lena") != null));
        // Opening Lena's row leads to AdultProfileAct, where deviceText must show the ring's code.
        AppRun.withText(main.findViewById(R.id.rv_list), "Lena").performClick();
        AdultProfileAct profile = AppRun.follow(main, AdultProfileAct.class);
        assertTrue(AppRun.waitFor(() -> code.equals(((TextView) profile.findViewById(R.id.deviceText)).getText().toString())));
    }

    @Test
    @Config(qualifiers = "+w360dp-xhdpi")
    public void theRingsIntakeIsPickedInItsNewRowAndSaved() throws Exception {
        String fileId = adultProfile("Una", bind("RING" + AppRun.newPhone(), Map.of("asthmaUrl", "C4:7F:51:0A:12:38")));
        AddDrugRecordBean medicine = new AddDrugRecordBean();
        medicine.setMedicineName("布地奈德");
        // The batch gives the archive one medicine, which the new row's medicine picker then
        // shows.
        AppRun.ok(cb -> ConsumerApi.addBraceletMedicineBatch(fileId, List.of(medicine), cb));
        MainTabActivity main = AppRun.startMain();
        AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(R.string.用药记录)).performClick();
        assertTrue(AppRun.waitFor(() -> main.getWindow().getDecorView().findViewById(R.id.tv_drug_record) != null));
        // The 用药记录 popup's item opens DrugRecordAct.
        main.getWindow().getDecorView().findViewById(R.id.tv_drug_record).performClick();
        DrugRecordAct record = AppRun.follow(main, DrugRecordAct.class);
        AppRun.settle(300);
        AppRun.withText(record.getWindow().getDecorView(), record.getString(R.string.btn_add)).performClick();
        AppRun.settle(300);
        // the new row's pickers say what they pick
        AppRun.assertControlsShow(record.getWindow().getDecorView());
        for (int picker : new int[] {R.id.medication_layout, R.id.medication_time_layout}) {
            // Each picker opens a dialog; only the time picker's layout is measured before 确定
            // closes it.
            record.findViewById(picker).performClick();
            AppRun.settle(300);
            if (picker == R.id.medication_time_layout) {
                // at a phone's width each of the five wheels and its label lies on the screen, the wheels sharing the row
                View decor = record.getWindow().getDecorView();
                List<View> wheels = new ArrayList<>();
                for (String word : new String[] {"年", "月", "日", "时", "分"}) {
                    TextView label = (TextView) AppRun.withText(decor, word);
                    ViewGroup row = (ViewGroup) label.getParent();
                    // The wheel is the view just before its label in the same row.
                    wheels.add(row.getChildAt(row.indexOfChild(label) - 1));
                    int[] at = new int[2];
                    label.getLocationOnScreen(at);
                    // The label's right edge must lie inside the screen and its width must hold
                    // the whole text plus its paddings.
                    assertTrue(word + " shows whole on the screen", at[0] + label.getWidth() <= decor.getWidth()
                            && label.getWidth() >= label.getPaint().measureText(word) + label.getTotalPaddingLeft() + label.getTotalPaddingRight());
                }
                // All five wheels must be as wide as the first.
                for (View wheel : wheels) assertEquals(wheels.get(0).getWidth(), wheel.getWidth());
            }
            AppRun.withText(record.getWindow().getDecorView(), "确定").performClick();
        }
        // The confirmed time fills the field as four-digit year, month, day, hour and minute.
        assertTrue(((TextView) record.findViewById(R.id.medication_time_edit)).getText().toString().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        ((EditText) record.findViewById(R.id.medication_number_edit)).setText("2");
        // The medicine picker's confirm filled in the one medicine the batch added.
        assertEquals("布地奈德", ((TextView) record.findViewById(R.id.medication_edit)).getText().toString());
        AppRun.withText(record.getWindow().getDecorView(), record.getString(R.string.btn_save)).performClick();
        // Saving finishes the screen.
        assertTrue(AppRun.waitFor(record::isFinishing));
    }

    /** From the ring's panel: the evaluation, the kind's tab, start, the countdown, a minute's motion and its end; answers the end screen. */
    private static Intent exercise(MainTabActivity main, int tab) {
        StartMoveAct start = Robolectric.buildActivity(StartMoveAct.class, open(main, R.string.开始运动)).setup().get();
        AppRun.assertControlsShow(start.getWindow().getDecorView());
        ((ViewGroup) ((ViewGroup) start.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(tab).performClick();
        ((EditText) start.findViewById(R.id.pefInput)).setText("420");
        start.findViewById(R.id.lowIntensityBox).performClick();
        assertTrue(AppRun.waitFor(() -> start.findViewById(R.id.startButton).isSelected()));
        AppRun.withText(start.getWindow().getDecorView(), start.getString(R.string.start)).performClick();
        assertTrue(AppRun.waitFor(start::isFinishing));
        AppRun.follow(start, CountDownAct.class);
        // the ring reports the motion while the countdown runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        ActivityController<StartMoveingAct> moving = Robolectric.buildActivity(StartMoveingAct.class,
                shadowOf(main.getApplication()).getNextStartedActivity()).setup();
        AppRun.settle(300);
        AppRun.assertControlsShow(moving.get().getWindow().getDecorView());
        // Lets the motion run 61 s of looper time before 结束 is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ((View) AppRun.withText(moving.get().getWindow().getDecorView(), main.getString(R.string.end)).getParent()).performClick();
        Intent[] end = new Intent[1];
        // The end screen's intent is taken before the motion screen is torn down.
        assertTrue(AppRun.waitFor(() -> (end[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null));
        // the user leaves the finished motion's screen
        moving.get().finish();
        // The controller runs pause, stop and destroy, so nothing of this motion is left running
        // when the next exercise starts.
        moving.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return end[0];
    }

    @Test
    public void aWalkThenARideBothFinish() throws Exception {
        String address = "C4:7F:51:0A:12:36";
        String code = "RING" + AppRun.newPhone();
        // The profile's birthday, 1990-05-04, is the one used for the age in the heart range
        // below.
        String fileId = adultProfile("Ida", bind(code, Map.of("asthmaUrl", address)));
        // Ida's prescription, as its wizard sends it: a PEF under 60% of the predicted value starts her at very low intensity
        Map<String, Object> prescription = new HashMap<>(Map.of("braceletFileId", fileId, "deviceCode", code, "name", "Ida",
                "birthDate", "1990-05-04", "sex", "2", "height", "165", "weight", "55", "pefValue", "150"));
        AppRun.ok(cb -> ConsumerApi.addBraceletPrescription(prescription, cb));
        MainTabActivity main = AppRun.startMain();
        assertTrue("the ring connects", AppRun.waitFor(() -> address.equals(SPStaticUtils.getString("sport_ble_address_key"))));

        // Robolectric's SystemClock moves with the looper idles, so this span is the looper time
        // the walk took.
        long began = SystemClock.elapsedRealtime();
        Intent walk = exercise(main, 0);
        // Whole seconds, rounded down.
        long walkSeconds = (SystemClock.elapsedRealtime() - began) / 1000;
        assertScreen(StartMoveEndAct.class, walk);
        assertEquals("户外步行", walk.getStringExtra("pageTitle"));
        Intent ride = exercise(main, 2);
        assertScreen(StartMoveEndAct.class, ride);
        assertEquals("户外骑行", ride.getStringExtra("pageTitle"));

        // the record lists the walk of a minute and more as 1 分钟, and its detail charts the heart rate it sent
        MotionRecordAct records = Robolectric.buildActivity(MotionRecordAct.class, open(main, R.string.运动记录)).setup().get();
        RecyclerView list = records.findViewById(R.id.recyclerView);
        View[] walked = new View[1];
        assertTrue(AppRun.waitFor(() -> {
            // Takes the list row that shows 户外步行 anywhere inside it.
            for (int i = 0; i < list.getChildCount(); i++) if (AppRun.withText(list.getChildAt(i), "户外步行") != null) walked[0] = list.getChildAt(i);
            return walked[0] != null;
        }));
        // A walk of a minute and some seconds is listed as 1 分钟.
        assertEquals("1 分钟", ((TextView) walked[0].findViewById(R.id.tv_sport_duration)).getText().toString());
        AppRun.withText(walked[0], "详情").performClick();
        SportDetAct detail = AppRun.follow(records, SportDetAct.class);
        LineChart heart = detail.findViewById(R.id.b);
        // a heart point for each 10 s row the ring sent while the walk of a minute and more ran
        assertTrue(AppRun.waitFor(() -> heart.getData() != null && heart.getData().getDataSets().get(0).getEntries().size() >= 6));
        // At most one point per 10 s of the walk: if the walk's clock ran 68 s, 68 / 10 = 6, so
        // with the check above the chart holds exactly 6 points.
        assertTrue(heart.getData().getDataSets().get(0).getEntries().size() <= walkSeconds / 10);
        assertTrue(heart.isShown() && heart.getHeight() > 0);
        // the very low range, 50-56% of the maximum heart rate (220 - age), holds the walk's heart rates
        int max = 220 - Period.between(LocalDate.of(1990, 5, 4), LocalDate.now()).getYears();
        // For an age of 35, max = 185, and 185 * 50 / 100 = 92 and 185 * 56 / 100 = 103 in integer
        // division, so the view shows 92-103.
        AppRun.assertShows(detail.findViewById(R.id.x), max * 50 / 100 + "-" + max * 56 / 100);
        AppRun.assertShows(detail.findViewById(R.id.v), "极低强度");
        // the time in that range is some of the walk and no longer than it
        String effective = ((TextView) detail.findViewById(R.id.w)).getText().toString();
        assertTrue(effective + " of a walk of " + walkSeconds + " s", effective.endsWith("秒")
                && Integer.parseInt(effective.replace("秒", "")) > 0 && Integer.parseInt(effective.replace("秒", "")) <= walkSeconds);
        // the ride's heart rates lie above that range: none of its time counts
        View ridden = AppRun.withText(list, "户外骑行");
        while (ridden.getParent() != list) ridden = (View) ridden.getParent();
        AppRun.withText(ridden, "详情").performClick();
        SportDetAct rideDetail = AppRun.follow(records, SportDetAct.class);
        // The ride's detail shows 0秒 in the same effective-time view.
        assertTrue(AppRun.waitFor(() -> ((TextView) rideDetail.findViewById(R.id.w)).getText().toString().equals("0秒")));
    }

    @Test
    public void theRingsSleepReportShowsTheNightItSyncedAndUploadsIt() throws Exception {
        // the phone's clock reads about midday, when the night that ends today is over
        TimeZone zone = TimeZone.getDefault();
        // An offset of 12 minus the current UTC hour puts local time near noon: at 15:00 UTC the
        // offset is -3 and the phone reads 12:00; any hour from 0 to 23 gives an offset from 12 to
        // -11, inside ZoneOffset's range.
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(12 - LocalTime.now(ZoneOffset.UTC).getHour())));
        try {
            String code = "RING" + AppRun.newPhone();
            String address = "C4:7F:51:0A:12:36";
            String fileId = adultProfile("Eva", bind(code, Map.of("asthmaUrl", address)));
            MainTabActivity main = AppRun.startMain();
            assertTrue("the ring connects", AppRun.waitFor(() -> address.equals(SPStaticUtils.getString("sport_ble_address_key"))));

            SleepRepAct report = Robolectric.buildActivity(SleepRepAct.class, open(main, R.string.睡眠报告)).setup().get();
            // the selected day (today) syncs the night that ends on it from the ring, shows it and uploads it
            TextView total = report.findViewById(R.id.totalSleepText);
            // On failure the message lists every visible text on the report.
            assertTrue(AppRun.visibleTexts(report.getWindow().getDecorView()).toString(), AppRun.waitFor(() -> total.getText().toString().endsWith("分钟")));
            // The date string is formatted in the zone set above, yyyyMMdd, the same form the
            // upload is read back by.
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            // A 200 answer for today shows the synced night reached the server.
            assertTrue(AppRun.waitFor(() -> AppRun.ask(cb -> ConsumerApi.getBraceletDailyData(fileId, today, cb)).code == 200));
        } finally {
            // Restores the zone even when an assertion fails, so later tests run in the default
            // zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void theRingsSleepReportOfADayWithNoNightSaysSoAndShowsNoOldValues() throws Exception {
        // a ring out of reach (no ring answers at a malformed address): the report reads what it uploaded before
        String fileId = adultProfile("Ada", bind("RING" + AppRun.newPhone(), Map.of("asthmaUrl", "C4:7F:51")));
        // Falling asleep at 90 minutes before today's local midnight, 22:30 the evening before.
        long fell = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() - 90 * 60;
        List<Map<String, Object>> night = new ArrayList<>();
        int[][] stages = {{0, 0}, {1, 20}, {2, 60}, {4, 480}}; // state, minutes after falling asleep
        // Each stage is a type-0 point with its state and epoch seconds; the state-1 point lands
        // at 22:50 and the last at 06:30.
        for (int[] stage : stages) night.add(Map.of("type", 0, "state", stage[0], "datetime", fell + stage[1] * 60, "slice", 1));
        // repDate is today in BASIC_ISO_DATE form, e.g. 20240301.
        Map<String, Object> upload = new HashMap<>(Map.of("braceletFileId", fileId, "repDate", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE),
                "sleepData", night, "sleepRating", 80, "deepSleepContinuity", 90, "respiratoryQuality", 95));
        // The upload goes wrapped as a list under requestBody.
        AppRun.ok(cb -> ConsumerApi.addBraceletDailyBatch(new HashMap<>(Map.of("requestBody", List.of(upload))), cb));

        SleepRepAct report = Robolectric.buildActivity(SleepRepAct.class, open(AppRun.startMain(), R.string.睡眠报告)).setup().get();
        View decor = report.getWindow().getDecorView();
        // 7小时40分钟 is 460 minutes, the span from the point at minute 20 to the one at minute 480.
        assertTrue(AppRun.visibleTexts(decor).toString(), AppRun.waitFor(() -> AppRun.withText(decor, "7小时40分钟") != null));
        int today = LocalDate.now().getDayOfMonth();
        View days = report.findViewById(R.id.calendarList);
        // Reads today's cell color while it is the chosen day, as the look to compare against.
        int chosenLook = ((GradientDrawable) AppRun.withText(days, String.valueOf(today)).getBackground().getCurrent()).getColor().getDefaultColor();
        // Picks the day before, or day 2 when today is the 1st, so the tapped day is always
        // another day of the same month.
        AppRun.withText(days, String.valueOf(today > 1 ? today - 1 : today + 1)).performClick();
        assertTrue(AppRun.visibleTexts(decor).toString(), AppRun.waitFor(() -> AppRun.withText(decor, report.getString(R.string.暂无睡眠报告)) != null));
        // The other day shows no leftover total from today's report.
        assertEquals(null, AppRun.withText(decor, "7小时40分钟"));
        // the tapped day now looks chosen (as today did), and today no more
        assertEquals(chosenLook, ((GradientDrawable) AppRun.withText(days, String.valueOf(today > 1 ? today - 1 : today + 1)).getBackground().getCurrent()).getColor().getDefaultColor());
        assertNotEquals(chosenLook, ((GradientDrawable) AppRun.withText(days, String.valueOf(today)).getBackground().getCurrent()).getColor().getDefaultColor());
    }

    @Test
    public void theAsthmaSurveyShowsTheResultItsAnswersScore() throws Exception {
        adultProfile("Uma", bind("RING" + AppRun.newPhone(), Map.of("asthmaUrl", "C4:7F:51:0A:12:37")));
        MainTabActivity main = AppRun.startMain();

        SurveyAct survey = Robolectric.buildActivity(SurveyAct.class, open(main, R.string.哮喘控制测评)).setup().get();
        View decor = survey.getWindow().getDecorView();
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor, "有时") != null));
        // the question page: back and the question's options each show with a word or a picture; question 1 has no 上一题
        AppRun.assertControlsShow(survey.findViewById(R.id.ivBack));
        AppRun.assertControlsShow(survey.findViewById(R.id.surveyLayout));
        assertEquals(null, AppRun.withText(decor, survey.getString(R.string.previous)));
        ((View) AppRun.withText(decor, "有时").getParent()).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor, "每周多次") != null));
        // Waits between taps so each registers past the debounce.
        AppRun.settle(600);
        // 上一题 on question 2 goes back to question 1, where the chosen option stands apart from the others
        AppRun.withText(decor, survey.getString(R.string.previous)).performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor, "有时") != null));
        assertEquals(null, AppRun.withText(decor, survey.getString(R.string.previous)));
        RecyclerView options = survey.findViewById(R.id.recyclerView);
        View chosen = (View) AppRun.withText(decor, "有时").getParent();
        // Takes whichever of the first two option rows is not the chosen one as the comparison
        // row.
        View other = options.getChildAt(0) == chosen ? options.getChildAt(1) : options.getChildAt(0);
        assertTrue(chosen.isSelected());
        assertNotEquals(((GradientDrawable) chosen.getBackground().getCurrent()).getColor().getDefaultColor(),
                ((GradientDrawable) other.getBackground().getCurrent()).getColor().getDefaultColor());
        AppRun.settle(600);
        // Tapping the chosen option again moves on to question 2 once more.
        chosen.performClick();
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor, "每周多次") != null));
        AppRun.settle(600);
        ((View) AppRun.withText(decor, "每周多次").getParent()).performClick();
        // the second of three options scores 2, the last 1: 3 of 6 is partial control
        assertTrue(AppRun.visibleTexts(decor).toString(), AppRun.waitFor(() -> AppRun.withText(decor, "哮喘部分控制") != null));
        assertNotNull(AppRun.withText(decor, "得分 3/6"));
        // the result page alone: no question, option or 上一题 is left to tap
        assertEquals(null, AppRun.withText(decor, "每周多次"));
        assertEquals(null, AppRun.withText(decor, survey.getString(R.string.previous)));
        // 完成 finishes the survey screen at once, with no wait.
        AppRun.withText(decor, survey.getString(R.string.done)).performClick();
        assertTrue(survey.isFinishing());
    }

    @Test
    public void theRingsWizardStartsFromThePersonOfItsArchive() throws Exception {
        // projectId 2 selects the project name shown on step 1.
        adultProfile("Lena", bind("RING" + AppRun.newPhone(), Map.of("asthmaUrl", "C4:7F:51:0A:12:35", "projectId", "2")));

        Intent wizard = open(AppRun.startMain(), R.string.运动处方);
        assertScreen(NewSportSugAct.class, wizard);
        NewSportSugAct screen = Robolectric.buildActivity(NewSportSugAct.class, wizard).setup().get();
        assertTrue("step 1 shows the archive's name", AppRun.waitFor(() -> screen.findViewById(R.id.etName) != null
                && "Lena".equals(((TextView) screen.findViewById(R.id.etName)).getText().toString())));
        assertEquals("市第一人民医院", ((TextView) screen.findViewById(R.id.tvProject)).getText().toString());
        // The profile's height 165.0 shows with two decimals.
        assertEquals("165.00", ((TextView) screen.findViewById(R.id.etHeight)).getText().toString());

        // step 7, as the wizard shows it: each preference says what it picks
        screen.replaceStepFragment(new NewSugStep7());
        AppRun.settle(300);
        String[] words = {"户外跑步", "室内步行", "室内跑步", "室内单车", "户外骑行", "泳池游泳"};
        int[] boxes = {R.id.checkFirst, R.id.checkSecond, R.id.checkThird, R.id.checkFourth, R.id.checkFifth, R.id.checkSixth};
        // Each of the six boxes shows its own preference word.
        for (int i = 0; i < boxes.length; i++) AppRun.assertShows(screen.findViewById(boxes[i]), words[i]);
    }

    @Test
    public void thePickerSwitchesTheDevice() throws Exception {
        String crib = "YZB2" + AppRun.newPhone();
        String bed = "YYB3" + AppRun.newPhone();
        bind(crib, Map.of());
        bind(bed, Map.of());

        MainTabActivity main = AppRun.startMain();
        TextView name = main.findViewById(R.id.deviceNameText);
        // Picks whichever device the tab did not show first, so the test works whichever one loads
        // as selected.
        String other = name.getText().toString().equals(crib) ? bed : crib;
        name.performClick();
        AppRun.settle(300);
        View page = AppRun.withText(main.getWindow().getDecorView().findViewById(R.id.banner_view), other);
        assertNotNull("the picker lists " + other, page);
        while (!(page.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) page = (View) page.getParent();
        page.performClick();
        AppRun.settle(300);

        assertEquals(other, name.getText().toString());
        // The switch is also stored under device_code_id_key.
        assertEquals(other, SPStaticUtils.getString("device_code_id_key"));
        // A YYB3 bed shows yaoLayout; a YZB2 crib shows yzb2CribLayout.
        int shown = other.equals(bed) ? R.id.yaoLayout : R.id.yzb2CribLayout;
        assertEquals(View.VISIBLE, main.findViewById(shown).getVisibility());
    }

    @Test
    public void theReportLinkAndTheArchiveEntriesWithoutAnArchiveShowTheToast() throws Exception {
        // A YZB2 crib bound without an archive, so every archive entry has nothing to open.
        bind("YZB2" + AppRun.newPhone(), Map.of());

        MainTabActivity main = AppRun.startMain();
        main.findViewById(R.id.reportText).performClick();
        AppRun.settle(200);
        assertEquals(main.getString(R.string.special_page_rt_no_report_text), AppRun.lastToast());
        // The toast alone is shown: no screen starts.
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
        for (int entry : new int[] {R.string.宝宝档案, R.string.往期总览, R.string.身高预测, R.string.添加记录}) {
            ShadowToast.reset();
            // Each entry is clicked only after the debounce of the previous click, so its toast
            // comes from its own click.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(entry)).performClick();
            AppRun.settle(300);
            assertEquals(main.getString(entry), main.getString(R.string.special_page_rt_no_report_text), AppRun.lastToast());
            assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void theAiGrowTabCreatesAnArchiveAndOpensTheTeenList() throws Exception {
        String code = "YYB" + AppRun.newPhone();
        // The teen file is tied to the binding's id, so the teen's profile later shows this code.
        Map<String, Object> teen = new HashMap<>(Map.of("name", "Tom", "sex", 1, "birthday", "2012-05-01", "height", 150, "deviceId", bind(code, Map.of())));
        AppRun.ok(cb -> ConsumerApi.saveTeenagerFile(teen, cb));
        MainTabActivity main = AppRun.startMain();
        PageNavigationView bar = main.findViewById(R.id.navigationView);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        AppRun.settle(300);

        main.findViewById(R.id.tab3Text105).performClick();
        // With the default choice, tab3Text105 starts AdultProfileAct with no editId, a new
        // profile rather than an edit.
        Intent create = shadowOf(main.getApplication()).getNextStartedActivity();
        assertScreen(AdultProfileAct.class, create);
        assertEquals(null, create.getStringExtra("editId"));

        main.findViewById(R.id.tab3Text63).performClick();
        AppRun.settle(300);
        // The page's data binding is found from one of its views and its tvName read.
        Tabbar3FragmentBinding page = DataBindingUtil.findBinding(main.findViewById(R.id.tab3Text63));
        assertEquals(main.getString(R.string.青少年), page.tvName.getText().toString());
        main.findViewById(R.id.tab3Text105).performClick();
        // After tab3Text63, the same control starts TeenProfileAct.
        assertScreen(TeenProfileAct.class, shadowOf(main.getApplication()).getNextStartedActivity());
        // the teen's own profile shows the device it was bound to
        assertTrue(AppRun.waitFor(() -> AppRun.withText(main.findViewById(R.id.rv_list), "Tom") != null));
        AppRun.withText(main.findViewById(R.id.rv_list), "Tom").performClick();
        TeenProfileAct profile = AppRun.follow(main, TeenProfileAct.class);
        assertTrue(AppRun.waitFor(() -> code.equals(((TextView) profile.findViewById(R.id.deviceText)).getText().toString())));
    }
}
