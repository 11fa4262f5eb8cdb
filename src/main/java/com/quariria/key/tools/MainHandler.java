/*
 * Keeps one shared Handler tied to the main looper, so any thread can post, delay or cancel
 * Runnables that then run on the main thread.
 */
package com.quariria.key.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread.
 */
public final class MainHandler {

    private static final MainHandler INSTANCE = new MainHandler();

    /**
     * Tied to the main looper, so the thread that first touches this class does not matter.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private MainHandler() {
    }

    public static MainHandler getInstance() {
        return INSTANCE;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    /**
     * Only cancels runs still pending for this Runnable; a run already under way finishes.
     */
    public void removeCallbacks(Runnable runnable) {
        handler.removeCallbacks(runnable);
    }
}
