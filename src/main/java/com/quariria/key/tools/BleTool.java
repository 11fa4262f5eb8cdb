package com.quariria.key.tools;

import android.os.Build;

/**
 * BLE support of the phone.
 */
public final class BleTool {

    private BleTool() {
    }

    /** BLE central use needs Android 4.3 (API 18) or later. */
    public static boolean isBleSDKSupport() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }
}
