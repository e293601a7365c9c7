// Stand-in for the ring vendor SDK core (com.ralbevel.support, MokoSupport), which cannot be had: not the vendor's code.
package com.ralbevel.support.utils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Byte conversions of the ring protocol. Multi-byte values are big-endian unless a caller reverses them. */
public class DigitalConver {

    public static int byte2Int(byte b) {
        return b & 0xFF;
    }

    /** Unsigned big-endian value of the bytes. */
    public static int byteArr2Int(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /** The value as type.size big-endian bytes. */
    public static List<Byte> convert(int value, ByteType type) {
        List<Byte> list = new ArrayList<>(type.size);
        for (int i = type.size - 1; i >= 0; i--) {
            list.add((byte) (value >>> (8 * i)));
        }
        return list;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return builder.toString();
    }

    public static String bytesToHexString(byte[] bytes) {
        return bytesToHex(bytes);
    }

    /** Hex pairs back to bytes, read as UTF-8 text. */
    public static String hex2String(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] listToArray(List<Byte> list) {
        byte[] bytes = new byte[list.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = list.get(i);
        }
        return bytes;
    }

    public static List<Byte> bytes2ListByte(byte[] bytes) {
        List<Byte> list = new ArrayList<>(bytes.length);
        for (byte b : bytes) {
            list.add(b);
        }
        return list;
    }

    public static void reverseArrayManually(byte[] bytes) {
        for (int i = 0, j = bytes.length - 1; i < j; i++, j--) {
            byte t = bytes[i];
            bytes[i] = bytes[j];
            bytes[j] = t;
        }
    }

    /** CRC-16/MODBUS of the data, low byte first, to append to an A5 A3 frame. */
    public static List<Byte> sendCrcValue(byte[] data) {
        int crc = crc16(data, data.length);
        List<Byte> list = new ArrayList<>(2);
        list.add((byte) crc);
        list.add((byte) (crc >> 8));
        return list;
    }

    /** True when the frame's last two bytes are the CRC of the bytes before them. */
    public static boolean CrcVerify(byte[] frame) {
        if (frame.length < 3) {
            return false;
        }
        int crc = crc16(frame, frame.length - 2);
        return (frame[frame.length - 2] & 0xFF) == (crc & 0xFF) && (frame[frame.length - 1] & 0xFF) == ((crc >> 8) & 0xFF);
    }

    private static int crc16(byte[] data, int length) {
        int crc = 0xFFFF;
        for (int i = 0; i < length; i++) {
            crc ^= data[i] & 0xFF;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
            }
        }
        return crc & 0xFFFF;
    }
}
