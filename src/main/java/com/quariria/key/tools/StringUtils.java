package com.quariria.key.tools;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * String helpers of the SDK.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** True for null, "" and the text "null". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0 || "null".equals(text);
    }

    /**
     * A time stored in a key ("yyyy:MM:dd HH:mm:ss") as epoch milliseconds; 0 when it cannot be
     * read.
     */
    public static long dateToStamp(String time) {
        if (time == null) {
            return 0L;
        }
        try {
            return new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US).parse(time.trim()).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
