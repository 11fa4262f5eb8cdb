package com.quariria.base.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date text and time arithmetic.
 */
public class TimeUtil {

    /**
     * Day format used in file names, e.g. 2020-05-31.
     */
    public static final String DATE_TO_STRING = "yyyy-MM-dd";

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String NowDateToString(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }

    /**
     * Milliseconds since the epoch of now moved by the given number of months (negative for the
     * past), e.g. -12 for the same moment a year ago.
     */
    public static long getMonthsTime(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return calendar.getTimeInMillis();
    }
}
