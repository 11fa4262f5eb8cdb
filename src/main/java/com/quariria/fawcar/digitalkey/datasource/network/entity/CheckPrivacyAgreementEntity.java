/*
 * Holds a privacy agreement check result as five plain string fields with matching getters and
 * setters, none of which adds defaults or parsing.
 */
package com.quariria.fawcar.digitalkey.datasource.network.entity;

/**
 * describe : 协议版本请求
 */
public class CheckPrivacyAgreementEntity {

    private String content;
    /**
     * Kept as a string rather than a boolean, so callers must compare its text themselves. It is
     * null until set.
     */
    private String isSendPush;
    private String sendMsg;
    private String type;
    private String version;

    public String getContent() {
        return content;
    }

    public String getIsSendPush() {
        return isSendPush;
    }

    public String getSendMsg() {
        return sendMsg;
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIsSendPush(String isSendPush) {
        this.isSendPush = isSendPush;
    }

    public void setSendMsg(String sendMsg) {
        this.sendMsg = sendMsg;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
