/*
 * Runs the app's ConsumerApi calls against the server that AppRun starts before each test, under
 * Robolectric, and checks what reaches the caller's callback. AppRun.ok gives a successful call's
 * handed-on result as JSON text, and AppRun.ask gives an Answer that also carries the HTTP code.
 * One test adds a record and reads it back as a page. The other checks an envelope with no data,
 * then a stored token the server never issued, which must end in a 401, a cleared token and one
 * LoginExpiredEvent.
 */
package com.nordatix.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static com.nordatix.zendator.AppRun.ask;
import static com.nordatix.zendator.AppRun.login;
import static com.nordatix.zendator.AppRun.newPhone;
import static com.nordatix.zendator.AppRun.ok;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;

import event.LoginExpiredEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import zendator.util.ConsumerApi;

/** The app's own HttpManager and ConsumerApi paths: what a callback gets from an envelope, a page and a 401. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {

    /**
     * Both tests call the server, so it has to be up before either one runs.
     */
    @Before
    public void serverUp() throws Exception {
        AppRun.server();
    }

    @Test
    public void aPageIsHandedOnWhole() {
        login(newPhone());
        Map<String, Object> body = new HashMap<>();
        body.put("adultFileId", "7");
        body.put("systolicPressure", 121);
        // The add and the list use the same adultFileId "7", so a page of size 10 should hold
        // exactly this record: total 1, and a first row with systolicPressure 121.
        ok(cb -> ConsumerApi.addAdultBloodPressure(body, cb));
        JSONObject page = JSON.parseObject(ok(cb -> ConsumerApi.getBloodPressureListDefault("7", 1, 10, cb)));
        assertEquals(1, page.getIntValue("total"));
        assertEquals(121, page.getJSONArray("rows").getJSONObject(0).getIntValue("systolicPressure"));
    }

    public static final class Expiry {
        final List<LoginExpiredEvent> seen = new ArrayList<>();

        @Subscribe
        public void onExpired(LoginExpiredEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void anEnvelopeWithoutDataHandsOnNullAndAnUnknownTokenBringsBackTheGuestState() {
        login(newPhone());
        // The SMS-code call succeeds, but its envelope carries no data, so ok hands on null.
        assertNull(ok(cb -> ConsumerApi.getSmsRandomCode(newPhone(), cb)));

        Expiry expiry = new Expiry();
        // Registered before the failing call so that the event posted while the 401 is handled
        // gets counted; the finally block unregisters it so later tests don't keep collecting.
        EventBus.getDefault().register(expiry);
        try {
            // A token the server never issued makes homeDevice answer 401; the token key is then
            // gone and exactly one expiry event is seen.
            SPStaticUtils.put("token_key", "a-token-the-server-never-issued");
            AppRun.Answer expired = ask(ConsumerApi::homeDevice);
            assertEquals(401, expired.code);
            assertFalse(SPStaticUtils.contains("token_key"));
            assertEquals(1, expiry.seen.size());
        } finally {
            EventBus.getDefault().unregister(expiry);
        }
    }
}
