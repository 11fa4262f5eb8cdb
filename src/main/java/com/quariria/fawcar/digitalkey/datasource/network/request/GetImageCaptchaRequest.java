/*
 * Pairs a phone number with a captcha type. They are set by the two-argument constructor, or by
 * setters after the empty constructor.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class GetImageCaptchaRequest {
    private String captchaType;
    private String mobileNo;

    public GetImageCaptchaRequest(String mobileNo, String captchaType) {
        this.mobileNo = mobileNo;
        this.captchaType = captchaType;
    }

    /**
     * Leaves both fields null until they are set.
     */
    public GetImageCaptchaRequest(){
    }

    public String getCaptchaType() {
        return captchaType;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setCaptchaType(String captchaType) {
        this.captchaType = captchaType;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
