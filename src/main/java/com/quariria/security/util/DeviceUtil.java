package com.quariria.security.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Device identity for the security engine.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * The device's ANDROID_ID, or "" when the system has none.
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
