/*
 * Static conversions between bytes, text and hexadecimal, plus a SHA-512 hex digest. Bytes2hexStr
 * and str2HexStr give uppercase hex, SHA gives lowercase, and hexString2Bytes accepts either case
 * because it uppercases first. str2HexStr, SHA and string2Bytes encode text with the platform
 * default charset, while bytes2String decodes as UTF-8.
 */
package com.quariria.fawcar.digitalkey.util;

import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ByteToString {
    /**
     * bytes转换成十六进制字符串
     */
    public static String Bytes2hexStr(byte[] b) {
        // Builds the result by string concatenation, one two-digit pair per byte; an empty array
        // yields "", and trim changes nothing because hex digits contain no whitespace.
        String ret = "";
        for (int i = 0; i < b.length; i++) {
            // Masking makes a signed byte 0..255, so (byte) 0xA0 (-96) becomes 160 and then "a0",
            // and 5 becomes "5" before it is padded to "05".
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (hex.length() == 1) {
                hex = '0' + hex;
            }
            ret += hex;
        }
        return ret.toUpperCase().trim();
    }

    /**
     * 字符串转换成十六进制字符串
     */
    public static String str2HexStr(String str) {
        char[] chars = "0123456789ABCDEF".toCharArray();
        StringBuilder sb = new StringBuilder("");
        // Uses the platform default charset, so the output can differ across charsets for
        // non-ASCII text.
        byte[] bs = str.getBytes();
        int bit;
        for (int i = 0; i < bs.length; i++) {
            // High nibble first, then low nibble: 'A' is 0x41, giving index 4 and then index 1,
            // which appends "41".
            bit = (bs[i] & 0x0f0) >> 4;
            sb.append(chars[bit]);
            bit = bs[i] & 0x0f;
            sb.append(chars[bit]);
        }
        // Logs every result at error level.
        Log.e("--------ByteToString","str2HexStr:"+sb.toString().trim());
        return sb.toString().trim();
    }

    // 对字符串进行SHA变换
    private static String SHA(final String strText, final String strType) {
        // 返回值
        String strResult = null;

        // 是否是有效字符串
        if (strText != null && strText.length() > 0) {
            // Returns null for null or empty input, and also when the algorithm name is unknown,
            // because that exception is only printed.
            try {
                // SHA 加密开始
                // 创建加密对象 并傳入加密類型
                MessageDigest messageDigest = MessageDigest.getInstance(strType);
                // 传入要加密的字符串
                messageDigest.update(strText.getBytes());
                // 得到 byte 類型结果
                byte byteBuffer[] = messageDigest.digest();

                // 將 byte 轉換爲 string
                StringBuffer strHexString = new StringBuffer();
                // 遍歷 byte buffer
                for (int i = 0; i < byteBuffer.length; i++) {
                    // Zero-pads single digits, so a SHA-512 digest of 64 bytes always gives 128
                    // lowercase hex characters.
                    String hex = Integer.toHexString(0xff & byteBuffer[i]);
                    if (hex.length() == 1) {
                        strHexString.append('0');
                    }
                    strHexString.append(hex);
                }
                // 得到返回結果
                strResult = strHexString.toString();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }

        return strResult;
    }

    /**
     * 传入
     *
     * @param strText
     *            要变换的文本
     * @return 变换后的文本，变换失败返回 null
     */
    public static String SHA512(final String strText) {
        // Result is 128 lowercase hex characters, or null for null or empty input.
        return SHA(strText, "SHA-512");
    }

    /**
     * 字节数组转换成字符串
     */
    public static String bytes2String(byte[] bytes) throws Exception {
        // UTF-8 is always available, so the declared exception is not thrown for this charset.
        return new String(bytes, "UTF-8");
    }

    private static byte charToByte(char c) {
        // Gives 0..15 for the characters 0-9 and A-F, and -1 (as a byte) for any other character,
        // lowercase included, which is why callers must uppercase first.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * 十六进制字符串转换成ASCII字符
     */
    public static String hex2String(String str) throws Exception {
        return bytes2String(hexString2Bytes(str));
    }

    /**
     * 十六进制字符串转换成字节数组
     */
    public static byte[] hexString2Bytes(String hexstr) {
        // Null, empty or odd-length input returns null instead of an array.
        if (hexstr == null || hexstr.equals("")) {
            return null;
        }
        if (hexstr.length() % 2 != 0) {
            return null;
        }
        hexstr = hexstr.toUpperCase();
        byte[] b = new byte[hexstr.length() / 2];
        char[] hexs = hexstr.toCharArray();

        for (int i = 0, j = 0; i < b.length; i++, j += 2) {
            // Each character pair forms one byte: "A5" gives 10 << 4 | 5 = 165, which is stored as
            // the byte -91.
            b[i] = (byte) (charToByte(hexs[j]) << 4 | charToByte(hexs[j + 1]));
        }
        return b;
    }

    /**
     * 字符串转换成字节数组
     */
    public static byte[] string2Bytes(String source) {
        // Uses the platform default charset, unlike bytes2String, which decodes as UTF-8.
        return source.getBytes();
    }
}
