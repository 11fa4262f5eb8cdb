package com.quariria.security.asn1;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;

import java.io.IOException;
import java.security.cert.X509Certificate;

/**
 * The key description of an Android key attestation certificate (extension
 * 1.3.6.1.4.1.11129.2.1.17): attestation version, security level, challenge and the
 * authorization list the secure hardware enforces.
 */
public final class CertificateSequence {
    public static final String KEY_DESCRIPTION_OID = "1.3.6.1.4.1.11129.2.1.17";

    public enum SecurityLevel {
        SOFTWARE,
        TRUSTED_ENVIRONMENT,
        STRONG_BOX
    }

    public final int attestationVersion;
    public final SecurityLevel securityLevel;
    public final byte[] attestationChallenge;
    /** The hardware-enforced authorization list. */
    public final AccessPolicy authorizations;

    public CertificateSequence(ASN1Sequence sequence) {
        attestationVersion = Asn1Ints.toInt(sequence.getObjectAt(0));
        securityLevel = toSecurityLevel(Asn1Ints.toInt(sequence.getObjectAt(1)));
        attestationChallenge = ((org.bouncycastle.asn1.ASN1OctetString) sequence.getObjectAt(4)).getOctets();
        ASN1Encodable[] teeEnforced = ((ASN1Sequence) sequence.getObjectAt(7)).toArray();
        authorizations = AccessPolicy.parse(teeEnforced, attestationVersion);
    }

    private static SecurityLevel toSecurityLevel(int value) {
        switch (value) {
            case 0:
                return SecurityLevel.SOFTWARE;
            case 1:
                return SecurityLevel.TRUSTED_ENVIRONMENT;
            case 2:
                return SecurityLevel.STRONG_BOX;
            default:
                throw new IllegalArgumentException("Invalid security level: " + value);
        }
    }

    /**
     * The key description sequence of the certificate. Throws IOException when the certificate
     * has no attestation extension or it does not decode.
     */
    public static ASN1Sequence extractSequence(X509Certificate certificate) throws IOException {
        byte[] extension = certificate.getExtensionValue(KEY_DESCRIPTION_OID);
        if (extension == null || extension.length == 0) {
            throw new IOException("Couldn't find the key attestation extension");
        }
        // The extension value is an OCTET STRING wrapping the DER key description.
        byte[] octets = ((org.bouncycastle.asn1.ASN1OctetString) ASN1Primitive.fromByteArray(extension)).getOctets();
        return (ASN1Sequence) ASN1Primitive.fromByteArray(octets);
    }
}
