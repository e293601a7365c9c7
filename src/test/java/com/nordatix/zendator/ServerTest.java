package com.nordatix.zendator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static com.nordatix.zendator.AppRun.ask;
import static com.nordatix.zendator.AppRun.login;
import static com.nordatix.zendator.AppRun.newPhone;
import static com.nordatix.zendator.AppRun.ok;

import callback.ApiCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;

import event.LoginExpiredEvent;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nordatix.zendator.app.bean.AddressBean;
import nordatix.zendator.app.bean.ApkVersionInfoBean;
import nordatix.zendator.app.bean.BleCallBackBean;
import nordatix.zendator.app.bean.DeviceInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;
import zendator.util.AiStreamClient;
import zendator.util.ConsumerApi;

/** The stand-in server through the app's own calls: ConsumerApi, HttpManager and AiStreamClient. */
@RunWith(RobolectricTestRunner.class)
public class ServerTest {
    private StandInServer server;

    @Before
    public void serverUp() throws Exception {
        server = AppRun.server();
    }

    private static List<AddressBean> addresses() {
        return JSON.parseArray(ok(ConsumerApi::getAllAddress)).toJavaList(AddressBean.class);
    }

    @Test
    public void addressIsListedUpdatedAndDeletedForItsOwnerOnly() {
        String owner = login(newPhone());
        Map<String, Object> map = new HashMap<>();
        map.put("areaDesc", "北京市 北京市 东城区");
        map.put("areaId", "110101");
        map.put("detailAddress", "一号楼");
        map.put("phoneNumber", "13900000000");
        map.put("username", "张三");
        map.put("isDefault", 1);
        ok(cb -> ConsumerApi.addMallAddr(map, cb));
        List<AddressBean> mine = addresses();
        assertEquals(1, mine.size());
        String id = mine.get(0).getId();
        assertEquals("一号楼", mine.get(0).getDetailAddress());

        map.put("id", id);
        map.put("detailAddress", "二号楼");
        ok(cb -> ConsumerApi.updateMallAddr(map, cb));
        mine = addresses();
        assertEquals(1, mine.size());
        assertEquals("二号楼", mine.get(0).getDetailAddress());
        assertEquals("张三", mine.get(0).getUsername());

        login(newPhone());
        assertTrue(addresses().isEmpty());
        ok(cb -> ConsumerApi.operateMallAddr(id, cb));

        SPStaticUtils.put("token_key", owner);
        assertEquals(1, addresses().size());
        ok(cb -> ConsumerApi.operateMallAddr(id, cb));
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void bloodPressurePageHoldsTheRecordsInItsDateRange() {
        login(newPhone());
        for (String time : new String[] {"2024-03-05 08:00:00", "2024-04-02 08:00:00"}) {
            Map<String, Object> body = new HashMap<>();
            body.put("adultFileId", "7");
            body.put("systolicPressure", 121);
            body.put("diastolicPressure", 79);
            body.put("dataTime", time);
            ok(cb -> ConsumerApi.addAdultBloodPressure(body, cb));
        }
        JSONObject page = JSON.parseObject(ok(cb ->
                ConsumerApi.getBloodPressureList("7", 1, 10, "2024-03-01", "2024-03-31", cb)));
        assertEquals(1, page.getIntValue("total"));
        JSONObject row = page.getJSONArray("rows").getJSONObject(0);
        assertEquals("2024-03-05 08:00:00", row.getString("dataTime"));
        assertEquals(121, row.getIntValue("systolicPressure"));
        assertEquals(2, JSON.parseObject(ok(cb -> ConsumerApi.getBloodPressureListDefault("7", 1, 10, cb))).getIntValue("total"));
        assertEquals(0, JSON.parseObject(ok(cb -> ConsumerApi.getBloodPressureListDefault("8", 1, 10, cb))).getIntValue("total"));
    }

    public static final class Expiry {
        final List<LoginExpiredEvent> seen = new ArrayList<>();

        @Subscribe
        public void onExpired(LoginExpiredEvent event) {
            seen.add(event);
        }
    }

    @Test
    public void wrongOrUsedCodeIsRefusedAndAnUnknownTokenBringsBackTheGuestState() {
        String phone = newPhone();
        ok(cb -> ConsumerApi.getSmsRandomCode(phone, cb));
        String code = server.lastCode(phone);
        AppRun.Answer wrong = ask(cb -> ConsumerApi.loginByMobile(2, phone, code.equals("000000") ? "111111" : "000000", "", 0, cb));
        assertEquals(500, wrong.code);
        assertEquals("短信验证码错误", wrong.msg);
        ok(cb -> ConsumerApi.loginByMobile(2, phone, code, "", 0, cb));
        assertEquals("短信验证码错误", ask(cb -> ConsumerApi.loginByMobile(2, phone, code, "", 0, cb)).msg);

        assertEquals(401, ask(ConsumerApi::homeDevice).code);

        Expiry expiry = new Expiry();
        EventBus.getDefault().register(expiry);
        try {
            SPStaticUtils.put("token_key", "a-token-the-server-never-issued");
            AppRun.Answer expired = ask(ConsumerApi::getAllAddress);
            assertEquals(401, expired.code);
            assertFalse(SPStaticUtils.contains("token_key"));
            assertEquals(1, expiry.seen.size());
        } finally {
            EventBus.getDefault().unregister(expiry);
        }
    }

    @Test
    public void uploadComesBackByteForByteAndVersionReportsThePublishedOne() throws Exception {
        login(newPhone());
        byte[] bytes = new byte[600];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) (i * 7);
        File file = File.createTempFile("upload", ".jpg");
        file.deleteOnExit();
        Files.write(file.toPath(), bytes);
        String url = ok(cb -> ConsumerApi.uploadOss(file, "5", cb));
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.getPort() + "/"));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(bytes, in.readAllBytes());
        }

        ApkVersionInfoBean version = JSON.parseObject(ok(ConsumerApi::checkApkVersion), ApkVersionInfoBean.class);
        assertEquals(56, version.getVersionCode());
    }

    @Test
    public void deviceListIsEmptyUntilADeviceIsBoundAndItCannotBeBoundTwice() {
        String owner = login(newPhone());
        assertTrue(JSON.parseArray(ok(ConsumerApi::homeDevice)).isEmpty());
        String deviceCode = "ZD" + newPhone();
        String bound = ok(cb -> ConsumerApi.updateConsumerUserBed(deviceCode, "", "", "", "", cb));
        assertEquals("1001", JSON.parseObject(bound, BleCallBackBean.class).getCode().toString());
        List<DeviceInfo> devices = JSON.parseArray(ok(ConsumerApi::homeDevice)).toJavaList(DeviceInfo.class);
        assertEquals(1, devices.size());
        assertEquals(deviceCode, devices.get(0).getDeviceCode());
        assertEquals("1", devices.get(0).getRelationType());

        login(newPhone());
        AppRun.Answer taken = ask(cb -> ConsumerApi.updateConsumerUserBed(deviceCode, "", "", "", "", cb));
        assertNotEquals(200, taken.code);
        assertEquals("设备已被绑定，不可重复绑定", taken.msg);
        assertTrue(JSON.parseArray(ok(ConsumerApi::homeDevice)).isEmpty());
        SPStaticUtils.put("token_key", owner);
        assertEquals(1, JSON.parseArray(ok(ConsumerApi::homeDevice)).size());
    }

    @Test
    public void aiChatStreamsAnAnswerThatThenShowsInItsPage() {
        login(newPhone());
        String question = "宝宝睡得好吗";
        StringBuilder answer = new StringBuilder();
        List<Throwable> errors = new ArrayList<>();
        boolean[] complete = {false};
        new AiStreamClient().streamChat(question, null, new AiStreamClient.StreamCallback() {
            @Override
            public void onChunk(String chunk) {
                answer.append(chunk);
            }

            @Override
            public void onComplete() {
                complete[0] = true;
            }

            @Override
            public void onError(Throwable t) {
                errors.add(t);
            }
        });
        assertTrue(AppRun.waitFor(() -> complete[0] || !errors.isEmpty()));
        assertTrue(errors.toString(), errors.isEmpty());
        assertTrue(answer.toString(), answer.toString().contains(question));

        JSONArray rows = JSON.parseObject(ok(cb -> ConsumerApi.getAiLlmPage(1, 10, cb))).getJSONArray("rows");
        assertEquals(1, rows.size());
        assertEquals(question, rows.getJSONObject(0).getString("inputText"));
        assertEquals(answer.toString(), rows.getJSONObject(0).getString("responseText"));
    }
}
