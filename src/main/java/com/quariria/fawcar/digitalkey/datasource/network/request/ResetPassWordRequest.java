/*
 * Holds a phone number, an SMS code and a password. Only its two constructors set these fields.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class ResetPassWordRequest {
    private String captchaNo;
    private String mobileNo;
    private String password;

    public ResetPassWordRequest(String mobileNo, String captchaNo, String password) {
        this.mobileNo = mobileNo;
        this.captchaNo = captchaNo;
        this.password = password;
    }

    /**
     * Leaves captchaNo null. Its argument order matches the three-argument form with the middle
     * value dropped.
     */
    public ResetPassWordRequest(String mobileNo, String password) {
        this.mobileNo = mobileNo;
        this.password = password;
    }
}
