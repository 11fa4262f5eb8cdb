package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

/**
 * The secure element's CPLC from the vivo wallet.
 */
@Keep
public class CplcBean {
    private String cplc;

    public String getCplc() {
        return cplc;
    }
}
