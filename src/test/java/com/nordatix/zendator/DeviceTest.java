/*
 * Drives device jobs end to end under Robolectric. Each test logs in a fresh phone number through
 * AppRun, binds or reports a device code on the server, then opens the app's real activities and
 * fragments, clicks what a user would click, and checks both the screen and what the server stores
 * afterwards. Private fields are read by reflection to reach views inside binding objects. The
 * shared state is the server handle and the SPStaticUtils preferences, whose token_key entry one
 * test switches to act as a second user without logging in again.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.nordatix.zendator.AppRun.login;
import static com.nordatix.zendator.AppRun.newPhone;
import static com.nordatix.zendator.AppRun.ok;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.adult_device.yao.TabControllFrag;
import nordatix.zendator.app.bean.DeviceConfBean;
import nordatix.zendator.app.bean.DeviceInfo;
import nordatix.zendator.app.bean.MusicPlayBean;
import nordatix.zendator.app.device.ConnectStateAct;
import nordatix.zendator.app.fragment.DeviceFragment;
import nordatix.zendator.app.fragment.GuideDeviceFragment;
import nordatix.zendator.app.myzoe.BedSetAct;
import nordatix.zendator.app.myzoe.BigBedSetAct;
import nordatix.zendator.app.myzoe.LightSetAct;
import nordatix.zendator.app.myzoe.MattreAreaBedAct;
import nordatix.zendator.app.myzoe.MemberShareAct;
import nordatix.zendator.app.myzoe.MyDeviceInfoAct;
import nordatix.zendator.app.myzoe.MyDevicetAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import zendator.util.ConsumerApi;

/** Device jobs against the stand-in server, through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    /**
     * Server handle from AppRun, refreshed before every test and used for operator-side calls such
     * as reporting a device online.
     */
    private StandInServer server;

    @Before
    public void serverUp() throws Exception {
        server = AppRun.server();
        // The agreement preference is written before each test, because the preferences outlive a
        // single test and each test must start from the same value.
        SPStaticUtils.put("agree_agreement_key", "1");
    }

    /** Operator call: the device is on the network, as a device reports itself. */
    private void online(String code) {
        // The reply is checked by substring, so only a "code":200 anywhere in the returned text
        // counts as success; nothing is parsed.
        assertTrue(server.device(code, "online").contains("\"code\":200"));
    }

    /**
     * Binds the code to the logged-in account with four empty strings for the other arguments,
     * then reads the device back so callers get the server-side record, whose id the share and
     * bed-log tests need.
     */
    private static DeviceInfo bind(String code) {
        ok(cb -> ConsumerApi.updateConsumerUserBed(code, "", "", "", "", cb));
        return device(code);
    }

    /**
     * Scans the home device list in order and returns the first entry with the code; an unlisted
     * code fails the test at once instead of returning null.
     */
    private static DeviceInfo device(String code) {
        for (DeviceInfo d : JSON.parseArray(ok(ConsumerApi::homeDevice), DeviceInfo.class)) {
            if (code.equals(d.getDeviceCode())) return d;
        }
        throw new AssertionError("not listed: " + code);
    }

    /**
     * Walks from the runtime class up through its superclasses, so a private field declared in a
     * parent class is found too; the first class that declares the name wins, and
     * NoSuchFieldException is thrown only after the chain ends at null.
     */
    private static Object field(Object owner, String name) throws Exception {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // in a superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    /**
     * Follows field names one after another, e.g. view(binding, "c", "d") reads binding.c and then
     * its d; when the object reached is not a View, its mRoot field is taken as the view.
     */
    private static View view(Object binding, String... path) throws Exception {
        Object at = binding;
        for (String name : path) at = field(at, name);
        return at instanceof View ? (View) at : (View) field(at, "mRoot");
    }

    /** Clicks the visible text view that shows the given text, or the control that holds it. */
    private static void clickText(View root, String text) {
        // The assertion message lists the visible texts, so a missing label shows what the screen
        // held instead.
        View found = AppRun.withText(root, text);
        assertNotNull("no \"" + text + "\" in " + AppRun.visibleTexts(root), found);
        while (!found.isClickable()) found = (View) found.getParent();
        // Climbing to the first clickable ancestor makes a tap on a label land on the row or
        // button that owns the click listener.
        found.performClick();
    }

    private static View decor(Activity a) {
        // The decor view is the window's root, so searches from it cover the whole activity
        // window, not only the content layout.
        return a.getWindow().getDecorView();
    }

    @Test
    public void addingADeviceLeavesTheGuidePageForTheDevice() throws Exception {
        // A new phone number is a new account with no devices, which is why the main screen first
        // shows the guide fragment.
        login(newPhone());
        // The prefix plus a fresh phone number gives a device code no earlier test has used.
        String code = "YZB2" + newPhone();
        online(code);
        MainTabActivity main = AppRun.startMain();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout) instanceof GuideDeviceFragment);

        // the Bluetooth set-up hands over to the connection screen, as RightFragment does
        ConnectStateAct.launchSimple(main, code, false);
        // follow picks up the activity the main screen just started, so the test works on the same
        // instance the app opened.
        ConnectStateAct connect = AppRun.follow(main, ConnectStateAct.class);
        // it checks once, two minutes on, that the device reports; then binds and waits for the sync
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        assertTrue(AppRun.waitFor(connect::isFinishing));
        // After the connection screen finishes, the main screen is given a second before its
        // fragment container is read.
        AppRun.settle(1000);

        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout) instanceof DeviceFragment);
        // The device page names the device by its code, since nothing else was set as its name.
        assertEquals(code, ((TextView) main.findViewById(R.id.deviceNameText)).getText().toString());
    }

    private static MyDeviceInfoAct openFromMyDevices() throws Exception {
        // setup() takes the device list activity through create, start and resume, so its binding
        // and list exist when the fields are read.
        MyDevicetAct list = Robolectric.buildActivity(MyDevicetAct.class).setup().get();
        RecyclerView rows = (RecyclerView) view(field(list, "binding"), "c");
        // the row at the list's first position (a view the list still animates out may stand before it)
        assertTrue(AppRun.waitFor(() -> {
            // Measuring and laying out by hand on each poll makes the RecyclerView place its rows
            // in a 1080 by 2000 pixel area, which findViewHolderForAdapterPosition needs before it
            // can return a holder.
            rows.measure(0, 0);
            rows.layout(0, 0, 1080, 2000);
            RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
            // The row counts as ready only once its control with that numeric id exists, because
            // that control is what gets clicked.
            return first != null && first.itemView.findViewById(2131363044) != null;
        }));
        AppRun.assertControlsShow(decor(list));
        // The same holder lookup is repeated because the poll's lambda cannot hand its result
        // back.
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(2131363044).performClick();
        MyDeviceInfoAct info = AppRun.follow(list, MyDeviceInfoAct.class);
        AppRun.assertControlsShow(decor(info));
        return info;
    }

    @Test
    public void eachDevicesOwnSettingsOpenAndSave() throws Exception {
        login(newPhone());
        String crib = "YZB2" + newPhone();
        // The "YZB2" prefix leads to BedSetAct through the "床设置" entry; the later prefixes lead
        // elsewhere.
        bind(crib);
        MyDeviceInfoAct info = openFromMyDevices();
        clickText(decor(info), "床设置");
        BedSetAct bedSet = AppRun.follow(info, BedSetAct.class);
        // A non-null deviceConf field marks the configuration as loaded; reflection errors are
        // rethrown unchecked because the lambda cannot throw checked exceptions.
        assertTrue(AppRun.waitFor(() -> {
            try {
                return field(bedSet, "deviceConf") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        AppRun.assertControlsShow(decor(bedSet));
        clickText(decor(bedSet), bedSet.getString(R.string.light_set));
        LightSetAct light = AppRun.follow(bedSet, LightSetAct.class);
        AppRun.assertControlsShow(decor(light));
        clickText(decor(light), "心率提醒灯");
        // Ticking "心率提醒灯" and then saving must change the stored configuration, checked next.
        clickText(decor(light), light.getString(R.string.save));
        assertTrue(AppRun.waitFor(() -> {
            // The result is read back through the API, so the poll passes only when the save
            // reached the server, not merely the screen.
            DeviceConfBean conf = JSON.parseObject(ok(cb -> ConsumerApi.getDeviceConfigDetail(crib, cb)), DeviceConfBean.class);
            return "1".equals(conf.getHeartRateLight());
        }));
        clickText(decor(bedSet), "提醒设置");
        // BedSetAct stays reachable after another screen opens over it, so the next rows are
        // clicked on it directly.
        AppRun.assertControlsShow(decor(AppRun.follow(bedSet, nordatix.zendator.app.myzoe.WarnSetAct.class)));
        clickText(decor(bedSet), "提醒灵敏度");
        Activity touch = AppRun.follow(bedSet, nordatix.zendator.app.myzoe.WarnTouchAct.class);
        // contentEquals is used because getText returns a CharSequence; the poll waits until the
        // loaded sensitivity text fills tvBreath.
        assertTrue(AppRun.waitFor(() -> "中灵敏度".contentEquals(((TextView) touch.findViewById(R.id.tvBreath)).getText())));
        AppRun.assertControlsShow(decor(touch));

        // a type-2 crib's settings hold the same two rows in their first panel
        bind("YYB" + newPhone());
        info = openFromMyDevices();
        // For this code the settings open through binding.c.d rather than through a labelled text.
        view(field(info, "binding"), "c", "d").performClick();
        BedSetAct firstPanel = AppRun.follow(info, BedSetAct.class);
        assertTrue(AppRun.waitFor(() -> {
            try {
                return field(firstPanel, "deviceConf") != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        AppRun.assertControlsShow(decor(firstPanel));
        clickText(decor(firstPanel), "提醒灵敏度");
        AppRun.follow(firstPanel, nordatix.zendator.app.myzoe.WarnTouchAct.class);
        clickText(decor(firstPanel), "提醒设置");
        AppRun.follow(firstPanel, nordatix.zendator.app.myzoe.WarnSetAct.class);

        // A "YYB5" code leads to BigBedSetAct through the same binding.c.d control.
        String bed = "YYB5" + newPhone();
        bind(bed);
        info = openFromMyDevices();
        view(field(info, "binding"), "c", "d").performClick();
        BigBedSetAct bigBedSet = AppRun.follow(info, BigBedSetAct.class);
        AppRun.assertControlsShow(decor(bigBedSet));
        clickText(decor(bigBedSet), "首页数据显示区域");
        MattreAreaBedAct area = AppRun.follow(bigBedSet, MattreAreaBedAct.class);
        // The area screen gets half a second before its controls are checked.
        AppRun.settle(500);
        AppRun.assertControlsShow(decor(area));
        clickText(decor(area), "床垫右侧");
        // Choosing "床垫右侧" must bring up the confirmation toast before the screen is rebuilt.
        assertTrue(AppRun.waitFor(() -> "已设定首页数据显示区域".equals(AppRun.lastToast())));

        // A fresh activity built from the same intent loads the choice again, so a ticked
        // secondCheckBox shows that the server kept it, not only the previous instance's state.
        area = Robolectric.buildActivity(MattreAreaBedAct.class, area.getIntent()).setup().get();
        CheckBox right = (CheckBox) view(field(area, "binding"), "secondCheckBox");
        assertTrue(AppRun.waitFor(right::isChecked));
    }

    @Test
    public void aShareReachesTheSecondPhoneAndTheOwnerRemovesIt() throws Exception {
        String memberPhone = newPhone();
        // login returns the account's token; keeping it lets the test switch users later by
        // writing token_key.
        String member = login(memberPhone);
        // The owner logs in last, so the next bind attaches the device to the owner, not the
        // member.
        String owner = login(newPhone());
        DeviceInfo device = bind("YZB2" + newPhone());
        // what ShareDetailsAct sends for a member with every right but the AI wake-up
        Map<String, Object> share = new HashMap<>();
        share.put("deviceId", device.getId());
        share.put("titleType", "1");
        // Six rights are set to 1, and wakeAiRights is set to 0 separately below.
        for (String right : new String[] {"fileRights", "warnRole", "musicRole", "musicRights", "operateRights", "reportRights"}) share.put(right, 1);
        share.put("wakeAiRights", 0);
        // The share is addressed by the member's phone number, which is why that number was kept.
        share.put("shareConsumerMobileNo", memberPhone);
        share.put("watchDesc", "");
        ok(cb -> ConsumerApi.createShareInfo(share, cb));

        // From here the requests carry the member's token, so the device list shown is the
        // member's.
        SPStaticUtils.put("token_key", member);
        MyDeviceInfoAct info = openFromMyDevices();
        Object binding = field(info, "binding");
        assertTrue(AppRun.waitFor(() -> {
            try {
                // The member's device page counts as loaded once the view at a.f is visible; a.e
                // is then clicked and must open WarnSetAct.
                return view(binding, "a", "f").getVisibility() == View.VISIBLE;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));
        view(binding, "a", "e").performClick();
        AppRun.follow(info, nordatix.zendator.app.myzoe.WarnSetAct.class);
        AppRun.settle(500);

        // Switching the token back makes the owner's member list the one that loads.
        SPStaticUtils.put("token_key", owner);
        MemberShareAct members = Robolectric.buildActivity(MemberShareAct.class).setup().get();
        // The member shows up in the owner's list under the member's phone number.
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor(members), memberPhone) != null));
        AppRun.assertControlsShow(decor(members));
        members.findViewById(R.id.closeImageView).performClick();
        // Pressing the close control asks for confirmation; the share goes only after "确定".
        clickText(decor(members), "确定");
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor(members), memberPhone) == null));
        SPStaticUtils.put("token_key", member);
        // With the share removed, the member's home device list is an empty JSON array.
        assertTrue(JSON.parseArray(ok(ConsumerApi::homeDevice)).isEmpty());
    }

    @Test
    public void aBedCommandIsAnsweredAndLogged() {
        login(newPhone());
        String code = "YYB5" + newPhone();
        DeviceInfo bed = bind(code);
        // This report's reply is not checked, unlike in online().
        server.device(code, "online");
        // The bed is stored as JSON under select_device_data_key before the fragment is created,
        // so it is there for the fragment to read.
        SPStaticUtils.put("select_device_data_key", GsonUtils.toJson(bed));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist for findViewById on the
        // next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, TabControllFrag.newInstance(code)).commitNow();
        host.findViewById(R.id.modeLieFlat).performClick();
        Map<String, Object> page = new HashMap<>();
        page.put("deviceBedId", bed.getId());
        // The command counts as answered once the bed's use log on the server has a total above
        // zero.
        assertTrue(AppRun.waitFor(() -> JSON.parseObject(ok(cb -> ConsumerApi.getBedUseLogList(page, cb))).getIntValue("total") > 0));
        AppRun.settle(300);
        // lastToast must still be null a moment later, so the command raised no toast.
        assertEquals(null, AppRun.lastToast());
    }

    @Test
    public void theOtaRunsFromThePlayButtonToItsEnd() throws Exception {
        login(newPhone());
        String code = "YZB2" + newPhone();
        bind(code);
        online(code);
        MainTabActivity main = AppRun.startMain();
        // Pressing play on a device with a newer version offered opens the upgrade popup instead
        // of playing.
        main.findViewById(R.id.playIcon).performClick();
        AppRun.settle(300);
        AppRun.settle(1000); // clicks are debounced across the app
        // the popup is a panel of its own, with a close control to press
        assertNotNull(((View) decor(main).findViewById(R.id.action_btn).getParent()).getBackground());
        AppRun.assertControlsShow(decor(main).findViewById(R.id.close));
        decor(main).findViewById(R.id.action_btn).performClick();
        // The in-progress text must appear before time is advanced.
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor(main), "固件升级中...") != null));
        // Thread.sleep spends real time, which idleFor does not, so work running outside the main
        // looper gets those three seconds.
        Thread.sleep(3000);
        // the popup asks for the status ten seconds on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(AppRun.waitFor(() -> AppRun.withText(decor(main), "固件升级成功") != null));
        // After the upgrade the server record must have its running version equal to the offered
        // one and no upgrade pending.
        DeviceInfo after = device(code);
        assertEquals(after.getNewVersion(), after.getSoftVersion());
        assertFalse(after.isUpdate());

        // 知道了 takes the device as it now is: play plays, with no upgrade offered again
        AppRun.settle(1000);
        ((View) AppRun.withText(decor(main), "知道了").getParent()).performClick();
        // 1100 ms pass before the next play click, more than the one second used above after a
        // click.
        AppRun.settle(1100);
        main.findViewById(R.id.playIcon).performClick();
        // Playing is confirmed through the server's current-song state, not the screen.
        assertTrue(AppRun.waitFor(() -> JSON.parseObject(ok(cb -> ConsumerApi.getInstantlySong(code, cb)), MusicPlayBean.class).isPlay()));
        assertNull(AppRun.withText(decor(main), "立即更新"));
    }

    @Test
    public void thePlayButtonPlaysTheDefaultSoundOfADeviceThatNeverPlayedAndThenPauses() throws Exception {
        login(newPhone());
        String code = "YZB2" + newPhone();
        bind(code);
        // the backend holds the device as online; it has played nothing yet
        ok(cb -> ConsumerApi.updateDeviceWarnRole(new HashMap<>(Map.of("deviceCode", code, "isOnline", "1")), cb));
        ok(cb -> ConsumerApi.appUpgradeDevice(code, "", cb));
        // Three seconds of real time pass before the main screen starts.
        Thread.sleep(3000);
        MainTabActivity main = AppRun.startMain();
        main.findViewById(R.id.playIcon).performClick();
        assertTrue(AppRun.waitFor(() -> JSON.parseObject(ok(cb -> ConsumerApi.getInstantlySong(code, cb)), MusicPlayBean.class).isPlay()));
        // With nothing played before, the current song is the default, whose title must be "雨声".
        assertEquals("雨声", JSON.parseObject(ok(cb -> ConsumerApi.getInstantlySong(code, cb)), MusicPlayBean.class).getInfo().getTitle());

        // once it plays, the button pauses it
        AppRun.settle(1100);
        main.findViewById(R.id.playIcon).performClick();
        // The second press must leave the server's state not playing.
        assertTrue(AppRun.waitFor(() -> !JSON.parseObject(ok(cb -> ConsumerApi.getInstantlySong(code, cb)), MusicPlayBean.class).isPlay()));
    }
}
