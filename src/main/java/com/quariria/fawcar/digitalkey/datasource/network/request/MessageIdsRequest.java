/*
 * Carries message ids as one string, so combining several ids into it is left to the caller; the
 * empty constructor leaves it null.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class MessageIdsRequest {
    private String msgIds;

    public MessageIdsRequest(String msgIds) {
        this.msgIds = msgIds;
    }

    public MessageIdsRequest() {
    }

    public String getMsgIds() {
        return msgIds;
    }

    public void setMsgIds(String msgIds) {
        this.msgIds = msgIds;
    }
}
