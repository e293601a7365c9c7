/*
 * Part of the stand-in for the app's REST backend (not the real service): the in-memory store and
 * the table-driven generic operations (create, batch, upsert, delete, list, page, detail, toggle,
 * device commands and state) that most endpoints of ConsumerApi map onto.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {
    /** Resources whose rows every signed-in user reads (writes still record their owner). */
    private static final Set<String> PUBLIC = Set.of("note", "reply", "section", "officialSong", "vaccine", "goods",
            "sku", "classification", "banner", "giftCard", "hospital", "course", "questionnaire", "coupon");
    /** Resources whose rows also carry their id under the name the app reads. */
    private static final Map<String, String> ALIAS = Map.of("note", "noteId", "reply", "replyId", "growthRecord",
            "recordId", "exercise", "exerciseId", "order", "orderId", "file", "fileId");
    /** Request parameters that steer paging, sorting and date ranges rather than filter by equality. */
    private static final Set<String> META = Set.of("pageNum", "pageSize", "orderByColumn", "isAsc", "dataTimeRangeBegin",
            "dataTimeRangeEnd", "startDate", "endDate", "queryDate", "timer", "appVersions", "imei");

    private final Map<String, Map<String, Map<String, Object>>> tables = new HashMap<>();
    private long nextId = 1;

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 200);
        body.put("msg", "操作成功");
        body.put("data", data);
        return body;
    }

    static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", code);
        body.put("msg", msg);
        return body;
    }

    static String str(Object v) {
        return v == null ? null : v instanceof Double && (Double) v == Math.rint((Double) v)
                ? String.valueOf(((Double) v).longValue()) : String.valueOf(v);
    }

    Map<String, Map<String, Object>> table(String res) {
        return tables.computeIfAbsent(res, k -> new LinkedHashMap<>());
    }

    Map<String, Object> insert(String res, String owner, Map<String, Object> fields) {
        Map<String, Object> row = new LinkedHashMap<>(fields);
        String id = String.valueOf(nextId++);
        row.put("id", id);
        if (ALIAS.containsKey(res)) row.put(ALIAS.get(res), id);
        if (owner != null) row.put("consumerId", owner);
        row.put("createTime", now());
        table(res).put(id, row);
        return row;
    }

    /** Loads the catalogue (seed.json): rows keep their ids, and stored rows are numbered after them. */
    @SuppressWarnings("unchecked")
    void seed(Map<String, Object> tables) {
        for (Map.Entry<String, Object> t : tables.entrySet()) {
            for (Object item : (List<Object>) t.getValue()) {
                Map<String, Object> row = new LinkedHashMap<>((Map<String, Object>) item);
                String id = str(row.get("id"));
                row.put("id", id);
                nextId = Math.max(nextId, Long.parseLong(id) + 1);
                if (ALIAS.containsKey(t.getKey())) row.putIfAbsent(ALIAS.get(t.getKey()), id);
                row.putIfAbsent("createTime", now());
                table(t.getKey()).put(id, row);
            }
        }
    }

    /** The rows of a resource this user may see, oldest first: their own, and the catalogue's (no owner). */
    List<Map<String, Object>> rows(String res, String owner) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : table(res).values()) {
            if (PUBLIC.contains(res) || owner.equals(row.get("consumerId")) || !row.containsKey("consumerId")) out.add(row);
        }
        return out;
    }

    /** Rows whose fields equal every scalar parameter they also hold. */
    List<Map<String, Object>> match(String res, String owner, Map<String, Object> params) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows(res, owner)) {
            if (matches(row, params) && inRange(row, params)) out.add(row);
        }
        return out;
    }

    private static boolean matches(Map<String, Object> row, Map<String, Object> params) {
        for (Map.Entry<String, Object> p : params.entrySet()) {
            Object v = p.getValue();
            if (META.contains(p.getKey()) || v instanceof Map || v instanceof Collection || !row.containsKey(p.getKey())) continue;
            if (!Arrays.asList(str(v).split(",")).contains(str(row.get(p.getKey())))) return false;
        }
        return true;
    }

    private static boolean inRange(Map<String, Object> row, Map<String, Object> params) {
        Object t = row.containsKey("dataTime") ? row.get("dataTime") : row.containsKey("repDate") ? row.get("repDate") : row.get("createTime");
        String time = str(t);
        if (time == null) return true;
        String from = str(params.getOrDefault("dataTimeRangeBegin", params.get("startDate")));
        String to = str(params.getOrDefault("dataTimeRangeEnd", params.get("endDate")));
        String day = str(params.get("queryDate"));
        if (day != null && !time.startsWith(day)) return false;
        if (from != null && time.compareTo(from) < 0) return false;
        return to == null || time.substring(0, Math.min(time.length(), to.length())).compareTo(to) <= 0;
    }

    Map<String, Object> find(String res, String owner, String key, Object value) {
        if (value == null) return null;
        String alias = ALIAS.get(res);
        for (Map<String, Object> row : rows(res, owner)) {
            if (str(value).equals(str(row.get(key))) || str(value).equals(row.get("id")) || alias != null && str(value).equals(str(row.get(alias)))) {
                return row;
            }
        }
        return null;
    }

    /** The device a request is about: its deviceCode, or the code of the binding its id names. */
    String deviceCode(Map<String, Object> p) {
        if (p.get("deviceCode") != null) return str(p.get("deviceCode"));
        for (String k : new String[] {"deviceId", "id"}) {
            Object v = p.get(k);
            if (v == null) continue;
            Map<String, Object> bed = table("bed").get(str(v));
            return bed != null ? str(bed.get("deviceCode")) : str(v);
        }
        return null;
    }

    /** Runs one table-driven operation. */
    Map<String, Object> run(Route r, Map<String, Object> p, String user, String path) {
        String res = r.res;
        String k = r.opt("k", "id");
        switch (r.op) {
            case "create":
                return ok(decorate(res, insert(res, user, p), user));
            case "batch": {
                Object list = p.remove(r.opt("list", "requestBody"));
                String replace = r.opt("replace", null);
                if (replace != null) table(res).values().removeIf(row -> user.equals(row.get("consumerId"))
                        && str(p.get(replace)) != null && str(p.get(replace)).equals(str(row.get(replace))));
                List<Object> made = new ArrayList<>();
                if (list instanceof Collection) {
                    for (Object item : (Collection<?>) list) {
                        Map<String, Object> fields = new LinkedHashMap<>(p);
                        if (item instanceof Map) for (Map.Entry<?, ?> e : ((Map<?, ?>) item).entrySet()) fields.put(String.valueOf(e.getKey()), e.getValue());
                        else fields.put("value", item);
                        made.add(insert(res, user, fields).get("id"));
                    }
                }
                return ok(made);
            }
            case "upsert": {
                Map<String, Object> row = find(res, user, k, p.get(k));
                String key = r.opt("key", null);
                if (row == null && key != null) {
                    Map<String, Object> want = new HashMap<>();
                    for (String f : key.split(",")) want.put(f, p.get(f));
                    row = rows(res, user).stream().filter(x -> matches(x, want) && want.keySet().stream()
                            .allMatch(f -> x.containsKey(f) == (want.get(f) != null))).findFirst().orElse(null);
                }
                if (row == null || !user.equals(row.get("consumerId"))) {
                    Map<String, Object> fields = new LinkedHashMap<>(p);
                    fields.remove("id");
                    row = insert(res, user, fields);
                }
                for (Map.Entry<String, Object> e : p.entrySet()) {
                    if (!e.getKey().equals("id") && !e.getKey().equals("consumerId") && !e.getKey().equals(ALIAS.get(res))) row.put(e.getKey(), e.getValue());
                }
                for (String o : r.opts.keySet()) if (o.startsWith("set:")) row.put(o.substring(4), r.opts.get(o));
                row.put("updateTime", now());
                return ok(decorate(res, row, user));
            }
            case "delete": {
                Object ids = p.get(k) != null ? p.get(k) : p.get("ids");
                if (ids != null) {
                    for (String id : (ids instanceof Collection ? ids.toString().replaceAll("[\\[\\] ]", "") : str(ids)).split(",")) {
                        Map<String, Object> row = find(res, user, k, id);
                        if (row != null && user.equals(row.get("consumerId"))) table(res).remove(str(row.get("id")));
                    }
                } else {
                    for (Map<String, Object> row : match(res, user, p)) {
                        if (user.equals(row.get("consumerId"))) table(res).remove(str(row.get("id")));
                    }
                }
                return ok(null);
            }
            case "list":
            case "page": {
                Map<String, Object> filter = new LinkedHashMap<>(p);
                for (String o : r.opts.keySet()) {
                    if (o.startsWith("w:")) filter.put(o.substring(2), r.opts.get(o));
                    if (o.startsWith("f:") && filter.containsKey(o.substring(2))) filter.put(r.opts.get(o), filter.remove(o.substring(2)));
                }
                List<Map<String, Object>> found = new ArrayList<>();
                for (Map<String, Object> row : match(res, user, filter)) found.add(decorate(res, row, user));
                String flag = r.opt("flag", null);
                if (flag != null) found.removeIf(row -> !Boolean.TRUE.equals(row.get(flag)));
                sort(found, p);
                return r.op.equals("list") ? ok(found) : pageBody(found, p);
            }
            case "detail":
            case "find":
            case "report": {
                Map<String, Object> row = r.op.equals("detail") ? find(res, user, k, p.get(k))
                        : match(res, user, p).stream().reduce((a, b) -> b).orElse(null);
                if (row == null && r.op.equals("report")) return fail(500, "当日无日报生成");
                return ok(row == null ? null : decorate(res, row, user));
            }
            case "toggle": {
                Map<String, Object> want = Map.of(k, p.getOrDefault(k, ""));
                List<Map<String, Object>> on = match(res, user, want);
                if (on.isEmpty()) insert(res, user, want);
                else table(res).remove(str(on.get(0).get("id")));
                return ok(null);
            }
            case "cmd":
            case "state": {
                String code = deviceCode(p);
                if (code == null) return fail(500, "设备不存在");
                Map<String, Object> state = table("device").get(code);
                if (r.op.equals("state")) return ok(state);
                if (state == null) table("device").put(code, state = new LinkedHashMap<>(Map.of("deviceCode", code, "isOnline", "0")));
                for (Map.Entry<String, Object> e : p.entrySet()) if (!e.getKey().equals("id")) state.put(e.getKey(), e.getValue());
                Map<String, Object> log = new LinkedHashMap<>();
                log.put("deviceCode", code);
                Map<String, Object> bed = find("bed", user, "deviceCode", code);
                log.put("deviceBedId", bed == null ? null : bed.get("id"));
                log.put("command", path.substring(path.indexOf('/', path.indexOf('/') + 1) + 1));
                log.put("params", new LinkedHashMap<>(p));
                insert("deviceLog", user, log);
                return ok(state);
            }
            case "none":
                return ok(null);
            case "fail":
                return fail(500, res);
            default:
                throw new IllegalStateException(r.op);
        }
    }

    private static void sort(List<Map<String, Object>> rows, Map<String, Object> p) {
        String col = str(p.get("orderByColumn"));
        Comparator<Map<String, Object>> byId = Comparator.comparingLong(row -> Long.parseLong(str(row.get("id"))));
        // by default stored rows come newest first, then the catalogue's in its own order
        Comparator<Map<String, Object>> c = col == null ? Comparator.comparing((Map<String, Object> row) -> !row.containsKey("consumerId"))
                .thenComparing((a, b) -> a.containsKey("consumerId") ? byId.compare(b, a) : byId.compare(a, b))
                : Comparator.comparing((Map<String, Object> row) -> String.valueOf(row.get(col))).thenComparing(byId);
        if (col != null && !String.valueOf(p.get("isAsc")).startsWith("asc")) c = c.reversed();
        // the reply sort (orderByType): 1 newest first, 2 oldest first, 3 most liked first
        String type = str(p.get("orderByType"));
        if ("2".equals(type)) c = byId;
        if ("3".equals(type)) c = Comparator.comparingLong((Map<String, Object> row) -> -Long.parseLong(str(row.get("stars")))).thenComparing(byId.reversed());
        rows.sort(c);
    }

    /** A page envelope: total, and the rows of the page that pageNum and pageSize ask for. */
    static Map<String, Object> pageBody(List<Map<String, Object>> rows, Map<String, Object> p) {
        Map<String, Object> body = fail(200, "查询成功");
        body.put("total", rows.size());
        body.put("rows", pageOf(rows, p));
        return body;
    }

    private static List<Map<String, Object>> pageOf(List<Map<String, Object>> rows, Map<String, Object> p) {
        try {
            int num = Math.max(1, Integer.parseInt(str(p.get("pageNum"))));
            int size = Integer.parseInt(str(p.get("pageSize")));
            int from = Math.min(rows.size(), (num - 1) * size);
            return rows.subList(from, Math.min(rows.size(), from + size));
        } catch (RuntimeException e) {
            return rows;
        }
    }

    /** A copy of a row with what is worked out per viewer: author, counts and the viewer's flags. */
    Map<String, Object> decorate(String res, Map<String, Object> row, String viewer) {
        if (res.equals("growthRecord")) return new Records(this).growth(row, viewer);
        if ((res.equals("adult") || res.equals("teen")) && row.get("deviceId") != null) {
            // a profile shows the code and the name of the device it was bound to
            Map<String, Object> bed = table("bed").get(str(row.get("deviceId")));
            Map<String, Object> out = new LinkedHashMap<>(row);
            out.put("deviceCode", bed == null ? null : bed.get("deviceCode"));
            out.put("deviceName", bed == null ? null : bed.get("deviceName"));
            return out;
        }
        if (res.equals("file")) {
            // an archive's age in days, counted as userInfo counts the user's
            Map<String, Object> out = new LinkedHashMap<>(row);
            out.put("fileDays", 1 + (System.currentTimeMillis() - StandInServer.parseTime(row.get("createTime"))) / 86_400_000L);
            return out;
        }
        if (!res.equals("note") && !res.equals("reply")) return row;
        Map<String, Object> out = new LinkedHashMap<>(row);
        Map<String, Object> author = table("user").get(str(row.get("consumerId")));
        if (author != null) {
            out.put("nickName", author.get("nickName"));
            out.put("avatarUrl", author.get("headUrl"));
            out.put("consumerUserId", author.get("id"));
        }
        String id = str(row.get("id"));
        String key = res.equals("note") ? "noteId" : "replyId";
        String stars = res.equals("note") ? "noteStar" : "replyStar";
        out.put("stars", count(stars, key, id, null));
        boolean starred = count(stars, key, id, viewer) > 0;
        out.put("currentStarFlag", starred ? 1 : 0);
        if (res.equals("reply")) {
            out.put("consumerName", out.get("nickName"));
            out.put("starFlag", starred);
        }
        if (res.equals("note")) {
            out.put("replies", count("reply", key, id, null));
            boolean collected = count("collect", key, id, viewer) > 0;
            out.put("currentCollectFlag", collected ? 1 : 0);
            out.put("starred", starred);
            out.put("collected", collected);
            boolean followed = count("follow", "consumerUserId", str(row.get("consumerId")), viewer) > 0;
            out.put("followed", followed);
            // 0: the viewer's own note (no follow button), 2: followed, 1: not followed
            out.put("watchType", viewer.equals(row.get("consumerId")) ? 0 : followed ? 2 : 1);
            Object pics = row.get("picUrls");
            if (pics instanceof List && !((List<?>) pics).isEmpty()) {
                Map<?, ?> cover = (Map<?, ?>) ((List<?>) pics).get(0);
                out.put("noteIndexPicUrl", cover.get("url"));
                out.put("imageWidth", cover.get("imageWidth"));
                out.put("imageHeight", cover.get("imageHeight"));
            }
        }
        return out;
    }

    private int count(String res, String key, String value, String owner) {
        int n = 0;
        for (Map<String, Object> row : table(res).values()) {
            if (value.equals(str(row.get(key))) && (owner == null || owner.equals(row.get("consumerId")))) n++;
        }
        return n;
    }

    /** One line of the route table: method, path pattern ({name} takes a segment, ** the rest), op, resource, options. */
    static final class Route {
        final String method;
        final String[] segs;
        final String op;
        final String res;
        final Map<String, String> opts = new LinkedHashMap<>();

        Route(String line) {
            String[] w = line.trim().split("\\s+");
            method = w[0];
            segs = w[1].split("/");
            op = w[2];
            res = w.length > 3 ? w[3] : null;
            for (int j = 4; j < w.length; j++) {
                int eq = w[j].indexOf('=');
                opts.put(eq < 0 ? w[j] : w[j].substring(0, eq), eq < 0 ? "" : w[j].substring(eq + 1));
            }
        }

        String opt(String name, String def) {
            return opts.getOrDefault(name, def);
        }

        /** Fills path parameters into p and answers whether this route serves the request. */
        boolean matches(String m, String[] path, Map<String, Object> p) {
            if (!method.equals("*") && !method.equals(m)) return false;
            boolean rest = segs[segs.length - 1].equals("**");
            if (rest ? path.length < segs.length - 1 : path.length != segs.length) return false;
            Map<String, Object> got = new HashMap<>();
            for (int j = 0; j < segs.length; j++) {
                if (segs[j].equals("**")) break;
                if (segs[j].startsWith("{")) {
                    if (!path[j].equals("null") && !path[j].isEmpty()) got.put(segs[j].substring(1, segs[j].length() - 1), path[j]);
                } else if (!segs[j].equals(path[j])) {
                    return false;
                }
            }
            p.putAll(got);
            return true;
        }
    }
}
