package com.quariria.key.components.dependence.analytics.report;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;

import java.util.UUID;

/**
 * The key SDK's business events ("execute" events of the analytics module), with the connect id
 * and the timing that the events carry. {@link #markStart()} begins a new timed flow with a new
 * connect id.
 */
public final class AnalyticsReporter {

    private volatile String connectId;
    private volatile long startTime;

    private AnalyticsReporter() {
    }

    public static AnalyticsReporter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public void report(String eventId, AnalyticsValue value) {
        AnalyticsOps.addExecuteEvent(eventId, value);
    }

    /**
     * An event of one vehicle with its outcome: state "1" success, "0" failure, with the error code
     * and message.
     */
    public void report(String eventId, String vin, String state, String code, String msg) {
        report(eventId, new AnalyticsValue().put("vehicle_id", vin).put("state", state)
                .put("code", code).put("msg", msg));
    }

    public void onEvent(String eventId, AnalyticsValue value) {
        report(eventId, value);
    }

    public void track(String eventId, AnalyticsValue value) {
        report(eventId, value);
    }

    /**
     * Starts timing a flow and gives it a new connect id.
     */
    public void markStart() {
        startTime = System.currentTimeMillis();
        connectId = newConnectId();
    }

    /**
     * The id of the current flow, made on first use when no flow was started.
     */
    public String getConnectId() {
        if (connectId == null) {
            synchronized (this) {
                if (connectId == null) {
                    connectId = newConnectId();
                }
            }
        }
        return connectId;
    }

    /**
     * Milliseconds since {@link #markStart()}, 0 when no flow was started.
     */
    public long getElapsedTime() {
        long start = startTime;
        return start == 0 ? 0 : System.currentTimeMillis() - start;
    }

    /**
     * The current time in milliseconds.
     */
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public long getTimestamp() {
        return getCurrentTime();
    }

    private static String newConnectId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static final class InstanceHolder {
        static final AnalyticsReporter INSTANCE = new AnalyticsReporter();
    }
}
