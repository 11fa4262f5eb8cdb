package com.quariria.key.util;

/**
 * Text checks.
 */
public final class TextUtils {

    private TextUtils() {
    }

    /** True when the text has at least one character that is not white space. */
    public static boolean isNotEmpty(CharSequence text) {
        return text != null && text.toString().trim().length() > 0;
    }
}
