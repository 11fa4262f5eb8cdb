package com.quariria.key.components.implementation.http.response.bean;

/**
 * The server's state of a key: 0 none, 1 and 2 valid, 3 invalid, 4 expired, 5 frozen, 6 missing
 * on the vehicle.
 */
public class KeyStatusBean {

    private String vin;
    private String keyId;
    private int status;

    public String getVin() {
        return vin;
    }

    public String getKeyId() {
        return keyId;
    }

    public int getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "KeyStatusBean{vin=" + vin + ", keyId=" + keyId + ", status=" + status + "}";
    }
}
