/*
 * Decodes a DER octet string whose content is a SEQUENCE of two SETs. The first holds attributes,
 * each a SEQUENCE of a UTF-8 octet-string name and an INTEGER version, and the second holds raw
 * byte blobs. Instances are ordered by comparing counts and then elements pairwise, in list order.
 * equals and hashCode follow that same comparison, so equal objects also compare as zero.
 */
package com.quariria.security.asn1;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1OctetString;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.ASN1Set;
import org.bouncycastle.asn1.DEROctetString;

public final class AttributeSet2 implements Comparable {
    /**
     * Kept in the order the SET yields them; comparison and equality both depend on that order.
     */
    private List<Attribute> attributes;
    private List<byte[]> blobs;

    /**
     * The decoded content must be a SEQUENCE with the attribute SET first and the blob SET second.
     * A wrong type or a missing element throws a runtime exception, which parse does not catch.
     */
    private AttributeSet2(DEROctetString optStr) throws IOException {
        ASN1Sequence sequence = (ASN1Sequence) ASN1Primitive.fromByteArray(optStr.getOctets());

        ASN1Set attributeSet = (ASN1Set) sequence.getObjectAt(0);
        attributes = new ArrayList<>();
        for (ASN1Encodable aset : attributeSet.toArray()) {
            attributes.add(new Attribute((ASN1Sequence) aset));
        }

        ASN1Set blobSet = (ASN1Set) sequence.getObjectAt(1);
        blobs = new ArrayList<>();
        for (ASN1Encodable bset : blobSet.toArray()) {
            blobs.add(((ASN1OctetString)bset).getOctets());
        }
    }

    /**
     * Returns null both for a null input and when the octets cannot be read as ASN.1; any other
     * decoding failure propagates.
     */
    static AttributeSet2 parse(DEROctetString optStr) {
        if (optStr == null) {
            return null;
        }

        try {
            return new AttributeSet2(optStr);
        } catch (IOException ex) {
            return null;
        }
    }

    /**
     * Orders by attribute count, then attribute by attribute, then by blob count, then blob by
     * blob, and the first nonzero step decides. Example: a set with one attribute sorts before a
     * set with two, whatever they contain.
     */
    private int compareSets(final AttributeSet2 other) {
        int result = Integer.compare(this.attributes.size(), other.attributes.size());
        if (result != 0) {
            return result;
        }
        for (int i = 0; i < this.attributes.size(); ++i) {
            int c = this.attributes.get(i).compareAttribute(other.attributes.get(i));
            if (c != 0) {
                return c;
            }
        }

        result = Integer.compare(this.blobs.size(), other.blobs.size());
        if (result != 0) {
            return result;
        }

        for (int i = 0; i < this.blobs.size(); ++i) {
            int c = ByteArrayComparator.compareBytes(this.blobs.get(i), other.blobs.get(i));
            if (c != 0) {
                return c;
            }
        }
        // Zero at this point, since every count and element matched.
        return result;
    }

    @Override
    public final int compareTo(Object obj) {
        return this.compareSets((AttributeSet2) obj);
    }

    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof AttributeSet2 && this.compareSets((AttributeSet2) obj) == 0;
    }

    @Override
    public final int hashCode() {
        // List hashing goes element by element, and deepHashCode hashes blob contents rather than
        // array identity, so sets that compare equal get equal hash codes.
        return Objects.hash(this.attributes, Arrays.deepHashCode(this.blobs.toArray()));
    }

    public static final class Attribute implements Comparable {
        private String name;
        private long version;

        private Attribute(ASN1Sequence aset) {
            name = new String(((ASN1OctetString)aset.getObjectAt(0)).getOctets(), StandardCharsets.UTF_8);
            // longValue keeps only the low 64 bits of a larger INTEGER.
            version = ((ASN1Integer)aset.getObjectAt(1)).getValue().longValue();
        }

        /**
         * Compares names with String.compareTo, then breaks ties on the version numerically.
         */
        public final int compareAttribute(final Attribute other) {
            int result = this.name.compareTo(other.name);
            if (result != 0) {
                return result;
            }

            return Long.compare(this.version, other.version);
        }

        @Override
        public final int compareTo(Object arg1) {
            return this.compareAttribute((Attribute)arg1);
        }

        @Override
        public final boolean equals(Object obj) {
            return obj instanceof Attribute && this.compareAttribute((Attribute)obj) == 0;
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.name, this.version);
        }
    }

    static final class ByteArrayComparator implements Comparator<byte[]> {
        public static int compareBytes(byte[] arg1, byte[] arg2) {
            // Length decides first, so a shorter array sorts before a longer one whatever its
            // content. Arrays of equal length are compared byte by byte as signed values, so 0x80
            // (-128) sorts before 0x01.
            int result = Integer.compare(arg1.length, arg2.length);
            if (result != 0) {
                return result;
            }

            for (int i = 0; i < arg1.length; ++i) {
                result = Byte.compare(arg1[i], arg2[i]);
                if (result != 0) {
                    return result;
                }
            }

            return result;
        }

        @Override
        public final int compare(byte[] arg1, byte[] arg2) {
            return ByteArrayComparator.compareBytes(arg1, arg2);
        }
    }
}
