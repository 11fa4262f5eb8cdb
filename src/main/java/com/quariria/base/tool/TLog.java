package com.quariria.base.tool;

import android.util.Log;

/**
 * Logcat output of the base library under a common tag.
 */
public class TLog {

    private static final String TAG = "TLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
