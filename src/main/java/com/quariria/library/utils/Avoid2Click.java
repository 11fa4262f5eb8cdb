package com.quariria.library.utils;

/**
 * Drops a second tap that follows the last accepted one too closely. Both checks share the time of
 * the last accepted tap.
 */
public class Avoid2Click {

    private static final long FAST_INTERVAL = 500;
    private static final long LONG_INTERVAL = 2000;

    private static long lastClickTime;

    /**
     * True (drop the tap) within 500 ms of the last accepted tap.
     */
    public static synchronized boolean isFastDoubleClick() {
        return isWithin(FAST_INTERVAL);
    }

    /**
     * True (drop the tap) within 2 s of the last accepted tap, for requests such as sending an SMS.
     */
    public static synchronized boolean isTooLongFastDoubleClick() {
        return isWithin(LONG_INTERVAL);
    }

    private static boolean isWithin(long interval) {
        long now = System.currentTimeMillis();
        long passed = now - lastClickTime;
        if (passed >= 0 && passed < interval) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
