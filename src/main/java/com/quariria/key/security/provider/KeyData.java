package com.quariria.key.security.provider;

/**
 * A digital key as the server sends it for storing: the encrypted key, the service flow data and
 * the key's info record.
 */
public final class KeyData {
    private byte[] key;
    private byte[] stFlow;
    private byte[] vckInfo;

    public byte[] getKey() {
        return key;
    }

    public void setKey(byte[] key) {
        this.key = key;
    }

    public byte[] getStFlow() {
        return stFlow;
    }

    public void setStFlow(byte[] stFlow) {
        this.stFlow = stFlow;
    }

    public byte[] getVckInfo() {
        return vckInfo;
    }

    public void setVckInfo(byte[] vckInfo) {
        this.vckInfo = vckInfo;
    }
}
