/*
 * Holds a phone number, an SMS code and a captcha type. Unlike the other two fields, captchaType
 * has package access, so code in this package can also read and set it directly.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class CheckSmsCodeRequest {
    String captchaType;
    private String mobileNo;
    private String captchaNo;

    public CheckSmsCodeRequest(String mobileNo, String captchaNo, String captchaType) {
        this.mobileNo = mobileNo;
        this.captchaNo = captchaNo;
        this.captchaType = captchaType;
    }

    public String getCaptchaNo() {
        return captchaNo;
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setCaptchaNo(String captchaNo) {
        this.captchaNo = captchaNo;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    /**
     * Sets only the phone number; captchaNo and captchaType stay null until they are set.
     */
    public CheckSmsCodeRequest(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
