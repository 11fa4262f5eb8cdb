/*
 * Holds one push message. The fields come from the JSON data parsed by Gson, plus the type and
 * description set by the receiver. The type is a numeric string: each isX check parses it and
 * compares it with one PushManager message constant, and returns false when it is null or empty.
 * Extending Observable lets setNotify pass the model itself to registered observers.
 */
package com.quariria.fawcar.digitalkey.business.push;

import android.text.TextUtils;

import java.util.Observable;

public class NewMsgModel extends Observable {

    /**
     * These field names are the JSON keys Gson matches when parsing the push data.
     */
    private String keyId;
    private String vin;
    private String vcLicenseNo;
    private String ownerMobileNo;
    private String recMobileNo;
    private String updatePrivacy;//是否更新对方隐私权限
    /**
     * Set from the push extras after parsing. Every isX check reads it.
     */
    private String type;
    private String description;
    private String deviceId;


    public String getOwnerMobileNo() {
        return ownerMobileNo;
    }

    /**
     * Masks an 11-character number as the first 3 characters, five asterisks and the last 3, e.g.
     * 12345678901 becomes 123*****901. A missing number or any other length yields an empty string.
     */
    public String getOwnerShownMobileNo() {
        if (ownerMobileNo != null && ownerMobileNo.length() == 11){
            return ownerMobileNo.substring(0, 3).concat("*****").concat(ownerMobileNo.substring(8, 11));
        } else {
            return "";
        }
    }

    public void setOwnerMobileNo(String ownerMobileNo) {
        this.ownerMobileNo = ownerMobileNo;
    }

    public String getRecMobileNo() {
        return recMobileNo;
    }

    public void setRecMobileNo(String recMobileNo) {
        this.recMobileNo = recMobileNo;
    }

    public String getUpdatePrivacy() {
        return updatePrivacy;
    }

    public void setUpdatePrivacy(String updatePrivacy) {
        this.updatePrivacy = updatePrivacy;
    }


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

    public String getVcLicenseNo() {
        return vcLicenseNo;
    }

    public void setVcLicenseNo(String vcLicenseNo) {
        this.vcLicenseNo = vcLicenseNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Only null or empty is screened. A non-numeric type such as "abc" makes parseInt throw
     * NumberFormatException.
     */
    public boolean isReceiveCar() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_RECEIVE_CAR;
        }
    }

    public boolean isRevoked() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_REVOKED;
        }
    }

    public boolean isFreeze() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_FREEZE;
        }
    }

    public boolean isUnFreeze() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_UNFREEZE;
        }
    }

    public boolean isUserNotExist() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_USER_NOT_EXIST;
        }
    }

    public boolean isSingleLogin() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_SINGLE_LOGIN;
        }
    }

    /**
     * Tests the message type, not the updatePrivacy field above.
     */
    public boolean isUpdatePrivacy() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_UPDATE_PRIVACY;
        }
    }

    public boolean isWillInvalid() {
        if (TextUtils.isEmpty(type)) {
            return false;
        } else {
            return Integer.parseInt(type) == PushManager.MESSAGE_WILL_INVALID;
        }
    }

    /**
     * setChanged must come first, because notifyObservers does nothing unless the changed flag is
     * set and clears it afterwards. So each call notifies observers once.
     */
    public void setNotify() {
        setChanged();
        // Observers receive this model both as the Observable and as the argument.
        notifyObservers(this);
    }
}
