/*
 * Shape of the Xiaomi wallet's card information as XiaomiWallet reads it.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result;

import androidx.annotation.Keep;

/**
 * The Xiaomi wallet's card information.
 */
@Keep
public class QueryCardInfoResult {

    /**
     * aid feeds key setup and the key info; keyItemCount decides between ACTIVE and ISSUED.
     */
    @Keep
    public static class Data {
        public String aid;
        public int keyItemCount;
    }
}
