/*
 * Holds driving license data together with the vehicle identifiers it names, as plain fields with
 * direct getters and setters. Nothing is validated, masked or parsed here, so dates such as
 * firstUseDate and startDate stay as raw strings. Unlike CarEntity, the VIN and card number come
 * back unmasked.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

public class DrivingLicenseEntity {
    private String address;
    /**
     * Returned in full, so any masking for display has to be done by the caller.
     */
    private String cardNo;
    private String cardType;
    private String firstUseDate;
    /**
     * The only numeric field. It reads 0 when the source never set it, which cannot be told apart
     * from an explicit 0.
     */
    private int manufacturer;
    private String realName;
    private String startDate;
    private String userId;
    private String vehicleBrandType;
    private String venNo;
    private String vinNo;

    public String getAddress() {
        return address;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getFirstUseDate() {
        return firstUseDate;
    }

    public int getManufacturer() {
        return manufacturer;
    }

    public String getRealName() {
        return realName;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehicleBrandType() {
        return vehicleBrandType;
    }

    public String getVenNo() {
        return venNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setFirstUseDate(String firstUseDate) {
        this.firstUseDate = firstUseDate;
    }

    public void setManufacturer(int manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleBrandType(String vehicleBrandType) {
        this.vehicleBrandType = vehicleBrandType;
    }

    public void setVenNo(String venNo) {
        this.venNo = venNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }
}
