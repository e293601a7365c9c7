package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.SPStaticUtils;
import com.nordatix.zendator.databinding.Tabbar3FragmentBinding;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import network.HttpManager;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.adult_device.RegionSelectAct;
import nordatix.zendator.app.adult_device.yao.TabControllFrag;
import nordatix.zendator.app.adult_device.yao.TabLightFrag;
import nordatix.zendator.app.archives.AddHealthDataAct;
import nordatix.zendator.app.archives.AdultProfileAct;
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
import nordatix.zendator.app.device.AmbientLightAct;
import nordatix.zendator.app.device.Spo2RingConnectAct;
import nordatix.zendator.app.fragment.DeviceFragment;
import nordatix.zendator.app.message.BeforeWarnAct;
import nordatix.zendator.asthma.CountDownAct;
import nordatix.zendator.asthma.MotionRecordAct;
import nordatix.zendator.asthma.NewSportSugAct;
import nordatix.zendator.asthma.SleepRepAct;
import nordatix.zendator.asthma.SportSugAct;
import nordatix.zendator.asthma.StartMoveAct;
import nordatix.zendator.asthma.StartMoveEndAct;
import nordatix.zendator.asthma.StartMoveingAct;
import nordatix.zendator.asthma.SurveyAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import zendator.util.ConsumerApi;

/** The device tab of the main screen: each kind's panel, its entries, the picker and the report link. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {

    private String baseUrl;

    @Before
    public void loggedIn() throws Exception {
        baseUrl = AppRun.server().getBaseUrl();
        SPStaticUtils.put("agree_agreement_key", "1");
        AppRun.login(AppRun.newPhone());
    }

    /** Binds a device as the app's bind call does, with the given fields besides. */
    private void bind(String code, Map<String, Object> fields) {
        Map<String, Object> params = new HashMap<>(fields);
        params.put("deviceCode", code);
        AppRun.ok(cb -> HttpManager.getInstance().post(params, baseUrl + "consumer/consumerUserBed", true, 0, cb));
    }

    /** Taps the visible entry with the given title and returns the screen it asked to start. */
    private static Intent open(MainTabActivity main, int title) {
        View entry = AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(title));
        assertNotNull(main.getString(title), entry);
        entry.performClick();
        Intent[] next = new Intent[1];
        assertTrue("nothing started from " + main.getString(title), AppRun.waitFor(() ->
                (next[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null));
        // the entries are debounced clicks: the next one is taken a second later
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return next[0];
    }

    private static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /** The entry opens the screen with the extra it needs. */
    private static void assertOpens(MainTabActivity main, int title, Class<?> screen, String key, Object value) {
        Intent intent = open(main, title);
        assertScreen(screen, intent);
        assertEquals(main.getString(title), value, intent.getExtras().get(key));
    }

    /** The entry shows a popup holding the given view. */
    private static void assertShows(MainTabActivity main, int title, int view) {
        AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(title)).performClick();
        assertTrue(main.getString(title), AppRun.waitFor(() -> main.getWindow().getDecorView().findViewById(view) != null));
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void aCribShowsItsPanelAndItsEntriesOpenTheirScreens() throws Exception {
        Map<String, Object> child = new HashMap<>();
        child.put("name", "Mia");
        child.put("sex", 2);
        child.put("birthday", "2024-03-01");
        String fileId = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.addConsumerFile(child, cb))).getString("id");
        String code = "YZB" + AppRun.newPhone();
        bind(code, Map.of("babyId", fileId));

        MainTabActivity main = AppRun.startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.cribLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.yaoLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.asthmaLayout).getVisibility());

        Intent archive = open(main, R.string.宝宝档案);
        assertEquals(fileId, archive.getStringExtra("consumerfileId"));
        assertOpens(main, R.string.历史档案, ArchivesOldAct.class, "deviceId", SPStaticUtils.getString("device_id_key"));
        assertOpens(main, R.string.往期总览, PastOvervieweAct.class, "birthday", "2024-03-01");
        assertOpens(main, R.string.育儿提醒, ParenRemindersAct.class, "consumerFileId", fileId);
        assertOpens(main, R.string.精彩瞬间, WonderMomentAct.class, "fileId", fileId);
        assertShows(main, R.string.添加记录, R.id.recycle_view);
        assertOpens(main, R.string.智能哄睡, AiSleepAct.class, "deviceCode", code);
        assertOpens(main, R.string.AI对话, AiDialogueAct.class, "deviceCode", code);
        assertOpens(main, R.string.氛围灯, AmbientLightAct.class, "deviceCode", code);
        assertScreen(BeforeWarnAct.class, open(main, R.string.title_setting_warn));
        assertOpens(main, R.string.血氧指环, Spo2RingConnectAct.class, "deviceCode", code);
        // the growth screens take the child's name and sex from its archive
        Intent height = open(main, R.string.身高预测);
        assertScreen(HeightPredictionAct.class, height);
        assertEquals("Mia", height.getStringExtra("birthday"));
        assertEquals(2, height.getIntExtra("sex", 0));
        HeightPredictionAct screen = Robolectric.buildActivity(HeightPredictionAct.class, height).setup().get();
        assertEquals("女", ((TextView) screen.findViewById(R.id.unitText)).getText().toString());
        // the owner's archive screen deletes the archive
        BabyInfoAct info = Robolectric.buildActivity(BabyInfoAct.class, archive).setup().get();
        AppRun.withText(info.getWindow().getDecorView(), "删除").performClick();
        AppRun.settle(300);
        AppRun.withText(info.getWindow().getDecorView(), info.getString(R.string.确定)).performClick();
        assertTrue(AppRun.waitFor(info::isFinishing));
        assertEquals("删除成功", AppRun.lastToast());
        assertTrue(AppRun.ask(cb -> ConsumerApi.getConsumerFileInfo(fileId, cb)).data == null);
    }

    @Test
    public void anAdultBedHostsItsControlsAndSendsABedCommand() throws Exception {
        // the server gives a YYB3 smart bed the adult bed's type 3
        String code = "YYB3" + AppRun.newPhone();
        bind(code, Map.of());

        MainTabActivity main = AppRun.startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.yaoLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cribLayout).getVisibility());
        DeviceFragment tab = (DeviceFragment) main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
        Fragment control = tab.getChildFragmentManager().findFragmentById(R.id.controlFrame);
        assertTrue(control instanceof TabControllFrag);
        assertTrue(tab.getChildFragmentManager().findFragmentById(R.id.lightFrame) instanceof TabLightFrag);

        assertOpens(main, R.string.区域选择, RegionSelectAct.class, "deviceCode", code);
        assertOpens(main, R.string.添加健康数据, AddHealthDataAct.class, "adultFileId", "");
        assertOpens(main, R.string.血压历史数据, HealthHistoryAct.class, "historyType", 0);
        assertOpens(main, R.string.血糖历史数据, HealthHistoryAct.class, "historyType", 1);

        control.getView().findViewById(R.id.modeLieFlat).performClick();
        Map<String, Object> page = new HashMap<>();
        page.put("deviceBedId", SPStaticUtils.getString("device_id_key"));
        assertTrue(AppRun.waitFor(() -> AppRun.ok(cb -> ConsumerApi.getBedUseLogList(page, cb)).contains("BED_MOVE_LIE_FLAT")));
    }

    @Test
    public void theRingBindsMokoServiceToItsAddressAndOpensItsScreens() throws Exception {
        String code = "RING" + AppRun.newPhone();
        String address = "C4:7F:51:0A:12:34";
        bind(code, Map.of("asthmaUrl", address, "braceletFileId", "77"));

        MainTabActivity main = AppRun.startMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.asthmaLayout).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.cribLayout).getVisibility());
        assertTrue("the ring connects", AppRun.waitFor(() -> address.equals(SPStaticUtils.getString("sport_ble_address_key"))));

        assertOpens(main, R.string.开始运动, StartMoveAct.class, "braceletFileId", "77");
        assertOpens(main, R.string.运动记录, MotionRecordAct.class, "braceletFileId", "77");
        assertOpens(main, R.string.睡眠报告, SleepRepAct.class, "deviceCode", code);
        assertOpens(main, R.string.哮喘控制测评, SurveyAct.class, "braceletFileId", "77");
        assertShows(main, R.string.用药记录, R.id.tv_drug_record);
        // no prescription yet: the prescription entry opens the wizard that makes one
        assertScreen(NewSportSugAct.class, open(main, R.string.运动处方));
        // once the archive has one, the same entry shows it
        AppRun.ok(cb -> ConsumerApi.addBraceletPrescription(new HashMap<>(Map.of("braceletFileId", "77")), cb));
        assertScreen(SportSugAct.class, open(main, R.string.运动处方));
    }

    /** From the ring's panel: the evaluation, the kind's tab, start, the countdown, a minute's motion and its end; answers the end screen. */
    private static Intent exercise(MainTabActivity main, int tab) {
        StartMoveAct start = Robolectric.buildActivity(StartMoveAct.class, open(main, R.string.开始运动)).setup().get();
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        ((View) AppRun.withText(moving.get().getWindow().getDecorView(), main.getString(R.string.end)).getParent()).performClick();
        Intent[] end = new Intent[1];
        assertTrue(AppRun.waitFor(() -> (end[0] = shadowOf(main.getApplication()).getNextStartedActivity()) != null));
        // the user leaves the finished motion's screen
        moving.get().finish();
        moving.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return end[0];
    }

    @Test
    public void aWalkThenARideBothFinish() throws Exception {
        String address = "C4:7F:51:0A:12:36";
        bind("RING" + AppRun.newPhone(), Map.of("asthmaUrl", address, "braceletFileId", "78"));
        MainTabActivity main = AppRun.startMain();
        assertTrue("the ring connects", AppRun.waitFor(() -> address.equals(SPStaticUtils.getString("sport_ble_address_key"))));

        Intent walk = exercise(main, 0);
        assertScreen(StartMoveEndAct.class, walk);
        assertEquals("户外步行", walk.getStringExtra("pageTitle"));
        Intent ride = exercise(main, 2);
        assertScreen(StartMoveEndAct.class, ride);
        assertEquals("户外骑行", ride.getStringExtra("pageTitle"));
    }

    @Test
    public void theRingsWizardStartsFromThePersonOfItsArchive() throws Exception {
        Map<String, Object> adult = new HashMap<>(Map.of("name", "Lena", "sex", 2, "birthday", "1990-05-04", "height", 165.0));
        String fileId = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.saveAdultFile(adult, cb))).getString("id");
        bind("RING" + AppRun.newPhone(), Map.of("asthmaUrl", "C4:7F:51:0A:12:35", "braceletFileId", fileId, "projectId", "2"));

        Intent wizard = open(AppRun.startMain(), R.string.运动处方);
        assertScreen(NewSportSugAct.class, wizard);
        NewSportSugAct screen = Robolectric.buildActivity(NewSportSugAct.class, wizard).setup().get();
        assertTrue("step 1 shows the archive's name", AppRun.waitFor(() -> screen.findViewById(R.id.etName) != null
                && "Lena".equals(((TextView) screen.findViewById(R.id.etName)).getText().toString())));
        assertEquals("市第一人民医院", ((TextView) screen.findViewById(R.id.tvProject)).getText().toString());
        assertEquals("165.00", ((TextView) screen.findViewById(R.id.etHeight)).getText().toString());
    }

    @Test
    public void thePickerSwitchesTheDevice() throws Exception {
        String crib = "YZB2" + AppRun.newPhone();
        String bed = "YYB3" + AppRun.newPhone();
        bind(crib, Map.of());
        bind(bed, Map.of());

        MainTabActivity main = AppRun.startMain();
        TextView name = main.findViewById(R.id.deviceNameText);
        String other = name.getText().toString().equals(crib) ? bed : crib;
        name.performClick();
        AppRun.settle(300);
        View page = AppRun.withText(main.getWindow().getDecorView().findViewById(R.id.banner_view), other);
        assertNotNull("the picker lists " + other, page);
        while (!(page.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) page = (View) page.getParent();
        page.performClick();
        AppRun.settle(300);

        assertEquals(other, name.getText().toString());
        assertEquals(other, SPStaticUtils.getString("device_code_id_key"));
        int shown = other.equals(bed) ? R.id.yaoLayout : R.id.yzb2CribLayout;
        assertEquals(View.VISIBLE, main.findViewById(shown).getVisibility());
    }

    @Test
    public void theReportLinkAndTheArchiveEntriesWithoutAnArchiveShowTheToast() throws Exception {
        bind("YZB2" + AppRun.newPhone(), Map.of());

        MainTabActivity main = AppRun.startMain();
        main.findViewById(R.id.reportText).performClick();
        AppRun.settle(200);
        assertEquals(main.getString(R.string.special_page_rt_no_report_text), AppRun.lastToast());
        assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
        for (int entry : new int[] {R.string.宝宝档案, R.string.往期总览, R.string.身高预测}) {
            ShadowToast.reset();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            AppRun.withText((View) main.findViewById(R.id.drawer).getParent(), main.getString(entry)).performClick();
            AppRun.settle(300);
            assertEquals(main.getString(entry), main.getString(R.string.special_page_rt_no_report_text), AppRun.lastToast());
            assertEquals(null, shadowOf(main.getApplication()).getNextStartedActivity());
        }
    }

    @Test
    public void theAiGrowTabCreatesAnArchiveAndOpensTheTeenList() throws Exception {
        MainTabActivity main = AppRun.startMain();
        PageNavigationView bar = main.findViewById(R.id.navigationView);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        AppRun.settle(300);

        main.findViewById(R.id.tab3Text105).performClick();
        Intent create = shadowOf(main.getApplication()).getNextStartedActivity();
        assertScreen(AdultProfileAct.class, create);
        assertEquals(null, create.getStringExtra("editId"));

        main.findViewById(R.id.tab3Text63).performClick();
        AppRun.settle(300);
        Tabbar3FragmentBinding page = DataBindingUtil.findBinding(main.findViewById(R.id.tab3Text63));
        assertEquals(main.getString(R.string.青少年), page.tvName.getText().toString());
        main.findViewById(R.id.tab3Text105).performClick();
        assertScreen(TeenProfileAct.class, shadowOf(main.getApplication()).getNextStartedActivity());
    }
}
