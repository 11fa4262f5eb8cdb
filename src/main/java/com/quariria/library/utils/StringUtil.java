package com.quariria.library.utils;

/**
 * String helpers: emptiness, display grouping of a VIN or phone number, version comparison.
 */
public class StringUtil {

    /**
     * True for null, "" and text of blanks only.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * For display: an 11-digit phone number as 3-4-4 ("138 1234 5678"), anything else (a VIN) in
     * groups of 4 separated by spaces. Null gives "".
     */
    public static String formatVinOrPhoneNum(String value) {
        if (value == null) {
            return "";
        }
        String plain = value.replace(" ", "");
        StringBuilder builder = new StringBuilder();
        if (plain.length() == 11 && plain.matches("\\d+")) {
            builder.append(plain, 0, 3).append(' ').append(plain, 3, 7).append(' ').append(plain, 7, 11);
            return builder.toString();
        }
        for (int i = 0; i < plain.length(); i++) {
            if (i > 0 && i % 4 == 0) {
                builder.append(' ');
            }
            builder.append(plain.charAt(i));
        }
        return builder.toString();
    }

    /**
     * True when dotted version v1 is higher than v2, comparing the parts as numbers from the left
     * ("1.10" > "1.9"); a missing or non-numeric part counts as 0. A null or empty v1 is never
     * higher; any v1 is higher than a null or empty v2 unless it is all zeros.
     */
    public static boolean isBigThan(String v1, String v2) {
        if (isEmpty(v1)) {
            return false;
        }
        String[] parts1 = v1.split("\\.");
        String[] parts2 = isEmpty(v2) ? new String[0] : v2.split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long p1 = i < parts1.length ? toNumber(parts1[i]) : 0;
            long p2 = i < parts2.length ? toNumber(parts2[i]) : 0;
            if (p1 != p2) {
                return p1 > p2;
            }
        }
        return false;
    }

    private static long toNumber(String part) {
        try {
            return Long.parseLong(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
