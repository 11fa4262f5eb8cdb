/*
 * Runs Runnables on one background looper thread, which is created and started on the first
 * getInstance call. Tasks posted before the looper is ready wait in cacheQueue and are posted in
 * order once onLooperPrepared creates workHandler. Both sides lock the queue, so no task falls
 * between the flush and the switch to direct posting.
 */
package com.quariria.key.tools;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Queue;

public class DKWorkHandler extends HandlerThread {

    private Queue<Runnable> cacheQueue = new ArrayDeque<>();

    private static class Holder {
        private static DKWorkHandler holder = new DKWorkHandler("dk_work_thread");
    }

    public static DKWorkHandler getInstance() {
        return Holder.holder;
    }

    private Handler workHandler;

    private DKWorkHandler(String name) {
        super(name);
        start();
    }

    @Override
    protected void onLooperPrepared() {
        super.onLooperPrepared();
        synchronized (cacheQueue) {
            workHandler = new Handler(getLooper());
            while (!cacheQueue.isEmpty()) {
                workHandler.post(cacheQueue.poll());
            }
        }
    }

    public void post(Runnable runnable) {
        synchronized (cacheQueue) {
            if (workHandler != null) {
                workHandler.post(runnable);
            } else {
                cacheQueue.add(runnable);
            }
        }
    }

    /**
     * No lock and no queueing here, so a delayed task posted before the looper is ready is
     * dropped.
     */
    public void postDelayed(Runnable runnable, long delayed) {
        if (workHandler != null) {
            workHandler.postDelayed(runnable, delayed);
        }
    }

    public void release() {
        if (workHandler != null) {
            if (workHandler.getLooper() != null) {
                workHandler.getLooper().quit();
            }
            workHandler.removeCallbacksAndMessages(null);
        }
    }

}
