/*
 * Stand-in for the outside realtime text-to-speech service that the AI chat's spoken replies go to
 * (RealtimeTtsSpeaker; not the real service, which can't be had here). A WebSocket server on
 * 127.0.0.1 (Java-WebSocket does the transport) that speaks the same session protocol: it answers
 * session.update with session.updated, each input_text_buffer.append with silent 24 kHz 16-bit
 * mono PCM as long as the text takes to say (0.2 s a character), and session.finish with
 * session.finished. It keeps the text each session was given.
 */
package server;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

public class SpeechStandIn extends WebSocketServer {
    private final List<StringBuilder> spoken = new ArrayList<>();
    private final CountDownLatch started = new CountDownLatch(1);

    public SpeechStandIn() {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
    }

    /** The address the app's setting (AppConfig.ttsUrl) points at, once started. */
    public String getUrl() throws InterruptedException {
        started.await(10, TimeUnit.SECONDS);
        return "ws://127.0.0.1:" + getPort() + "/api-ws/v1/realtime";
    }

    /** The texts spoken so far, one entry per session that was given any. */
    public synchronized List<String> spoken() {
        List<String> out = new ArrayList<>();
        for (StringBuilder text : spoken) if (text.length() > 0) out.add(text.toString());
        return out;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String auth = handshake.getFieldValue("Authorization");
        if (auth == null || auth.replaceFirst("^Bearer\\s*", "").isBlank()) {
            conn.close(1008, "missing api key");
            return;
        }
        StringBuilder text = new StringBuilder();
        synchronized (this) {
            spoken.add(text);
        }
        conn.setAttachment(text);
        send(conn, "session.created", null, null);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        Object parsed = Json.parse(message);
        if (!(parsed instanceof Map)) return;
        Map<?, ?> event = (Map<?, ?>) parsed;
        StringBuilder text = conn.getAttachment();
        switch (String.valueOf(event.get("type"))) {
            case "session.update":
                send(conn, "session.updated", null, null);
                break;
            case "input_text_buffer.append": {
                String t = String.valueOf(event.get("text"));
                synchronized (this) {
                    text.append(t);
                }
                byte[] silence = new byte[t.length() * 24000 * 2 / 5];
                send(conn, "response.audio.delta", "delta", Base64.getEncoder().encodeToString(silence));
                break;
            }
            case "session.finish":
                send(conn, "response.audio.done", null, null);
                send(conn, "session.finished", null, null);
                break;
            default:
                send(conn, "error", "message", "unknown event " + event.get("type"));
        }
    }

    private static void send(WebSocket conn, String type, String key, String value) {
        String id = "event_" + UUID.randomUUID().toString().substring(0, 8);
        conn.send(Json.write(key == null ? Map.of("event_id", id, "type", type) : Map.of("event_id", id, "type", type, key, value)));
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
