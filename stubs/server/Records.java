/*
 * Part of the stand-in for the app's REST backend (not the real service): answers worked out from
 * stored rows for archives and records (growth records as the detail screen reads them, the day's
 * growth overview, a baby's vaccine schedule), report states and days, the device operation log, and
 * the asthma wristband's evaluation, finished exercises with their detail and statistics, prescription and
 * questionnaire score.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class Records {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Growth record types the overview counts, and the ones whose latest value it shows with a unit. */
    private static final Map<String, int[]> COUNTED = Map.of("milk", new int[] {5, 6, 7}, "food", new int[] {8},
            "smelly", new int[] {10}, "discomfort", new int[] {11}, "medicine", new int[] {13}, "diaper", new int[] {14});
    private static final Map<String, Object[]> LATEST = Map.of("height", new Object[] {3, "cm"}, "weight", new Object[] {4, "kg"},
            "head", new Object[] {9, "cm"}, "temperature", new Object[] {12, "℃"});

    /** The effective heart-rate range of each prescribed intensity, in percent of the maximum heart rate. */
    private static final Map<String, int[]> ZONES = Map.of("中等", new int[] {64, 76}, "低", new int[] {57, 63}, "极低", new int[] {50, 56});

    private final Store store;

    Records(Store store) {
        this.store = store;
    }

    static long secondsSince(Object time) {
        try {
            return Math.max(0, ChronoUnit.SECONDS.between(LocalDateTime.parse(String.valueOf(time), TIME), LocalDateTime.now()));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static double num(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v).trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** "yyyyMMdd", "yyyyMM" or "yyyy-MM-dd..." as "yyyy-MM-dd" (a month as its first day). */
    static String day(Object v) {
        String s = String.valueOf(v).replace("-", "");
        if (s.length() < 6 || !s.substring(0, 6).matches("\\d{6}")) return null;
        return s.substring(0, 4) + "-" + s.substring(4, 6) + "-" + (s.length() >= 8 ? s.substring(6, 8) : "01");
    }

    /** Codes of the devices this user holds, as owner or through a share. */
    Set<String> devices(String user) {
        Set<String> out = new HashSet<>();
        for (Map<String, Object> b : store.rows("bed", user)) out.add(Store.str(b.get("deviceCode")));
        return out;
    }

    /** A growth record as the detail screen reads it: age in seconds, pictures, text, stars and replies. */
    Map<String, Object> growth(Map<String, Object> row, String viewer) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("pastTime", String.valueOf(secondsSince(row.get("createTime"))));
        Object pics = row.get("picUrls");
        if (pics instanceof Collection) out.put("picUrls", String.join("，", ((Collection<?>) pics).stream().map(String::valueOf).toList()));
        out.put("content", text(row.get("content")));
        Map<String, Object> author = store.table("user").get(Store.str(row.get("consumerId")));
        out.put("nickName", author == null ? null : author.get("nickName"));
        out.put("recordType", 1);
        String id = Store.str(row.get("id"));
        List<Object> stars = new ArrayList<>();
        boolean starred = false;
        for (Map<String, Object> s : store.table("growthStar").values()) {
            if (!id.equals(Store.str(s.get("recordId")))) continue;
            Map<String, Object> u = store.table("user").get(Store.str(s.get("consumerId")));
            stars.add(u == null ? "" : u.get("nickName"));
            starred |= viewer.equals(s.get("consumerId"));
        }
        out.put("starNickNames", stars);
        out.put("starStatus", starred);
        List<Object> replies = new ArrayList<>();
        for (Map<String, Object> r : store.table("growthReply").values()) {
            if (!id.equals(Store.str(r.get("recordId")))) continue;
            Map<String, Object> reply = new LinkedHashMap<>(r);
            Map<String, Object> u = store.table("user").get(Store.str(r.get("consumerId")));
            reply.put("replyId", r.get("id"));
            reply.put("nickName", u == null ? null : u.get("nickName"));
            reply.put("avatarUrl", u == null ? null : u.get("headUrl"));
            reply.put("pastTime", secondsSince(r.get("createTime")));
            replies.add(reply);
        }
        out.put("consumerFileGrowthReplyInfos", replies);
        return out;
    }

    /** The app sends the record's text base64-encoded; it is given back as typed. */
    private static Object text(Object content) {
        if (content == null) return null;
        try {
            String s = String.valueOf(content);
            String plain = new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
            return Base64.getEncoder().encodeToString(plain.getBytes(StandardCharsets.UTF_8)).equals(s.trim()) ? plain : s;
        } catch (IllegalArgumentException e) {
            return content;
        }
    }

    /** One day of a baby's growth records: counts, the latest measurements and the records themselves. */
    Map<String, Object> growUp(Map<String, Object> p, String user) {
        Map<String, Object> want = new LinkedHashMap<>();
        want.put("consumerFileId", p.get("consumerFileId"));
        want.put("repDate", p.get("repDate"));
        List<Map<String, Object>> rows = store.match("growthRecord", user, want);
        rows.sort((a, b) -> String.valueOf(a.getOrDefault("createDate", a.get("createTime")))
                .compareTo(String.valueOf(b.getOrDefault("createDate", b.get("createTime")))));
        Map<String, Object> out = new LinkedHashMap<>(want);
        for (Map.Entry<String, int[]> c : COUNTED.entrySet()) {
            int n = 0;
            for (Map<String, Object> r : rows) for (int t : c.getValue()) if ((int) num(r.get("type")) == t) n++;
            out.put(c.getKey(), String.valueOf(n));
        }
        for (Map.Entry<String, Object[]> l : LATEST.entrySet()) {
            for (Map<String, Object> r : rows) {
                if ((int) num(r.get("type")) == (int) l.getValue()[0]) out.put(l.getKey(), r.get("record") + String.valueOf(l.getValue()[1]));
            }
        }
        List<Object> types = new ArrayList<>();
        for (Map<String, Object> r : rows) types.add(growth(r, user));
        out.put("type", types);
        return out;
    }

    /**
     * A baby's vaccine schedule: the catalogue's schedule grouped by age, each dose with its
     * recommended date from the birthday and the date it was given, and the archive's reminder.
     */
    @SuppressWarnings("unchecked")
    Object vaccines(Map<String, Object> p, String user) {
        Map<String, Object> file = store.find("file", user, "fileId", p.get("babyId"));
        if (file == null) return Store.fail(500, "档案不存在");
        String birth = day(file.get("birthday"));
        LocalDate born = birth == null ? LocalDate.now() : LocalDate.parse(birth);
        long age = ChronoUnit.DAYS.between(born, LocalDate.now());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", file.get("name"));
        out.put("birthday", born.toString());
        out.put("sex", file.get("sex"));
        out.put("age", age);
        out.put("openRemind", file.getOrDefault("openRemind", 0));
        out.put("beforeDay", file.getOrDefault("beforeDay", 0));
        out.put("exactTime", file.get("exactTime"));
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Map<String, Object>> schedule = new ArrayList<>(store.rows("vaccine", user));
        schedule.sort((a, b) -> Double.compare(num(a.get("days")), num(b.get("days"))));
        for (Map<String, Object> v : schedule) {
            Map<String, Object> dose = new LinkedHashMap<>(v);
            dose.put("recommendedTime", born.plusDays((long) num(v.get("days"))) + " 00:00:00");
            Map<String, Object> given = null;
            for (Map<String, Object> r : store.rows("inoculant", user)) {
                if (Store.str(p.get("babyId")).equals(Store.str(r.get("consumerFileId"))) && Store.str(v.get("id")).equals(Store.str(r.get("vaccineId")))) given = r;
            }
            dose.put("actualTime", given == null ? null : given.get("actualTime"));
            Map<String, Object> group = groups.computeIfAbsent(String.valueOf(v.get("monthOld")), m -> {
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("monthOld", m);
                g.put("isAtCurrentMonthOld", false);
                g.put("monthOldResult", new ArrayList<>());
                return g;
            });
            if (num(v.get("days")) <= age) {
                for (Map<String, Object> g : groups.values()) g.put("isAtCurrentMonthOld", false);
                group.put("isAtCurrentMonthOld", true);
            }
            ((List<Object>) group.get("monthOldResult")).add(dose);
        }
        out.put("result", new ArrayList<>(groups.values()));
        return Store.ok(out);
    }

    /** The first and last day ("yyyy-MM-dd") a day, week or month report request is about. */
    static String[] period(String path, Map<String, Object> p) {
        if (path.contains("/week/")) return new String[] {day(p.get("startDate")), day(p.get("endDate"))};
        if (path.contains("/month/")) {
            String from = day(p.get("monthDate"));
            return new String[] {from, from == null ? null : LocalDate.parse(from).plusMonths(1).minusDays(1).toString()};
        }
        return new String[] {day(p.get("repDate")), day(p.get("repDate"))};
    }

    /** The readings the user's devices (or the one asked for) wrote for days from..to, by day. */
    TreeMap<String, List<Map<String, Object>>> readings(Map<String, Object> p, String user) {
        Set<String> mine = devices(user);
        TreeMap<String, List<Map<String, Object>>> days = new TreeMap<>();
        for (Map<String, Object> r : store.table("reading").values()) {
            if (!mine.contains(Store.str(r.get("deviceCode")))) continue;
            if (p.get("deviceCode") != null && !p.get("deviceCode").equals(r.get("deviceCode"))) continue;
            if (p.get("fileId") != null && r.get("fileId") != null && !Store.str(p.get("fileId")).equals(Store.str(r.get("fileId")))) continue;
            days.computeIfAbsent(Store.str(r.get("repDate")), d -> new ArrayList<>()).add(r);
        }
        return days;
    }

    /**
     * Whether a day, week or month has a report: it has one when the device wrote readings for it.
     * Without one, the week and month answers name the latest period that has readings.
     */
    Map<String, Object> reportState(String path, Map<String, Object> p, String user) {
        TreeMap<String, List<Map<String, Object>>> days = readings(p, user);
        String[] span = period(path, p);
        Map<String, Object> out = new LinkedHashMap<>();
        boolean has = span[0] != null && span[1] != null && !days.subMap(span[0], true, span[1], true).isEmpty();
        out.put("dailyState", has ? 1 : 0);
        if (!days.isEmpty()) {
            LocalDate last = LocalDate.parse(days.lastKey());
            out.put("weekStartDate", last.minusDays(last.getDayOfWeek().getValue() - 1).toString().replace("-", ""));
            out.put("month", last.toString().substring(0, 7).replace("-", ""));
        }
        return out;
    }

    /** The days of a month ("yyyyMM") that have a report, as the readings the device wrote give them. */
    List<Map<String, Object>> reportDays(Map<String, Object> p, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String day : readings(p, user).keySet()) {
            String repDate = day.replace("-", "");
            if (repDate.startsWith(String.valueOf(p.get("month")))) out.add(new LinkedHashMap<>(Map.of("repDate", repDate, "dailyState", 1)));
        }
        return out;
    }

    /**
     * The health card of a report from its readings: sleep stages by body movement (each reading
     * stands for 30 minutes), mean heart and breath rates, sleep efficiency, warnings raised and
     * how often the user looked in, each scored 1 to 4.
     */
    Object health(String path, Map<String, Object> p, String user) {
        String[] span = period(path, p);
        List<Map<String, Object>> rows = new ArrayList<>();
        if (span[0] != null && span[1] != null) readings(p, user).subMap(span[0], true, span[1], true).values().forEach(rows::addAll);
        if (rows.isEmpty()) return Store.fail(500, "当日无日报生成");
        double heart = 0;
        double breath = 0;
        int deep = 0;
        int shallow = 0;
        int awake = 0;
        for (Map<String, Object> r : rows) {
            heart += num(r.get("heartRate")) / rows.size();
            breath += num(r.get("breathRate")) / rows.size();
            int move = (int) num(r.get("bodyMove"));
            if (move <= 2) deep++;
            else if (move <= 5) shallow++;
            else awake++;
        }
        int efficiency = (deep + shallow) * 100 / rows.size();
        long warnings = store.rows("warnLog", user).stream().filter(w -> inSpan(w.get("dataTime"), span)).count();
        long looks = store.rows("userLog", user).stream().filter(w -> inSpan(w.get("createTime"), span)).count();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("shallowSeconds", shallow * 1800);
        out.put("deeplySeconds", deep * 1800);
        out.put("clearSeconds", awake * 1800);
        out.put("offBedSeconds", 0);
        int hs = heart < 100 || heart > 160 ? 2 : 4;
        int bs = breath < 20 || breath > 50 ? 2 : 4;
        int ss = efficiency >= 85 ? 4 : efficiency >= 70 ? 3 : 2;
        int ws = warnings == 0 ? 4 : warnings < 3 ? 3 : 1;
        int cs = looks >= 3 ? 4 : looks >= 1 ? 3 : 2;
        out.put("heartRateScore", score(Math.round(heart) + "次/分", hs, hs == 4 ? "心率平稳" : "心率偏离正常范围"));
        out.put("breatheScore", score(Math.round(breath) + "次/分", bs, bs == 4 ? "呼吸平稳" : "呼吸偏离正常范围"));
        out.put("sleepScore", score(efficiency + "%", ss, ss >= 3 ? "睡得踏实" : "夜间活动较多"));
        out.put("smileScore", score(String.valueOf(Math.max(0, 100 - 20 * warnings)), ws, warnings == 0 ? "没有告警" : "有 " + warnings + " 次告警"));
        out.put("concernScore", score(String.valueOf(looks), cs, looks == 0 ? "这段时间没有查看" : "查看了 " + looks + " 次"));
        int total = (hs + bs + ss + ws + cs) * 5;
        out.put("healthScore", score(String.valueOf(total), total >= 80 ? 1 : 2, total >= 80 ? "综合健康良好" : "综合健康需关注"));
        return Store.ok(out);
    }

    private static boolean inSpan(Object time, String[] span) {
        String t = Store.str(time);
        return t != null && t.length() >= 10 && t.substring(0, 10).compareTo(span[0]) >= 0 && t.substring(0, 10).compareTo(span[1]) <= 0;
    }

    private static Map<String, Object> score(String value, int score, String text) {
        Map<String, Object> s = new LinkedHashMap<>();
        s.put("value", value);
        s.put("text", text);
        s.put("code", score >= 3 ? 1 : 0);
        s.put("score", score);
        return s;
    }

    /** The device's command log, one row per day (newest first), each with its commands. */
    Map<String, Object> operations(Map<String, Object> p, String user) {
        Map<String, Object> bed = store.find("bed", user, "id", p.get("deviceBedId"));
        String code = bed == null ? null : Store.str(bed.get("deviceCode"));
        TreeMap<String, List<Object>> byDay = new TreeMap<>();
        for (Map<String, Object> log : store.table("deviceLog").values()) {
            if (code == null || !code.equals(log.get("deviceCode"))) continue;
            String time = Store.str(log.get("createTime"));
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("id", log.get("id"));
            entry.put("deviceCode", code);
            entry.put("deviceId", bed.get("id"));
            entry.put("operatorId", log.get("consumerId"));
            Map<String, Object> who = store.table("user").get(Store.str(log.get("consumerId")));
            entry.put("operatorName", who == null ? null : who.get("nickName"));
            entry.put("instructCode", log.get("command"));
            entry.put("instructDesc", describe(Store.str(log.get("command")), log.get("params")));
            entry.put("operatorDay", time.substring(0, 10));
            entry.put("operatorTime", time.substring(11, 16));
            entry.put("createTime", time);
            byDay.computeIfAbsent(time.substring(0, 10), d -> new ArrayList<>()).add(0, entry);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<String, List<Object>> d : byDay.descendingMap().entrySet()) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("repDate", d.getKey());
            row.put("useLogInfoList", d.getValue());
            rows.add(row);
        }
        return Store.pageBody(rows, p);
    }

    /** A command as its name and the settings it carried, e.g. "volume/control volume=6". */
    private static String describe(String command, Object params) {
        StringBuilder s = new StringBuilder(command);
        if (params instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) params).entrySet()) {
                if (!"deviceCode".equals(e.getKey()) && !"id".equals(e.getKey())) s.append(' ').append(e.getKey()).append('=').append(Store.str(e.getValue()));
            }
        }
        return s.toString();
    }

    /**
     * Whether exercise may start, by the peak flow and the symptom level given: a PEF of at least
     * 80% of the predicted value (from the stored prescription, else 400 L/min) with mild symptoms
     * allows it; 60-80% or moderate symptoms allow light exercise; below 60% or severe symptoms don't.
     */
    Map<String, Object> evaluate(Map<String, Object> p, String user) {
        double pef = num(p.get("pefValue"));
        int symptom = (int) num(p.get("asthmaSymptom"));
        Map<String, Object> rx = store.find("prescription", user, "braceletFileId", p.get("braceletFileId"));
        double predicted = rx == null ? 400 : predictedPef(rx);
        double ratio = pef / predicted;
        Map<String, Object> fields = new LinkedHashMap<>(p);
        fields.put("pefEvaluation", ratio >= 0.8 ? "PEF正常" : ratio >= 0.6 ? "PEF轻度下降" : "PEF明显下降");
        fields.put("asthmaSymptomEvaluation", symptom <= 1 ? "症状轻微" : symptom == 2 ? "症状中等" : "症状严重");
        boolean go = ratio >= 0.6 && symptom <= 2;
        fields.put("evaluationState", go);
        fields.put("evaluationSuggestion", !go ? "今日不宜运动，请休息并按医嘱用药"
                : ratio >= 0.8 && symptom <= 1 ? "状态良好，可以按计划运动" : "可以进行低强度运动，注意观察症状");
        Map<String, Object> row = store.insert("evaluation", user, fields);
        row.put("exerciseId", row.get("id"));
        return row;
    }

    /** Predicted peak flow (L/min) from height (cm), age and sex, by the common adult formulas. */
    private static double predictedPef(Map<String, Object> rx) {
        double h = num(rx.get("height")) / 100;
        double age = age(rx.get("birthDate"));
        boolean male = !"2".equals(Store.str(rx.get("sex"))) && !"女".equals(rx.get("sex"));
        double v = male ? ((h * 5.48) + 1.58 - age * 0.041) * 60 : ((h * 3.72) + 2.24 - age * 0.03) * 60;
        return v > 50 ? v : 400;
    }

    private static int age(Object birth) {
        String d = day(birth);
        return d == null ? 30 : (int) ChronoUnit.YEARS.between(LocalDate.parse(d), LocalDate.now());
    }

    /**
     * A filled questionnaire, stored with its score: each answer counts the places of its option from
     * the end of the question's list (the first option, the best, counts most). The result page
     * tells the level of control the share of the highest score gives.
     */
    Map<String, Object> survey(Map<String, Object> p, String user) {
        Set<String> chosen = new HashSet<>();
        for (Object answer : p.get("questionList") instanceof Collection ? (Collection<?>) p.get("questionList") : List.of()) {
            Object ids = ((Map<?, ?>) answer).get("optionIds");
            for (Object id : ids instanceof Collection ? (Collection<?>) ids : List.of()) chosen.add(Store.str(((Map<?, ?>) answer).get("id")) + "/" + Store.str(id));
        }
        int score = 0;
        int top = 0;
        for (Map<String, Object> q : store.rows("questionnaire", user)) {
            for (Object question : (Collection<?>) q.get("questionList")) {
                List<?> options = (List<?>) ((Map<?, ?>) question).get("optionList");
                top += options.size();
                for (int i = 0; i < options.size(); i++) {
                    if (chosen.contains(Store.str(((Map<?, ?>) question).get("id")) + "/" + Store.str(((Map<?, ?>) options.get(i)).get("id")))) score += options.size() - i;
                }
            }
        }
        int level = score * 5 >= top * 4 ? 0 : score * 2 >= top ? 1 : 2;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("description", "得分 " + score + "/" + top);
        page.put("content", new String[] {"哮喘控制良好", "哮喘部分控制", "哮喘未得到控制"}[level]);
        page.put("suggestion", new String[] {"保持目前的用药和运动计划", "按医嘱规律用药，运动前做好热身", "请尽快就医，调整治疗方案"}[level]);
        Map<String, Object> fields = new LinkedHashMap<>(p);
        fields.put("score", score);
        fields.put("result", page.get("content"));
        Map<String, Object> row = store.insert("questionnaireFilling", user, fields);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userFillingUuid", row.get("id"));
        out.put("score", score);
        out.put("result", page.get("content"));
        out.put("scoreEndPage", List.of(page));
        return out;
    }

    /** The exercise sessions that were finished (a session started and not finished has no duration yet). */
    List<Map<String, Object>> finishedExercises(Map<String, Object> p, String user) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : store.match("exercise", user, p)) if ("1".equals(e.get("finished"))) out.add(e);
        return out;
    }

    /**
     * One exercise as its detail page reads it: the heart rate and the pace (s/km, from the km/h sent) of each
     * detail row the app uploaded while it ran, the effective heart-rate range of its archive's prescription
     * (the intensity's share of the maximum heart rate, 220 - age; moderate without a prescription) and the
     * seconds spent in that range.
     */
    Map<String, Object> exerciseDetail(Map<String, Object> p, String user) {
        Map<String, Object> row = store.find("exercise", user, "exerciseId", p.get("exerciseId"));
        if (row == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(row);
        Map<String, Object> rx = prescription(row, user);
        Object birthday = null;
        for (String res : new String[] {"adult", "teen", "file"}) {
            Map<String, Object> file = store.find(res, user, "id", row.get("braceletFileId"));
            if (file != null) birthday = file.get("birthday");
        }
        String level = rx == null ? "中等" : String.valueOf(rx.get("startExerciseIntensity"));
        int max = 220 - (rx == null ? age(birthday) : (Integer) rx.get("age"));
        int lo = max * ZONES.get(level)[0] / 100, hi = max * ZONES.get(level)[1] / 100;
        List<Integer> rates = new ArrayList<>(), paces = new ArrayList<>();
        int effective = 0;
        for (Map<String, Object> d : store.rows("exerciseDetail", user)) {
            if (!row.get("id").equals(Store.str(d.get("exerciseId")))) continue;
            int rate = (int) num(d.get("heartRate"));
            double kmh = num(d.get("speed"));
            rates.add(rate);
            paces.add(kmh > 0 ? (int) Math.round(3600 / kmh) : 0);
            if (rate >= lo && rate <= hi) effective += (int) num(d.get("duration"));
        }
        out.put("effectiveHeartRate", lo + "-" + hi);
        out.put("effectiveTime", effective);
        out.put("recommendedExerciseStrength", level + "强度");
        out.put("exerciseHeartRateArray", rates);
        out.put("exerciseSpeedArray", paces);
        return out;
    }

    /** Total distance (metres, as the wristband reports it) and number of the finished exercises. */
    Map<String, Object> exerciseStats(Map<String, Object> p, String user) {
        double metres = 0;
        int n = 0;
        for (Map<String, Object> e : finishedExercises(p, user)) {
            metres += num(e.get("kilometre"));
            n++;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("kilometre", metres);
        out.put("number", n);
        return out;
    }

    /**
     * Whom the prescription wizard is about: the stored prescription, else the person of the archive
     * the braceletFileId names (or the ring was bound to), with the project of the ring's binding.
     */
    Object prescriptionUser(Map<String, Object> p, String user) {
        Object id = p.get("braceletFileId");
        Map<String, Object> rx = store.find("prescription", user, "braceletFileId", id);
        if (rx != null) return Store.ok(rx);
        Map<String, Object> bed = store.find("bed", user, "braceletFileId", id);
        Map<String, Object> file = null;
        for (String res : new String[] {"file", "teen", "adult"}) {
            if (file == null) file = store.find(res, user, "id", id);
            if (file == null && bed != null) file = store.find(res, user, "id", bed.get("fileId"));
        }
        if (file == null) return Store.fail(500, "档案不存在");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("braceletFileId", id);
        out.put("name", file.get("name"));
        out.put("sex", file.get("sex"));
        out.put("birthDate", day(file.get("birthday")));
        // the form formats both as numbers; one the archive lacks is sent empty, which it shows as unknown
        out.put("height", Store.str(file.getOrDefault("height", "")));
        out.put("weight", Store.str(file.getOrDefault("weight", "")));
        out.put("projectId", bed == null ? null : bed.get("projectId"));
        return Store.ok(out);
    }

    /** The exercise prescription worked out from what the user stored in the prescription wizard. */
    Map<String, Object> prescription(Map<String, Object> p, String user) {
        Map<String, Object> rx = store.find("prescription", user, "braceletFileId", p.get("braceletFileId"));
        if (rx == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(rx);
        double h = num(rx.get("height"));
        double w = num(rx.get("weight"));
        int age = age(rx.get("birthDate"));
        boolean male = !"2".equals(Store.str(rx.get("sex"))) && !"女".equals(rx.get("sex"));
        double bmi = h > 0 ? w / Math.pow(h / 100, 2) : 0;
        out.put("age", age);
        out.put("bmi", String.format("%.1f", bmi));
        out.put("bmiStatus", bmi < 18.5 ? 1 : bmi < 24 ? 2 : bmi < 28 ? 3 : 4);
        double bmr = 10 * w + 6.25 * h - 5 * age + (male ? 5 : -161);
        out.put("basalMetabolicRate", Math.round(bmr * 100) / 100.0);
        double predicted = predictedPef(rx);
        double pef = num(rx.get("pefValue"));
        int percent = (int) Math.round(pef * 100 / predicted);
        String level = percent >= 80 ? "中等" : percent >= 60 ? "低" : "极低";
        out.put("amountExercise", String.valueOf(Math.round(bmr * (percent >= 80 ? 0.2 : 0.1))));
        out.put("predictPefValue", String.format("%.2f", predicted));
        out.put("pefValue", pef);
        out.put("pefSituation", "PEF占预计值：" + percent + "%");
        out.put("startExerciseIntensity", level);
        out.put("levelExerciseIntensity", percent >= 80 ? "中高强度" : "中等强度");
        out.put("recommendedExerciseIntensity", "推荐运动强度：" + level + "强度");
        return out;
    }
}
