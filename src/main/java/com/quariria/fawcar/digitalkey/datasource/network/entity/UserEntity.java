/*
 * Holds six text fields of a user profile, each read and written through a plain getter and setter
 * with no checks or conversion.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

/**
 * Profile returned by GET users/{usrid}. Any field the server leaves out reads null.
 */
public class UserEntity {
    private String usrid;
    private String mobileNo;
    /**
     * Stored as given; no set of allowed values is checked here.
     */
    private String sex;
    /**
     * Kept as raw text; no date format is parsed or enforced.
     */
    private String birthday;
    private String email;
    /**
     * Any setter accepts null, which a later getter returns unchanged.
     */
    private String identityNo;

    public String getBirthday() {
        return birthday;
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

    public String getSex() {
        return sex;
    }

    public String getUsrid() {
        return usrid;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUsrid(String usrid) {
        this.usrid = usrid;
    }
}
