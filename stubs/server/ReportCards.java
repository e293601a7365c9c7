/*
 * Part of the stand-in for the app's REST backend (not the real service): the report screen's
 * cards, each for the day, week or month asked and computed from what is stored for the archive and
 * its devices: the mood card (the nights' readings, coax-to-sleep sessions started, live views,
 * the members who hold the device, the wonder moments), the sleep stages card, the countdown to the
 * child's next birthday or vaccine dose, and the week's horoscope; the parenting tip and the signs'
 * lucky words are the catalogue's (seed.json), chosen by the child's age and birthday.
 */
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

final class ReportCards {
    /** How far ahead (days after the period) the countdown card looks for a day to count down to. */
    private static final int COUNTDOWN_DAYS = 30;
    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};

    private final Store store;
    private final Records records;
    private final Devices devices;

    ReportCards(Store store, Records records, Devices devices) {
        this.store = store;
        this.records = records;
        this.devices = devices;
    }

    /** Answers a card route, or null when the op is not a card's. */
    Object answer(String op, String path, Map<String, Object> p, String user) {
        switch (op) {
            case "babyMood":
            case "sleepPath":
            case "horoscope": {
                String[] span = Records.period(path, p);
                TreeMap<String, List<Map<String, Object>>> nights = span[0] == null || span[1] == null ? new TreeMap<>()
                        : new TreeMap<>(records.readings(p, user).subMap(span[0], true, span[1], true));
                if (nights.isEmpty()) return Store.fail(500, "当日无日报生成");
                Map<String, Object> file = devices.archive(p.get("fileId"), user);
                if (op.equals("horoscope")) return file == null ? Store.fail(500, "档案不存在") : Store.ok(horoscope(file, span, nights, user));
                return Store.ok(op.equals("babyMood") ? mood(p, span, nights, user) : stages(p, span, nights, user));
            }
            case "parenting":
            case "countdown": {
                Map<String, Object> file = devices.archive(p.get("fileId"), user);
                String[] span = Records.period(path, p);
                if (file == null || Records.day(file.get("birthday")) == null || span[0] == null) return Store.fail(500, "档案不存在");
                LocalDate born = LocalDate.parse(Records.day(file.get("birthday")));
                return Store.ok(op.equals("parenting") ? parenting(born, LocalDate.parse(span[0]), user)
                        : countdown(file, born, LocalDate.parse(span[0]), LocalDate.parse(span[1]), user));
            }
            default:
                return null;
        }
    }

    /** Deep, shallow and awake readings (each stands for 30 minutes), by body movement as the health card counts them. */
    private static int[] stages(List<Map<String, Object>> rows) {
        int[] n = new int[3];
        for (Map<String, Object> r : rows) {
            int move = (int) Records.num(r.get("bodyMove"));
            n[move <= 2 ? 0 : move <= 5 ? 1 : 2]++;
        }
        return n;
    }

    private static int[] stages(TreeMap<String, List<Map<String, Object>>> nights) {
        List<Map<String, Object>> all = new ArrayList<>();
        nights.values().forEach(all::addAll);
        return stages(all);
    }

    /** The codes of the devices the archive's readings came from, and of the user's devices that name the archive. */
    private Set<String> devices(Map<String, Object> p, TreeMap<String, List<Map<String, Object>>> nights, String user) {
        Set<String> codes = new HashSet<>();
        nights.values().forEach(rows -> rows.forEach(r -> codes.add(Store.str(r.get("deviceCode")))));
        for (Map<String, Object> b : store.rows("bed", user)) {
            if (Store.str(p.get("fileId")) != null && Store.str(p.get("fileId")).equals(Store.str(b.get("fileId")))) codes.add(Store.str(b.get("deviceCode")));
        }
        return codes;
    }

    private static boolean in(Object time, String[] span) {
        String t = Store.str(time);
        return t != null && t.length() >= 10 && t.substring(0, 10).compareTo(span[0]) >= 0 && t.substring(0, 10).compareTo(span[1]) <= 0;
    }

    /** The sleep stages card: seconds of shallow, deep and awake sleep, and of time out of bed the devices logged. */
    private Map<String, Object> stages(Map<String, Object> p, String[] span, TreeMap<String, List<Map<String, Object>>> nights, String user) {
        int[] n = stages(nights);
        Set<String> codes = devices(p, nights, user);
        long offBed = 0;
        for (Map<String, Object> l : store.rows("leaveBedLog", user)) {
            if (codes.contains(Store.str(l.get("deviceCode"))) && in(l.get("createTime"), span)) offBed += (long) Records.num(l.get("durationMinutes")) * 60;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("deeplySeconds", n[0] * 1800);
        out.put("shallowSeconds", n[1] * 1800);
        out.put("clearSeconds", n[2] * 1800);
        out.put("offBedSeconds", offBed);
        return out;
    }

    /**
     * The mood card: the mood from the share of the nights spent asleep, coax-to-sleep sessions
     * started and live views of the devices, the members who hold them, and the moments they caught.
     */
    private Map<String, Object> mood(Map<String, Object> p, String[] span, TreeMap<String, List<Map<String, Object>>> nights, String user) {
        int[] n = stages(nights);
        int efficiency = (n[0] + n[1]) * 100 / (n[0] + n[1] + n[2]);
        Set<String> codes = devices(p, nights, user);
        long coaxed = store.table("deviceLog").values().stream().filter(l -> codes.contains(Store.str(l.get("deviceCode")))
                && Store.str(l.get("command")).endsWith("sleepingMode") && in(l.get("createTime"), span)
                && l.get("params") instanceof Map && "1".equals(Store.str(((Map<?, ?>) l.get("params")).get("type")))).count();
        long views = store.table("liveView").values().stream().filter(v -> codes.contains(Store.str(v.get("deviceCode"))) && in(v.get("createTime"), span)).count();
        Set<String> members = new HashSet<>();
        for (Map<String, Object> b : store.table("bed").values()) if (codes.contains(Store.str(b.get("deviceCode")))) members.add(Store.str(b.get("consumerId")));
        List<Map<String, Object>> pictures = new ArrayList<>();
        for (Map<String, Object> g : store.table("babyGood").values()) {
            if (!user.equals(g.get("consumerId")) || !codes.contains(Store.str(g.get("deviceCode"))) || !in(g.get("date"), span)) continue;
            for (String url : Store.str(g.get("img")).split(",")) pictures.add(Map.of("url", url));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("babyState", efficiency >= 85 ? 3 : efficiency >= 70 ? 2 : efficiency >= 50 ? 1 : 0);
        out.put("babyStateText", "睡眠效率" + efficiency + "%，清醒" + n[2] * 30 + "分钟");
        out.put("sleepingCount", coaxed);
        out.put("videoCount", views);
        out.put("lookCount", members.size());
        out.put("babyImgList", pictures);
        return out;
    }

    /** The catalogue's parenting tip for the child's age on the day asked: the one for the oldest age reached. */
    private Map<String, Object> parenting(LocalDate born, LocalDate day, String user) {
        long age = ChronoUnit.DAYS.between(born, day);
        Map<String, Object> tip = null;
        for (Map<String, Object> row : store.rows("parenting", user)) {
            long from = (long) Records.num(row.get("fromDays"));
            if (from <= age && (tip == null || from > Records.num(tip.get("fromDays")))) tip = row;
        }
        return tip;
    }

    /**
     * The countdown card: the nearest of the child's next birthday (type 1) and the next vaccine dose
     * of the schedule not given yet (type 2), counted from the period's first day; type 0 when none
     * falls within COUNTDOWN_DAYS after the period.
     */
    private Map<String, Object> countdown(Map<String, Object> file, LocalDate born, LocalDate from, LocalDate to, String user) {
        Object name = file.get("name");
        LocalDate birthday = born.withYear(from.getYear());
        if (birthday.isBefore(from) || !birthday.isAfter(born)) birthday = born.withYear(Math.max(from.getYear(), born.getYear()) + 1);
        LocalDate when = birthday;
        String what = Store.str(name) + (birthday.getYear() - born.getYear()) + "岁生日";
        int type = 1;
        Set<String> given = new HashSet<>();
        for (Map<String, Object> r : store.rows("inoculant", Store.str(file.get("consumerId")))) {
            if (Store.str(file.get("id")).equals(Store.str(r.get("consumerFileId"))) && r.get("actualTime") != null) given.add(Store.str(r.get("vaccineId")));
        }
        for (Map<String, Object> v : store.rows("vaccine", user)) {
            LocalDate dose = born.plusDays((long) Records.num(v.get("days")));
            if (given.contains(Store.str(v.get("id"))) || dose.isBefore(from) || !dose.isBefore(when)) continue;
            when = dose;
            what = v.get("vaccineName") + "第" + Store.str(v.get("needleCountNumerator")) + "剂接种";
            type = 2;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        long days = ChronoUnit.DAYS.between(from, when);
        boolean near = !when.isAfter(to.plusDays(COUNTDOWN_DAYS));
        out.put("type", near ? type : 0);
        out.put("title", !near ? "" : days == 0 ? "今天是" + what + "的日子" : "距离" + what + "还有" + days + "天");
        out.put("date", when.toString());
        return out;
    }

    /**
     * The week's horoscope: the sign of the child's birthday with its lucky words from the catalogue,
     * stars from the share of the week's nights spent asleep, and the calmest night's weekday as the
     * lucky day.
     */
    private Map<String, Object> horoscope(Map<String, Object> file, String[] span, TreeMap<String, List<Map<String, Object>>> nights, String user) {
        String md = Records.day(file.get("birthday")).substring(5);
        List<Map<String, Object>> signs = new ArrayList<>(store.rows("horoscope", user));
        signs.sort(Comparator.comparing(s -> Store.str(s.get("from"))));
        Map<String, Object> sign = signs.get(signs.size() - 1);
        for (Map<String, Object> s : signs) if (Store.str(s.get("from")).compareTo(md) <= 0) sign = s;
        int[] n = stages(nights);
        int efficiency = (n[0] + n[1]) * 100 / (n[0] + n[1] + n[2]);
        String calmest = nights.firstKey();
        for (Map.Entry<String, List<Map<String, Object>>> night : nights.entrySet()) {
            if (stages(night.getValue())[0] * nights.get(calmest).size() > stages(nights.get(calmest))[0] * night.getValue().size()) calmest = night.getKey();
        }
        DayOfWeek lucky = LocalDate.parse(calmest).getDayOfWeek();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("time", span[0].replace("-", "") + "-" + span[1].replace("-", ""));
        out.put("name", sign.get("name"));
        out.put("summaryStar", 1 + Math.round(efficiency * 4 / 100f));
        out.put("luckyDay", WEEKDAYS[lucky.getValue() - 1]);
        out.put("grxz", sign.get("grxz"));
        out.put("luckyColor", sign.get("luckyColor"));
        out.put("luckyNum", sign.get("luckyNum"));
        return out;
    }
}
