/*
 * A switch and two log methods: AresSdk.init sets the switch from the merged configuration, and
 * until then every message is dropped.
 */
package com.quariria.ares.log;

import android.util.Log;

/**
 * Debug log of the analytics module, written only while AresConfiguration enables it.
 */
public final class AresLog2 {

    private static final String TAG = "Ares";

    private static volatile boolean enabled = false;

    private AresLog2() {
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        if (enabled) {
            // A null tag or message falls back to the default tag or to an empty string.
            Log.d(tag == null ? TAG : tag, msg == null ? "" : msg);
        }
    }
}
