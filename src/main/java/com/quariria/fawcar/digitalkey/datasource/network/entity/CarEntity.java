/*
 * Holds one vehicle record with its digital key data. Every text field is kept as a raw string and
 * is only parsed or masked when a getter is called. The status and keyStatus fields decide whether
 * the key counts as in use, active or frozen. The licenseNo, vinNo and ownerMobileNo fields feed
 * the masked display strings. Instances pass between Android components through Parcelable, so
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class CarEntity implements Parcelable {
    String vcId;
    String vinNo;
    String venNo;
    String licenseNo;
    String bleMacAddress;
    String vmiNo;
    String vmiName;
    String purchaseDate;
    String ownerMobileNo;
    boolean owner;
    String shareKeys;
    String status;
    String startDate;
    String endDate;
    String vehConfig;
    String keyStatus;
    String keyId;
    String kpre;
    String electricCar;

    public CarEntity() {
    }

    /**
     * Returns true once startDate holds any non-empty text. TextUtils.isEmpty treats null and ""
     * alike, so both mean the key is not in use.
     */
    public boolean currentKeyIsUseing() {
        return !TextUtils.isEmpty(startDate);
    }

    public String getBleMacAddress() {
        return bleMacAddress;
    }

    /**
     * Maps the owner flag to one of two fixed display labels, the first for true and the second
     * for false.
     */
    public String getCarOwner() {
        return owner ? "自己的车" : "别人的车";
    }

    public String getElectricCar() {
        return electricCar;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getKeyId() {
        return keyId;
    }

    /**
     * Parses keyStatus as a decimal int, with -1 standing for a missing value. Any non-numeric
     * text makes Integer.parseInt throw NumberFormatException, and isFrozen inherits that rule.
     */
    public int getKeyState() {
        return null == keyStatus ? -1 : Integer.parseInt(keyStatus);
    }

    public String getKeyStatus() {
        return keyStatus;
    }

    public String getKpre() {
        return kpre;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getOwnerMobileNo() {
        return ownerMobileNo;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    /**
     * Parses the shareKeys count. Null yields 0, while an empty or non-numeric string throws
     * NumberFormatException.
     */
    public int getShareKeyCount() {
        if (shareKeys != null) {
            return Integer.parseInt(shareKeys);
        } else {
            return 0;
        }
    }

    public String getShareKeys() {
        return shareKeys;
    }

    /**
     * Prefers the plate number and falls back to the masked VIN when licenseNo is null or empty,
     * so in that case vinNo must be set.
     */
    public String getShownLicenseNo() {
        return TextUtils.isEmpty(licenseNo) ? getShownVin() : licenseNo;
    }

    /**
     * Masks an 11-character number as its first three characters, five asterisks and its last
     * three, so "13812345678" becomes "138*****678". Any other length gives "****", and null gives
     * an empty string.
     */
    public String getShownOwnerMobileNo() {
        if (ownerMobileNo == null) {
            return "";
        }

        return ownerMobileNo.length() == 11 ? ownerMobileNo.substring(0, 3).concat("*****")
                .concat(ownerMobileNo.substring(8, 11)) : "****";
    }

    /**
     * Keeps the first and last three characters around four asterisks, so "ABC1234567XYZ" gives
     * "ABC****XYZ". vinNo must be non-null and at least three characters long, or substring
     * throws.
     */
    public String getShownVin() {
        return vinNo.substring(0, 3) + "****" + vinNo.substring(vinNo.length() - 3);
    }

    public String getStartDate() {
        return startDate;
    }

    /**
     * A missing status reads as "0", so the equals checks in isEnabled and hasActive never see
     * null.
     */
    public String getStatus() {
        return null == status ? "0" : status;
    }

    public String getVcId() {
        return vcId;
    }

    public String getVehConfig() {
        return vehConfig;
    }

    public String getVenNo() {
        return venNo;
    }

    public String getVinNo() {
        return vinNo;
    }

    public String getVmiName() {
        return vmiName;
    }

    public String getVmiNo() {
        return vmiNo;
    }

    /**
     * Requires both ownership and status "1", so a shared key never counts as active.
     */
    public boolean hasActive() {
        return isOwner() && getStatus().equals("1");
    }

    /**
     * Null-checked because keyStatus has no default. Only the exact string "2" counts.
     */
    public boolean isDownload() {
        return getKeyStatus() != null && getKeyStatus().equals("2");
    }

    public boolean isEnabled() {
        return getStatus().equals("1");
    }

    /**
     * Compares the parsed key state, so a null keyStatus (read as -1) is not frozen.
     */
    public boolean isFrozen() {
        return getKeyState() == 5;
    }

    public boolean isOwner() {
        return owner;
    }

    /**
     * Picks the rule by role: owners use the status field, and other holders use keyStatus through
     * isDownload.
     */
    public boolean isUsedState() {
        return isOwner() ? isEnabled() : isDownload();
    }

    /**
     * A record counts as valid only if it carries a non-empty VIN.
     */
    public boolean isVaild() {
        return !TextUtils.isEmpty(vinNo);
    }

    public void setBleMacAddress(String bleMacAddress) {
        this.bleMacAddress = bleMacAddress;
    }

    public void setElectricCar(String electricCar) {
        this.electricCar = electricCar;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKeyStatus(String keyStatus) {
        this.keyStatus = keyStatus;
    }

    public void setKpre(String kpre) {
        this.kpre = kpre;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setOwner(boolean owner) {
        this.owner = owner;
    }

    public void setOwnerMobileNo(String ownerMobileNo) {
        this.ownerMobileNo = ownerMobileNo;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setShareKeys(String shareKeys) {
        this.shareKeys = shareKeys;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVcId(String vcId) {
        this.vcId = vcId;
    }

    public void setVehConfig(String vehConfig) {
        this.vehConfig = vehConfig;
    }

    public void setVenNo(String venNo) {
        this.venNo = venNo;
    }

    public void setVinNo(String vinNo) {
        this.vinNo = vinNo;
    }

    public void setVmiName(String vmiName) {
        this.vmiName = vmiName;
    }

    public void setVmiNo(String vmiNo) {
        this.vmiNo = vmiNo;
    }

    /**
     * Android looks up this static field by name to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<CarEntity> CREATOR = new Creator<CarEntity>() {
        @Override
        public CarEntity createFromParcel(Parcel source) {
            return new CarEntity(source);
        }

        @Override
        public CarEntity[] newArray(int size) {
            return new CarEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vcId);
        dest.writeString(this.vinNo);
        dest.writeString(this.venNo);
        dest.writeString(this.licenseNo);
        dest.writeString(this.bleMacAddress);
        dest.writeString(this.vmiNo);
        dest.writeString(this.vmiName);
        dest.writeString(this.purchaseDate);
        dest.writeString(this.ownerMobileNo);
        dest.writeByte((byte) (this.owner ? 1 : 0));
        dest.writeString(this.shareKeys);
        dest.writeString(this.status);
        dest.writeString(this.startDate);
        dest.writeString(this.endDate);
        dest.writeString(this.vehConfig);
        dest.writeString(this.keyStatus);
        dest.writeString(this.keyId);
        dest.writeString(this.kpre);
        dest.writeString(this.electricCar);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, since a mismatch would shift
     * every later value. A null Parcel leaves every field null and owner false.
     */
    protected CarEntity(Parcel in) {
        if (in != null) {
            this.vcId = in.readString();
            this.vinNo = in.readString();
            this.venNo = in.readString();
            this.licenseNo = in.readString();
            this.bleMacAddress = in.readString();
            this.vmiNo = in.readString();
            this.vmiName = in.readString();
            this.purchaseDate = in.readString();
            this.ownerMobileNo = in.readString();
            this.owner = in.readByte() != 0;
            this.shareKeys = in.readString();
            this.status = in.readString();
            this.startDate = in.readString();
            this.endDate = in.readString();
            this.vehConfig = in.readString();
            this.keyStatus = in.readString();
            this.keyId = in.readString();
            this.kpre = in.readString();
            this.electricCar = in.readString();
        }
    }
}
