package com.quariria.security;

/**
 * What the engine reads from a certificate (getCertificateInfo) and the subject a CSR is made for
 * (requestCSR: organization, organizationalUnit, commonName, country).
 */
public class CertInfo {
    public String serialNumber;
    public long version;
    public String signatureAlgorithm;
    public String subject;
    public String issuer;
    public ValidityInfo validity;
    public PublicKeyInfo publicKeyInfo;

    public String organization;
    public String organizationalUnit;
    public String commonName;
    public String country;
}
