/*
 * Returns a per-install device ID: a random UUID generated once, saved in private
 * SharedPreferences and cached in a static field for the rest of the process.
 */
package com.quariria.ares.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdStore {
    private static String PREFS_FILE_NAME = "QUARIRIA_DEVICE_SP_FILE";
    private static String cachedId;

    public static String getDeviceId(Context context) {
        // Once cached, the value is returned directly and preferences are no longer read.
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }
        String key = "KEY_LAST_IDENTIFY";
        // SP preference中获取之前设备Id信息
        cachedId = readPref(context, key);
        if (TextUtils.isEmpty(cachedId)) {
            cachedId = generateUuid();
            // apply() writes to disk asynchronously, so the new ID is usable from memory at once
            // while the disk write finishes later.
            writePref(context, key, cachedId);
        }
        return cachedId;
    }

    private static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    private static void writePref(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        sp.edit().putString(key, value).apply();
    }

    private static String readPref(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getString(key, "");
    }
}
