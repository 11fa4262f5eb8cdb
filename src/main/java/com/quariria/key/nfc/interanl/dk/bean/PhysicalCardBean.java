package com.quariria.key.nfc.interanl.dk.bean;

import androidx.annotation.Keep;

/**
 * One card the wallet holds.
 */
@Keep
public class PhysicalCardBean {
    public String cardNo;
    public String cardCode;
    public String vin;
    public String status;
}
