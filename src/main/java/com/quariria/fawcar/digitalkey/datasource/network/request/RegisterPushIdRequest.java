/*
 * Holds a push registration id and an app id, with os fixed by the only constructor.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class RegisterPushIdRequest {
    private String os;
    private String regId;
    private String appId;

    public RegisterPushIdRequest(String regId,String appId) {
        // Every instance starts with os set to "1" whatever the arguments are; only setOs changes
        // it.
        this.os = "1";
        this.regId = regId;
        this.appId=appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getOs() {
        return os;
    }

    public String getRegId() {
        return regId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

}
