/*
 * Tests decoding of key attestation descriptions and attribute sets from DER built in the test
 * itself. Helper builders assemble each structure with Bouncy Castle. The tests then check the
 * parsed fields, confirm that unknown enumerated values throw IllegalArgumentException, and
 * confirm that AttributeSet2 compares by content and returns null on bytes it cannot decode.
 */
package com.quariria.security.asn1;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.asn1.ASN1Boolean;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Enumerated;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERSet;
import org.bouncycastle.asn1.DERTaggedObject;
import org.junit.Test;

/** Key attestation descriptions and attribute sets, decoded from DER made here. */
public class Asn1ParsingTest {

    private static DERSequence sequence(ASN1Encodable... items) {
        return new DERSequence(items);
    }

    /** A key description: version 3, the given security level, challenge, TEE-enforced list. */
    private static ASN1Sequence keyDescription(int securityLevel, ASN1Encodable... teeEnforced) {
        // The elements are, in order: version 3, the enumerated level, integer 4, enumerated 1,
        // the challenge {7, 7}, an empty octet string, an empty sequence, and then the given
        // entries. Only the version, level, challenge and last list are asserted.
        return sequence(new ASN1Integer(3), new ASN1Enumerated(securityLevel), new ASN1Integer(4),
                new ASN1Enumerated(1), new DEROctetString(new byte[]{7, 7}), new DEROctetString(new byte[0]),
                sequence(), sequence(teeEnforced));
    }

    private static DERTaggedObject rootOfTrust(int bootState) {
        // Explicit tag 704 wraps a sequence of key bytes {1, 2}, TRUE, the enumerated boot state
        // and hash {3}. Boot state 0 must map to VERIFIED and 4 must be rejected.
        return new DERTaggedObject(true, 704, sequence(new DEROctetString(new byte[]{1, 2}),
                ASN1Boolean.TRUE, new ASN1Enumerated(bootState), new DEROctetString(new byte[]{3})));
    }

    @Test
    public void readsTheKeyDescriptionAndItsRootOfTrust() {
        // Level 1 must read as TRUSTED_ENVIRONMENT. Tag 504 carries 2 here, which is accepted,
        // while 5 is rejected below.
        CertificateSequence description = new CertificateSequence(keyDescription(1,
                new DERTaggedObject(true, 1, new DERSet(new ASN1Integer(2))),
                new DERTaggedObject(true, 504, new ASN1Integer(2)), rootOfTrust(0)));
        assertEquals(3, description.attestationVersion);
        assertEquals(CertificateSequence.SecurityLevel.TRUSTED_ENVIRONMENT, description.securityLevel);
        assertArrayEquals(new byte[]{7, 7}, description.attestationChallenge);
        Scope scope = description.authorizations.scopes.get();
        assertArrayEquals(new byte[]{1, 2}, scope.verifiedBootKey);
        assertTrue(scope.locked);
        assertEquals(Scope.BootState.VERIFIED, scope.bootState);
        assertArrayEquals(new byte[]{3}, scope.verifiedBootHash);
    }

    @Test
    public void withoutRootOfTrustTheScopesAreEmpty() {
        // With no root of trust in the list, scopes is an empty Optional rather than null.
        assertFalse(new CertificateSequence(keyDescription(0)).authorizations.scopes.isPresent());
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownUserAuthTypeIsRejected() {
        new CertificateSequence(keyDescription(1, new DERTaggedObject(true, 504, new ASN1Integer(5))));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownBootStateIsRejected() {
        new CertificateSequence(keyDescription(1, rootOfTrust(4)));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownSecurityLevelIsRejected() {
        // Levels 0 and 1 are accepted above, but 3 must throw.
        new CertificateSequence(keyDescription(3));
    }

    private static DEROctetString attributeSet(String name, long version, byte[] blob) throws Exception {
        // The whole encoding is a SEQUENCE of two SETs: the first holds (UTF-8 name, version) and
        // the second holds the blob. It is wrapped again in an outer octet string, so parse has to
        // unwrap those octets before decoding.
        return new DEROctetString(sequence(new DERSet(sequence(new DEROctetString(name.getBytes("UTF-8")),
                new ASN1Integer(version))), new DERSet(new DEROctetString(blob))).getEncoded());
    }

    @Test
    public void attributeSetsCompareByContent() throws Exception {
        AttributeSet2 a = AttributeSet2.parse(attributeSet("tcu", 3, new byte[]{1, 2}));
        AttributeSet2 same = AttributeSet2.parse(attributeSet("tcu", 3, new byte[]{1, 2}));
        assertEquals(a, same);
        assertEquals(a.hashCode(), same.hashCode());
        // A higher version sorts after a lower one (3 before 4) when name and blob match.
        assertTrue(a.compareTo(AttributeSet2.parse(attributeSet("tcu", 4, new byte[]{1, 2}))) < 0);
        // With the same name and version, blob {1, 2} sorts before {1, 3}.
        assertTrue(a.compareTo(AttributeSet2.parse(attributeSet("tcu", 3, new byte[]{1, 3}))) < 0);
        assertNotEquals(a, AttributeSet2.parse(attributeSet("vcu", 3, new byte[]{1, 2})));
    }

    @Test
    public void unreadableAttributeSetGivesNull() {
        // The SEQUENCE header claims 5 content bytes but only one follows, so decoding fails;
        // parse must return null instead of throwing.
        assertNull(AttributeSet2.parse(new DEROctetString(new byte[]{0x30, 0x05, 0x01})));
    }
}
