/*
 * Holds millisecond durations and pattern strings, and formats epoch milliseconds as text with a
 * given pattern, using Chinese-locale symbols and the device's default time zone.
 */
package com.quariria.fawcar.digitalkey.custom;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间管理类
 */

public class DKDate {

    public final static long SECOND = 1000L;
    public final static long MINUTE = SECOND * 60;
    public final static long HOUR = MINUTE * 60;
    public final static long DAY = HOUR * 24;

    public static final String TIME_FORMAT_0 = "yyyy-MM-dd HH:mm:ss";// 格式：2014-04-18 11:51:52
    public static final String TIME_FORMAT_1 = "MM-dd HH:mm";// 格式：04-27 19:48
    public static final String TIME_FORMAT_2 = "HH:mm"; // 格式：18:21

    /**
     * 格式化时间
     *
     * @param format
     * @param time
     * @return
     */
    public static String formatTime(String format, long time) {
        // A new formatter per call means no SimpleDateFormat is shared between threads; at UTC+8,
        // time 0 with TIME_FORMAT_2 gives "08:00".
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        Date date = new Date();
        date.setTime(time);
        return sdf.format(date);
    }
}
