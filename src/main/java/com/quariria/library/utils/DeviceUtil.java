package com.quariria.library.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.quariria.library.saver.SaverOps;

import java.util.UUID;

/**
 * Device identity and install state.
 */
public class DeviceUtil {

    private static final String KEY_DEVICE_ID = "device_id";

    private static String deviceId;

    /**
     * A stable id for this installation: the one saved before, else ANDROID_ID, else a random
     * UUID; saved on first use so it stays the same across starts.
     */
    public static synchronized String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        String saved = SaverOps.getInstance().getString(KEY_DEVICE_ID);
        if (TextUtils.isEmpty(saved)) {
            String androidId = null;
            if (context != null) {
                androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            saved = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
            SaverOps.getInstance().commitString(KEY_DEVICE_ID, saved);
        }
        deviceId = saved;
        return deviceId;
    }

    /**
     * True when the installed package has never been updated (first install time equals last
     * update time), i.e. this is a fresh install rather than an upgrade.
     */
    public static boolean checkIsFirstInstall(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
