package com.quariria.fawcar.digitalkey.datasource.network.request;

/**
 * Body of the password login. The password arrives here already encrypted by the caller.
 */
public class LoginByPwdRequest {

    private String mobileNo;
    private String password;

    public LoginByPwdRequest(String mobileNo, String password) {
        this.mobileNo = mobileNo;
        this.password = password;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPassword() {
        return password;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
