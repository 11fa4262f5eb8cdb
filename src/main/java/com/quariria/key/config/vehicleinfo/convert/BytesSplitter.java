package com.quariria.key.config.vehicleinfo.convert;

/**
 * Reads values from a byte array by bit position. Bits are numbered from the most significant bit
 * of byte 0 (bit 0) onwards, so bit 9 is the second-highest bit of byte 1. A read past the end of
 * the array gives 0.
 */
final class BytesSplitter {

    private BytesSplitter() {
    }

    /** length (1 to 32) bits from bitIndex, most significant first, as an unsigned number. */
    static int getBitValueFromBitIndex(byte[] source, int bitIndex, int length) {
        if (source == null || bitIndex < 0 || length <= 0 || length > 32
                || bitIndex + length > source.length * 8) {
            return 0;
        }
        long value = 0;
        for (int i = 0; i < length; i++) {
            int bit = bitIndex + i;
            int b = (source[bit / 8] >> (7 - bit % 8)) & 1;
            value = (value << 1) | b;
        }
        return (int) value;
    }

    /** 8 bits from bitIndex, unsigned (0 to 255). */
    static int getByteIntFromBitIndex(byte[] source, int bitIndex) {
        return getBitValueFromBitIndex(source, bitIndex, 8);
    }

    /** 16 bits from bitIndex, big-endian, unsigned (0 to 65535). */
    static int getShortFromBitIndex(byte[] source, int bitIndex) {
        return getBitValueFromBitIndex(source, bitIndex, 16);
    }

    /** 32 bits from bitIndex, big-endian. */
    static int getIntFromBitIndex(byte[] source, int bitIndex) {
        return getBitValueFromBitIndex(source, bitIndex, 32);
    }
}
