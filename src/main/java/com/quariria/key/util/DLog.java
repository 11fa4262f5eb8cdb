package com.quariria.key.util;

import com.quariria.key.components.implementation.log.LogUtils;

/**
 * Short debug log of any object.
 */
public final class DLog {

    private DLog() {
    }

    public static void d(String tag, Object message) {
        LogUtils.d(tag, message);
    }
}
