/*
 * Holds a phone number, an SMS code and an optional image-captcha code, with one constructor that
 * takes the image code and one that does not.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class LoginBySmsRequest {

    private String mobileNo;
    private String captchaNo;
    private String imgCaptchaNo;

    /**
     * Leaves imgCaptchaNo null; setImgCaptchaNo can add it later.
     */
    public LoginBySmsRequest(String mobileNo, String captchaNo) {
        this.mobileNo = mobileNo;
        this.captchaNo = captchaNo;
    }

    /**
     * The argument order is phone number, SMS code, then image code.
     */
    public LoginBySmsRequest(String mobileNo, String captchaNo, String imgCaptchaNo) {
        this.mobileNo = mobileNo;
        this.captchaNo = captchaNo;
        this.imgCaptchaNo = imgCaptchaNo;
    }

    public String getCaptchaNo() {
        return captchaNo;
    }

    public String getImgCaptchaNo() {
        return imgCaptchaNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setCaptchaNo(String captchaNo) {
        this.captchaNo = captchaNo;
    }

    public void setImgCaptchaNo(String imgCaptchaNo) {
        this.imgCaptchaNo = imgCaptchaNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
