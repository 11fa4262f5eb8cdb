/*
 * Holds a user's editable profile values together with the user id, all as strings. Every field
 * other than usrid starts null and is filled through setters, so a caller sets just the fields it
 * needs.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class ModifyUserInfoRequest {

    private String birthday;
    private String captchaNo;
    private String email;
    private String identityNo;
    private String mobileNo;
    /**
     * This is separate from mobileNo, so an old and a new phone number can be held at the same
     * time.
     */
    private String oldMobileNo;
    private String sex;
    private String usrid;

    /**
     * Sets only usrid; the other seven fields stay null.
     */
    public ModifyUserInfoRequest(String usrid) {
        this.usrid = usrid;
    }

    /**
     * Leaves all eight fields null, including usrid.
     */
    public ModifyUserInfoRequest() {
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCaptchaNo() {
        return captchaNo;
    }

    public String getEmail() {
        return email;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getOldMobileNo() {
        return oldMobileNo;
    }

    public String getSex() {
        return sex;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCaptchaNo(String captchaNo) {
        this.captchaNo = captchaNo;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setIdentityNo(String identityNo) {
        this.identityNo = identityNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setOldMobileNo(String oldMobileNo) {
        this.oldMobileNo = oldMobileNo;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }
}
