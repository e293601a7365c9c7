package zendator.app.device.teen1510;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import listener.ResponseListener;

import http.HttpClient;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import nordatix.zendator.manager.BaseResponse;
import zendator.util.ConsumerApi;

/**
 * Static wrappers for the teen daily report endpoints. Each getter puts fileId, deviceCode and its
 * date fields into a map and passes it to post, which sends it through the shared HttpClient to
 * ConsumerApi.baseUrl plus the endpoint path. post hands requestCode, the raw body and the error
 * back to the caller's Callback. Callers then read the body with parseCode or parseData, which
 * turn missing or unparsable bodies into -1 or null instead of throwing.
 */
public final class TeenagerApi {
    /**
     * Receives the caller's requestCode together with the raw result and the error exactly as
     * HttpClient reports them.
     */
    public interface Callback {
        void onResult(int requestCode, String response, Exception error);
    }

    public static void getSleepData(String fileId, String deviceCode, String repDate,
                                    int requestCode, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("deviceCode", deviceCode);
        // Only the sleep request leaves out repDate when it is null or empty. The growth and
        // learning requests always put repDate in the map, even when it is null.
        if (repDate != null && !repDate.isEmpty()) {
            params.put("repDate", repDate);
        }
        post(ConsumerApi.baseUrl + "consumer/xiaoiDailyTeenager/app/sleep",
                params, requestCode, callback);
    }

    public static void getGrowthData(String fileId, String deviceCode, String repDate,
                                     int requestCode, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("deviceCode", deviceCode);
        params.put("repDate", repDate);
        post(ConsumerApi.baseUrl + "consumer/xiaoiDailyTeenager/app/growthDevelopment",
                params, requestCode, callback);
    }

    public static void getLearningEffect(String fileId, String deviceCode, String repDate,
                                         int requestCode, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("deviceCode", deviceCode);
        params.put("repDate", repDate);
        post(ConsumerApi.baseUrl + "consumer/xiaoiDailyTeenager/app/learningEffect",
                params, requestCode, callback);
    }

    public static void getMonthSleep(String fileId, String deviceCode, String monthStartDate,
                                     String monthEndDate, int requestCode, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("deviceCode", deviceCode);
        params.put("monthStartDate", monthStartDate);
        params.put("monthEndDate", monthEndDate);
        post(ConsumerApi.baseUrl + "consumer/xiaoiDailyTeenager/app/monthSleep",
                params, requestCode, callback);
    }

    public static void getProfileBound(String fileId, String deviceCode,
                                       int requestCode, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("deviceCode", deviceCode);
        post(ConsumerApi.baseUrl + "consumer/xiaoiDailyTeenager/app/teenagerProfileBound",
                params, requestCode, callback);
    }

    public static void getWeekSleep(String fileId, String deviceCode, String weekStartDate,
                                    String weekEndDate, int requestCode, Callback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("fileId", fileId);
        params.put("deviceCode", deviceCode);
        params.put("weekStartDate", weekStartDate);
        params.put("weekEndDate", weekEndDate);
        post(ConsumerApi.baseUrl + "consumer/xiaoiDailyTeenager/app/weekSleep",
                params, requestCode, callback);
    }

    /**
     * Returns -1 for a null, empty or unparsable body. fastjson's getIntValue gives 0 when "code"
     * is absent.
     */
    public static int parseCode(String body) {
        if (body == null || body.isEmpty()) return -1;
        try {
            JSONObject obj = JSON.parseObject(body);
            return obj.getIntValue("code");
        } catch (Exception e) {
            return -1;
        }
    }

    public static String parseData(String body) {
        if (body == null || body.isEmpty()) return null;
        try {
            BaseResponse response = JSON.parseObject(body, BaseResponse.class);
            if (response == null) return null;
            int code = response.code;
            // Both 200 and 0 count as success. Any other code gives null, the same result as a
            // missing data field.
            if (code != 200 && code != 0) return null;
            Object data = response.data;
            if (data == null) return null;
            // String data is returned as it is, and objects or arrays are serialized back to JSON
            // text for the caller to parse.
            if (data instanceof String) return (String) data;
            return JSON.toJSONString(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static void post(String url, Map<String, Object> params, int requestCode, Callback callback) {
        HttpClient.getInstance().request(params, url, requestCode, new ResponseListener() {
            @Override
            public void onDone(int requestCode, String result, Exception error) {
                // Without a callback the response is discarded.
                if (callback == null) return;
                // Exceptions thrown by the caller's callback are logged with the requestCode, so
                // they do not propagate into HttpClient's listener.
                try {
                    callback.onResult(requestCode, result, error);
                } catch (Throwable t) {
                    Logger.getLogger(TeenagerApi.class.getName()).log(Level.WARNING,
                            "onDone crashed (requestCode=" + requestCode + ")", t);
                }
            }
        });
    }
}
