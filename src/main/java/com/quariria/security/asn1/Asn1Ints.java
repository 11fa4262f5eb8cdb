package com.quariria.security.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Integer;

import java.math.BigInteger;

/**
 * Reads an ASN.1 INTEGER or ENUMERATED as an int.
 */
final class Asn1Ints {
    private Asn1Ints() {
    }

    /**
     * Throws IllegalArgumentException for any other type or a value outside the int range.
     */
    static int toInt(ASN1Encodable encodable) {
        BigInteger value;
        if (encodable instanceof ASN1Integer) {
            value = ((ASN1Integer) encodable).getValue();
        } else if (encodable instanceof ASN1Enumerated) {
            value = ((ASN1Enumerated) encodable).getValue();
        } else {
            throw new IllegalArgumentException("not an INTEGER or ENUMERATED: " + encodable);
        }
        if (value.bitLength() > 31) {
            throw new IllegalArgumentException("value out of int range: " + value);
        }
        return value.intValue();
    }
}
