/*
 * Collects the eight string values of a new account through setters alone. With no constructor
 * declared, every field starts null and stays null unless its setter runs. Nothing in the class
 * validates or combines the values.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class RegisterAccountRequest {
    private String birthday;             //生日
    private String captchaNo;            //短信验证码
    /**
     * Set by the caller like every other field; nothing here reads the device's id itself.
     */
    private String deviceId;             //登录设备Id
    private String email;                //用户邮箱
    private String identityNo;           //身份证
    private String mobileNo;             //手机号码
    /**
     * Held exactly as given; nothing here hashes, masks or checks it.
     */
    private String password;             //登录密码

    private String sex;                  //性别

    public String getBirthday() {
        return birthday;
    }

    public String getCaptchaNo() {
        return captchaNo;
    }

    public String getDeviceId() {
        return deviceId;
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

    public String getPassword() {
        return password;
    }

    public String getSex() {
        return sex;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCaptchaNo(String captchaNo) {
        this.captchaNo = captchaNo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
