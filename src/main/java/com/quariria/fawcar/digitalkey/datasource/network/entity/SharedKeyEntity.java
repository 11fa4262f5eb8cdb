/*
 * Describes one shared digital key: the vehicle, the owner and the receiver, a validity window
 * held as two long timestamps, and an int status. Display getters build text from these fields,
 * formatting the window through DKDate.formatTime and masking the VIN when no plate number exists.
 * Like CarEntity, it crosses Android components as a Parcelable. writeToParcel and the Parcel
 * constructor must keep the same field order and types.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quariria.fawcar.digitalkey.custom.DKDate;

public class SharedKeyEntity implements Parcelable {
    private String vin;
    private String keyId;
    private String licenseNo;
    private String ownerMobileNo;
    private String receiverName;
    private String receiverMobileNo;
    /**
     * Stored as a long here, whereas CarEntity keeps its kpre as a string.
     */
    private long kpre;
    private long startDate;
    private long endDate;
    private int status;
    private String remarks;

    public SharedKeyEntity() {
    }

    public long getEndDate() {
        return endDate;
    }

    /**
     * Formats endDate through DKDate with the same fixed pattern as getStartTime, so both ends of
     * the window display alike.
     */
    public String getEndTime() {
        return DKDate.formatTime("yyyy年MM月dd日 HH:mm", endDate);
    }

    public String getKeyId() {
        return keyId;
    }

    public long getKpre() {
        return kpre;
    }

    public String getLicenseNo() {
        return licenseNo;
    }

    public String getOwnerMobileNo() {
        return ownerMobileNo;
    }

    public String getReceiverMobileNo() {
        return receiverMobileNo;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRemarks() {
        return remarks;
    }

    /**
     * Prefers the plate number and falls back to the masked VIN when licenseNo is null or empty.
     */
    public String getShownLicenseNo() {
        return TextUtils.isEmpty(licenseNo) ? getShownVin() : licenseNo;
    }

    public String getShownVin() {
        // Masks a non-empty VIN to its first three and last three characters, so "ABC1234567XYZ"
        // gives "ABC****XYZ". An empty or null VIN gives just "****". A non-empty VIN shorter than
        // three characters makes substring throw.
        return !TextUtils.isEmpty(vin) ? vin.substring(0, 3) + "****" + vin.substring(vin.length() - 3) : "****";

    }

    public long getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return DKDate.formatTime("yyyy年MM月dd日 HH:mm", startDate);
    }

    /**
     * Returned as the raw int, and the class attaches no meaning to particular values.
     */
    public int getStatus() {
        return status;
    }

    public String getVin() {
        return vin;
    }

    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    public void setKeyId(String keyId) {
        this.keyId = keyId;
    }

    public void setKpre(long kpre) {
        this.kpre = kpre;
    }

    public void setLicenseNo(String licenseNo) {
        this.licenseNo = licenseNo;
    }

    public void setOwnerMobileNo(String ownerMobileNo) {
        this.ownerMobileNo = ownerMobileNo;
    }

    public void setReceiverMobileNo(String receiverMobileNo) {
        this.receiverMobileNo = receiverMobileNo;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * Android looks up this static field by name to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<SharedKeyEntity> CREATOR = new Creator<SharedKeyEntity>() {
        @Override
        public SharedKeyEntity createFromParcel(Parcel source) {
            return new SharedKeyEntity(source);
        }

        @Override
        public SharedKeyEntity[] newArray(int size) {
            return new SharedKeyEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.vin);
        dest.writeString(this.keyId);
        dest.writeString(this.licenseNo);
        dest.writeString(this.ownerMobileNo);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverMobileNo);
        dest.writeLong(this.kpre);
        dest.writeLong(this.startDate);
        dest.writeLong(this.endDate);
        dest.writeInt(this.status);
        dest.writeString(this.remarks);
    }

    /**
     * Mirrors writeToParcel field by field. Unlike CarEntity, it does not check the Parcel for
     * null.
     */
    protected SharedKeyEntity(Parcel in) {
        this.vin = in.readString();
        this.keyId = in.readString();
        this.licenseNo = in.readString();
        this.ownerMobileNo = in.readString();
        this.receiverName = in.readString();
        this.receiverMobileNo = in.readString();
        this.kpre = in.readLong();
        this.startDate = in.readLong();
        this.endDate = in.readLong();
        this.status = in.readInt();
        this.remarks = in.readString();
    }
}
