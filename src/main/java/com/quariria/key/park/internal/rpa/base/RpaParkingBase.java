/*
 * Keeps the three watchdog timers of a parking session on the shared main handler. Each timer is a
 * fixed Runnable field, so posting and removing refer to the same instance and at most one copy of
 * each is pending. When one fires it calls onProcessParkingStop with its own code. A subclass
 * starts and clears them as its session moves on, and onProcessParkReset clears all three at once.
 */
package com.quariria.key.park.internal.rpa.base;

import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.tools.MainHandler;

/**
 * One parking session (in or out) fed by the vehicle's status frames, with its timeouts on the
 * main handler: no status frame for 10 s stops it (10019), a self-check search over 60 s stops it
 * (10020), guidance over 300 s stops it (10021). onProcessParkReset clears every timeout.
 */
public abstract class RpaParkingBase {
    /**
     * Milliseconds. Each startHeartTimeOut call removes and reposts the heart timer, so it fires
     * only 10000 ms after the last call: calls at 0 s and 4 s make it fire at 14 s.
     */
    static final long HEART_TIMEOUT = 10000;
    static final long SEARCHING_TIMEOUT = 60000;
    static final long GUIDANCE_TIMEOUT = 300000;

    protected QuaririaParkConfig parkConfig;

    private final Runnable heartTimeOut = new Runnable() {
        @Override
        public void run() {
            onProcessParkingStop(10019);
        }
    };
    private final Runnable searchingTimeOut = new Runnable() {
        @Override
        public void run() {
            onProcessParkingStop(10020);
        }
    };
    private final Runnable guidanceTimeOut = new Runnable() {
        @Override
        public void run() {
            onProcessParkingStop(10021);
        }
    };

    public QuaririaParkConfig getConfig() {
        return parkConfig;
    }

    public abstract void onReceiveStatus(byte[] bytes);

    public abstract void cancelParking();

    public abstract void setEffectivelyTouching(boolean isTouching);

    protected abstract void onProcessParkingStop(int code);

    /**
     * Removes the heart timer directly, as it has no remove helper of its own, then the other two
     * through theirs.
     */
    protected void onProcessParkReset() {
        MainHandler.getInstance().removeCallbacks(heartTimeOut);
        removeSearchingTimeOut();
        removeGuidanceTimeOut();
    }

    protected void startHeartTimeOut() {
        MainHandler.getInstance().removeCallbacks(heartTimeOut);
        MainHandler.getInstance().postDelayed(heartTimeOut, HEART_TIMEOUT);
    }

    protected void startSearchingTimeOut() {
        removeSearchingTimeOut();
        MainHandler.getInstance().postDelayed(searchingTimeOut, SEARCHING_TIMEOUT);
    }

    protected void removeSearchingTimeOut() {
        MainHandler.getInstance().removeCallbacks(searchingTimeOut);
    }

    protected void startGuidanceTimeOut() {
        removeGuidanceTimeOut();
        MainHandler.getInstance().postDelayed(guidanceTimeOut, GUIDANCE_TIMEOUT);
    }

    protected void removeGuidanceTimeOut() {
        MainHandler.getInstance().removeCallbacks(guidanceTimeOut);
    }
}
