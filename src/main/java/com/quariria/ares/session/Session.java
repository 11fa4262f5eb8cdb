/*
 * Holds a session's random id, its start time taken at construction, an end time set later and the
 * device id of the given context; times are epoch milliseconds as decimal strings.
 */
package com.quariria.ares.session;

import com.quariria.ares.core.AresContext;
import com.quariria.ares.util.StringUtils2;

/**
 * One use of the app, from coming to the foreground until 30 s in the background (see
 * SessionTracker). Recorded when it ends.
 */
public class Session {

    private final String sessionId;
    private final String startTime;
    private String endTime;
    private final String deviceId;

    public Session(AresContext aresContext) {
        this.sessionId = StringUtils2.randomAlphaNum(32);
        this.startTime = String.valueOf(System.currentTimeMillis());
        // A null context leaves the device id null instead of failing.
        this.deviceId = aresContext == null ? null : aresContext.getDeviceId();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    /**
     * Set by the caller when the session ends; until then endTime is null.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        return "Session{sessionId=" + sessionId + ", startTime=" + startTime + ", endTime=" + endTime + "}";
    }
}
