package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

/**
 * The DK server's signature of a wallet request: the signature and the key id it issued.
 */
@Keep
public class SignDataBean {
    private String signData;
    private String keyId;

    public String getSignData() {
        return signData;
    }

    public String getKeyId() {
        return keyId;
    }
}
