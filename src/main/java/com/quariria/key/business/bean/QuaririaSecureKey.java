/*
 * Carries a key's data as the SDK reports it. It uses plain getters and setters with no
 * validation, so every field stays at null or 0 until set. kpre and kpreArray are separate fields:
 * setting one does not change the other.
 */
package com.quariria.key.business.bean;

/**
 * A key as the SDK reports it: its vehicle, owner, receiver, validity, permission bits (kpre),
 * style and status bit.
 */
public class QuaririaSecureKey {

    private String keyId;
    private String vin;
    /**
     * Permission bits held as a long.
     */
    private long kpre;
    /**
     * A byte-array form of the permissions, stored independently of kpre.
     */
    private byte[] kpreArray;
    private String receiverMobile;
    /**
     * The start, end and create times are stored as given. No ordering between them is checked
     * here.
     */
    private long startTimestamp;
    private long endTimestamp;
    private long createTimestamp;
    /**
     * Coordinates are kept as strings, exactly as set.
     */
    private String longitude;
    private String latitude;
    private String ownerUserId;
    private String ownerMobile;
    /**
     * A single bit value, so a style query can combine several by OR. For example 1 | 2 = 3 covers
     * owner and shared keys.
     */
    private int style;
    /**
     * Holds one bit, not the index itself. For example, server status index 3 is stored as 1 << 3
     * = 8.
     */
    private int status;
    /**
     * Extra data kept as a free-form string, with no parsing in this class.
     */
    private String ext;
    private String licenseNumber;

    public String getKeyId() {
        return keyId;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public long getKpre() {
        return kpre;
    }

    public void setKpre(long kpre) {
        this.kpre = kpre;
    }

    public byte[] getKpreArray() {
        return kpreArray;
    }

    public void setKpreArray(byte[] kpreArray) {
        this.kpreArray = kpreArray;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public long getCreateTimestamp() {
        return createTimestamp;
    }

    public void setCreateTimestamp(long createTimestamp) {
        this.createTimestamp = createTimestamp;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public String getOwnerMobile() {
        return ownerMobile;
    }

    public void setOwnerMobile(String ownerMobile) {
        this.ownerMobile = ownerMobile;
    }

    /** 1 owner key, 2 shared key, 4 other (bit values of a style query). */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    /** One status bit (1 << the server's status index). */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }
}
