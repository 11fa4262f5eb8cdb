/*
 * Holds a push message's title, content and type together with the receiver's phone number, the
 * vin and the owner's phone number. It uses the same six fields and constructor shapes as
 * PushCancelDigitalKeyRequest. The three-argument constructor fills only the last three, so title,
 * content and msgType stay null until set.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class PushShareDigitalKeyRequest {

    private String content;
    private String msgType;
    private String ownerMobileNo;
    private String recMobileNo;
    private String title;
    private String vin;

    /**
     * The order is receiver, vin, owner. Both phone numbers are strings, so passing owner and
     * receiver the wrong way round still compiles.
     */
    public PushShareDigitalKeyRequest(String recMobileNo, String vin, String ownerMobileNo) {
        this.recMobileNo = recMobileNo;
        this.vin = vin;
        this.ownerMobileNo = ownerMobileNo;
    }

    public PushShareDigitalKeyRequest() {
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOwnerMobileNo() {
        return ownerMobileNo;
    }

    public String getRecMobileNo() {
        return recMobileNo;
    }

    public String getTitle() {
        return title;
    }

    public String getVin() {
        return vin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOwnerMobileNo(String ownerMobileNo) {
        this.ownerMobileNo = ownerMobileNo;
    }

    public void setRecMobileNo(String recMobileNo) {
        this.recMobileNo = recMobileNo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
