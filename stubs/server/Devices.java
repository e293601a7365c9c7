/*
 * Part of the stand-in for the app's REST backend (not the real service): devices as the app reads
 * them. Binding gives a device what its model has (type, or the one an operator registered for its
 * code, the archive it belongs to, firmware, settings' defaults); the bed list links it to the
 * archive that names it; sharing copies it to a member with the rights the owner gave; settings,
 * roles, rights, bed commands, the player and firmware upgrades are kept per device code.
 */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Devices {
    /** Model codes (as the device code holds them) and the deviceType and belongType of each; first match wins. */
    private static final String[][] MODELS = {
        {"YYB3", "3", "2"}, {"YYB5", "3", "2"}, {"YYB8", "3", "2"}, {"YYC3", "3", "2"}, {"YYC5", "3", "2"},
        {"YZB", "1", "1"}, {"YYB", "2", "1"}, {"YKC", "2", "1"}, {"YBB", "2", "1"}, {"YYC2", "2", "1"},
        {"YQH", "15", "1"}, {"YAR1", "15", "1"},
    };
    /** The archive kinds a device is bound to, with the belongType each gives. */
    private static final String[][] ARCHIVES = {{"file", "1"}, {"adult", "2"}, {"teen", "3"}};
    /** The firmware a device ships with, and the latest release an upgrade installs. */
    static final String SHIPPED_FIRMWARE = "0.9.0";
    static final String LATEST_FIRMWARE = "1.0.0";
    /** How long a firmware upgrade runs on the device. */
    static final long UPGRADE_MILLIS = 3_000;
    /** The rights a role answer carries; an owner holds them all, a member those the owner gave. */
    private static final String[] RIGHTS = {"callRights", "fileRights", "musicRights", "musicRole", "operateRights",
        "reportRights", "signRights", "warnRights", "warnRole", "watchPlaybackRights", "watchRights", "wakeAiRights"};
    /** Rights a share grants, with the words the member list shows for them. */
    private static final String[][] SHARED_RIGHTS = {{"fileRights", "文件管理"}, {"warnRole", "告警"},
        {"musicRole", "音乐"}, {"musicRights", "音乐控制"}, {"operateRights", "设备操作"}, {"reportRights", "报告"},
        {"wakeAiRights", "AI语音唤醒"}};
    /** What getUserRights' type asks about. */
    private static final Map<String, String> RIGHT_TYPES = Map.of("2", "reportRights", "5", "watchPlaybackRights");
    /** The settings a new device has (DeviceConfBean). */
    private static final Map<String, Object> CONF = Map.ofEntries(Map.entry("lightConf", "1"),
            Map.entry("heartRateLight", "0"), Map.entry("breatheLight", "0"), Map.entry("faceCoverLight", "0"),
            Map.entry("cryLight", "0"), Map.entry("heartRateNotice", "1"), Map.entry("breatheNotice", "1"),
            Map.entry("faceCoverNotice", "1"), Map.entry("cryNotice", "1"), Map.entry("screenDisplaySwitch", "1"),
            Map.entry("screenRestTimeStart", "22:00"), Map.entry("screenRestTimeEnd", "07:00"),
            Map.entry("doubleClickCommand", "1"), Map.entry("motorLiftingRate", "1"), Map.entry("aiVoiceNotDisturbTime", ""));
    /** Coax-to-sleep lengths in minutes, by the time the app picks (1..5). */
    private static final int[] COAX_MINUTES = {5, 10, 15, 25, 45};
    /** Player timer lengths in minutes, by the playTime code the app sends (1..4). */
    private static final int[] TIMER_MINUTES = {5, 10, 15, 30};

    private final Store store;
    private final Music music;

    Devices(Store store, Music music) {
        this.store = store;
        this.music = music;
    }

    /** Answers a device route, or null when the op is not a device one. */
    Object answer(Store.Route r, Map<String, Object> p, String user, String path) {
        switch (r.op) {
            case "bind":
                return bind(p, user);
            case "precheck": {
                Map<String, Object> holder = owner(Store.str(p.get("code")));
                if (holder != null && !user.equals(holder.get("consumerId"))) return Store.fail(500, "设备已被绑定，不可重复绑定");
                return Store.ok(null);
            }
            case "share":
                return share(p, user);
            case "shareList": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> b : store.table("bed").values()) {
                    if (!user.equals(b.get("sharerId"))) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("deviceCode", b.get("deviceCode"));
                    row.put("shareConsumerId", b.get("consumerId"));
                    row.put("shareConsumerName", b.get("nickName") != null ? b.get("nickName") : b.get("mobileNo"));
                    row.put("mobileNo", b.get("mobileNo"));
                    row.put("titleType", b.get("titleType"));
                    List<String> rights = new ArrayList<>();
                    for (String[] right : SHARED_RIGHTS) if ("1".equals(Store.str(b.get(right[0])))) rights.add(right[1]);
                    row.put("rightsDesc", String.join("、", rights));
                    out.add(row);
                }
                return Store.ok(out);
            }
            case "unshare": {
                String code = Store.str(p.get("deviceCode")), member = Store.str(p.get("id"));
                store.table("bed").values().removeIf(b -> user.equals(b.get("sharerId")) && member != null && member.equals(b.get("consumerId"))
                        && (code == null || code.equals(b.get("deviceCode"))));
                recount(code);
                return Store.ok(null);
            }
            case "leave": {
                String code = Store.str(p.get("id"));
                store.table("bed").values().removeIf(b -> user.equals(b.get("consumerId")) && "2".equals(b.get("relationType"))
                        && code != null && code.equals(b.get("deviceCode")));
                recount(code);
                return Store.ok(null);
            }
            case "unbind": {
                Map<String, Object> bed = store.find("bed", user, "id", p.get("id"));
                if (bed == null) return Store.fail(500, "设备不存在");
                Object code = bed.get("deviceCode");
                store.table("bed").values().removeIf(b -> b == bed || user.equals(b.get("sharerId")) && code.equals(b.get("deviceCode")));
                recount(Store.str(code));
                return Store.ok(null);
            }
            case "role": {
                Map<String, Object> bed = bedOf(user, p);
                if (bed == null) return Store.fail(500, "设备不存在");
                Map<String, Object> out = new LinkedHashMap<>(bed);
                for (String right : RIGHTS) out.put(right, owns(bed) ? 1 : bed.getOrDefault(right, 0));
                return Store.ok(out);
            }
            case "rights": {
                Map<String, Object> bed = bedOf(user, p);
                String right = RIGHT_TYPES.getOrDefault(Store.str(p.get("type")), "operateRights");
                return Store.ok(bed != null && (owns(bed) || "1".equals(Store.str(bed.get(right)))));
            }
            case "init": {
                Map<String, Object> bed = bedOf(user, p);
                Map<String, Object> out = new LinkedHashMap<>(bed == null ? Map.of("deviceCode", String.valueOf(p.get("deviceCode"))) : bed);
                out.put("state", bed == null ? 0 : 1);
                return Store.ok(out);
            }
            case "conf": {
                String code = store.deviceCode(p);
                Map<String, Object> bed = code == null ? null : store.find("bed", user, "deviceCode", code);
                if (bed == null) return Store.fail(500, "设备不存在");
                Map<String, Object> out = new LinkedHashMap<>(CONF);
                out.put("deviceCode", code);
                out.put("deviceId", bed.get("id"));
                out.put("deviceType", bed.get("deviceType"));
                Map<String, Object> state = store.table("device").get(code);
                if (state != null) out.putAll(state);
                return Store.ok(out);
            }
            case "touch": {
                Map<String, Object> out = new LinkedHashMap<>(Map.of("deviceCode", String.valueOf(p.get("deviceCode")),
                        "configType", String.valueOf(p.get("type")), "configLevel", 2, "breath", 0, "cry", 0, "face", 0, "heart", 0));
                for (Map<String, Object> row : store.match("warnConfig", user, Map.of("deviceCode", out.get("deviceCode"), "configType", out.get("configType")))) {
                    out.putAll(row);
                }
                return Store.ok(out);
            }
            case "coax": {
                @SuppressWarnings("unchecked")
                Map<String, Object> coax = (Map<String, Object>) state(p).getOrDefault("coax", Map.of());
                Map<String, Object> out = new LinkedHashMap<>(Map.of("time", 1, "lightType", 0, "isExecute", false, "totalTime", 0, "alreadyTime", 0));
                out.putAll(coax);
                if (coax.get("start") != null) {
                    long already = (System.currentTimeMillis() - ((Number) coax.get("start")).longValue()) / 1000;
                    out.put("alreadyTime", already);
                    out.put("isExecute", already < ((Number) out.get("totalTime")).longValue());
                }
                return Store.ok(out);
            }
            case "sleep": {
                Map<String, Object> coax = new LinkedHashMap<>();
                int time = Math.max(1, Math.min(COAX_MINUTES.length, num(p.get("time"), 1)));
                coax.put("time", time);
                coax.put("lightType", num(p.get("lightType"), 0));
                coax.put("totalTime", COAX_MINUTES[time - 1] * 60);
                if ("1".equals(Store.str(p.get("type")))) coax.put("start", System.currentTimeMillis());
                state(p).put("coax", coax);
                log(p, user, path);
                return Store.ok(player(p));
            }
            case "player":
                return Store.ok(player(p));
            case "play": {
                // the device keeps what it was told to play, as other commands keep their settings
                Map<String, Object> state = state(p);
                for (Map.Entry<String, Object> e : p.entrySet()) {
                    if (!e.getKey().equals("id")) state.put(path.endsWith("setDefaultNoise") ? "default" + e.getKey() : e.getKey(), e.getValue());
                }
                if (p.get("cutSong") != null) {
                    state.put("type", "1");
                    music.step(state, user, "1".equals(Store.str(p.get("cutSong"))) ? -1 : 1);
                }
                if (p.get("type") != null || p.get("playTime") != null) state.put("playStart", System.currentTimeMillis());
                log(p, user, path);
                return Store.ok(player(p));
            }
            case "bedCmd": {
                store.run(new Store.Route(r.method + " x cmd"), p, user, path);
                // what the control screens read back: a toast when the bed is not there to take the command
                boolean offline = !"1".equals(Store.str(state(p).get("isOnline")));
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("isToast", offline ? 1 : 0);
                out.put("toastMsg", offline ? "设备离线" : "");
                return Store.ok(out);
            }
            case "alarm": {
                // the stored alarm of the side, else none; with the mattress's air bags as its device reports them
                Map<String, Object> out = new LinkedHashMap<>(Map.of("deviceCode", Store.str(p.get("deviceCode")),
                        "selectLeftRight", num(p.get("selectLeftRight"), 2), "alarmClockExist", 0));
                List<Map<String, Object>> rows = store.match("alarm", user, p);
                if (!rows.isEmpty()) {
                    out.putAll(rows.get(rows.size() - 1));
                    out.put("alarmClockExist", 1);
                    // the time the app sent as HHmm, shown as HH:mm
                    String clock = String.valueOf(out.get("alarmClock"));
                    out.put("timeDisplay", clock.matches("\\d{4}") ? clock.substring(0, 2) + ":" + clock.substring(2) : clock);
                }
                for (String k : new String[] {"airBagLeftState", "airBagRightState"}) out.put(k, state(p).getOrDefault(k, 0));
                return Store.ok(out);
            }
            case "sensor": {
                // the device's own presence, as the pairing screen reads it (0 online, 1 offline), since a ring
                // pairs through the device; and the ring paired to it (bindO2Ring), absent before one is
                Object ring = state(p).get("ringName");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("deviceCode", store.deviceCode(p));
                out.put("isOnline", "1".equals(state(p).get("isOnline")) ? 0 : 1);
                if (ring != null) out.put("sensorInfo", Map.of("sensorName", ring));
                return Store.ok(out);
            }
            case "archive":
                return Store.ok(archive(p.get("fileId"), user));
            case "upgrade": {
                Object list = p.get("deviceIdList");
                for (Object id : list instanceof Collection ? (Collection<?>) list : List.of(String.valueOf(list))) {
                    String code = store.deviceCode(Map.of("deviceId", Store.str(id)));
                    for (Map<String, Object> b : store.table("bed").values()) {
                        if (!b.get("deviceCode").equals(code)) continue;
                        b.put("upgradeStatus", "1");
                        b.put("upgradeStart", System.currentTimeMillis());
                    }
                }
                return store.run(new Store.Route(r.method + " x create otaLog"), p, user, path);
            }
            case "upgradeStatus": {
                Map<String, Object> bed = bedOf(user, p);
                return Store.ok(bed == null ? null : upgraded(bed));
            }
            case "count": {
                // what the device reported in the time range: its readings, and its presence while online
                String from = Store.str(p.get("startTime")), to = Store.str(p.get("endTime")), code = store.deviceCode(p);
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> row : store.table("reading").values()) {
                    String t = Store.str(row.get("dataTime"));
                    if (code.equals(row.get("deviceCode")) && t != null && t.compareTo(from) >= 0 && t.compareTo(to) <= 0) out.add(Map.of("time", millis(t), "count", 1));
                }
                if ("1".equals(state(p).get("isOnline"))) out.add(Map.of("time", System.currentTimeMillis(), "count", 1));
                return Store.ok(out);
            }
            case "files": {
                // the archive files of the user's device: its prescription's, else the ones the binding names
                Map<String, Object> bed = bedOf(user, p);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("deviceCode", p.get("deviceCode"));
                if (bed != null) for (String k : new String[] {"braceletFileId", "fileId"}) out.put(k, linked(bed).get(k));
                List<Map<String, Object>> rows = store.match("prescription", user, p);
                if (!rows.isEmpty()) out.putAll(rows.get(rows.size() - 1));
                return Store.ok(out);
            }
            case "bindable": {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> b : store.rows("bed", user)) {
                    if (!owns(b)) continue;
                    Map<String, Object> row = new LinkedHashMap<>(b);
                    row.put("deviceId", b.get("id"));
                    out.add(row);
                }
                return Store.ok(out);
            }
            case "beds":
                for (Map<String, Object> b : store.rows("bed", user)) linked(upgraded(b));
                StringBuilder list = new StringBuilder(r.method + " x list bed");
                r.opts.forEach((k, v) -> list.append(' ').append(k).append('=').append(v));
                return store.run(new Store.Route(list.toString()), p, user, path);
            default:
                return null;
        }
    }

    private Object bind(Map<String, Object> p, String user) {
        String code = Store.str(p.get("deviceCode"));
        if (code == null) return Store.fail(500, "设备不存在");
        Map<String, Object> bed = owner(code);
        if (bed != null && !user.equals(bed.get("consumerId"))) return Store.fail(500, "设备已被绑定，不可重复绑定");
        boolean again = bed != null;
        if (bed == null) {
            Map<String, Object> fields = new LinkedHashMap<>(p);
            String[] model = {"", "0", "1"};
            for (String[] m : MODELS) {
                if (code.contains(m[0])) {
                    model = m;
                    break;
                }
            }
            Object archive = p.get("babyId");
            String belong = archive == null ? model[2] : store.table("file").containsKey(Store.str(archive)) ? "1"
                    : store.table("adult").containsKey(Store.str(archive)) ? "2" : store.table("teen").containsKey(Store.str(archive)) ? "3" : model[2];
            fields.put("deviceName", code);
            // the type an operator registered for the code (StandInServer.deviceType), else its model's
            fields.put("deviceType", state(p).getOrDefault("deviceType", Integer.parseInt(model[1])));
            fields.put("belongType", belong);
            fields.put("relationType", "1");
            fields.put("isOnline", state(p).getOrDefault("isOnline", "0"));
            fields.put("softVersion", SHIPPED_FIRMWARE);
            fields.put("newVersion", LATEST_FIRMWARE);
            fields.put("isUpdate", !SHIPPED_FIRMWARE.equals(LATEST_FIRMWARE));
            fields.put("upgradeStatus", "0");
            fields.put("selectLeftRight", "2");
            fields.put("warnRole", "1");
            for (String s : new String[] {"warnHeartSwitch", "warnBreathSwitch", "warnFaceSwitch", "warnCrySwitch"}) fields.put(s, "0");
            if (archive != null) fields.put("fileId", archive);
            bed = store.insert("bed", user, fields);
            recount(code);
        }
        // "1001": bound with nothing left to set up: bound before, or a QR code's device (only the QR paths send
        // babyId, maternalType or projectId) that is already online; else 200, and its set-up follows
        boolean scanned = p.get("babyId") != null || p.get("maternalType") != null || p.get("projectId") != null;
        boolean ready = scanned && "1".equals(state(p).get("isOnline"));
        return Store.ok(Map.of("code", again || ready ? "1001" : "200", "deviceBedId", bed.get("id")));
    }

    /** The user's own archive (a child's, or an adult or teen profile), else the one that a device shared with the user names. */
    Map<String, Object> archive(Object fileId, String user) {
        String id = Store.str(fileId);
        Map<String, Object> file = null;
        for (String[] kind : ARCHIVES) {
            if (file == null) file = store.find(kind[0], user, "fileId", id);
        }
        for (Map<String, Object> b : store.rows("bed", user)) {
            for (String[] kind : ARCHIVES) {
                if (file == null && id != null && id.equals(Store.str(linked(b).get("fileId")))) file = store.table(kind[0]).get(id);
            }
        }
        return file;
    }

    private Object share(Map<String, Object> p, String user) {
        Map<String, Object> mine = store.find("bed", user, "id", p.get("deviceId"));
        if (mine == null || !owns(mine)) return Store.fail(500, "设备不存在");
        String to = String.valueOf(p.get("shareConsumerMobileNo")).replaceAll("\\s", "+");
        Map<String, Object> target = store.table("user").values().stream().filter(x -> to.equals(x.get("account"))).findFirst().orElse(null);
        if (target == null) return Store.fail(500, "手机号未注册");
        Map<String, Object> fields = new LinkedHashMap<>(mine);
        for (String k : new String[] {"id", "consumerId", "createTime", "upgradeStart"}) fields.remove(k);
        fields.putAll(p);
        fields.remove("deviceId");
        fields.remove("shareConsumerMobileNo");
        fields.put("relationType", "2");
        fields.put("sharerId", user);
        fields.put("mobileNo", target.get("mobileNo"));
        fields.put("nickName", target.get("nickName"));
        store.table("bed").values().removeIf(b -> target.get("id").equals(b.get("consumerId")) && mine.get("deviceCode").equals(b.get("deviceCode")));
        Object id = store.insert("bed", Store.str(target.get("id")), fields).get("id");
        recount(Store.str(mine.get("deviceCode")));
        return Store.ok(id);
    }

    /**
     * The bed row with the archive that names it last (the child's archive made by the wizard or picked to
     * restore, or the adult or teen profile it was bound to): its fileId and belongType, and for a profile
     * the braceletFileId the ring's screens read.
     */
    private Map<String, Object> linked(Map<String, Object> bed) {
        Map<String, Object> own = owner(Store.str(bed.get("deviceCode")));
        if (own != null && own != bed) {
            // a member's copy names what the owner's binding names
            linked(own);
            for (String k : new String[] {"fileId", "belongType", "braceletFileId"}) {
                if (own.get(k) == null) bed.remove(k);
                else bed.put(k, own.get(k));
            }
            return bed;
        }
        // an archive deleted since is no longer the device's
        for (String k : new String[] {"fileId", "braceletFileId"}) {
            Object id = bed.get(k);
            if (id != null && Arrays.stream(ARCHIVES).noneMatch(kind -> store.table(kind[0]).containsKey(Store.str(id)))) bed.remove(k);
        }
        Map<String, Object> last = null;
        String belong = null;
        for (String[] kind : ARCHIVES) {
            for (Map<String, Object> row : store.rows(kind[0], Store.str(bed.get("consumerId")))) {
                if (!bed.get("id").equals(Store.str(row.get("deviceId")))) continue;
                if (last == null || stamp(row).compareTo(stamp(last)) >= 0) {
                    last = row;
                    belong = kind[1];
                }
            }
        }
        if (last == null) return bed;
        bed.put("fileId", last.get("id"));
        bed.put("belongType", belong);
        if (!belong.equals("1")) bed.put("braceletFileId", last.get("id"));
        return bed;
    }

    private static String stamp(Map<String, Object> row) {
        return Store.str(row.getOrDefault("updateTime", row.get("createTime")));
    }

    /** The bed row with an upgrade that has run its time finished: the device now runs the new firmware. */
    private Map<String, Object> upgraded(Map<String, Object> bed) {
        Object start = bed.get("upgradeStart");
        if ("1".equals(bed.get("upgradeStatus")) && start != null && System.currentTimeMillis() - (Long) start >= UPGRADE_MILLIS) {
            for (Map<String, Object> b : store.table("bed").values()) {
                if (!b.get("deviceCode").equals(bed.get("deviceCode"))) continue;
                b.put("upgradeStatus", "2");
                b.put("softVersion", b.get("newVersion"));
                b.put("isUpdate", false);
                b.remove("upgradeStart");
            }
        }
        return bed;
    }

    /**
     * The player's state in the now-playing shape (MusicPlayBean): what the device was told to play, or
     * its default sound (else its first built-in one), for every bound device; null for any other.
     */
    private Map<String, Object> player(Map<String, Object> p) {
        Map<String, Object> state = state(p);
        Object song = state.get("noiseId") != null ? state.get("noiseId") : state.get("defaultnoiseId");
        if (song == null && owner(store.deviceCode(p)) == null) return null;
        if (song == null) song = store.table("noiseSong").keySet().stream().findFirst().orElse(null);
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> info = new LinkedHashMap<>(song == null ? Map.of() : song(song));
        info.put("isDefault", song != null && Store.str(song).equals(Store.str(state.get("defaultnoiseId"))));
        out.put("info", info);
        out.put("isPlay", "1".equals(Store.str(state.get("type"))));
        out.put("type", num(state.get("playMode"), 1));
        out.put("volume", num(state.get("volume"), 5));
        int timer = num(state.get("playTime"), 3);
        int total = TIMER_MINUTES[Math.max(1, Math.min(TIMER_MINUTES.length, timer)) - 1] * 60;
        long already = state.get("playStart") == null ? 0 : (System.currentTimeMillis() - (Long) state.get("playStart")) / 1000;
        out.put("totalTime", total);
        out.put("alreadyTime", Math.min(total, already));
        out.put("surplusTime", Math.max(0, total - already));
        Map<String, Object> bed = owner(store.deviceCode(p));
        out.put("deviceName", bed == null ? null : bed.get("deviceName"));
        return out;
    }

    private Map<String, Object> song(Object id) {
        for (String res : new String[] {"noiseSong", "officialSong"}) {
            Map<String, Object> row = store.table(res).get(Store.str(id));
            if (row != null) return row;
        }
        return Map.of("id", Store.str(id));
    }

    private Map<String, Object> state(Map<String, Object> p) {
        String code = String.valueOf(store.deviceCode(p));
        return store.table("device").computeIfAbsent(code, c -> new LinkedHashMap<>(Map.of("deviceCode", c, "isOnline", "0")));
    }

    private void log(Map<String, Object> p, String user, String path) {
        Map<String, Object> log = new LinkedHashMap<>();
        String code = store.deviceCode(p);
        log.put("deviceCode", code);
        Map<String, Object> bed = store.find("bed", user, "deviceCode", code);
        log.put("deviceBedId", bed == null ? null : bed.get("id"));
        log.put("command", path.substring(path.indexOf('/', path.indexOf('/') + 1) + 1));
        log.put("params", new LinkedHashMap<>(p));
        store.insert("deviceLog", user, log);
    }

    /** Sets the owner-and-members count on every row of the device. */
    private void recount(String code) {
        if (code == null) return;
        long n = store.table("bed").values().stream().filter(b -> code.equals(b.get("deviceCode"))).count();
        for (Map<String, Object> b : store.table("bed").values()) if (code.equals(b.get("deviceCode"))) b.put("relationConsumerCount", String.valueOf(n));
    }

    private static boolean owns(Map<String, Object> bed) {
        return "1".equals(Store.str(bed.get("relationType")));
    }

    private static long millis(String time) {
        return java.time.LocalDateTime.parse(time.replace(' ', 'T')).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static int num(Object v, int def) {
        try {
            return v == null ? def : (int) Double.parseDouble(Store.str(v));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    Map<String, Object> owner(String code) {
        return code == null ? null : store.table("bed").values().stream()
                .filter(b -> code.equals(b.get("deviceCode")) && owns(b)).findFirst().orElse(null);
    }

    private Map<String, Object> bedOf(String user, Map<String, Object> p) {
        String code = store.deviceCode(p);
        return code == null ? null : store.find("bed", user, "deviceCode", code);
    }
}
