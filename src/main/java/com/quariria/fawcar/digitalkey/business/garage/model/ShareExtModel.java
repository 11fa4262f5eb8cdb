/*
 * Plain holder for the two texts that go with a shared car key: the message and the receiver's
 * name. Both start null, and the setters store any value without checks.
 */
package com.quariria.fawcar.digitalkey.business.garage.model;

/**
 * Description:车钥匙分享model
 */
public class ShareExtModel {

    /**
     * 消息内容
     */
    private String postscript;
    /**
     * 接收方名称
     */
    private String receiveName;

    public String getPostscript() {
        return postscript;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public void setPostscript(String postscript) {
        this.postscript = postscript;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }
}
