/*
 * Holds a phone number, the entered verification code and a captcha type. They are set all at once
 * by the three-argument constructor, or one by one through setters.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class CheckImageCaptchaRequest {
    private String mobileNo;
    private String verifyCode;
    private String captchaType;


    public CheckImageCaptchaRequest(String mobileNo, String verifyCode, String captchaType) {
        this.mobileNo = mobileNo;
        this.verifyCode = verifyCode;
        this.captchaType = captchaType;
    }

    /**
     * Leaves all three fields null until the setters fill them.
     */
    public CheckImageCaptchaRequest() {
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getVerifyCode() {
        return verifyCode;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
