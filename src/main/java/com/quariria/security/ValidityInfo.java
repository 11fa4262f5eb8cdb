package com.quariria.security;

/**
 * Validity period of a certificate, as text.
 */
public class ValidityInfo {
    public String notBefore;
    public String notAfter;
}
