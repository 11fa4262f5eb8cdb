package com.quariria.key.util;

import android.os.Build;

/**
 * The phone's system (its simple name also tags the signature logs).
 */
public final class SystemUtil {

    private SystemUtil() {
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
