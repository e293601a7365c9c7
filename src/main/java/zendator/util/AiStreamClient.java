/*
 * Sends a chat prompt as a JSON POST to a streaming endpoint built from ConsumerApi.baseUrl, then
 * reads the server-sent-event reply line by line and hands each extracted text piece to a
 * StreamCallback. OkHttp runs the request asynchronously, a successful body is read on a
 * single-thread executor, and every callback is posted to the main looper through runOnMain. The
 * call field is shared by the caller's thread, OkHttp's callback thread and the executor:
 * streamChat cancels any earlier call first, cancel clears it, and the read loop stops as soon as
 * it finds it null.
 */
package zendator.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * SSE 流式请求封装，使用 OkHttp。解析 data: 时按 JSON 提取 data/content/text。
 */
public class AiStreamClient {

    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final OkHttpClient client = new OkHttpClient.Builder().build();
    /**
     * Bound to the main looper, so every posted callback runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * One thread runs reads one after another; a read still looping only gives way once cancel has
     * nulled call.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The request in flight, or null when none is running or it has been cancelled.
     */
    private Call call;

    /**
     * All three methods are invoked on the main thread; a stream normally ends with either
     * onComplete or onError.
     */
    public interface StreamCallback {
        void onChunk(String chunk);

        void onComplete();

        void onError(Throwable t);
    }

    /**
     * Checks run in order: code 200 with msg "chunk" returns data; code 100 with "start" or "end"
     * returns "" even when data is present, so control frames yield no text; otherwise data, then
     * content, then text. For example {"text":"hi"} gives "hi". Malformed JSON, a non-numeric code
     * or a non-string field throws and ends in "".
     */
    private String extractContent(String data) {
        try {
            JsonObject obj = new Gson().fromJson(data, JsonObject.class);
            if (obj == null) {
                return "";
            }
            int code = obj.has("code") ? obj.get("code").getAsInt() : 0;
            String msg = obj.has("msg") ? obj.get("msg").getAsString() : "";
            if (code == 200 && "chunk".equals(msg) && obj.has("data")) {
                return obj.get("data").getAsString();
            }
            if (code == 100 && ("start".equals(msg) || "end".equals(msg))) {
                return "";
            }
            if (obj.has("data")) {
                return obj.get("data").getAsString();
            }
            if (obj.has("content")) {
                return obj.get("content").getAsString();
            }
            if (obj.has("text")) {
                return obj.get("text").getAsString();
            }
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Cancels any earlier stream first, so only the newest request is tracked.
     */
    public void streamChat(String inputText, String userDeviceCode, StreamCallback callback) {
        cancel();
        String baseUrl = ConsumerApi.baseUrl != null ? ConsumerApi.baseUrl : "";
        // A base ending in "/api/" drops those five characters and then always ends in "/", so
        // "x/api/" and "x" both become "x/".
        if (baseUrl.endsWith("/api/")) {
            baseUrl = baseUrl.substring(0, baseUrl.length() - 5);
        }
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        String url = baseUrl + "consumer/consumerAiLlm/app/call/stream";

        String token = SPStaticUtils.getString("token_key", "");
        JsonObject body = new JsonObject();
        body.addProperty("inputText", inputText);
        body.addProperty("stream", true);
        // The device code is sent trimmed and only when non-blank.
        if (userDeviceCode != null && !userDeviceCode.trim().isEmpty()) {
            body.addProperty("userDeviceCode", userDeviceCode.trim());
        }
        RequestBody requestBody = RequestBody.create(JSON_MEDIA_TYPE, new Gson().toJson(body));

        Request request = new Request.Builder()
            .url(url)
            .post(requestBody)
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", token)
            .addHeader("terminal", "android")
            .addHeader("Accept-Language", Tools.getLocaleCode())
            .build();

        call = client.newCall(request);
        // Captures this request so later callbacks clear call only if no newer streamChat has
        // replaced it.
        final Call current = call;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call2, @NonNull IOException e) {
                // OkHttp reports a cancelled call here too, so callers also get onError after
                // cancel.
                runOnMain(() -> callback.onError(e));
                if (call == current) {
                    call = null;
                }
            }

            @Override
            public void onResponse(@NonNull Call call2, @NonNull Response response) throws IOException {
                // A non-2xx reply is closed and reported with its status, e.g. "HTTP 401".
                if (!response.isSuccessful()) {
                    response.close();
                    runOnMain(() -> callback.onError(new IOException("HTTP " + response.code())));
                    return;
                }
                final ResponseBody body = response.body();
                // A missing body counts as an empty stream.
                if (body == null) {
                    runOnMain(callback::onComplete);
                    return;
                }
                // Reading moves to the executor so OkHttp's callback thread is not held for the
                // whole stream.
                executor.execute(() -> readStream(body, callback));
            }

            private void readStream(ResponseBody body, StreamCallback callback) {
                try {
                    BufferedReader reader = new BufferedReader(
                        new InputStreamReader(body.byteStream(), StandardCharsets.UTF_8));
                    String line;
                    final StringBuilder pendingEvent = new StringBuilder();
                    // Stops early once the call has been cancelled
                    while ((line = reader.readLine()) != null && call != null) {
                        // Trimming lets indented or CRLF-ended lines still match the "data:"
                        // prefix.
                        line = line.trim();
                        if (line.startsWith("data:")) {
                            // "data: {"code":200,"msg":"chunk","data":"Hi"}" yields the JSON text,
                            // which extractContent turns into onChunk("Hi"); a bare "data:" yields
                            // "".
                            String dataStr = line.length() > 5 ? line.substring(5).trim() : "";
                            // The "[DONE]" marker is skipped rather than ending the loop; reading
                            // continues to end of stream.
                            if (!dataStr.isEmpty() && !"[DONE]".equals(dataStr)) {
                                final String content = extractContent(dataStr);
                                // Empty results from control frames or parse failures are not
                                // delivered.
                                if (!StringUtils.isEmpty(content)) {
                                    runOnMain(() -> callback.onChunk(content));
                                }
                            }
                        } else if (!line.isEmpty() && !line.startsWith("event:")) {
                            pendingEvent.setLength(0);
                            pendingEvent.append(line);
                        }
                    }
                    reader.close();
                    // Also reached when the loop exits because call was cancelled, so a cancelled
                    // stream reports onComplete.
                    runOnMain(callback::onComplete);
                } catch (Exception e) {
                    runOnMain(() -> callback.onError(e));
                } finally {
                    body.close();
                    // Clearing call in finally means a finished or failed stream leaves nothing
                    // for cancel to act on, unless a newer call has replaced it.
                    if (call == current) {
                        call = null;
                    }
                }
            }
        });
    }

    /**
     * Nulling call is what makes readStream exit at its next line check; does nothing when no call
     * is tracked.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }

    private void runOnMain(Runnable r) {
        mainHandler.post(r);
    }
}
