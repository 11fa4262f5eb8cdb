/*
 * Converts between byte arrays and numbers, bit strings, hex text and strings, and computes
 * SHA-256 digests. Every method is static and keeps no state. The multi-byte helpers use
 * big-endian order, with the first byte most significant. The charset and digest helpers print any
 * exception and return an empty result instead of throwing.
 */
package com.quariria.fawcar.digitalkey.custom;

import android.annotation.SuppressLint;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

/**
 * 字节数组与各种类型的转换
 */

public class ByteTools {
    public static final String DEF_CHARSET = "utf-8";

    /**
     * An Integer gives its decimal text. A Float or Double is cast to int, which truncates toward
     * zero, so 3.9 gives "3" and -2.7 gives "-2". Any other type, including null and Long, gives
     * "0".
     */
    public static String ObjectToString(Object obj) {
        String str = "0";
        if (obj instanceof Integer) {
            return "" + Integer.parseInt(String.valueOf(obj));
        } else if (obj instanceof Float) {
            return "" + ((int) Float.parseFloat(String.valueOf(obj)));
        } else if (obj instanceof Double) {
            return "" + ((int) Double.parseDouble(String.valueOf(obj)));
        }
        return str;
    }

    /**
     * byte 转二进制
     *
     * @param b
     * @return
     */
    public static String byte2Bits(byte b) {
        // Widening sign-extends negative bytes, and OR-ing 256 sets bit 8, so the binary text has
        // at least 9 digits and its last 8 are the byte's bits: 5 gives "100000101" and then
        // "00000101", while -1 gives 32 ones and then "11111111".
        int z = b;
        z |= 256;
        String str = Integer.toBinaryString(z);
        int len = str.length();
        return str.substring(len - 8, len);
    }

    /**
     * byte[]转int
     *
     * @param value
     * @return
     */
    public static int byteArrayToInt(byte[] value) {
        // Reads the first four bytes big-endian, so {0, 0, 1, 2} gives 258; the array must hold at
        // least four bytes.
        return (value[3] & 0xFF) | (value[2] & 0xFF) << 8 | (value[1] & 0xFF) << 16 | (value[0] & 0xFF) << 24;
    }

    /**
     * byte转ASCII字符串
     *
     * @param bytes
     * @return
     */
    public static String byteToASCIIString(byte[] bytes) {
        String str = "";
        try {
            // Decodes as UTF-8 rather than restricting to ASCII.
            str = new String(bytes, DEF_CHARSET);
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        return str;
    }

    /**
     * byte转int
     *
     * @param b
     * @return
     */
    public static int byteToInt(byte b) {
        return b & 0xFF;
    }

    /**
     * Byte转String
     *
     * @param bytes
     * @return
     */
    public static String bytesToString(byte[] bytes) {
        String str = "";
        if (null == bytes) {
            return str;
        }
        try {
            // Uses the platform default charset, unlike byteToASCIIString.
            str = new String(bytes);

        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * 字节数组复制
     *
     * @param from
     * @return
     */
    public static byte[] cloneBytes(final byte[] from) {
        if (from == null)
            return null;
        int len = from.length;
        byte[] to = new byte[len];
        System.arraycopy(from, 0, to, 0, len);
        return to;
    }

    /**
     * 获取数据的SHA256的字符串
     *
     * @param msg
     * @return
     */
    public static String getSHA256(byte[] msg) {
        // A 32-byte digest gives 64 uppercase hex characters; if the algorithm is unavailable, the
        // empty array yields "".
        return hexBytes2String(getSHA256Array(msg));
    }

    /**
     * 获取数据的SHA256
     *
     * @param msg
     * @return
     */
    public static byte[] getSHA256Array(byte[] msg) {
        byte[] result = {};
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            md.update(msg);
            result = md.digest();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 获取字节数组所带的值(2个字节)
     *
     * @param array
     * @param offset
     * @return
     */
    public static short getShort(final byte[] array, final int offset) {
        // The cast keeps only 16 bits, which discards the high byte's sign extension, so {0x12,
        // 0x34} gives 0x1234 and {0xFF, 0xFE} gives -2; offset + 1 must be inside the array.
        short value = (short) (((array[offset] << 8)) | (array[offset + 1] & 0xff));
        return value;
    }

    /**
     * byte数组取出指定长度
     *
     * @param src
     * @param len
     * @return
     */
    public static byte[] getStartBytes(byte[] src, int len) {
        if (null == src || src.length == 0) {
            return new byte[0];
        }
        // Clamps len to the range 0 to src.length, so asking for 10 bytes of a 4-byte array copies
        // 4, and a negative len gives an empty array.
        int lenFinal = len;
        if (lenFinal > src.length) {
            lenFinal = src.length;
        }
        if (lenFinal < 0) {
            lenFinal = 0;
        }
        byte[] dec = new byte[lenFinal];
        System.arraycopy(src, 0, dec, 0, lenFinal);
        return dec;
    }

    /**
     * byte[] 转16进制数显示
     *
     * @param bytes
     */
    public static String hexBytes2String(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        String bs = "";
        Formatter formatter = new Formatter();
        for (byte b : bytes) {
            // format appends to the Formatter's buffer, and toString returns everything written so
            // far, so bs ends as the full text: {0x0A, 0xFF} gives "0AFF".
            bs = formatter.format("%02X", b).toString();
        }
        return bs;
    }

    /**
     * Hex编码格式的String转换为对应的Byte数组
     *
     * @param str
     * @return
     */
    @SuppressLint("DefaultLocale")
    public static byte[] hexStringToBytes(String str) {
        String hexString = "0123456789ABCDEF";
        if (str == null || str.length() == 0) {
            return new byte[0];
        }
        str = str.toUpperCase();
        // An odd trailing character is dropped, so "abc" yields the single byte 0xAB; lowercase
        // input works because of the uppercasing above.
        int length = str.length() / 2;
        char[] hexChars = str.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            d[i] = (byte) (hexString.indexOf(hexChars[pos]) << 4 | hexString.indexOf(hexChars[pos + 1]));
        }
        return d;
    }

    /**
     * 把short置入字节数组中
     *
     * @param b
     * @param s
     * @param N 从哪个位置开始插入
     */
    public static void putShort(byte b[], short s, int N) {
        // Writes s big-endian into b[N] and b[N+1], the inverse of getShort.
        b[N] = (byte) (s >> 8);
        b[N + 1] = (byte) (s >> 0);
    }

}
