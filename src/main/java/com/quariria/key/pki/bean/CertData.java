/*
 * Pairs a certificate type number with its content bytes, created only through fromBean from a
 * CertItemBean. isValidType accepts types 1 to 6, so the default 0 is invalid.
 */
package com.quariria.key.pki.bean;

import com.quariria.key.components.implementation.http.bean.CertItemBean;

public final class CertData {

    private int type = 0;

    private byte[] content;

    private byte[] contentBytes() {
        return this.content;
    }

    public final int getType() {
        return this.type;
    }

    public final byte[] getCertContent() {
        return this.contentBytes();
    }

    public final boolean isValidType() {
        return this.type > 0 && this.type < 7;
    }

    public static CertData fromBean(CertItemBean bean) {
        CertData certData = new CertData();
        certData.type = bean.getCertType();
        // String.getBytes uses the platform default charset.
        certData.content = bean.getCertContent().getBytes();
        return certData;
    }
}
