package com.quariria.security.asn1;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * The root of trust of an attested key (tag 704 of an authorization list): verified boot key,
 * whether the boot loader is locked, the verified boot state and, from attestation version 3, the
 * verified boot hash.
 */
public final class Scope {
    public enum BootState {
        VERIFIED,
        SELF_SIGNED,
        UNVERIFIED,
        FAILED
    }

    public final byte[] verifiedBootKey;
    public final boolean locked;
    public final BootState bootState;
    public final byte[] verifiedBootHash;

    private Scope(ASN1Sequence sequence, int attestationVersion) {
        verifiedBootKey = ((ASN1OctetString) sequence.getObjectAt(0)).getOctets();
        locked = ((ASN1Boolean) sequence.getObjectAt(1)).isTrue();
        int state = Asn1Ints.toInt(sequence.getObjectAt(2));
        if (state < 0 || state >= BootState.values().length) {
            throw new IllegalArgumentException("Invalid verified boot state: " + state);
        }
        bootState = BootState.values()[state];
        if (attestationVersion >= 3 && sequence.size() > 3) {
            verifiedBootHash = ((ASN1OctetString) sequence.getObjectAt(3)).getOctets();
        } else {
            verifiedBootHash = null;
        }
    }

    /**
     * Returns null for an absent sequence.
     */
    static Scope parse(ASN1Sequence sequence, int attestationVersion) {
        if (sequence == null) {
            return null;
        }
        return new Scope(sequence, attestationVersion);
    }
}
