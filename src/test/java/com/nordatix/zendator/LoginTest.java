/*
 * Drives the login screens under Robolectric against StandInServer, which keeps the last SMS code
 * it issued for each phone string so a test can read it back with lastCode and type it in. Before
 * each test, setUp starts the server through AppRun and sets the agreement preference. The helpers
 * then walk the real screens in order: a tab of the bottom bar, the phone page (requestCode), the
 * code page (enterCode) and the profile tab's subtitle (myTabName). Login state is judged by the
 * "token_key" preference, which the tests expect to be empty for a guest and non-empty once signed
 * in.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SPStaticUtils;

import java.util.HashMap;
import java.util.Map;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import network.HttpManager;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.login.BLoginPhoneActivity;
import nordatix.zendator.app.login.LoginPhoneActivity;
import nordatix.zendator.app.login.LoginSmsActivity;
import nordatix.zendator.app.login.OneLoginAct;
import nordatix.zendator.app.myzoe.AboutAct;
import nordatix.zendator.app.myzoe.SettingAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import zendator.util.AppConfig;
import zendator.util.ConsumerApi;

/** The login jobs against the stand-in server, from the main screen and back to the guest state. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Set anew before each test; lastCode(phone) is null until the server has sent a code to
     * exactly that phone string.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AppRun.server();
        // Put in place before any activity is built, so every screen in these tests starts with
        // this preference at "1".
        SPStaticUtils.put("agree_agreement_key", "1");
    }

    /**
     * The bar's first child holds one view per tab, so index counts tabs from 0: the tests open
     * the profile tab with 4 and reach the login page from tab 2 when signed out.
     */
    private static View tab(Activity main, int index) {
        PageNavigationView bar = main.findViewById(R.id.navigationView);
        return ((ViewGroup) bar.getChildAt(0)).getChildAt(index);
    }

    /** Asks for a code on the login page and lands on the code page. */
    private LoginSmsActivity requestCode(Activity from, String phone) {
        // The caller's last click must already have started LoginPhoneActivity from `from`; follow
        // brings up that screen so its views can be filled in.
        LoginPhoneActivity login = AppRun.follow(from, LoginPhoneActivity.class);
        AppRun.assertControlsShow(login.getWindow().getDecorView());
        ((EditText) login.findViewById(R.id.codeInput)).setText(phone);
        ((CheckBox) login.findViewById(R.id.agreementCheckBox)).setChecked(true);
        // The button has to read the get-code string before the click, so the page is known to be
        // asking for a phone rather than a code.
        AppRun.assertShows(login.findViewById(R.id.loginButton), login.getString(R.string.获取验证码));
        login.findViewById(R.id.loginButton).performClick();
        // A code recorded for this exact phone string proves the request reached the server;
        // waitFor gives false if it never comes, and assertTrue fails on that.
        assertTrue(AppRun.waitFor(() -> server.lastCode(phone) != null));
        // Lets the main looper run after the response, so the start of the code page is queued
        // before follow looks for it.
        AppRun.settle(300);
        return AppRun.follow(login, LoginSmsActivity.class);
    }

    /**
     * The code page reuses the login button's id but must show the confirm-login text; the click
     * submits whatever was typed, right or wrong.
     */
    private static void enterCode(LoginSmsActivity sms, String code) {
        ((EditText) sms.findViewById(R.id.codeInput)).setText(code);
        AppRun.assertShows(sms.findViewById(R.id.loginButton), sms.getString(R.string.确认登录));
        sms.findViewById(R.id.loginButton).performClick();
    }

    /**
     * After login the subtitle shows the phone number, and for a guest it shows the guest text;
     * the 500 ms settle lets the tab fill it in.
     */
    private static String myTabName(MainTabActivity main) {
        tab(main, 4).performClick();
        AppRun.settle(500);
        return ((TextView) main.findViewById(R.id.subtitleText)).getText().toString();
    }

    @Test
    public void codeLoginShowsTheUserAndLogoutBringsBackTheGuest() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AppRun.settle(300);
        // Captured before login so the logout check compares with the text this build shows for a
        // guest, not with a fixed string.
        String guest = myTabName(main);
        tab(main, 2).performClick();
        LoginSmsActivity sms = requestCode(main, "13800000001");

        // A wrong code gets the server's error toast and leaves the token empty.
        enterCode(sms, "000000");
        AppRun.settle(500);
        assertEquals("短信验证码错误", AppRun.lastToast());
        assertTrue(SPStaticUtils.getString("token_key").isEmpty());

        // The real code comes back from the server; the token is stored asynchronously, so it is
        // polled rather than read at once.
        enterCode(sms, server.lastCode("13800000001"));
        assertTrue(AppRun.waitFor(() -> !SPStaticUtils.getString("token_key").isEmpty()));
        assertTrue(sms.isFinishing());
        assertEquals("13800000001", myTabName(main));

        AppRun.settle(1000); // the app ignores a second click within a second of the last
        // Found by its text, then climbed to the R.id.item container, because that container is
        // the view the tap is sent to.
        View row = AppRun.withText(main.findViewById(R.id.container_framelayout), "settings");
        while (row.getId() != R.id.item) row = (View) row.getParent();
        row.performClick();
        SettingAct settings = AppRun.follow(main, SettingAct.class);
        AppRun.assertControlsShow(settings.getWindow().getDecorView());
        ((View) AppRun.withText(settings.getWindow().getDecorView(), settings.getString(R.string.logout)).getParent()).performClick();
        AppRun.settle(300);
        assertTrue(SPStaticUtils.getString("token_key").isEmpty());
        assertEquals(guest, myTabName(main));
    }

    @Test
    public void aNumberWithItsCountryCodeGetsItsCodeAndLogsIn() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        AppRun.settle(300);
        tab(main, 2).performClick();
        // The server stores the code under the exact string typed, "+86" included, so the same
        // string reads it back.
        LoginSmsActivity sms = requestCode(main, "+8613800000002");
        enterCode(sms, server.lastCode("+8613800000002"));
        assertTrue(AppRun.waitFor(() -> !SPStaticUtils.getString("token_key").isEmpty()));
    }

    @Test
    public void aboutShowsTheServerOnlyAfterTheDeveloperPassword() throws Exception {
        MainTabActivity main = AppRun.startMain();
        myTabName(main);
        // Opening the profile tab first makes its rows exist; the about row is found by text and
        // climbed to its item container, as in the first test.
        View row = AppRun.withText(main.findViewById(R.id.container_framelayout), main.getString(R.string.about));
        while (row.getId() != R.id.item) row = (View) row.getParent();
        row.performClick();
        AboutAct about = AppRun.follow(main, AboutAct.class);
        View decor = about.getWindow().getDecorView();
        // The failure message lists every visible text, showing what the page held instead.
        assertTrue(AppRun.visibleTexts(decor).toString(), AppRun.visibleTexts(decor).stream().noneMatch(text -> text.contains("当前环境")));
        // five taps on the version row ask a guest for the developer password
        for (int i = 0; i < 5; i++) ((View) AppRun.withText(decor, about.getString(R.string.version)).getParent()).performClick();
        AppRun.settle(300);
        // The password field is taken as the dialog child right after the prompt text, so this
        // depends on the dialog's layout order.
        View prompt = AppRun.withText(decor, "请输入密码");
        ViewGroup dialog = (ViewGroup) prompt.getParent();
        ((EditText) dialog.getChildAt(dialog.indexOfChild(prompt) + 1)).setText("2026");
        AppRun.withText(dialog, "确定").performClick();
        AppRun.settle(300);
        // After the password, the page shows an environment line that names the server.
        assertNotNull(AppRun.withText(decor, "当前环境：生产"));
    }

    @Test
    public void anExpiredTokenBringsBackTheGuest() {
        // A token the server will not accept; opening the profile tab makes a request with it, the
        // app clears it on the rejection, and the subtitle falls back to the guest text.
        SPStaticUtils.put("token_key", "no-longer-valid");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        tab(main, 4).performClick();
        assertTrue(AppRun.waitFor(() -> SPStaticUtils.getString("token_key").isEmpty()));
        AppRun.settle(300);
        assertEquals(main.getString(R.string.not_login_text),
                ((TextView) main.findViewById(R.id.subtitleText)).getText().toString());
    }

    @Test
    public void anInstitutionUserWithADeviceWhoseTokenExpiresBecomesAGuest() throws Exception {
        AppRun.login(AppRun.newPhone());
        // The "YYB3" prefix plus a fresh number gives a device code unique to this run; the map is
        // copied into a HashMap so the post gets a mutable map.
        Map<String, Object> device = new HashMap<>(Map.of("deviceCode", "YYB3" + AppRun.newPhone()));
        AppRun.ok(cb -> HttpManager.getInstance().post(device, server.getBaseUrl() + "consumer/consumerUserBed", true, 0, cb));
        // Set by hand so that startMain builds the bar with the institution's tabs, which the next
        // assertion counts as 2.
        AppConfig.loggedIn = true;
        MainTabActivity main = AppRun.startMain();
        assertEquals("the institution's bar holds the device and my tabs", 2, ((ViewGroup) ((PageNavigationView) main.findViewById(R.id.navigationView)).getChildAt(0)).getChildCount());

        // Swapped after the main screen is up, so only the request made by tapping tab 1 carries
        // the rejected token.
        SPStaticUtils.put("token_key", "no-longer-valid");
        tab(main, 1).performClick();
        assertTrue(AppRun.waitFor(() -> SPStaticUtils.getString("token_key").isEmpty()));
        AppRun.settle(300);
        assertEquals(main.getString(R.string.not_login_text), myTabName(main));
    }

    @Test
    public void oneTapLoginWithoutTheCarrierServiceSignsNobodyIn() {
        // With no carrier one-tap service in the test environment the screen finishes itself, and
        // no token is written.
        OneLoginAct oneTap = Robolectric.buildActivity(OneLoginAct.class, new Intent()).setup().get();
        AppRun.settle(500);
        assertTrue(oneTap.isFinishing());
        assertTrue(SPStaticUtils.getString("token_key").isEmpty());
    }

    @Test
    public void institutionLoginSwitchesToTheChosenServerAndKeepsIt() throws Exception {
        BLoginPhoneActivity b = Robolectric.buildActivity(BLoginPhoneActivity.class).setup().get();
        AppRun.settle(300);
        // Without a chosen institution the login button only toasts, and no code is requested.
        b.findViewById(R.id.loginButton).performClick();
        assertEquals("请选择您所在的机构", AppRun.lastToast());

        // The API base is moved off the server first, so that the later equality with the server's
        // URL can only come from picking the project.
        AppConfig.customUrl = "http://127.0.0.1:9/api/";
        ConsumerApi.initUrls();
        b.findViewById(R.id.institutionLayout).performClick();
        AppRun.settle(200);
        View project = AppRun.withText(b.getWindow().getDecorView(), "确定");
        assertNotNull("the institution picker shows", project);
        project.performClick();
        assertEquals(server.getBaseUrl(), ConsumerApi.baseUrl);

        ((EditText) b.findViewById(R.id.phoneInput)).setText("13800000002");
        ((CheckBox) b.findViewById(R.id.agreementCheckBox)).setChecked(true);
        // Waits past the one-second window in which the app ignores a repeated click.
        AppRun.settle(1000);
        b.findViewById(R.id.loginButton).performClick();
        assertTrue(AppRun.waitFor(() -> server.lastCode("13800000002") != null));
        AppRun.settle(300);
        LoginSmsActivity sms = AppRun.follow(b, LoginSmsActivity.class);
        enterCode(sms, server.lastCode("13800000002"));
        assertTrue(AppRun.waitFor(() -> !SPStaticUtils.getString("token_key").isEmpty()));
        // An institution login also stores the b_login flag and the chosen server's address, and
        // it switches AppConfig.loggedIn on, so the choice outlives this screen.
        assertTrue(SPStaticUtils.getBoolean("b_login"));
        assertEquals(server.getBaseUrl(), SPStaticUtils.getString("b_url_server_address"));
        assertTrue("the main screen switches to the institution's tabs", AppConfig.loggedIn);
    }
}
