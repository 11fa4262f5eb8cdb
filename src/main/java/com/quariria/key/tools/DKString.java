package com.quariria.key.tools;

/**
 * String helpers for logs and codes.
 */
public final class DKString {

    private DKString() {
    }

    /**
     * The text with its middle masked for logs: the first and last four characters stay, the rest
     * become '*'. Texts of eight characters or fewer are masked whole except the last two.
     */
    public static String captchaString(String text) {
        if (text == null) {
            return "null";
        }
        int length = text.length();
        StringBuilder sb = new StringBuilder(length);
        if (length <= 8) {
            for (int i = 0; i < length; i++) {
                sb.append(i >= length - 2 ? text.charAt(i) : '*');
            }
            return sb.toString();
        }
        for (int i = 0; i < length; i++) {
            sb.append(i < 4 || i >= length - 4 ? text.charAt(i) : '*');
        }
        return sb.toString();
    }

    /** The text as a decimal int, or -1 when it is not one. */
    public static int toInt(String text) {
        if (text == null) {
            return -1;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
