/*
 * Decodes an access policy given as an array of explicitly tagged ASN.1 elements. The elements are
 * first indexed by tag number, then the constructor looks up each known tag and casts it to its
 * expected ASN.1 type. It decodes integers, integer sets, presence flags, octet strings and a user
 * authentication type. The public scopes field holds the scope list from tag 0x2C0, decoded by
 * Scope.parse with the caller's algorithm code. A value of the wrong ASN.1 type, or an unknown
 * user authentication code, makes construction fail with an exception.
 */
package com.quariria.security.asn1;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DEROctetString;

public final class AccessPolicy {
    /**
     * Codes from tag 0x1F8 map as 0 to NONE, 1 to PASSWORD, 2 to FINGERPRINT and 0xFFFFFFFF to
     * ANY; the declaration order of the constants plays no part in that mapping.
     */
    public enum UserAuthType {
        USER_AUTH_TYPE_NONE,
        PASSWORD,
        FINGERPRINT,
        USER_AUTH_TYPE_ANY
    }


    /**
     * Indexes each element by its tag number, unwrapping the explicitly tagged content. Every
     * element must be an ASN1TaggedObject or a ClassCastException is thrown, and when a tag number
     * repeats, the later element replaces the earlier one.
     */
    private static Map<Integer, ASN1Primitive> toTagMap(ASN1Encodable[] elements) {
        Map<Integer, ASN1Primitive> tagMap = new HashMap<>();

        for (ASN1Encodable element : elements) {
            ASN1TaggedObject taggedObject = (ASN1TaggedObject) element;
            tagMap.put(taggedObject.getTagNo(), taggedObject.getExplicitBaseObject().toASN1Primitive());
        }

        return tagMap;
    }

    /**
     * Returns empty when the tag is absent; otherwise the value must be an ASN1Integer.
     * BigInteger.longValue keeps only the low 64 bits, so larger integers wrap rather than fail,
     * and the boxed result is never null, so a present tag always gives a present value.
     */
    private static OptionalValue<Long> parseLong(Map<Integer, ASN1Primitive> tagMap, int code) {
        ASN1Integer integer = (ASN1Integer) tagMap.get(code);
        if (integer != null) {
            long longValue = integer.getValue().longValue();
            return OptionalValue.ofNullable(longValue);
        } else {
            return OptionalValue.empty();
        }
    }

    /**
     * Collects the SET's members as ints. Repeated members collapse to one entry, and an empty SET
     * gives a present but empty set, unlike an absent tag.
     */
    private static OptionalValue<Set<Integer>> parseIntSet(Map<Integer, ASN1Primitive> tagMap, int code) {
        ASN1Set set = (ASN1Set) tagMap.get(code);
        if (set == null) {
            return OptionalValue.empty();
        }

        Set<Integer> result = new HashSet<>();
        for (ASN1Encodable e : set.toArray()) {
            result.add(Asn1Ints.toInt(e));
        }
        return OptionalValue.of(result);
    }

    /**
     * Only presence counts; the value stored under the tag is never examined.
     */
    private static boolean hasTag(Map<Integer, ASN1Primitive> tagMap, int code) {
        ASN1Primitive value = tagMap.get(code);
        return value != null;
    }

    /**
     * Present only when Scope.parse returns non-null; when tag 0x2C0 is absent, Scope.parse is
     * called with null.
     */
    public final OptionalValue<Scope> scopes;

    // Every tag is parsed (and type-checked), but only the scopes are kept.
    private AccessPolicy(ASN1Encodable[] policies, int algorithmCode) {
        Map<Integer, ASN1Primitive> tagMap = AccessPolicy.toTagMap(policies);

        parseIntSet(tagMap, 0x01);
        ASN1Primitive softVer = tagMap.get(0x02);
        if (softVer != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(softVer));
        } else {
            OptionalValue.empty();
        }
        ASN1Primitive hardVer = tagMap.get(0x03);
        if (hardVer != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(hardVer));
        } else {
            OptionalValue.empty();
        }
        parseIntSet(tagMap, 0x05);
        parseIntSet(tagMap, 0x06);

        ASN1Primitive configVersion = tagMap.get(0x0A);
        if (configVersion != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(configVersion));
        } else {
            OptionalValue.empty();
        }

        parseLong(tagMap, 0xC8);
        hasTag(tagMap, 0x12F);
        parseLong(tagMap, 0x190);
        parseLong(tagMap, 0x191);
        parseLong(tagMap, 0x192);

        hasTag(tagMap, 0x1F7);
        OptionalValue<Long> userAuthType = parseLong(tagMap, 0x1F8);
        // The code is read through parseLong, so ANY has to be encoded as the INTEGER 4294967295.
        // An encoded -1 gives the long -1, matches no branch and throws, which aborts the whole
        // policy.
        if (userAuthType.isPresent()) {
            long value = userAuthType.get();
            UserAuthType type;
            if (value == 0) {
                type = UserAuthType.USER_AUTH_TYPE_NONE;
            } else if (value == 1) {
                type = UserAuthType.PASSWORD;
            } else if (value == 2) {
                type = UserAuthType.FINGERPRINT;
            } else if (value == 0xFFFFFFFFL) {
                type = UserAuthType.USER_AUTH_TYPE_ANY;
            } else {
                throw new IllegalArgumentException("Invalid User Auth Type.");
            }

            OptionalValue.ofNullable(type);
        } else {
            OptionalValue.empty();
        }

        ASN1Primitive diagTool = tagMap.get(0x1F9);
        if (diagTool != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(diagTool));
        } else {
            OptionalValue.empty();
        }

        hasTag(tagMap, 0x1FA);
        hasTag(tagMap, 0x1FB);
        hasTag(tagMap, 0x1FC);
        hasTag(tagMap, 0x1FD);

        hasTag(tagMap, 0x258);

        // Each octet-string tag, here and from 0x2C5 to 0x2CD, follows the same pattern: cast,
        // then take the raw octets when the tag is present.
        ASN1OctetString vin = (ASN1OctetString) tagMap.get(0x259);
        if (vin != null) {
            OptionalValue.ofNullable(vin.getOctets());
        } else {
            OptionalValue.empty();
        }

        parseLong(tagMap, 0x2BD);
        ASN1Primitive providedCode = tagMap.get(0x2BE);
        if (providedCode != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(providedCode));
        } else {
            OptionalValue.empty();
        }

        hasTag(tagMap, 0x2BF);

        // A value under 0x2C0 that is not a SEQUENCE throws ClassCastException here, before
        // Scope.parse runs.
        ASN1Sequence scopesSequence = (ASN1Sequence) tagMap.get(0x2C0);
        this.scopes = OptionalValue.ofNullable(Scope.parse(scopesSequence, algorithmCode));

        ASN1Primitive bleKeyPresented = tagMap.get(0x2C1);
        if (bleKeyPresented != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(bleKeyPresented));
        } else {
            OptionalValue.empty();
        }

        ASN1Primitive cloudKeyPresented = tagMap.get(0x2C2);
        if (cloudKeyPresented != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(cloudKeyPresented));
        } else {
            OptionalValue.empty();
        }

        // AttributeSet2.parse returns null for an absent tag or an IOException, and ofNullable
        // turns that null into empty.
        OptionalValue.ofNullable(AttributeSet2.parse((DEROctetString) tagMap.get(0x2C5)));
        ASN1OctetString tcu = (ASN1OctetString) tagMap.get(0x2C5);

        if (tcu != null) {
            OptionalValue.ofNullable(tcu.getOctets());
        } else {
            OptionalValue.empty();
        }
        
        ASN1OctetString telematics = (ASN1OctetString) tagMap.get(0x2C6);
        if (telematics != null) {
            OptionalValue.ofNullable(telematics.getOctets());
        } else {
            OptionalValue.empty();
        }
       
        ASN1OctetString tower_node = (ASN1OctetString) tagMap.get(0x2C7);
        if (tower_node != null) {
            OptionalValue.ofNullable(tower_node.getOctets());
        } else {
            OptionalValue.empty();
        }

        ASN1OctetString tbox_tsp = (ASN1OctetString) tagMap.get(0x2C8);
        if (tbox_tsp != null) {
            OptionalValue.ofNullable(tbox_tsp.getOctets());
        } else {
            OptionalValue.empty();
        }

        ASN1OctetString vcu = (ASN1OctetString) tagMap.get(0x2C9);
        if (vcu != null) {
            OptionalValue.ofNullable(vcu.getOctets());
        } else {
            OptionalValue.empty();
        }
        
        ASN1OctetString thirdParty = (ASN1OctetString) tagMap.get(0x2CA);
        if (thirdParty != null) {
            OptionalValue.ofNullable(thirdParty.getOctets());
        } else {
            OptionalValue.empty();
        }

        ASN1OctetString mec = (ASN1OctetString) tagMap.get(0x2CB);
        if (mec != null) {
            OptionalValue.ofNullable(mec.getOctets());
        } else {
            OptionalValue.empty();
        }
         
        ASN1OctetString infinityd = (ASN1OctetString) tagMap.get(0x2CC);
        if (infinityd != null) {
            OptionalValue.ofNullable(infinityd.getOctets());
        } else {
            OptionalValue.empty();
        }
         
        ASN1OctetString thirdPartyMall = (ASN1OctetString) tagMap.get(0x2CD);
        if (thirdPartyMall != null) {
            OptionalValue.ofNullable(thirdPartyMall.getOctets());
        } else {
            OptionalValue.empty();
        }

        ASN1Primitive supportFingerPrint = tagMap.get(0x2CE);
        if (supportFingerPrint != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(supportFingerPrint));
        } else {
            OptionalValue.empty();
        }

        ASN1Primitive supportPrivateKey = tagMap.get(0x2CF);
        if (supportPrivateKey != null) {
            OptionalValue.ofNullable(Asn1Ints.toInt(supportPrivateKey));
        } else {
            OptionalValue.empty();
        }
    }

    /**
     * Exceptions from the constructor reach the caller unchanged, for example ClassCastException
     * for a mistyped tag or IllegalArgumentException for an unknown user auth type.
     */
    static AccessPolicy parse(ASN1Encodable[] encodables, int algorithmCode) {
        return new AccessPolicy(encodables, algorithmCode);
    }
}
