package com.quariria.key.tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting.
 */
public final class DKDate {

    private DKDate() {
    }

    /** Epoch milliseconds in the given pattern, in the phone's time zone. */
    public static String formatTime(String pattern, long timeMillis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
