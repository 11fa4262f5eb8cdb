/*
 * Result object handed to wallet callbacks. It carries a numeric code and a message, and it can
 * also carry key info or a list of physical cards; only code 0 counts as success.
 */
package com.quariria.key.nfc.callback.response;

import androidx.annotation.Keep;

import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PhysicalCardBean;

import java.util.List;

/**
 * 钱包API通用返回实体类.
 */
@Keep
public class NfcApiResponse {

    private int code;
    private String message;
    private NfcKeyInfo keyInfo;
    private List<PhysicalCardBean> physicalCardLists;

    public NfcApiResponse() {
    }

    /**
     * The other fields stay null, so for example new NfcApiResponse(20007) has no message until
     * one is set.
     */
    public NfcApiResponse(final int code) {
        this.code = code;
    }

    public NfcApiResponse(final int code, final String message) {
        this.code = code;
        this.message = message;
    }

    @Keep
    public int getCode() {
        return code;
    }

    @Keep
    public NfcKeyInfo getKeyInfo() {
        return keyInfo;
    }

    @Keep
    public String getMessage() {
        return message;
    }

    @Keep
    public List<PhysicalCardBean> getPhysicalCardLists() {
        return physicalCardLists;
    }

    /**
     * Any non-zero code, positive or negative, means failure; the no-argument constructor leaves
     * code at 0, so an untouched response reports success.
     */
    @Keep
    public boolean isSuccess() {
        return code == 0;
    }

    public void setCode(final int code) {
        this.code = code;
    }

    public void setKeyInfo(final NfcKeyInfo keyInfo) {
        this.keyInfo = keyInfo;
    }

    public void setMessage(final String message) {
        this.message = message;
    }

    public void setPhysicalCardLists(final List<PhysicalCardBean> physicalCardLists) {
        this.physicalCardLists = physicalCardLists;
    }
}
