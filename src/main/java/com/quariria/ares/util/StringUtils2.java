/*
 * String helpers for blank checks, random lowercase alphanumeric tokens, telling local paths from
 * remote ones, and comparing dot-separated numeric version strings.
 */
package com.quariria.ares.util;

import android.text.TextUtils;

import java.util.Random;

public class StringUtils2 {

    public static boolean isBlank(String str) {
        // trim() strips leading and trailing characters up to and including space, so a string of
        // only spaces and tabs counts as blank.
        if (str == null || str.trim().length() <= 0) {
            return true;
        }
        return false;
    }

    /**
     * 随机生成纯小写英文和数字字符串
     *
     * @param len 长度
     * @return 随机字符串
     */
    public static String randomAlphaNum(int len) {
        String charset = "abcdefghijklmnopqrstuvwxyz";
        charset += "0123456789";
        // Each of the len characters is drawn from the 36-character set; a len of zero or less
        // yields an empty string.
        Random random = new Random();

        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < len; i++) {
            int index = random.nextInt(charset.length());
            char c = charset.charAt(index);
            sb.append(c);
        }

        return sb.toString();
    }

    /**
     * 本地路径判断 ，避免指向网络来的资源
     * @param path 本地路径
     * @return 是否本地路径
     */
    public static boolean isLocalPath(String path) {
        // Any path starting with "http", including "https", counts as remote; null or empty counts
        // as not local.
        return !TextUtils.isEmpty(path) && !path.startsWith("http");
    }


    /**
     * 版本号比较
     *
     * @param v1 目标版本号
     * @param v2 源版本号
     * @return 目标版本号是否比源版本号大
     */
    public static boolean isVersionGreater(String v1, String v2) {
        if (!TextUtils.isEmpty(v1) && !TextUtils.isEmpty(v2)) {
            // 使用.分割
            String[] arr1 = v1.split("[.]");
            String[] arr2 = v2.split("[.]");

            int len1 = arr1.length;
            int len2 = arr2.length;

            int len = Math.min(len1, len2);

            // split drops trailing empty strings, so an input of "." yields zero segments and
            // returns false.
            if (len < 1) {
                return false;
            }

            String fast;
            String last;
            boolean isGreater = false;
            boolean isKnown = false;
            // Segments are compared in order over the shorter length, and the first unequal pair
            // decides: for "1.2.10" against "1.2.9", 1 equals 1, 2 equals 2, and 10 > 9 gives
            // true.
            for (int i = 0; i < len; i++) {
                fast = arr1[i];
                last = arr2[i];

                // An empty inner segment, as in "1..3", counts as 0; a non-numeric segment makes
                // parseInt throw NumberFormatException.
                if (TextUtils.isEmpty(fast)) {
                    fast = "0";
                }
                if (TextUtils.isEmpty(last)) {
                    last = "0";
                }

                int f = Integer.parseInt(fast);
                int l = Integer.parseInt(last);
                if (f == l) {
                    continue;
                }
                isKnown = true;
                isGreater = f > l;
                break;
            }

            // When the shared segments are all equal, the longer string wins: "1.2.0" against
            // "1.2" gives true, and equal lengths give false.
            if (!isKnown) {
                isGreater = len1 > len2;
            }
            return isGreater;
        } else {
            return false;
        }
    }
}
