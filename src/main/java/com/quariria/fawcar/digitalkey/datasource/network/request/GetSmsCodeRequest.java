/*
 * Pairs a phone number with a captcha type. The only constructor takes both, phone number first
 * and type second, although the fields are declared the other way round.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class GetSmsCodeRequest {
    private String captchaType;
    private String mobileNo;

    public GetSmsCodeRequest(String mobileNo, String captchaType) {
        this.mobileNo = mobileNo;
        this.captchaType = captchaType;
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
