/*
 * Part of the stand-in for the app's REST backend (not the real service): a plain stand-in for the
 * cribs, beds and cameras that write to the backend themselves, which can't be had here. An
 * operator call (POST dev/device/{deviceCode}/{event}, made by the launcher and the tests, never by
 * the app) makes a bound device come online or go offline, report a night's readings, raise a
 * warning from its latest reading, log a leave-bed event, send a message, capture a wonder moment
 * or record a playback clip; another (POST dev/deviceType/{deviceCode}/{deviceType}) registers a
 * device code's deviceType before it is bound.
 * Each row is made from the device and the time asked, for every user who holds the device, in the
 * shape the app's beans read.
 */
package server;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.BiFunction;

final class SimulatedDevice {
    private final Store store;
    /** Saves a file's bytes under a name and answers the URL it is served at. */
    private final BiFunction<String, byte[], String> files;

    SimulatedDevice(Store store, BiFunction<String, byte[], String> files) {
        this.store = store;
        this.files = files;
    }

    /** Runs one device event at the given time ("yyyy-MM-dd HH:mm:ss", or now). */
    Map<String, Object> act(String code, String event, String at) {
        List<Map<String, Object>> holders = new ArrayList<>();
        for (Map<String, Object> b : store.table("bed").values()) if (code.equals(b.get("deviceCode"))) holders.add(b);
        // a device joins the network (after its Wi-Fi set-up) before anyone has bound it
        if (holders.isEmpty() && !event.equals("online")) return Store.fail(500, "设备不存在");
        LocalDateTime t = at == null ? LocalDateTime.now() : LocalDateTime.parse(at, Records.TIME);
        String time = t.format(Records.TIME);
        Random random = new Random((code + time).hashCode());
        Map<String, Object> state = store.table("device").computeIfAbsent(code, k -> new LinkedHashMap<>(Map.of("deviceCode", code)));
        switch (event) {
            case "online":
            case "offline": {
                String on = event.equals("online") ? "1" : "0";
                state.put("isOnline", on);
                state.put("deviceVideoCache", 1);
                // a mattress's air bags report in with it; the network round trip it measures (ms)
                state.put("airBagLeftState", Integer.parseInt(on));
                state.put("airBagRightState", Integer.parseInt(on));
                state.put("ping", 5 + random.nextInt(80));
                for (Map<String, Object> b : holders) b.put("isOnline", on);
                return Store.ok(state);
            }
            case "night": {
                // readings every 30 minutes from 22:00 the evening before to 06:30 on the report day
                List<Object> made = new ArrayList<>();
                LocalDateTime from = t.toLocalDate().minusDays(1).atTime(22, 0);
                for (LocalDateTime r = from; !r.isAfter(t.toLocalDate().atTime(6, 30)); r = r.plusMinutes(30)) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("deviceCode", code);
                    row.put("fileId", holders.stream().filter(b -> "1".equals(b.get("relationType"))).findFirst().orElse(holders.get(0)).get("fileId"));
                    row.put("repDate", t.toLocalDate().toString());
                    row.put("dataTime", r.format(Records.TIME));
                    row.put("heartRate", 90 + random.nextInt(50));
                    row.put("breathRate", 18 + random.nextInt(30));
                    row.put("bodyMove", random.nextInt(10));
                    made.add(store.insert("reading", null, row).get("id"));
                }
                return Store.ok(made);
            }
            case "warn": {
                Map<String, Object> last = null;
                for (Map<String, Object> r : store.table("reading").values()) if (code.equals(r.get("deviceCode"))) last = r;
                int heart = last == null ? 90 + random.nextInt(80) : (int) Records.num(last.get("heartRate"));
                int breath = last == null ? 18 + random.nextInt(40) : (int) Records.num(last.get("breathRate"));
                boolean fast = heart > 140 || heart >= breath * 3;
                String detail = fast ? "心率异常：" + heart + "次/分" : "呼吸异常：" + breath + "次/分";
                String snap = files.apply(code + "-" + t.format(Records.TIME).replaceAll("\\D", "") + ".png", StandInServer.png(32, 24, fast ? 0xE05050 : 0xE0A030));
                for (Map<String, Object> b : holders) {
                    Map<String, Object> row = row(b, time);
                    row.put("warnInfoCode", fast ? 1 : 2);
                    row.put("warnInfoDetail", detail);
                    row.put("warnLevel", heart > 160 || breath > 50 ? 2 : 1);
                    row.put("warnPicUrl", snap);
                    put("warnLog", b, row, time);
                }
                clip(code, t, 30, snap);
                return Store.ok(detail);
            }
            case "leaveBed": {
                int minutes = 1 + random.nextInt(20);
                for (Map<String, Object> b : holders) {
                    Map<String, Object> row = row(b, time);
                    row.put("durationMinutes", minutes);
                    row.put("leaveAt", t.minusMinutes(minutes).format(Records.TIME));
                    row.put("triggerAt", time);
                    put("leaveBedLog", b, row, time);
                }
                return Store.ok(minutes);
            }
            case "message": {
                int n = 0;
                for (Map<String, Object> r : store.table("reading").values()) if (code.equals(r.get("deviceCode"))) n++;
                String text = state.get("deviceName") != null ? String.valueOf(state.get("deviceName")) : code;
                text += "1".equals(state.get("isOnline")) ? " 在线" : " 离线";
                text += "，已上报 " + n + " 条监测数据（" + time.substring(0, 16) + "）";
                for (Map<String, Object> b : holders) {
                    Map<String, Object> row = row(b, time);
                    row.put("msgContent", text);
                    put("message", b, row, time);
                }
                return Store.ok(text);
            }
            case "moment": {
                String img = files.apply(code + "-moment-" + time.replaceAll("\\D", "") + ".png", StandInServer.png(48, 36, 0x60A0E0 ^ random.nextInt(0x404040)));
                for (Map<String, Object> b : holders) {
                    String owner = Store.str(b.get("consumerId"));
                    String date = time.substring(0, 10);
                    Map<String, Object> row = null;
                    for (Map<String, Object> g : store.rows("babyGood", owner)) if (date.equals(g.get("date")) && code.equals(g.get("deviceCode"))) row = g;
                    if (row == null) {
                        row = row(b, time);
                        row.put("consumerFileId", b.get("fileId"));
                        row.put("date", date);
                        row.put("img", img);
                        put("babyGood", b, row, time);
                    } else {
                        row.put("img", row.get("img") + "," + img);
                    }
                }
                return Store.ok(img);
            }
            case "clip":
                return Store.ok(clip(code, t, 60, files.apply(code + "-" + time.replaceAll("\\D", "") + ".png", StandInServer.png(32, 24, 0x505050))));
            default:
                return Store.fail(404, "未知设备事件: " + event);
        }
    }

    /** Registers the deviceType of a device code before it is bound: binding gives the device that type. */
    Map<String, Object> register(String code, int deviceType) {
        Map<String, Object> state = store.table("device").computeIfAbsent(code, k -> new LinkedHashMap<>(Map.of("deviceCode", code, "isOnline", "0")));
        state.put("deviceType", deviceType);
        return Store.ok(state);
    }

    /** Stores a row for the holder of a device, stamped with the time of the event. */
    private void put(String res, Map<String, Object> bed, Map<String, Object> row, String time) {
        store.insert(res, Store.str(bed.get("consumerId")), row).put("createTime", time);
    }

    private static Map<String, Object> row(Map<String, Object> bed, String time) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("deviceCode", bed.get("deviceCode"));
        row.put("deviceId", bed.get("id"));
        row.put("deviceName", bed.get("deviceName"));
        if (bed.get("fileId") != null) row.put("fileId", bed.get("fileId"));
        row.put("dataTime", time);
        return row;
    }

    /** A recording of the given length ending at t: an (empty) MP4 file and its snapshot. */
    private Map<String, Object> clip(String code, LocalDateTime t, int seconds, String snap) {
        long end = t.atZone(ZoneId.systemDefault()).toEpochSecond();
        byte[] mp4 = {0, 0, 0, 16, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0};
        String file = code + "-" + end + ".mp4";
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("deviceCode", code);
        row.put("start", end - seconds);
        row.put("end", end);
        row.put("duration", seconds);
        row.put("file", file);
        row.put("format", 1);
        row.put("type", "mp4");
        row.put("snap", snap);
        row.put("timesTamp", String.valueOf(end));
        row.put("url", files.apply(file, mp4));
        return store.insert("clip", null, row);
    }

    /** Recordings of a device between two times in seconds, newest first. */
    List<Map<String, Object>> clips(String code, long from, long to) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : store.table("clip").values()) {
            long start = (long) Records.num(c.get("start"));
            if (code != null && code.equals(c.get("deviceCode")) && start >= from && start <= to) out.add(0, c);
        }
        return out;
    }
}
