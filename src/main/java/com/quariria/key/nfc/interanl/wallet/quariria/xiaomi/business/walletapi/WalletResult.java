package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi;

import androidx.annotation.Keep;

/**
 * One answer of the Xiaomi wallet: code (0 success), message and, per call, data, aid and the
 * number of keys on the card.
 */
@Keep
public class WalletResult {
    public int code;
    public String message;
    private String data;
    private String aid;
    private int keyItemCount;

    public String getData() {
        return data;
    }

    public String getAid() {
        return aid;
    }

    public int getKeyItemCount() {
        return keyItemCount;
    }
}
