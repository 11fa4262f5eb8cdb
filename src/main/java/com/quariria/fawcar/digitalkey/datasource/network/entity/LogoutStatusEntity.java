/*
 * Holds a logout status result made of a mobile number, a user id and a status string.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

public class LogoutStatusEntity {
    private String mobileNo;
    private String status;
    private String usrid;

    public String getMobileNo() {
        return mobileNo;
    }

    /**
     * Turns a null status into an empty string, so callers can call equals on the result without a
     * null check.
     */
    public String getStatus() {
        return status == null ? "" : status;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }
}
