package com.quariria.key.components.implementation.http.bean;

/**
 * A certificate from the server: its type (1 root, 2 and 3 OEM, 5 SE root, 6 device), PEM/Base64
 * content and, for a device certificate, the key slot number it goes in (-1 when none).
 */
public class CertItemBean {

    private int certType;
    private String certContent;
    private int keySlotNO = -1;

    public int getCertType() {
        return certType;
    }

    public String getCertContent() {
        return certContent;
    }

    public int getKeySlotNO() {
        return keySlotNO;
    }

    /** Whether the answer carries a key slot number. */
    public boolean isValidNo() {
        return keySlotNO >= 0;
    }

    @Override
    public String toString() {
        return "CertItemBean{certType=" + certType + ", keySlotNO=" + keySlotNO + "}";
    }
}
