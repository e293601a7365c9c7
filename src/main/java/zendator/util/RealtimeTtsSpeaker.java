/*
 * Turns text into speech through a realtime TTS WebSocket service and plays the returned 24 kHz
 * mono PCM on a streaming AudioTrack. A single shared instance holds one socket at a time; speak
 * and startStreaming both call stop() first, which clears callbacks, buffered text and flags,
 * closes the socket and releases the track. Once the socket opens, the listener sends
 * session.update on the executor thread. When the server answers with session.created or
 * session.updated, handleMessage sends the buffered or pending text followed by session.finish.
 * Audio delta events are decoded and played as they arrive; session.finished schedules the done
 * callback, and error events and socket failures post the error callback to the main thread.
 */
package zendator.util;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * Qwen3-TTS-Flash-Realtime（wss、session 协议、24kHz PCM）。
 * <p>
 * 流式输出：{@link #startStreaming} → 多次 {@link #appendText} → {@link #finishInput}
 * 模式：server_commit。
 * <p>
 * {@link #speak}：整段 append + session.finish。
 */
public class RealtimeTtsSpeaker {
    /**
     * Sent as a Bearer token; while it is empty, speak and startStreaming report an error without
     * connecting.
     */
    public static String apiKey = "";

    private static final Gson gson = new Gson();
    private final OkHttpClient httpClient = new OkHttpClient.Builder().build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Single thread used to send session.update after a socket opens.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * The current socket; a listener clears it on failure or close only while it is still that
     * listener's socket.
     */
    private WebSocket socket;

    private AudioTrack audioTrack;
    private Runnable doneCallback;
    private Runnable errorCallback;
    /**
     * Set by stop(); handleMessage and writeAudio drop incoming data while it is true.
     */
    private volatile boolean stopped;
    /** 每次连接自增，区分已关闭连接 */
    private volatile int sessionSeq;

    /** 终端模式 speak 用：等 session ready 后 append + finish */
    private String pendingText;
    /** 流式模式：input 已打开，等 session ready 后补发 textBuffer */
    private volatile boolean inputOpen;
    /**
     * In streaming mode, true from the first session.created/updated event until stop();
     * appendText sends directly only while it is true.
     */
    private volatile boolean sessionReady;
    /**
     * Holds text appended before the session is ready, and also serves as the lock that orders
     * appendText, finishInput and the flush in handleMessage.
     */
    private final StringBuilder textBuffer = new StringBuilder();
    /** 流式模式：session ready 前调用了 finishInput，ready 后补发 session.finish */
    private volatile boolean finishPending;
    /** speak 的延迟连接任务，stop 时取消 */
    private final Runnable connectSpeakTask = this::connectSpeak;

    /**
     * The holder class creates the instance once, on first use, through class initialization.
     */
    private static class InstanceHolder {
        static final RealtimeTtsSpeaker INSTANCE = new RealtimeTtsSpeaker();
    }

    public static RealtimeTtsSpeaker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /** 终端模式：整段 append 后立即 session.finish */
    public void speak(String fullText, Runnable onComplete, Runnable onError) {
        // Any earlier session is torn down first, so its callbacks are cleared before new ones are
        // set.
        stop();
        if (StringUtils.isTrimEmpty(fullText)) {
            // Blank text completes at once, with no connection.
            if (onComplete != null) mainHandler.post(onComplete);
            return;
        }
        if (StringUtils.isEmpty(apiKey)) {
            if (onError != null) mainHandler.post(() -> runCallback(onError));
            return;
        }
        doneCallback = onComplete;
        errorCallback = onError;
        pendingText = fullText.trim();
        stopped = false;
        new StringBuilder().append("speak textLen=").append(pendingText != null ? pendingText.length() : 0);
        // 短延迟后再建立连接
        mainHandler.postDelayed(connectSpeakTask, 150);
    }

    /** 流式输出：开启 input 通道，session ready 后补发文本 */
    public void startStreaming(Runnable onComplete, Runnable onError) {
        stop();
        if (StringUtils.isEmpty(apiKey)) {
            if (onError != null) mainHandler.post(onError);
            return;
        }
        doneCallback = onComplete;
        errorCallback = onError;
        // inputOpen is set before connecting, so appendText can buffer text while the socket
        // opens.
        inputOpen = true;
        textBuffer.setLength(0);
        sessionReady = false;
        stopped = false;
        connectStream();
    }

    public void stop() {
        // Set first, so messages that arrive during teardown are ignored.
        stopped = true;
        mainHandler.removeCallbacks(connectSpeakTask);
        finishPending = false;
        // Runnables posted earlier through runDoneCallback/runErrorCallback read these fields only
        // when they run, so after this they do nothing unless a new session sets them again.
        doneCallback = null;
        errorCallback = null;
        sessionReady = false;
        inputOpen = false;
        textBuffer.setLength(0);
        pendingText = null;
        WebSocket current = socket;
        if (current != null) {
            try {
                // Closes with the normal-closure code 1000.
                current.close(1000, null);
            } catch (Exception ignored) {
            }
            socket = null;
        }
        releaseAudioTrack();
    }

    /** 流式：追加一句/块（已清洗），立即送 TTS */
    public void appendText(String delta) {
        if (delta == null) return;
        String t = delta.trim();
        if (t.isEmpty()) {
            return;
        }
        // Text outside a streaming session (before startStreaming or after stop) is dropped.
        if (!inputOpen) {
            return;
        }
        synchronized (textBuffer) {
            // Once the session is ready, text goes out at once; before that it waits in textBuffer
            // and is sent as one append. E.g. "Hi" and "there" buffered early go out as "Hithere",
            // since nothing is inserted between pieces.
            if (sessionReady && socket != null) {
                sendTextAppend(t);
            } else {
                textBuffer.append(t);
            }
        }
    }

    /** 结束输入，等服务端播完后 session.finished */
    public void finishInput() {
        if (!inputOpen) return;
        synchronized (textBuffer) {
            if (!sessionReady) {
                // Before the session is ready, this only marks finishPending; handleMessage sends
                // session.finish after flushing the buffer.
                finishPending = true;
                return;
            }
        }
        sendSessionFinish();
    }

    private void connectStream() {
        // Each connection gets a new number, so a listener whose number no longer matches
        // sessionSeq ignores its own failure.
        sessionSeq++;
        final int seq = sessionSeq;
        Request request = new Request.Builder()
                .url(AppConfig.ttsUrl)
                .addHeader("Authorization", "Bearer " + apiKey)
                .build();
        // true selects the streaming path, where session readiness flushes textBuffer;
        // connectSpeak passes false and uses pendingText instead.
        socket = httpClient.newWebSocket(request, new TtsSocketListener(true, seq));
    }

    private void connectSpeak() {
        sessionSeq++;
        final int seq = sessionSeq;
        Request request = new Request.Builder()
                .url(AppConfig.ttsUrl)
                .addHeader("Authorization", "Bearer " + apiKey)
                .build();
        socket = httpClient.newWebSocket(request, new TtsSocketListener(false, seq));
    }

    private class TtsSocketListener extends WebSocketListener {
        private final boolean streaming;
        private final int sessionId;

        TtsSocketListener(boolean streaming, int sessionId) {
            this.streaming = streaming;
            this.sessionId = sessionId;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            // session.update is sent from the executor, not from the OkHttp callback thread.
            executor.execute(this::startSession);
        }

        private void startSession() {
            sendSessionUpdate();
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            handleMessage(text);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            if (socket == webSocket) socket = null;
            // A stale listener clears socket only if it is still its own socket, then stops here
            // because sessionSeq has moved on.
            if (sessionId != sessionSeq) {
                return;
            }
            // Failures whose message contains "Cancel" skip the error callback; every failure of
            // the current session posts the done callback, after any error callback.
            if (t != null && t.getMessage() != null && !t.getMessage().contains("Cancel")) {
                mainHandler.post(this::runErrorCallback);
            }
            mainHandler.post(this::runDoneCallback);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            if (socket == webSocket) socket = null;
        }

        private void runErrorCallback() {
            if (errorCallback != null) errorCallback.run();
        }

        private void runDoneCallback() {
            if (doneCallback != null) doneCallback.run();
        }
    }

    private void sendTextAppend(String text) {
        JsonObject obj = new JsonObject();
        obj.addProperty("event_id", newEventId());
        obj.addProperty("type", "input_text_buffer.append");
        obj.addProperty("text", text);
        sendRaw(gson.toJson(obj));
    }

    private void sendSessionFinish() {
        String json = "{\"event_id\":\"" + newEventId()
                + "\",\"type\":\"session.finish\"}";
        sendRaw(json);
    }

    private void sendSessionUpdate() {
        String language = languageName();
        String json = "{\"event_id\":\"" + newEventId()
                + "\",\"type\":\"session.update\",\"session\":{"
                + "\"voice\":\"Cherry\","
                + "\"mode\":\"server_commit\","
                + "\"language_type\":\"" + language + "\","
                + "\"response_format\":\"pcm\","
                + "\"sample_rate\":24000}}";
        sendRaw(json);
    }

    private void sendRaw(String json) {
        WebSocket current = socket;
        if (current == null) return;
        current.send(json);
    }

    /** 按当前 App 语言指定 TTS 语言 */
    private static String languageName() {
        return LanguageUtil.isEnglishLocale() ? "English" : "Chinese";
    }

    private String newEventId() {
        return "event_" + UUID.randomUUID().toString().substring(0, 8);
    }

    private void handleMessage(String text) {
        // Everything after stop() is ignored. One message may hold several lines, each optionally
        // prefixed with "data:", and only lines starting with '{' are parsed.
        if (stopped || text == null || text.isEmpty()) return;
        try {
            for (String line : text.split("\n")) {
                line = line.trim();
                if (line.startsWith("data:")) {
                    line = line.substring(5).trim();
                }
                if (line.isEmpty() || line.charAt(0) != '{') continue;
                JsonObject obj = gson.fromJson(line, JsonObject.class);
                if (obj == null) continue;
                String type = obj.has("type") ? obj.get("type").getAsString() : "";
                if ("response.audio.delta".equals(type) && obj.has("delta")) {
                    // Each delta is base64 PCM written straight to the track, which is created on
                    // the first audio chunk.
                    byte[] pcm = Base64.decode(obj.get("delta").getAsString(), Base64.NO_WRAP);
                    if (pcm != null && pcm.length > 0) {
                        writeAudio(pcm);
                    }
                } else if ("error".equals(type)) {
                    // The text comes from a top-level message, else from error.message, else this
                    // default; after the error callback is posted the remaining lines are skipped.
                    String err = "TTS 服务错误";
                    if (obj.has("message")) {
                        err = obj.get("message").getAsString();
                    } else if (obj.has("error") && obj.get("error").isJsonObject()) {
                        try {
                            JsonObject errObj = obj.getAsJsonObject("error");
                            String m = errObj.has("message") ? errObj.get("message").getAsString() : null;
                            if (m != null && !m.isEmpty()) {
                                err = m;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // The raw line is cut to 300 characters plus "..." for the log text.
                    String detail = line.length() > 300 ? line.substring(0, 300) + "..." : line;
                    new StringBuilder().append("server error: ").append(err).append(" raw=").append(detail);
                    mainHandler.post(this::runErrorCallback);
                    break;
                } else if ("session.updated".equals(type) || "session.created".equals(type)) {
                    // Both event types land here. The streaming flush empties textBuffer and speak
                    // mode nulls pendingText, so a second ready event sends no text again.
                    if (inputOpen) {
                        // Set under the lock after the flush, so appendText calls from here on send directly.
                        synchronized (textBuffer) {
                            String pending = textBuffer.toString();
                            textBuffer.setLength(0);
                            if (!pending.isEmpty()) {
                                sendTextAppend(pending);
                            }
                            sessionReady = true;
                            if (finishPending) {
                                finishPending = false;
                                sendSessionFinish();
                            }
                        }
                    } else if (pendingText != null) {
                        String fullText = pendingText;
                        pendingText = null;
                        new StringBuilder().append("session ready, send append+finish textLen=")
                                .append(fullText.length());
                        // Long text goes out in 600-character appends; e.g. 1300 characters are
                        // sent as 600, 600 and 100, then one session.finish.
                        if (fullText.length() <= 600) {
                            sendTextAppend(fullText);
                        } else {
                            for (int i = 0; i < fullText.length(); i += 600) {
                                sendTextAppend(fullText.substring(i, Math.min(i + 600, fullText.length())));
                            }
                        }
                        sendSessionFinish();
                    }
                } else if ("session.finished".equals(type)) {
                    // Done runs 200 ms after session.finished.
                    mainHandler.postDelayed(this::runDoneCallback, 200);
                }
            }
        } catch (Exception e) {
            // Any parse or send exception posts the error callback.
            mainHandler.post(this::runFailureCallback);
        }
    }

    private void writeAudio(byte[] chunk) {
        // A chunk under 2 bytes cannot hold one 16-bit sample.
        if (stopped || chunk == null || chunk.length < 2) return;
        if (!ensureAudioTrack()) return;
        AudioTrack track = audioTrack;
        if (track != null) {
            track.write(chunk, 0, chunk.length);
        }
    }

    private boolean ensureAudioTrack() {
        if (audioTrack != null) return true;
        try {
            int min = AudioTrack.getMinBufferSize(
                    24000,
                    AudioFormat.CHANNEL_OUT_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);
            // At least 48000 bytes, about one second of 24 kHz 16-bit mono audio (24000 × 2).
            int buf = Math.max(min, 48000);
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(24000)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(buf)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .build();
            // Playback starts when the track is created; later chunks are appended with write.
            audioTrack.play();
            return true;
        } catch (Exception e) {
            // If the track cannot be built, the error callback is posted and this chunk is
            // dropped; the next chunk tries again.
            Runnable onError = errorCallback;
            if (onError != null) {
                mainHandler.post(onError);
            }
            return false;
        }
    }

    private void releaseAudioTrack() {
        AudioTrack t = audioTrack;
        // The field is cleared first, so the next audio chunk builds a fresh track.
        audioTrack = null;
        if (t != null) {
            try {
                if (t.getState() == 1 || t.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    t.stop();
                }
            } catch (Exception ignored) {
            }
            try {
                t.release();
            } catch (Exception ignored) {
            }
        }
    }

    private void runErrorCallback() {
        Runnable onError = errorCallback;
        if (onError != null) onError.run();
    }

    private void runDoneCallback() {
        Runnable onDone = doneCallback;
        if (onDone != null) onDone.run();
    }

    private void runFailureCallback() {
        Runnable onError = errorCallback;
        if (onError != null) onError.run();
    }

    private static void runCallback(Runnable r) {
        r.run();
    }
}
