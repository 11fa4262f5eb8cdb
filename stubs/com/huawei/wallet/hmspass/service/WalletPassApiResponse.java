/*
 * Stand-in for Huawei Wallet Kit's WalletPassApiResponse (the pass service's answer). The real one
 * comes with the Huawei wallet; this one carries the same values for HwWalletPassService.
 */
package com.huawei.wallet.hmspass.service;

/**
 * Carries the code, message, response text, device id and pass status that HwWalletPassService
 * fills in; each field stays null until set.
 */
public class WalletPassApiResponse {

    private String returnCode;
    private String returnRes;
    private String responseStr;
    private String passDeviceId;
    private WalletPassStatus passStatus;

    public WalletPassApiResponse() {
    }

    public WalletPassApiResponse(String returnCode, String returnRes) {
        this.returnCode = returnCode;
        this.returnRes = returnRes;
    }

    public String getReturnCode() {
        return returnCode;
    }

    public void setReturnCode(String returnCode) {
        this.returnCode = returnCode;
    }

    public String getReturnRes() {
        return returnRes;
    }

    public void setReturnRes(String returnRes) {
        this.returnRes = returnRes;
    }

    public String getResponseStr() {
        return responseStr;
    }

    public void setResponseStr(String responseStr) {
        this.responseStr = responseStr;
    }

    public String getPassDeviceId() {
        return passDeviceId;
    }

    public void setPassDeviceId(String passDeviceId) {
        this.passDeviceId = passDeviceId;
    }

    public WalletPassStatus getPassStatus() {
        return passStatus;
    }

    public void setPassStatus(WalletPassStatus passStatus) {
        this.passStatus = passStatus;
    }
}
