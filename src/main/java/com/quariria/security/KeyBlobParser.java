package com.quariria.security;

import java.util.Arrays;

/**
 * Splits an encrypted key blob ("et") into its 15-byte key header and the encrypted key after it.
 */
final class KeyBlobParser {
    static final int HEADER_LENGTH = 15;

    private KeyBlobParser() {
    }

    /**
     * Returns the key header, or null when the blob is too short to hold a header and a key.
     */
    static byte[] parse(byte[] et) {
        if (et == null || et.length <= HEADER_LENGTH) {
            return null;
        }
        return Arrays.copyOf(et, HEADER_LENGTH);
    }
}
