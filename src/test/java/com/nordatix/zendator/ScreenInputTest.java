/*
 * Drives the app's screens under Robolectric the way a user would: type text into fields, then
 * click whatever view shows a given string. Each test starts from the server and agreement flag
 * that setUp prepares. It usually logs in with a fresh phone number and seeds records through
 * ConsumerApi calls wrapped in AppRun.ok. It then opens the screen, either by building it directly
 * or by calling the screen's own start method and launching the recorded intent with started.
 * Results are read back through ConsumerApi, the last toast, an EventBus event or whether the
 * activity is finishing. Ring screens need ringServiceUp called before they start, and ring
 * connections are dropped again in a finally block.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.ralbevel.support.MokoSupport;
import com.ralbevel.support.callback.MokoConnStateCallback;

import event.ScanWifiConfigEvent;

import java.util.HashMap;
import java.util.Map;

import nordatix.zendator.app.activity.WebActivity;
import nordatix.zendator.app.archives.AdultProfileAct;
import nordatix.zendator.app.archives.ArchivesBabyInfoAct;
import nordatix.zendator.app.archives.BabyInfoAct;
import nordatix.zendator.app.archives.HeightPredictionAct;
import nordatix.zendator.app.archives.TeenProfileAct;
import nordatix.zendator.app.bean.UserInfoBean;
import nordatix.zendator.app.device.AiDialogueAct;
import nordatix.zendator.app.device.AiDialogueRecordAct;
import nordatix.zendator.app.device.WifiInputAct;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.mall.AddressInfoAct;
import nordatix.zendator.app.mall.GiftAct;
import nordatix.zendator.app.myzoe.FeedBackAct;
import nordatix.zendator.app.myzoe.ModifyDeviceNameAct;
import nordatix.zendator.app.myzoe.ModifyUserInfoAct;
import nordatix.zendator.asthma.DrugInfoListAct;
import nordatix.zendator.asthma.DrugRecordAct;
import nordatix.zendator.asthma.NewSportSugAct;
import nordatix.zendator.asthma.SportSugRunAct;
import nordatix.zendator.asthma.StartMoveAct;
import nordatix.zendator.asthma.StartMoveingAct;
import nordatix.zendator.asthma.service.MokoService;
import nordatix.zendator.asthma.setting.SportRunStopAct;
import nordatix.zendator.asthma.setting.SportSetAct;
import nordatix.zendator.asthma.setting.SportTargetAct;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import zendator.util.ConsumerApi;

/**
 * Screens a user operates by typing into their fields and by the click handlers their layouts
 * wire: each job through the screen's own layout and binding, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenInputTest {

    /**
     * Runs before every test. ScreenStateTest removes this same key when it wants the consent text
     * and its policy link to appear, so storing "1" here keeps that consent state out of these
     * screens.
     */
    @Before
    public void setUp() throws Exception {
        AppRun.server();
        SPStaticUtils.put("agree_agreement_key", "1");
    }

    /** Starts the screen that the app asked for last, as the system would. */
    private static <T extends Activity> T started(Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow application's queue. Two
        // started calls for one launch therefore fail the null check, and each call takes the
        // launches in the order the app made them.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("expected " + type.getSimpleName() + " to start", next);
        // Checking the component class first gives a named failure if the app opened a different
        // screen, instead of Robolectric building the wrong activity from the intent.
        assertEquals(type.getName(), next.getComponent().getClassName());
        // Building from the recorded intent delivers its extras to onCreate. setup() then carries
        // the activity through create, start, resume and visible, so its layout exists when the
        // test reads views.
        T activity = Robolectric.buildActivity(type, next).setup().get();
        AppRun.settle(300);
        return activity;
    }

    /** Robolectric binds no service itself: the ring screens get the app's ring service as the system would give it. */
    private static void ringServiceUp() {
        Application app = RuntimeEnvironment.getApplication();
        // setupService creates the service and runs its onCreate, so onBind below returns a binder
        // from a service that is already set up.
        MokoService service = Robolectric.setupService(MokoService.class);
        // Registers that binder under the service's ComponentName. A later bindService from a ring
        // screen is then answered with this binder. The registration must happen before the screen
        // is started, which is why every ring test calls this first.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MokoService.class),
                service.onBind(new Intent(app, MokoService.class)));
    }

    /** The exercise screens read the bracelet's files: here one without a prescription filled in yet. */
    private static void prescription() {
        // The row carries only deviceCode, so the server keeps a bracelet record with no
        // prescription fields set.
        Map<String, Object> row = new HashMap<>();
        row.put("deviceCode", "");
        AppRun.ok(cb -> ConsumerApi.addBraceletPrescription(row, cb));
    }

    /**
     * The cast throws ClassCastException if the id is not an EditText, and a missing view fails
     * with a NullPointerException, so a wrong id stops the test right here.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        // Works for EditText too, since it extends TextView, so the same helper reads both fields
        // and labels.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Clicks the view that shows the given string, as a user finds it on the screen. */
    private static void click(Activity screen, int stringId) {
        // Looking the view up by the resolved string tests what is on screen rather than a view
        // id, so a relabelled button breaks the test as it would confuse a user.
        View view = AppRun.withText(screen.getWindow().getDecorView(), screen.getString(stringId));
        assertNotNull("no view shows " + screen.getString(stringId), view);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Gives the handler's follow-up work time to run before the test inspects toasts,
        // finishing state or launched screens.
        AppRun.settle(300);
    }

    /**
     * Each test logs in with AppRun.newPhone(), so its account starts with no records left over
     * from other tests.
     */
    @Test
    public void feedbackSendsWhatWasTyped() {
        AppRun.login(AppRun.newPhone());
        FeedBackAct feedback = Robolectric.buildActivity(FeedBackAct.class).setup().get();
        AppRun.assertControlsShow(feedback.getWindow().getDecorView());
        type(feedback, R.id.contactInput, "the pump stops at night");
        type(feedback, R.id.contentInput, "13800000009");
        // The save action is found by its R.string.feedback label. The test passes only once the
        // screen finishes and the last toast equals the a_technician string.
        click(feedback, R.string.feedback);
        assertTrue(AppRun.waitFor(feedback::isFinishing));
        assertEquals(feedback.getString(R.string.a_technician), AppRun.lastToast());
    }

    /**
     * The edit screen takes the current profile from the "userInfo" extra, so the profile is
     * fetched from the server and handed in before the screen is built.
     */
    @Test
    public void userInfoSavesTheTypedNickname() {
        AppRun.login(AppRun.newPhone());
        UserInfoBean.DataBean me = JSON.parseObject(AppRun.ok(ConsumerApi::getUserInfo), UserInfoBean.DataBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyUserInfoAct.class).putExtra("userInfo", me);
        ModifyUserInfoAct edit = Robolectric.buildActivity(ModifyUserInfoAct.class, intent).setup().get();
        AppRun.assertControlsShow(edit.getWindow().getDecorView());
        type(edit, R.id.phoneInput, "Mia");
        type(edit, R.id.nicknameInput, "night owl");
        click(edit, R.string.save);
        assertTrue(AppRun.waitFor(edit::isFinishing));
        // Reads the profile back from the server after the screen closes, so both values must have
        // been sent, not only shown.
        UserInfoBean.DataBean saved = JSON.parseObject(AppRun.ok(ConsumerApi::getUserInfo), UserInfoBean.DataBean.class);
        assertEquals("Mia", saved.getNickName());
        assertEquals("night owl", saved.getIntroduction());
    }

    /**
     * "YZB2" plus a fresh phone number gives each run a device code no earlier test has bound. The
     * bind call leaves its other four arguments empty.
     */
    @Test
    public void deviceIsRenamedToTheTypedName() {
        AppRun.login(AppRun.newPhone());
        String code = "YZB2" + AppRun.newPhone();
        AppRun.ok(cb -> ConsumerApi.updateConsumerUserBed(code, "", "", "", "", cb));
        // The account is new and has bound only this code, so the first bed in the list is the
        // device just bound.
        DeviceInfo device = JSON.parseArray(AppRun.ok(cb -> ConsumerApi.getBedList("", cb))).toJavaList(DeviceInfo.class).get(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ModifyDeviceNameAct.class).putExtra("deviceInfo", device);
        ModifyDeviceNameAct rename = Robolectric.buildActivity(ModifyDeviceNameAct.class, intent).setup().get();
        AppRun.assertControlsShow(rename.getWindow().getDecorView());
        type(rename, R.id.nameInput, "Nursery crib");
        click(rename, R.string.save);
        assertTrue(AppRun.waitFor(rename::isFinishing));
        assertEquals("Nursery crib", JSON.parseArray(AppRun.ok(cb -> ConsumerApi.getBedList("", cb)))
                .toJavaList(DeviceInfo.class).get(0).getDeviceName());
    }

    /**
     * Gift cards need a logged-in account. GiftAct.start launches through the app's own entry, and
     * started then builds the screen from that recorded intent.
     */
    @Test
    public void giftCardIsCheckedWithTheTypedNumberAndSecret() {
        AppRun.login(AppRun.newPhone());
        GiftAct.start(RuntimeEnvironment.getApplication());
        GiftAct gift = started(GiftAct.class);
        // Unlike click(), this clicks the found view itself without walking up to a parent. That
        // view must therefore carry the handler that reveals the number and secret fields.
        AppRun.withText(gift.getWindow().getDecorView(), "输入兑换").performClick();
        type(gift, R.id.cardNoEdit, "GC-1001");
        type(gift, R.id.cardSecretEdit, "7391");
        click(gift, R.string.exchange);
        // The number and secret are sent to the server for checking. waitFor polls until the last
        // toast equals the quoted text, instead of asserting once right after the click.
        assertTrue(AppRun.waitFor(() -> "礼品卡不存在".equals(AppRun.lastToast())));
    }

    @Test
    public void teenProfileKeepsTheTypedName() {
        AppRun.login(AppRun.newPhone());
        // Map.of gives an immutable map. Copying it into a HashMap passes the save call a map that
        // can be changed.
        Map<String, Object> teen = new HashMap<>(Map.of("name", "Leo", "sex", 1, "birthday", "2012-05-01",
                "height", 150, "fatherHeight", 175, "motherHeight", 162));
        AppRun.ok(cb -> ConsumerApi.saveTeenagerFile(teen, cb));
        // Only one teen file exists for the fresh account, so the first entry's id is the one just
        // saved. The same id opens the screen and reads the details back afterwards.
        String id = JSON.parseArray(AppRun.ok(ConsumerApi::teenagerFileList)).getJSONObject(0).getString("id");
        TeenProfileAct.start(RuntimeEnvironment.getApplication(), id);
        TeenProfileAct profile = started(TeenProfileAct.class);
        AppRun.assertControlsShow(profile.getWindow().getDecorView());
        type(profile, R.id.nameInput, "Leon");
        click(profile, R.string.save);
        assertTrue(AppRun.waitFor(profile::isFinishing));
        assertEquals("Leon", JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getTeenagerDetails(id, cb))).getString("name"));
    }

    /**
     * Sets up an adult file with only name, sex and birthday, so the smoking and drinking answers
     * start unset and the screen opens showing them as 否.
     */
    @Test
    public void adultProfileKeepsTheTypedName() {
        AppRun.login(AppRun.newPhone());
        Map<String, Object> adult = new HashMap<>(Map.of("name", "Ann", "sex", 2, "birthday", "1980-03-02"));
        AppRun.ok(cb -> ConsumerApi.saveAdultFile(adult, cb));
        String id = JSON.parseArray(AppRun.ok(ConsumerApi::adultFileList)).getJSONObject(0).getString("id");
        AdultProfileAct.start(RuntimeEnvironment.getApplication(), id);
        AdultProfileAct profile = started(AdultProfileAct.class);
        AppRun.assertControlsShow(profile.getWindow().getDecorView());
        // a profile with no smoking history shows the mark on 否
        assertTrue(profile.findViewById(R.id.smokingNoCheck).getHeight() > 0);
        // isShown() is false here for both the smoking and drinking 是 marks, while the 否 mark's
        // non-zero height shows it is laid out.
        assertTrue(!profile.findViewById(R.id.smokingYesCheck).isShown() && !profile.findViewById(R.id.drinkingYesCheck).isShown());
        AppRun.assertShows(profile.findViewById(R.id.smokingNoLayout), "否");
        // 是 on the disease history adds a row whose name and date say what they take
        ((View) AppRun.withText(profile.findViewById(R.id.diseaseYesLayout), "是").getParent()).performClick();
        // After the click, the added row is inflated into the screen, so the next
        // assertControlsShow covers the new row's controls as well.
        AppRun.settle(300);
        AppRun.assertControlsShow(profile.getWindow().getDecorView());
        ((View) AppRun.withText(profile.findViewById(R.id.diseaseNoLayout), "否").getParent()).performClick();
        // The disease history has just been set back to 否, so the save below sends only the
        // changed name as the difference the test checks.
        type(profile, R.id.nameEdit, "Anna");
        click(profile, R.string.save);
        assertTrue(AppRun.waitFor(profile::isFinishing));
        assertEquals("Anna", JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getAdultFileDetail(id, cb))).getString("name"));
    }

    /**
     * The archive screen takes the sex from the "sex" extra as the string "1" and is built
     * directly, without a start method.
     */
    @Test
    public void newBabyArchiveIsCreatedWithTheTypedName() {
        AppRun.login(AppRun.newPhone());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArchivesBabyInfoAct.class).putExtra("sex", "1");
        ArchivesBabyInfoAct archive = Robolectric.buildActivity(ArchivesBabyInfoAct.class, intent).setup().get();
        type(archive, R.id.nameInput, "Kai");
        // saveText is clicked by id, and then the dialog's "确定" button, before the weight and
        // height fields are filled.
        archive.findViewById(R.id.saveText).performClick();
        AppRun.settle(300);
        AppRun.withText(archive.getWindow().getDecorView(), "确定").performClick();
        type(archive, R.id.weightInput, "3.5");
        type(archive, R.id.heightInput, "50");
        AppRun.settle(1500); // the app ignores a second click within a second of the last
        click(archive, R.string.submit);
        assertTrue(AppRun.waitFor(archive::isFinishing));
        // A fresh account holds only the archive this screen created, so the first file in the
        // list must carry the typed name.
        assertEquals("Kai", JSON.parseArray(AppRun.ok(ConsumerApi::consumerFileList)).getJSONObject(0).getString("name"));
    }

    /**
     * The key "weignt" is sent exactly as written here. The new file's id is passed in two
     * argument positions of BabyInfoAct.start.
     */
    @Test
    public void babyInfoKeepsTheTypedName() {
        AppRun.login(AppRun.newPhone());
        Map<String, Object> baby = new HashMap<>(Map.of("name", "Bo", "sex", 1, "birthday", "2024-01-02", "weignt", "4", "height", "55"));
        AppRun.ok(cb -> ConsumerApi.addConsumerFile(baby, cb));
        String id = JSON.parseArray(AppRun.ok(ConsumerApi::consumerFileList)).getJSONObject(0).getString("id");
        BabyInfoAct.start(RuntimeEnvironment.getApplication(), id, true, "", id);
        BabyInfoAct info = started(BabyInfoAct.class);
        AppRun.assertControlsShow(info.getWindow().getDecorView());
        type(info, R.id.numberInput, "Bobo");
        // the sex picker's first choice is 男, and saving sends it as sex 1
        ((View) AppRun.withText(info.getWindow().getDecorView(), "性别").getParent()).performClick();
        AppRun.settle(300);
        // The picker opens as a dialog, so its button is looked up in ShadowDialog's latest dialog
        // window rather than in the activity's views.
        AppRun.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), info.getString(android.R.string.ok)).performClick();
        assertEquals("男", text(info, R.id.valueText));
        ((View) AppRun.withText(info.getWindow().getDecorView(), "保存").getParent()).performClick();
        // The save click is done by hand on the 保存 label's parent, so waitFor is what covers the
        // time until the screen closes.
        assertTrue(AppRun.waitFor(info::isFinishing));
        JSONObject saved = JSON.parseObject(AppRun.ok(cb -> ConsumerApi.getConsumerFileInfo(id, cb)));
        assertEquals("Bobo", saved.getString("name"));
        // getIntValue reads the stored sex as an int, so the value sent after picking 男 must be 1.
        assertEquals(1, saved.getIntValue("sex"));
    }

    /**
     * Needs no login. The screen opens from the name and number passed to start, and its result is
     * read from hintText right after the click, with no server round trip.
     */
    @Test
    public void heightPredictionUsesTheTypedHeights() {
        HeightPredictionAct.start(RuntimeEnvironment.getApplication(), "Leo", 1);
        HeightPredictionAct prediction = started(HeightPredictionAct.class);
        AppRun.assertControlsShow(prediction.getWindow().getDecorView());
        type(prediction, R.id.femaleHeightInput, "175");
        type(prediction, R.id.maleHeightInput, "162");
        click(prediction, R.string.身高预测);
        assertEquals("175cm", text(prediction, R.id.hintText));
    }

    public static final class WifiListener {
        ScanWifiConfigEvent got;

        /**
         * With the default POSTING thread mode, the event is delivered on the thread that posts
         * it. A post made inside the click handler therefore sets got before click() returns, and
         * the test reads it with no waiting.
         */
        @Subscribe
        public void on(ScanWifiConfigEvent event) {
            got = event;
        }
    }

    @Test
    public void wifiInputHandsOnTheTypedNameAndPassword() {
        WifiInputAct.launch(RuntimeEnvironment.getApplication(), true);
        WifiInputAct wifi = started(WifiInputAct.class);
        AppRun.assertControlsShow(wifi.getWindow().getDecorView());
        WifiListener listener = new WifiListener();
        // EventBus.getDefault() is one instance for the whole process. Unregistering in finally
        // keeps this listener from receiving events posted during later tests.
        EventBus.getDefault().register(listener);
        try {
            // The value is typed with spaces on both sides, and the event is expected to carry
            // "Home", so surrounding spaces must be trimmed on the way to the event.
            type(wifi, R.id.d, " Home ");
            type(wifi, R.id.c, "secret-1");
            click(wifi, R.string.submit);
            // If submit posted no event, got is null and this line fails with a
            // NullPointerException, not an assertion message.
            assertEquals("Home", listener.got.getSsid());
            assertEquals("secret-1", listener.got.getPassword());
            assertTrue(wifi.isFinishing());
        } finally {
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void addressIsSavedWithTheTypedReceiverPhoneAndStreet() {
        AppRun.login(AppRun.newPhone());
        // Opens the address screen with an empty id. What it saves is checked by finding the
        // values in the server's address list.
        AddressInfoAct.start(RuntimeEnvironment.getApplication(), "");
        AddressInfoAct address = started(AddressInfoAct.class);
        AppRun.assertControlsShow(address.getWindow().getDecorView());
        type(address, R.id.addressInput, "Mia Chen");
        type(address, R.id.phoneInput, "13800000011");
        click(address, R.string.region);
        // The region picker opens on the click above. Confirming it with "确定" without changing it
        // saves the picker's initial selection, which the 北京市 check below expects.
        AppRun.withText(address.getWindow().getDecorView(), "确定").performClick();
        type(address, R.id.nameInput, "1 Park Road");
        click(address, R.string.save);
        assertTrue(AppRun.waitFor(address::isFinishing));
        String saved = AppRun.ok(ConsumerApi::getAllAddress);
        // The whole server response is passed as the failure message, so a failing run prints what
        // was actually stored.
        assertTrue(saved, saved.contains("\"username\":\"Mia Chen\"") && saved.contains("1 Park Road")
                && saved.contains("13800000011") && saved.contains("北京市"));
    }

    /**
     * about:blank gives the WebView a page with no network access. The test checks only that the
     * close label finishes the activity.
     */
    @Test
    public void webPageClosesFromItsReturnButton() {
        Intent intent = WebActivity.newIntentWithDevice(RuntimeEnvironment.getApplication(), "", "about:blank", "");
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        AppRun.assertControlsShow(web.getWindow().getDecorView());
        click(web, R.string.close);
        assertTrue(web.isFinishing());
    }

    /**
     * Both actions are clicked on the dialogue screen itself. The record screen is built
     * separately by started, so the dialogue stays available for the second click.
     */
    @Test
    public void aiDialogueOpensItsRecordsAndItsPeriodPicker() {
        AppRun.login(AppRun.newPhone());
        AiDialogueAct.start(RuntimeEnvironment.getApplication(), "YZB20001");
        AiDialogueAct dialogue = started(AiDialogueAct.class);
        AppRun.assertControlsShow(dialogue.getWindow().getDecorView());
        click(dialogue, R.string.dialogue_record);
        AppRun.assertControlsShow(started(AiDialogueRecordAct.class).getWindow().getDecorView());
        click(dialogue, R.string.select_period);
        // The period picker counts as shown once a "确定" view appears in the dialogue's window.
        assertNotNull("the period picker shows", AppRun.withText(dialogue.getWindow().getDecorView(), "确定"));
    }

    /**
     * The start page and the settings page both stay usable after they launch others. The clicks
     * on start and then settings queue intents in order, and each started call takes the next one.
     */
    @Test
    public void exerciseSettingsAndTargetOpenFromTheStartPage() {
        AppRun.login(AppRun.newPhone());
        ringServiceUp();
        StartMoveAct.start(RuntimeEnvironment.getApplication(), "");
        StartMoveAct start = started(StartMoveAct.class);
        AppRun.assertControlsShow(start.getWindow().getDecorView());
        click(start, R.string.run_set);
        SportSetAct settings = started(SportSetAct.class);
        AppRun.assertControlsShow(settings.getWindow().getDecorView());
        click(start, R.string.run_target);
        AppRun.assertControlsShow(started(SportTargetAct.class).getWindow().getDecorView());

        click(settings, R.string.sport_run_stop);
        AppRun.assertControlsShow(started(SportRunStopAct.class).getWindow().getDecorView());
    }

    /** Connects the app's ring SDK to a ring (an empty address drops it), as the bracelet pages do. */
    private static void ring(String address) {
        // A one-element array gives the anonymous callback a value it can change, since captured
        // locals must be effectively final.
        boolean[] answered = new boolean[1];
        MokoSupport.getInstance().connDevice(RuntimeEnvironment.getApplication(), address, new MokoConnStateCallback() {
            @Override
            public void onConnectSuccess() {
                answered[0] = true;
            }

            @Override
            public void onDisConnected() {
                answered[0] = true;
            }
        });
        // Either callback ends the wait, so this confirms only that the SDK answered, not that it
        // connected.
        assertTrue(AppRun.waitFor(() -> answered[0]));
    }

    /**
     * The ring is connected before the screen opens and dropped in finally.
     * MokoSupport.getInstance() is shared, so a connection left open would carry into later tests.
     */
    @Test
    public void exerciseTargetIsSavedOnTheRing() {
        ringServiceUp();
        ring("D4:36:39:00:00:01");
        try {
            SportTargetAct.start(RuntimeEnvironment.getApplication(), 0);
            SportTargetAct target = started(SportTargetAct.class);
            click(target, R.string.btn_save);
            assertTrue(AppRun.waitFor(target::isFinishing));
            // A toast of "设置成功" is expected only after the screen has finished, which ties the
            // save to a reply through the ring connection.
            assertEquals("设置成功", AppRun.lastToast());
        } finally {
            ring("");
        }
    }

    /**
     * The ring service is bound in advance because the guided run screen starts with it. Skip must
     * finish the screen at once, with no waiting.
     */
    @Test
    public void guidedRunIsLeftBySkipping() {
        ringServiceUp();
        SportSugRunAct.start(RuntimeEnvironment.getApplication());
        SportSugRunAct run = started(SportSugRunAct.class);
        click(run, R.string.skip);
        assertTrue(run.isFinishing());
    }

    /**
     * Login, ring service and the bracelet record from prescription() are all set up before the
     * exercise screen is launched with 1.
     */
    @Test
    public void exerciseIsPausedAndResumedFromItsButtons() {
        AppRun.login(AppRun.newPhone());
        ringServiceUp();
        prescription();
        StartMoveingAct.launch(RuntimeEnvironment.getApplication(), 1);
        StartMoveingAct moving = started(StartMoveingAct.class);
        // the run goes: pause shows, resume waits for it
        assertEquals(View.GONE, moving.findViewById(R.id.d).getVisibility());
        AppRun.assertControlsShow(moving.getWindow().getDecorView());
        // The two clicks swap the visibility of d and c: after stop, d shows and c is gone; after
        // start, it is the reverse.
        click(moving, R.string.stop);
        assertEquals(View.VISIBLE, moving.findViewById(R.id.d).getVisibility());
        assertEquals(View.GONE, moving.findViewById(R.id.c).getVisibility());
        click(moving, R.string.start);
        assertEquals(View.GONE, moving.findViewById(R.id.d).getVisibility());
        assertEquals(View.VISIBLE, moving.findViewById(R.id.c).getVisibility());
    }

    /**
     * Opens the record screen for "file-1" and from it the medicine list. Saving the list with no
     * entries typed must stop with the quoted toast instead of finishing.
     */
    @Test
    public void medicationRecordOpensTheMedicineListWhoseSaveChecksTheFirstEntry() {
        AppRun.login(AppRun.newPhone());
        DrugRecordAct.start(RuntimeEnvironment.getApplication(), "file-1", false, "");
        DrugRecordAct record = started(DrugRecordAct.class);
        AppRun.assertControlsShow(record.getWindow().getDecorView());
        click(record, R.string.btn_data);
        DrugInfoListAct list = started(DrugInfoListAct.class);
        AppRun.assertControlsShow(list.getWindow().getDecorView());
        click(list, R.string.btn_save);
        assertEquals("请至少输入一条完整的用药信息", AppRun.lastToast());
    }

    /**
     * Clicking next with the questionnaire untouched must produce the quoted toast. This needs the
     * bracelet record from prescription() to be in place before the screen starts.
     */
    @Test
    public void exerciseQuestionnaireAsksForTheStepBeforeGoingOn() {
        AppRun.login(AppRun.newPhone());
        prescription();
        NewSportSugAct.start(RuntimeEnvironment.getApplication(), "");
        NewSportSugAct questionnaire = started(NewSportSugAct.class);
        AppRun.assertControlsShow(questionnaire.getWindow().getDecorView());
        click(questionnaire, R.string.next_text);
        assertEquals("请填写您的运动档案", AppRun.lastToast());
    }
}
