/*
 * Routes each request through one shared OkHttp client. get builds a query string; post, put and
 * delete encode a JSON or form body; upload sends one multipart file. All of them add headers in
 * newRequest and queue the call in send. Replies return on a worker thread and are posted to the
 * main looper, where deliver gives the raw body to onRawResult first and then maps the outcome to
 * onSuccess or onFailure. A 401 from the server also clears the saved token and posts a
 * LoginExpiredEvent.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import callback.RequestCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;

import event.LoginExpiredEvent;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import zendator.util.AnalyticsHelper;
import zendator.util.Tools;

/**
 * The one HTTP client behind ConsumerApi. Every request carries the stored token; the answer is
 * unwrapped from the server's {code, msg, data} envelope and handed to the callback on the main
 * thread. A body without a code (outside services) goes to onSuccess unchanged.
 */
public class HttpManager {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static HttpManager instance;
    /**
     * One client serves every call, so connections are shared; the 15 s connect and 30 s read
     * limits apply to all of them.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Callbacks run on the main looper, so callers may update views directly.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Lazily creates the instance; the lock keeps two threads from each making one.
     */
    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    public void get(Map<String, Object> params, String url, int requestCode, RequestCallback callback) {
        StringBuilder query = new StringBuilder(url);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                // Entries with a null value are left out rather than sent as the text "null".
                if (entry.getValue() == null) continue;
                // The first kept entry adds '?' unless the url already has one; every later entry
                // adds '&'. For example, "/list?type=1" with {page: 2} becomes
                // "/list?type=1&page=2". Only the values are URL-encoded, not the keys.
                query.append(query.indexOf("?") < 0 ? '?' : '&').append(entry.getKey()).append('=')
                        .append(encode(String.valueOf(entry.getValue())));
            }
        }
        send(newRequest(query.toString()).get().build(), requestCode, callback);
    }

    public void post(Map<String, Object> params, String url, boolean json, int requestCode, RequestCallback callback) {
        send(newRequest(url).post(body(params, json)).build(), requestCode, callback);
    }

    public void put(Map<String, Object> params, String url, boolean json, int requestCode, RequestCallback callback) {
        send(newRequest(url).put(body(params, json)).build(), requestCode, callback);
    }

    public void delete(Map<String, Object> params, String url, boolean json, int requestCode, RequestCallback callback) {
        send(newRequest(url).delete(body(params, json)).build(), requestCode, callback);
    }

    public void upload(File file, String fileType, String url, int requestCode, RequestCallback callback) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        if (!StringUtils.isEmpty(fileType)) {
            body.addFormDataPart("fileType", fileType);
        }
        send(newRequest(url).post(body.build()).build(), requestCode, callback);
    }

    private Request.Builder newRequest(String url) {
        Request.Builder builder = new Request.Builder().url(url)
                .header("terminal", "android")
                .header("Accept-Language", Tools.getLocaleCode());
        // The token is read on every request, so a token saved or removed after login applies to
        // the next call.
        String token = SPStaticUtils.getString("token_key");
        if (!StringUtils.isEmpty(token)) {
            builder.header("Authorization", token);
        }
        return builder;
    }

    private static RequestBody body(Map<String, Object> params, boolean json) {
        if (json) {
            // JSON mode serializes the map as a whole, while form mode below drops entries whose
            // value is null.
            return RequestBody.create(JSON_TYPE, JSON.toJSONString(params));
        }
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) form.add(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return form.build();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (IOException e) {
            // The UTF-8 charset is required on every Java platform, so this return only satisfies
            // the checked exception.
            return value;
        }
    }

    private void send(Request request, int requestCode, RequestCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network error or timeout, onRawResult gets a null body with the exception,
                // then onFailure gets code -1 and the exception message.
                mainHandler.post(() -> {
                    callback.onRawResult(requestCode, null, e);
                    callback.onFailure(-1, e.getMessage());
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the OkHttp thread, because string() blocks and consumes
                // the stream. A missing body becomes "".
                String body = response.body() != null ? response.body().string() : "";
                int status = response.code();
                mainHandler.post(() -> deliver(status, body, requestCode, callback));
            }
        });
    }

    private void deliver(int status, String body, int requestCode, RequestCallback callback) {
        // Every reply reaches onRawResult before any parsing, failures included; HttpClient relies
        // on this.
        callback.onRawResult(requestCode, body, null);
        JSONObject envelope = null;
        try {
            // JSON.parse may return an array or a plain value; only an object is treated as an
            // envelope.
            Object parsed = JSON.parse(body);
            if (parsed instanceof JSONObject) envelope = (JSONObject) parsed;
        } catch (RuntimeException ignored) {
            // not JSON: handed on as it is
        }
        // Without a code field, the HTTP status decides: a 2xx status goes to onSuccess with the
        // whole body, and anything else goes to onFailure with the status and the body.
        if (envelope == null || !envelope.containsKey("code")) {
            if (status >= 200 && status < 300) {
                callback.onSuccess(requestCode, status, body);
            } else {
                callback.onFailure(status, body);
            }
            return;
        }
        // Once an envelope has a code, that code decides the outcome and the HTTP status is
        // ignored.
        int code = envelope.getIntValue("code");
        if (code == 200) {
            Object data = envelope.get("data");
            // If data is a string, it is passed as is; any other data is serialized back to JSON.
            // A data key holding null yields null. If there is no data key, the whole body is
            // passed: {"code":200,"msg":"ok"} reaches onSuccess unchanged.
            String value = data == null ? (envelope.containsKey("data") ? null : body) : data instanceof String ? (String) data : JSON.toJSONString(data);
            callback.onSuccess(requestCode, code, value);
            return;
        }
        if (code == 401) {
            // The token is no longer accepted: it is dropped and the screens go back to the
            // guest state.
            SPStaticUtils.remove("token_key");
            AnalyticsHelper.postEvent(new LoginExpiredEvent());
        }
        // Receives the envelope code and msg; msg is null when the envelope has no msg field.
        callback.onFailure(code, envelope.getString("msg"));
    }
}
