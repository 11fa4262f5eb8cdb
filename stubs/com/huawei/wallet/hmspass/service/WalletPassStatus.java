/*
 * Stand-in for Huawei Wallet Kit's WalletPassStatus (the state of a pass on a device).
 */
package com.huawei.wallet.hmspass.service;

public class WalletPassStatus {

    private final String passId;
    private final String deviceId;
    private final String status;

    public WalletPassStatus(String passId, String deviceId, String status) {
        this.passId = passId;
        this.deviceId = deviceId;
        this.status = status;
    }

    public String getPassId() {
        return passId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * "PERSONALIZED" after personalization, "ACTIVE" once added.
     */
    public String getStatus() {
        return status;
    }
}
