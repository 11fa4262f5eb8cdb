/*
 * Singleton with two bounded thread pools. execute uses five fixed threads with a queue of 10, and
 * executeSingle uses one thread with its own queue of 10, so its tasks run one at a time in the
 * order they were submitted. Both pools use AbortPolicy: once all threads are busy and the queue
 * is full, the next submit throws RejectedExecutionException, for example the 16th pending task on
 * the general pool (5 running plus 10 queued).
 */
package com.quariria.fawcar.digitalkey.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppExecutors {
    private int corePoolSize = 5;

    private int maximumPoolSize = 5;

    private int keepAliveTime = 300;

    /**
     * Each queue has its own bound of 10, so the two pools fill up independently.
     */
    private LinkedBlockingQueue<Runnable> queue = new LinkedBlockingQueue<>(10);
    private LinkedBlockingQueue<Runnable> singleQueue = new LinkedBlockingQueue<>(10);

    /**
     * Threads are created on demand up to the core size, and a task is queued only when all of
     * them are busy.
     */
    private ThreadPoolExecutor singleExecutor = new ThreadPoolExecutor(1, 1, 60L,
            TimeUnit.SECONDS,
            singleQueue,
            new ThreadPoolExecutor.AbortPolicy());

    /**
     * Field initialisers run in declaration order, so the three size fields must stay above this
     * line; read as 0, the maximum size would make the constructor throw IllegalArgumentException.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
            TimeUnit.SECONDS,
            queue,
            new ThreadPoolExecutor.AbortPolicy());

    private static class Holder {
        private static AppExecutors holder = new AppExecutors();
    }

    private AppExecutors() {
    }

    public static AppExecutors getInstance() {
        return Holder.holder;
    }

    public void execute(Runnable command) {
        executor.execute(command);
    }

    public void executeSingle(Runnable command) {
        singleExecutor.execute(command);
    }

    /**
     * Removes the task only if it is still waiting in the general pool's queue; it does not stop
     * running tasks, does not touch the single pool, and ignores the boolean result.
     */
    public void remove(Runnable command) {
        executor.remove(command);
    }
}
