/*
 * Holds four car values, vcId, venNo, licenseNo and purchaseDate, all as strings. The only
 * constructor requires all four, and setters can change any of them afterwards.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class ModifyCarRequest {
    private String vcId;
    private String venNo;
    private String licenseNo;
    private String purchaseDate;

    /**
     * The arguments are assigned in declaration order; purchaseDate is kept as the caller's
     * string, with no parsing or check here.
     */
    public ModifyCarRequest(String vcId, String venNo, String licenseNo, String purchaseDate) {
        this.vcId = vcId;
        this.venNo = venNo;
        this.licenseNo = licenseNo;
        this.purchaseDate = purchaseDate;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getVcId() {
        return vcId;
    }

    public String getVenNo() {
        return venNo;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    public void setVenNo(String venNo) {
        this.venNo = venNo;
    }
}
