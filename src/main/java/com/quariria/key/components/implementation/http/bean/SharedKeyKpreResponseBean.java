package com.quariria.key.components.implementation.http.bean;

/**
 * A key shared to this user: its id, vehicle and permission bits (kpre, hex).
 */
public class SharedKeyKpreResponseBean {

    public String keyId;
    public String vin;
    public String kpre;
}
