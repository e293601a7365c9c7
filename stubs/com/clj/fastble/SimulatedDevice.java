// Not part of FastBle: the one simulated Bluetooth LE peripheral behind the FastBle stand-in (the BLE device is
// a host that is not rebuilt). It advertises a name and answers the app's commands the way the app parses them.
package com.clj.fastble;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class SimulatedDevice {
    /** Advertised name; null means it answers to the first name the scan rule asks for. */
    public static String name;
    /** Heard by a scan that asks for no name: the meter as blood-pressure meter and as glucose meter. */
    static final String[] METER_NAMES = {"Bioland-BPM", "Bioland-BGM"};
    public static String mac = "A4:C1:38:00:00:01";
    /** Readings the meter reports: blood pressure (mmHg), pulse, and glucose (mg/dL). */
    public static int systolic = 120, diastolic = 80, pulse = 72, glucoseMgDl = 108;

    private SimulatedDevice() {
    }

    /** One notification the device sends: which characteristic of which service, and the value. */
    static final class Reply {
        final String service;
        final String characteristic;
        final byte[] value;

        Reply(String service, String characteristic, byte[] value) {
            this.service = service;
            this.characteristic = characteristic;
            this.value = value;
        }
    }

    /** The device's answers to a whole write on one characteristic. */
    static List<Reply> onWrite(String deviceName, String service, String characteristic, byte[] data) {
        List<Reply> replies = new ArrayList<>();
        String svc = service.toLowerCase();
        String text = new String(data, StandardCharsets.UTF_8);
        if (svc.startsWith("0000ffff") && text.contains("ssid:")) {
            // Wi-Fi setup of the big bed: one status text.
            replies.add(new Reply(service, "0000ff02-0000-0000-0000-000000000000", ascii("1_Success")));
        } else if (svc.startsWith("d973f2e0") && text.contains("ssid:")) {
            // Wi-Fi setup of the small bed / mattress: it acknowledges each of four steps.
            for (int i = 0; i < 4; i++) {
                replies.add(new Reply(service, "D973F2E1-B19E-11E2-9E96-0800200C9A66", ascii("OK")));
            }
        } else if (svc.startsWith("00001000") && data.length >= 9 && (data[0] & 0xFF) == 0x5A) {
            // Blood pressure / glucose meter frame: 0x5A 0x0A command y m d h m s checksum.
            String notifyChr = "00001002-0000-1000-8000-00805f9b34fb";
            int command = data[2] & 0xFF;
            boolean glucose = deviceName != null && deviceName.contains("BGM");
            if (command == 0x01 && !glucose) {
                byte[] progress = frame(0x02, data, 7);
                progress[5] = (byte) (systolic / 2);
                progress[6] = 0;
                replies.add(new Reply(service, notifyChr, sum(progress)));
            }
            if (command == 0x01 || command == 0x03) {
                byte[] result = frame(0x03, data, 14);
                int high = glucose ? glucoseMgDl : systolic;
                result[9] = (byte) (high & 0xFF);
                result[10] = (byte) (high >> 8);
                result[11] = (byte) diastolic;
                result[12] = (byte) pulse;
                replies.add(new Reply(service, notifyChr, sum(result)));
            }
        }
        return replies;
    }

    /** 0x55 0x0A key, then the date and time the app set with its command. */
    private static byte[] frame(int key, byte[] command, int length) {
        byte[] out = new byte[length];
        out[0] = 0x55;
        out[1] = 0x0A;
        out[2] = (byte) key;
        System.arraycopy(command, 3, out, 3, Math.min(5, length - 3));
        return out;
    }

    private static byte[] sum(byte[] frame) {
        int s = 2;
        for (int i = 0; i < frame.length - 1; i++) {
            s += frame[i] & 0xFF;
        }
        frame[frame.length - 1] = (byte) s;
        return frame;
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }
}
