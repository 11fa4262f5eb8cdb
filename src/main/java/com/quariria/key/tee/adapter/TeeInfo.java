/*
 * A mutable record whose five fields start as empty strings, so getters and toString give ""
 * rather than null until a setter stores something else.
 */
package com.quariria.key.tee.adapter;

/**
 * What a TA reports: its version and the device, TEE and TA ids (hex).
 */
public class TeeInfo {
    private String majorVersion = "";
    private String minorVersion = "";
    private String deviceId = "";
    private String teeId = "";
    private String taId = "";

    public String getMajorVersion() {
        return majorVersion;
    }

    public void setMajorVersion(String majorVersion) {
        this.majorVersion = majorVersion;
    }

    public String getMinorVersion() {
        return minorVersion;
    }

    public void setMinorVersion(String minorVersion) {
        this.minorVersion = minorVersion;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getTeeId() {
        return teeId;
    }

    public void setTeeId(String teeId) {
        this.teeId = teeId;
    }

    public String getTaId() {
        return taId;
    }

    public void setTaId(String taId) {
        this.taId = taId;
    }

    @Override
    public String toString() {
        // All five fields go into one line, with no quoting.
        return "TeeInfo{major=" + majorVersion + ", minor=" + minorVersion + ", deviceId=" + deviceId
                + ", teeId=" + teeId + ", taId=" + taId + "}";
    }
}
