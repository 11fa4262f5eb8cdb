package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

/**
 * A car key in a wallet: the wallet it is in, its id there (pass or card), the vehicle, the applet
 * and its state.
 */
@Keep
public class NfcKeyInfo {
    public String walletType;
    public String keyId;
    public String vin;
    public String aid;
    public String status;
    public String deviceId;
    public int keyItemCount;

    @Override
    public String toString() {
        return "NfcKeyInfo{walletType=" + walletType + ", keyId=" + keyId + ", vin=" + vin + ", aid=" + aid
                + ", status=" + status + "}";
    }
}
