/*
 * Holds the vivo wallet's car-key list, filled from its answer and read by VivoWallet.getKeyInfo.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The car keys the vivo wallet holds.
 */
@Keep
public class CarkeyListResultBean {
    private List<Carkey> carkeyList;

    public List<Carkey> getCarkeyList() {
        return carkeyList;
    }

    /**
     * VivoWallet copies each field as it is into a PhysicalCardBean and compares vin with the
     * requested VIN.
     */
    @Keep
    public static class Carkey {
        public String cardNo;
        public String cardCode;
        public String vin;
        public String status;
    }
}
