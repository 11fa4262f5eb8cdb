/*
 * Holds one message row as plain text fields with getters and setters. Nothing here parses or
 * checks a value, so dates, status and ids reach callers exactly as they were set.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

/**
 * One row of the message list. The id travels as text, so several ids can be joined with commas.
 */
public class MessageEntity {
    private String msgId;
    private String title;
    private String content;
    /**
     * Kept as text; nothing here parses it into a date, and purchaseDate is treated the same way.
     */
    private String createDate;
    private String vmiNo;
    private String purchaseDate;
    /**
     * Status is text as well, so callers compare it as a string.
     */
    private String status;

    public MessageEntity() {
    }

    public String getContent() {
        return content;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getVmiNo() {
        return vmiNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVmiNo(String vmiNo) {
        this.vmiNo = vmiNo;
    }
}
