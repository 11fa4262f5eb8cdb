/*
 * Read-only holder for one key entry of a server key list: fifteen private fields, each returned
 * as is by its own getter. The class has no constructor or setter of its own, and the getters do
 * no parsing, defaulting or validation.
 */
package com.quariria.key.compat.stone.business.bean;

/**
 * A key as the server lists it (one entry of "result" in a key list answer).
 */
public class VirtualkeyBean {

    private String keyId;
    private String vin;
    private String kpre;
    private String recMobileNo;
    /**
     * The three dates are raw longs with no unit conversion; a field that was never filled reads
     * as 0.
     */
    private long startDate;
    private long endDate;
    private long createDate;
    /**
     * Parking coordinates are kept as strings and never parsed here.
     */
    private String parkingLng;
    private String parkingLat;
    private String ownerUserId;
    private String ownerMobileNo;
    private int style;
    private int status;
    private String ext;
    private String licenseNo;

    public String getKeyId() {
        return keyId;
    }

    public String getVin() {
        return vin;
    }

    /** Permission bits as hex. */
    public String getKpre() {
        return kpre;
    }

    public String getRecMobileNo() {
        return recMobileNo;
    }

    public long getStartDate() {
        return startDate;
    }

    public long getEndDate() {
        return endDate;
    }

    public long getCreateDate() {
        return createDate;
    }

    public String getParkingLng() {
        return parkingLng;
    }

    public String getParkingLat() {
        return parkingLat;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getOwnerMobileNo() {
        return ownerMobileNo;
    }

    /** 1, 2 or 4. */
    public int getStyle() {
        return style;
    }

    /** Status index 0 to 6. */
    public int getStatus() {
        return status;
    }

    public String getExt() {
        return ext;
    }

    public String getLicenseNo() {
        return licenseNo;
    }
}
