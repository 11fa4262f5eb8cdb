package com.quariria.key.tools;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public class ByteTools {
    public static final String DEF_CHARSET = "utf-8";
    // Counters that only steer the opaque branches below.
    private static int parityCounter;
    private static int charShift = 199;
    private static int parityState = 1;

    public static String byte2Bits(byte bt) {
        int next = parityCounter + 41;
        parityState = next % 128;
        String bits;
        int length;
        int start;
        if (next % 2 == 0) {
            bits = Integer.toBinaryString(bt & 0x5b37);
            length = bits.length();
            start = length % 28;
        } else {
            bits = Integer.toBinaryString(bt | 0x100);
            length = bits.length();
            start = length - 8;
        }
        String result = bits.substring(start, length);
        next = parityState + 117;
        parityCounter = next % 128;
        if (next % 2 != 0) {
            Object obj = null;
            obj.hashCode();
            return result;
        }
        return result;
    }

    public static int byteArrayToInt(byte[] bytes) {
        int next = parityState + 1;
        parityCounter = next % 128;
        int value = (bytes[3] & 255) | ((bytes[0] & 255) << 24) | ((bytes[1] & 255) << 16) | ((bytes[2] & 255) << 8);
        next = parityState + 19;
        parityCounter = next % 128;
        if (next % 2 == 0) {
            return value;
        }
        Object obj = null;
        obj.hashCode();
        return value;
    }

    public static String byteToASCIIString(byte[] bytes) {
        String str;
        try {
            str = new String(bytes, DEF_CHARSET);
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
            return "";
        }
        int next = parityState + 111;
        parityCounter = next % 128;
        return str;
    }

    public static int byteToInt(byte b) {
        int next = parityState + 29;
        parityCounter = next % 128;
        next = parityState + 99;
        parityCounter = next % 128;
        return b & 255;
    }

    public static String bytesToString(byte[] bytes) {
        int next = parityCounter + 69;
        parityState = next % 128;
        if (next % 2 == 0) {
            int i = 46 / 0;
        }
        if (bytes != null) {
            String str;
            try {
                str = new String(bytes);
            } catch (UnsupportedOperationException exception) {
                exception.printStackTrace();
                str = "";
            }
            return str;
        }
        next = parityState + 123;
        parityCounter = next % 128;
        if (next % 2 != 0) {
            int i = 37 / 0;
        }
        return "";
    }

    // Decodes an obfuscated string literal: shifts each char, rotates and optionally reverses the result.
    private static String unscrambleString(int length, boolean reverse, int rotation, int offset, String encoded) {
        char[] source = null;
        if (encoded != null) {
            int next = parityState + 63;
            parityCounter = next % 128;
            if (next % 2 != 0) {
                source = encoded.toCharArray();
                Object obj = null;
                obj.hashCode();
            } else {
                source = encoded.toCharArray();
            }
            next = parityCounter + 49;
            parityState = next % 128;
        }
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            int next = parityCounter + 47;
            parityState = next % 128;
            if (next % 2 == 0) {
                chars[index] = (char) (source[index] + offset);
                chars[index] /= charShift;
                index += 108;
                continue;
            }
            chars[index] = (char) (source[index] + offset);
            chars[index] -= charShift;
            index++;
        }
        if (rotation > 0) {
            char[] cs2 = new char[length];
            System.arraycopy(chars, 0, cs2, 0, length);
            System.arraycopy(cs2, 0, chars, length - rotation, rotation);
            System.arraycopy(cs2, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] cs3 = new char[length];
            for (int i7 = 0; i7 < length; i7++) {
                cs3[i7] = chars[(length - i7) - 1];
            }
            chars = cs3;
        }
        return new String(chars);
    }

    public static byte[] cloneBytes(byte[] body) {
        int next = parityState + 93;
        parityCounter = next % 128;
        if (body == null) {
            next = parityState + 53;
            parityCounter = next % 128;
            return null;
        }
        byte[] sendBytes = new byte[body.length];
        System.arraycopy(body, 0, sendBytes, 0, body.length);
        return sendBytes;
    }

    public static String getSHA256(byte[] bytes) {
        int next = parityState + 73;
        parityCounter = next % 128;
        String hexBytes2String = hexBytes2String(getSHA256Array(bytes));
        next = parityCounter + 119;
        parityState = next % 128;
        if (next % 2 == 0) {
            try {
                Object[] array = null;
                int length = array.length;
            } catch (Throwable throwable) {
                throw throwable;
            }
        }
        return hexBytes2String;
    }

    public static byte[] getSHA256Array(byte[] bytes) {
        int next = parityState + 33;
        parityCounter = next % 128;
        byte[] digest = new byte[0];
        try {
            int length = 7 - ExpandableListView.getPackedPositionGroup(0L);
            boolean horizontal = Gravity.isHorizontal(0);
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            MessageDigest instance = MessageDigest.getInstance(unscrambleString(length, horizontal,
                    5 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                    258 - ExpandableListView.getPackedPositionChild(0L), "\ufff1\ufff6\ufff9\ufffa\u0017\f\u0005")
                    .intern());
            instance.update(bytes);
            digest = instance.digest();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
        }
        next = parityCounter + 5;
        parityState = next % 128;
        return digest;
    }

    public static short getShort(byte[] bytes, int offset) {
        int next = parityCounter + 125;
        parityState = next % 128;
        short value = (short) ((bytes[offset + 1] & 255) | (bytes[offset] << 8));
        next = parityState + 77;
        parityCounter = next % 128;
        return value;
    }

    public static byte[] getStartBytes(byte[] bytes, int length) {
        if (bytes == null || bytes.length == 0) {
            byte[] empty = new byte[0];
            int next = parityState + 39;
            parityCounter = next % 128;
            return empty;
        }
        if (length > bytes.length) {
            length = bytes.length;
        }
        if (length < 0) {
            int next = parityCounter + 51;
            parityState = next % 128;
            length = 0;
        }
        byte[] bytes2 = new byte[length];
        System.arraycopy(bytes, 0, bytes2, 0, length);
        return bytes2;
    }

    public static String hexBytes2String(byte[] bytes) {
        int next = parityCounter + 79;
        parityState = next % 128;
        if (next % 2 == 0) {
            Object o = null;
            o.hashCode();
        }
        if (bytes == null) {
            return "";
        }
        Formatter formatter = new Formatter();
        int length = bytes.length;
        String str = "";
        for (int i = 0; i < length; i++) {
            // The formatter accumulates, so the last result holds every byte.
            str = formatter.format("%02X", Byte.valueOf(bytes[i])).toString();
        }
        next = parityCounter + 17;
        parityState = next % 128;
        if (next % 2 == 0) {
            Object[] array = null;
            int arrayLength = array.length;
        }
        return str;
    }

    @SuppressLint("DefaultLocale")
    public static byte[] hexStringToBytes(String str) {
        if (!(str == null || (str.length() == 0))) {
            String upperCase = str.toUpperCase();
            int length = upperCase.length() >> 1;
            byte[] bytes = new byte[length];
            char[] charArray = upperCase.toCharArray();
            int next = parityCounter + 67;
            parityState = next % 128;
            int i = 0;
            while (i < length) {
                next = parityCounter + 55;
                parityState = next % 128;
                if (next % 2 != 0) {
                    bytes[i] = (byte) (("0123456789ABCDEF".indexOf(charArray[i << 1]) << 4) | "0123456789ABCDEF".indexOf(charArray[(i << 1) + 1]));
                    i++;
                    continue;
                }
                bytes[i] = (byte) ("0123456789ABCDEF".indexOf(charArray[i >> 1]) >> 2 ^ "0123456789ABCDEF".indexOf(charArray[(i >> 1) + 1]));
                i += 52;
            }
            return bytes;
        }
        byte[] bytes2 = new byte[0];
        int next = parityState + 81;
        parityCounter = next % 128;
        if (next % 2 != 0) {
            Object[] array = null;
            int arrayLength = array.length;
        }
        return bytes2;
    }

    public static void putShort(byte[] bytes, short value, int offset) {
        int next = parityCounter + 47;
        parityState = next % 128;
        bytes[offset] = (byte) (value >> 8);
        bytes[offset + 1] = (byte) value;
        next = parityCounter + 39;
        parityState = next % 128;
    }
}
