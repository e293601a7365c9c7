/*
 * Starts MainTabActivity through AppRun against the test server and checks the first start and the
 * bottom bar. On a first start a consent popup shows, and agreeing stores "1" under
 * agree_agreement_key and opens LoginPhoneActivity. The bar holds five tab views: tabs 1, 3 and 4
 * swap the fragment in container_framelayout, while the centre tab 2 starts login and leaves the
 * current tab as it was. Tab 0 shows GuideDeviceFragment while the user has no bound device, and
 * DeviceFragment once a device is bound on the server.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPStaticUtils;

import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import nordatix.zendator.app.MainTabActivity;
import nordatix.zendator.app.fragment.AiGrowFragment;
import nordatix.zendator.app.fragment.BbsFragment;
import nordatix.zendator.app.fragment.DeviceFragment;
import nordatix.zendator.app.fragment.GuideDeviceFragment;
import nordatix.zendator.app.fragment.MyFragment;
import nordatix.zendator.app.login.LoginPhoneActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendator.util.ConsumerApi;

/** The start: launcher → splash → main screen, the consent popup, and the bottom bar's tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void serverUp() throws Exception {
        AppRun.server();
    }

    /**
     * The visible tab is whichever fragment currently sits in container_framelayout.
     */
    private static Fragment shown(MainTabActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.container_framelayout);
    }

    /**
     * Tab views sit inside the bar's first child, so index 0 to 4 picks one tab's view directly.
     */
    private static View tab(MainTabActivity main, int index) {
        PageNavigationView bar = main.findViewById(R.id.navigationView);
        return ((ViewGroup) bar.getChildAt(0)).getChildAt(index);
    }

    @Test
    public void firstStartAsksConsentAndAgreeingOpensLoginOverTheGuide() throws Exception {
        MainTabActivity main = AppRun.startMain();
        // Five tab views, including the centre button.
        assertEquals(5, ((ViewGroup) ((PageNavigationView) main.findViewById(R.id.navigationView)).getChildAt(0)).getChildCount());
        // The popup is found by the text of its agree button.
        View agree = AppRun.withText(main.getWindow().getDecorView(), "同意");
        assertNotNull("consent popup shows on a first start", agree);

        agree.performClick();
        // Gives posted work time to run before the stored flag and the started activity are
        // checked.
        AppRun.settle(500);
        assertEquals("1", SPStaticUtils.getString("agree_agreement_key"));
        assertEquals(LoginPhoneActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // no device is bound on the server, so the device tab shows the guide page
        assertTrue(shown(main) instanceof GuideDeviceFragment);
    }

    @Test
    public void eachTabShowsItsFragmentAndTheCentreButtonAsksForLogin() throws Exception {
        // Stores the value that agreeing would store, as if consent was already given on an
        // earlier start.
        SPStaticUtils.put("agree_agreement_key", "1");
        MainTabActivity main = AppRun.startMain();

        tab(main, 1).performClick();
        AppRun.settle(200);
        assertTrue(shown(main) instanceof AiGrowFragment);
        tab(main, 3).performClick();
        AppRun.settle(200);
        assertTrue(shown(main) instanceof BbsFragment);
        tab(main, 4).performClick();
        AppRun.settle(200);
        assertTrue(shown(main) instanceof MyFragment);

        // The centre tab starts LoginPhoneActivity instead of switching fragments.
        tab(main, 2).performClick();
        AppRun.settle(200);
        assertEquals(LoginPhoneActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Tab 4 was the last one selected, and the centre click did not change that.
        assertEquals(4, main.getCurrentTabIndex());

        // The longer settle gives the device tab's page time to be chosen; with no bound device it
        // is the guide.
        tab(main, 0).performClick();
        AppRun.settle(500);
        assertTrue(shown(main) instanceof GuideDeviceFragment);
    }

    @Test
    public void withABoundDeviceTheFirstTabShowsIt() throws Exception {
        SPStaticUtils.put("agree_agreement_key", "1");
        AppRun.login(AppRun.newPhone());
        // A code made of "YZB2" and a new number; updateConsumerUserBed binds it with the other
        // fields left empty.
        String deviceCode = "YZB2" + AppRun.newPhone();
        AppRun.ok(cb -> ConsumerApi.updateConsumerUserBed(deviceCode, "", "", "", "", cb));

        MainTabActivity main = AppRun.startMain();
        assertTrue(shown(main) instanceof DeviceFragment);
        // The device tab shows the bound code as the device name.
        assertEquals(deviceCode, ((TextView) main.findViewById(R.id.deviceNameText)).getText().toString());
    }
}
