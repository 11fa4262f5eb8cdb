package com.quariria.key.secure.cert.info;

/**
 * What the SDK knows of a certificate: its name (for a CSR), subject, full text, DER data and
 * validity (texts like "Jan 01 00:00:00 2024 GMT").
 */
public class CertInfo {

    public String certName;
    public String subject;
    public String certText;
    public byte[] certData;
    public Validity validity = new Validity();

    public static class Validity {
        public String notBefore;
        public String notAfter;
    }
}
