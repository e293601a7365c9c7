// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
// The one simulated ring behind MokoSupport (the device is not rebuilt): it keeps its settings, bind state and
// motion session, answers each written frame in the layout the tasks parse, and pushes motion data.
package com.ralbevel.support;

import android.os.SystemClock;

import com.ralbevel.support.entity.OrderEnum;
import com.ralbevel.support.entity.OrderType;
import com.ralbevel.support.utils.ByteType;
import com.ralbevel.support.utils.DigitalConver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SimulatedRing {
    static final int CMD_SET = 0, CMD_GET = 1, CMD_FUNC = 2, CMD_SYNC = 3, CMD_AUTH = 4, CMD_PUSH = 5;
    /** One live row each 10 seconds of motion: the app records each row as 10 seconds (duration 10). */
    private static final long PUSH_INTERVAL_MS = 10_000;
    private static final int MIN_MOTION_SECONDS = 60;
    private static final int SLEEP_RECORDS_PER_PACKET = 20;
    private static final int TEXT_PER_PACKET = 240;

    private final MokoSupport support;
    /** Stored settings by order header, starting from factory values. */
    private final Map<Integer, byte[]> settings = new HashMap<>();
    /** Auto pause (0 on, 1 off) and the last targets, by sport type. */
    private final Map<Integer, Integer> autoPause = new HashMap<>();
    private final Map<Integer, byte[]> motionTargets = new HashMap<>();
    private boolean bound;

    // Motion session: sportType -1 when none runs.
    private int sportType = -1;
    private boolean paused;
    private long activeMs;
    private long runningSince;
    private long startWallMs;
    private int recordCount;
    private final Runnable pushTick = this::pushLive;

    SimulatedRing(MokoSupport support) {
        this.support = support;
        settings.put(OrderEnum.setTimeFormat.getOrderHeader(), new byte[]{0, 0, 8});
        settings.put(OrderEnum.setUserInfo.getOrderHeader(),
                "{\"age\":30,\"gender\":0,\"height\":170,\"weight\":60}".getBytes(StandardCharsets.UTF_8));
        settings.put(OrderEnum.setTarget.getOrderHeader(), new byte[]{10, 5, 3, 6});
        // Switch on, 22:30 to 07:30 in minutes of the day.
        settings.put(OrderEnum.setSleep.getOrderHeader(), new byte[]{1, 0x05, 0x46, 0x01, (byte) 0xC2});
        settings.put(OrderEnum.setStandardAlert.getOrderHeader(), new byte[]{1});
        settings.put(OrderEnum.setSleepMonitor.getOrderHeader(), new byte[]{1, 0});
        settings.put(OrderEnum.setOnScreenDuration.getOrderHeader(), new byte[]{5});
        settings.put(OrderEnum.setPowerSaveMode.getOrderHeader(), new byte[]{0});
    }

    /** The ring's replies to one written frame, in order; none when it does not understand the frame. */
    List<byte[]> write(OrderType type, byte[] frame) {
        List<byte[]> replies = new ArrayList<>();
        if (type == OrderType.XONFRAMEWRITE) {
            byte[] reply = xonFrame(frame);
            if (reply != null) {
                replies.add(reply);
            }
            return replies;
        }
        if (frame.length < 6 || (frame[0] & 0xFF) != 0xFF) {
            return replies;
        }
        int command = frame[2] & 0xFF;
        int header = frame[3] & 0xFF;
        // Read frames carry no payload and 0xFF in the length byte.
        int end = Math.max(5, Math.min(frame.length - 2, 5 + (frame[4] & 0xFF)));
        byte[] payload = Arrays.copyOfRange(frame, 5, end);
        if (command == CMD_SET) {
            replies.add(frame(CMD_SET, header, new byte[]{(byte) set(header, payload)}));
        } else if (command == CMD_GET) {
            byte[] value = header == OrderEnum.setMotionTarget.getOrderHeader() && payload.length > 0
                    ? new byte[]{payload[0], (byte) (int) autoPause.getOrDefault(payload[0] & 0xFF, 1)}
                    : settings.get(header);
            if (value != null) {
                replies.add(frame(CMD_GET, header, value));
            }
        } else if (command == CMD_FUNC) {
            if (header == OrderEnum.timeAlign.getOrderHeader()) {
                replies.add(frame(CMD_FUNC, header, new byte[]{(byte) timeAlign(payload)}));
            } else if (header == OrderEnum.motionControl.getOrderHeader() && payload.length >= 2) {
                replies.add(frame(CMD_FUNC, header, new byte[]{(byte) motion(payload[0] & 0xFF, payload[1] & 0xFF)}));
            }
        } else if (command == CMD_SYNC) {
            if (header == OrderEnum.syncSleep.getOrderHeader() && payload.length >= 4) {
                replies.addAll(sleepPackets(DigitalConver.byteArr2Int(Arrays.copyOfRange(payload, 0, 2)),
                        payload[2] & 0xFF, payload[3] & 0xFF));
            } else if (header == OrderEnum.syncBloodOxygen.getOrderHeader() && payload.length >= 4) {
                replies.addAll(bloodOxygenPackets(DigitalConver.byteArr2Int(Arrays.copyOfRange(payload, 1, 3)),
                        payload[3] & 0xFF));
            }
        } else if (command == CMD_AUTH) {
            if (header == OrderEnum.queryAuthState.getOrderHeader()) {
                replies.add(frame(CMD_AUTH, header, new byte[]{0, (byte) (bound ? 1 : 0)}));
            } else if (header == OrderEnum.bindAuth.getOrderHeader()) {
                // A bound ring refuses a new bind until it is reset on the ring.
                boolean accepted = !bound;
                bound = true;
                replies.add(frame(CMD_AUTH, header, new byte[]{1, (byte) (accepted ? 1 : 0)}));
            } else {
                replies.add(frame(CMD_AUTH, header, new byte[]{0}));
            }
        }
        return replies;
    }

    /** 0xFF, length after itself, command, header, payload length, payload, 0xFF 0xFF. */
    private static byte[] frame(int command, int header, byte[] payload) {
        byte[] out = new byte[payload.length + 7];
        out[0] = (byte) 0xFF;
        out[1] = (byte) (payload.length + 5);
        out[2] = (byte) command;
        out[3] = (byte) header;
        out[4] = (byte) payload.length;
        System.arraycopy(payload, 0, out, 5, payload.length);
        out[out.length - 2] = (byte) 0xFF;
        out[out.length - 1] = (byte) 0xFF;
        return out;
    }

    /** Status 0 stored, 1 refused. */
    private int set(int header, byte[] payload) {
        if (header == OrderEnum.setMotionTarget.getOrderHeader()) {
            if (payload.length < 7) {
                return 1;
            }
            int type = payload[1] & 0xFF;
            if (payload[0] == 1) {
                autoPause.put(type, payload[6] & 0xFF);
            } else {
                motionTargets.put(type, Arrays.copyOfRange(payload, 2, 6));
            }
            return 0;
        }
        if (!settings.containsKey(header) || payload.length == 0) {
            return 1;
        }
        settings.put(header, payload);
        return 0;
    }

    /** Year (WORD), month, day, hour, minute, second: 0 when it is a valid time. */
    private int timeAlign(byte[] payload) {
        if (payload.length < 7) {
            return 1;
        }
        int month = payload[2] & 0xFF, day = payload[3] & 0xFF;
        int hour = payload[4] & 0xFF, minute = payload[5] & 0xFF, second = payload[6] & 0xFF;
        boolean valid = month >= 1 && month <= 12 && day >= 1 && day <= 31 && hour < 24 && minute < 60 && second < 60;
        return valid ? 0 : 1;
    }

    /** Action 1 start, 3 pause, 4 resume, 5 end: 0 done, 1 not in this state, 2 a motion already runs. */
    private int motion(int type, int action) {
        long now = SystemClock.elapsedRealtime();
        if (action == 1) {
            if (sportType >= 0) {
                return 2;
            }
            sportType = type;
            paused = false;
            activeMs = 0;
            runningSince = now;
            startWallMs = System.currentTimeMillis();
            recordCount++;
            support.handler.postDelayed(pushTick, PUSH_INTERVAL_MS);
            return 0;
        }
        if (sportType < 0) {
            return 1;
        }
        if (action == 3 && !paused) {
            activeMs += now - runningSince;
            paused = true;
            support.handler.removeCallbacks(pushTick);
            return 0;
        }
        if (action == 4 && paused) {
            runningSince = now;
            paused = false;
            support.handler.postDelayed(pushTick, PUSH_INTERVAL_MS);
            return 0;
        }
        if (action == 5) {
            int seconds = activeSeconds();
            support.handler.removeCallbacks(pushTick);
            // A motion shorter than a minute is not recorded: code 6 instead of the totals.
            push(seconds >= MIN_MOTION_SECONDS ? totals(seconds) : new String[]{"6"});
            sportType = -1;
            return 0;
        }
        return 1;
    }

    private int activeSeconds() {
        long ms = activeMs + (paused ? 0 : SystemClock.elapsedRealtime() - runningSince);
        return (int) (ms / 1000);
    }

    private void pushLive() {
        if (sportType < 0 || paused) {
            return;
        }
        int s = activeSeconds();
        String now = new SimpleDateFormat("HHmmss", Locale.US).format(new Date());
        if (sportType == 5) {
            push(new String[]{"2", now, str(heartRate(s)), str(pace()), str(heartRate(s)), str(distance(s)),
                    str(calories(s)), speedKmh(), str(s)});
        } else {
            push(new String[]{"2", now, str(sportType), str(pace()), str(recordCount), str(heartRate(s)), speedKmh(),
                    str(distance(s)), str(calories(s)), str(steps(s)), str(s)});
        }
        support.handler.postDelayed(pushTick, PUSH_INTERVAL_MS);
    }

    /** Code 5 and the motion's totals, in the field positions the app reads (riding has no step fields). */
    private String[] totals(int s) {
        String start = new SimpleDateFormat("yyMMddHHmmss", Locale.US).format(new Date(startWallMs));
        String hrAvg = str((heartRate(0) + heartRate(s)) / 2), hrMax = str(heartRate(s)), hrMin = str(heartRate(0));
        if (sportType == 5) {
            return new String[]{"5", start, str(sportType), str(recordCount), str(distance(s)), str(calories(s)),
                    speedKmh(), "0", "0", "0", "0", hrAvg, hrMax, hrMin, str(s), str(pace())};
        }
        int steps = steps(s);
        int cadence = s > 0 ? steps * 60 / s : 0;
        int stepLengthCm = steps > 0 ? distance(s) * 100 / steps : 0;
        // Oxygen uptake in ml/kg/min from the speed in m/min (walking estimate).
        int oxygen = (int) (3.5 + 0.1 * speed() * 60);
        return new String[]{"5", start, str(sportType), str(recordCount), str(steps), str(distance(s)),
                str(calories(s)), str(cadence), str(cadence), str(stepLengthCm), str(pace()), str(pace()), speedKmh(),
                "0", "0", "0", "0", "0", hrAvg, hrMax, hrMin, str(oxygen), str(s)};
    }

    private void push(String[] fields) {
        final byte[] frame = frame(CMD_PUSH, OrderEnum.motionControl.getOrderHeader(),
                String.join(",", fields).getBytes(StandardCharsets.UTF_8));
        support.handler.postDelayed(() -> support.onPush(frame), 2 * MokoSupport.REPLY_DELAY_MS);
    }

    /** Metres per second of the sport: run, ride, indoor walk, walk. */
    private double speed() {
        return sportType == 1 ? 2.8 : sportType == 5 ? 5.5 : sportType == 2 ? 1.2 : 1.4;
    }

    private int distance(int s) {
        return (int) (speed() * s);
    }

    private int steps(int s) {
        return sportType == 5 ? 0 : (int) (s * (sportType == 1 ? 2.7 : 1.8));
    }

    private int calories(int s) {
        return distance(s) * (sportType == 5 ? 25 : 60) / 1000;
    }

    private int heartRate(int s) {
        return (sportType == 1 ? 135 : sportType == 5 ? 115 : 95) + Math.min(s / 30, 25);
    }

    /** Seconds per kilometre. */
    private int pace() {
        return (int) Math.round(1000 / speed());
    }

    private String speedKmh() {
        return String.format(Locale.US, "%.1f", speed() * 3.6);
    }

    private static String str(int value) {
        return String.valueOf(value);
    }

    /**
     * The night that ends on the given day, as the ring recorded it: falling asleep in the late evening, four
     * cycles of light, deep and REM sleep with one awakening, then waking up. Nothing until that night is over.
     */
    private List<byte[]> sleepPackets(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day - 1, 22, 30, 0);
        long time = calendar.getTimeInMillis() / 1000 + ((year + month * 31L + day) % 7) * 5 * 60;
        List<int[]> segments = new ArrayList<>(); // state, minutes
        segments.add(new int[]{0, 20});
        for (int cycle = 0; cycle < 4; cycle++) {
            segments.add(new int[]{1, 35 - cycle * 2});
            segments.add(new int[]{2, 30 - cycle * 5});
            if (cycle == 2) {
                segments.add(new int[]{3, 5});
            }
            segments.add(new int[]{1, 15});
            segments.add(new int[]{12, 15 + cycle * 5});
        }
        segments.add(new int[]{4, 0});
        List<long[]> records = new ArrayList<>(); // state, datetime, slice
        int asleep = 0, deep = 0, rem = 0, awake = 0;
        for (int[] segment : segments) {
            records.add(new long[]{segment[0], time, segment[1]});
            time += segment[1] * 60L;
            if (segment[0] == 2) {
                deep += segment[1];
            } else if (segment[0] == 12) {
                rem += segment[1];
            } else if (segment[0] == 3) {
                awake++;
            }
            if (segment[0] != 0 && segment[0] != 3) {
                asleep += segment[1];
            }
        }
        if (time * 1000 > System.currentTimeMillis()) {
            records.clear();
        }
        int sleepRating = records.isEmpty() ? 0 : Math.min(100, 40 + deep * 200 / asleep);
        int deepContinuity = records.isEmpty() ? 0 : 100 - 10 * awake;
        int respiratoryQuality = records.isEmpty() ? 0 : 100 - rem * 40 / asleep;
        List<byte[]> packets = new ArrayList<>();
        int index = 1;
        int from = 0;
        do {
            int to = Math.min(records.size(), from + SLEEP_RECORDS_PER_PACKET);
            boolean last = to == records.size();
            List<Byte> payload = new ArrayList<>();
            payload.add((byte) index++);
            payload.add((byte) (last ? 0 : 1));
            payload.add((byte) (to - from));
            for (long[] record : records.subList(from, to)) {
                payload.add((byte) 0);
                payload.add((byte) record[0]);
                payload.addAll(DigitalConver.convert((int) record[1], ByteType.DWORD));
                payload.addAll(DigitalConver.convert((int) record[2], ByteType.WORD));
            }
            if (last) {
                payload.add((byte) sleepRating);
                payload.add((byte) deepContinuity);
                payload.add((byte) respiratoryQuality);
            }
            packets.add(frame(CMD_SYNC, OrderEnum.syncSleep.getOrderHeader(), DigitalConver.listToArray(payload)));
            from = to;
        } while (from < records.size());
        return packets;
    }

    /**
     * typeData 0: the current reading. Otherwise the hourly readings of the last day after the first
     * `position`, as "[BO]epochSeconds,spo2" lines split over packets: type, 1 more / 0 last, index, five
     * reserved bytes, text.
     */
    private List<byte[]> bloodOxygenPackets(int position, int typeData) {
        int header = OrderEnum.syncBloodOxygen.getOrderHeader();
        long hour = System.currentTimeMillis() / 3_600_000L;
        List<byte[]> packets = new ArrayList<>();
        if (typeData == 0) {
            byte[] text = (hour * 3600 + "," + spo2(hour)).getBytes(StandardCharsets.UTF_8);
            byte[] payload = new byte[text.length + 1];
            System.arraycopy(text, 0, payload, 1, text.length);
            packets.add(frame(CMD_SYNC, header, payload));
            return packets;
        }
        StringBuilder lines = new StringBuilder();
        for (long h = hour - 23 + position; h <= hour; h++) {
            lines.append("[BO]").append(h * 3600).append(',').append(spo2(h)).append('\n');
        }
        byte[] text = lines.toString().getBytes(StandardCharsets.UTF_8);
        if (text.length == 0) {
            packets.add(frame(CMD_SYNC, header, new byte[]{(byte) typeData, 0, 1, 0, 0, 0, 0, 0}));
            return packets;
        }
        int index = 1;
        for (int from = 0; from < text.length; from += TEXT_PER_PACKET) {
            int to = Math.min(text.length, from + TEXT_PER_PACKET);
            byte[] payload = new byte[8 + to - from];
            payload[0] = (byte) typeData;
            payload[1] = (byte) (to == text.length ? 0 : 1);
            payload[2] = (byte) index++;
            System.arraycopy(text, from, payload, 8, to - from);
            packets.add(frame(CMD_SYNC, header, payload));
        }
        return packets;
    }

    private static int spo2(long hour) {
        return 95 + (int) (hour % 5);
    }

    /**
     * A5 A3 frame (type and length little-endian words, CRC at the end) holding a control block 03 00, control
     * word, 00 00, size dword, content. The ring stores the content and acknowledges with type 2.
     */
    private byte[] xonFrame(byte[] frame) {
        if (frame.length < 8 || (frame[0] & 0xFF) != 0xA5 || (frame[1] & 0xFF) != 0xA3 || !DigitalConver.CrcVerify(frame)) {
            return null;
        }
        int type = (frame[2] & 0xFF) | (frame[3] & 0xFF) << 8;
        int length = (frame[4] & 0xFF) | (frame[5] & 0xFF) << 8;
        if (type != 2 || length < 10 || 6 + length > frame.length - 2) {
            return null;
        }
        int size = (frame[12] & 0xFF) | (frame[13] & 0xFF) << 8 | (frame[14] & 0xFF) << 16 | (frame[15] & 0xFF) << 24;
        if (size < 1 || size > length - 10) {
            return null;
        }
        settings.put(OrderEnum.MENSTRUAL_INFO_SET.getOrderHeader(), Arrays.copyOfRange(frame, 16, 16 + size));
        List<Byte> reply = new ArrayList<>(Arrays.asList((byte) 0xA5, (byte) 0xA3, (byte) 0x02, (byte) 0x00, (byte) 11,
                (byte) 0x00, (byte) 0x03, (byte) 0x00, frame[8], frame[9], (byte) 0x00, (byte) 0x00, (byte) 1,
                (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        reply.addAll(DigitalConver.sendCrcValue(DigitalConver.listToArray(reply)));
        return DigitalConver.listToArray(reply);
    }
}
