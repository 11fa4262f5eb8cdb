package com.quariria.security;

/**
 * Subject public key of a certificate: algorithm, key bytes, size, ASN.1 OID and NIST curve name.
 */
public class PublicKeyInfo {
    public String algorithm;
    public byte[] keyBytes;
    public int keySize;
    public String asn1Oid;
    public String curve;
}
