package com.quariria.key.business.bean;

/**
 * Custom data for a vehicle: its VIN, the bytes and whether they travel encrypted.
 */
public class QuaririaVehicleCustomData {

    private String vin;
    private byte[] customData;
    private boolean cipher = true;

    public String getVin() {
        return vin;
    }

    public QuaririaVehicleCustomData setVin(String vin) {
        this.vin = vin;
        return this;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public QuaririaVehicleCustomData setCustomData(byte[] customData) {
        this.customData = customData;
        return this;
    }

    public boolean isCipher() {
        return cipher;
    }

    public QuaririaVehicleCustomData setCipher(boolean cipher) {
        this.cipher = cipher;
        return this;
    }

    /** No VIN or no data. */
    public boolean isInvalid() {
        return vin == null || vin.length() == 0 || customData == null || customData.length == 0;
    }
}
