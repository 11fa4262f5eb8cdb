/*
 * Gathers five strings for registering a car, including drivingLicence, filled only through
 * setters. With no constructor declared, all five start null.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class RegisterCarRequest {

    /**
     * Stored as the caller's string, with no format check here.
     */
    private String drivingLicence;
    private String licenseNo;
    private String purchaseDate;
    /**
     * venNo and vinNo are separate fields, so each needs its own setter call.
     */
    private String venNo;
    private String vinNo;

    public String getDrivingLicence() {
        return drivingLicence;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getVenNo() {
        return venNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setDrivingLicence(String drivingLicence) {
        this.drivingLicence = drivingLicence;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setVenNo(String venNo) {
        this.venNo = venNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
