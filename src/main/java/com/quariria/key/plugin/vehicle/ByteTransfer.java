/*
 * Turns a signed byte into an eight-character bit string or an unsigned int.
 */
package com.quariria.key.plugin.vehicle;

class ByteTransfer {
    static String byte2bits(byte b) {
        // OR 0x100 keeps leading zeros: 5 gives "100000101", and the last eight characters are
        // "00000101". Negative bytes give 32 digits whose last eight are still the byte.
        String result = Integer.toBinaryString(b | 0x100);
        int start = result.length() - 8;
        int end = result.length();
        return result.substring(start, end);
    }

    static int byteToInt(byte b) {
        return b & 0xFF;
    }
}
