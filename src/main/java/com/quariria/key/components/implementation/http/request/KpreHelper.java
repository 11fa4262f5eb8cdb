package com.quariria.key.components.implementation.http.request;

/**
 * kpre, a key's permission bits, travels as a hex string.
 */
public final class KpreHelper {

    private KpreHelper() {
    }

    /**
     * The hex string as a number; an empty or unreadable string gives 0.
     */
    public static long transStringKpreToLong(String kpre) {
        if (kpre == null || kpre.trim().isEmpty()) {
            return 0L;
        }
        try {
            return Long.parseUnsignedLong(kpre.trim(), 16);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    /**
     * The number as a hex string of 16 digits.
     */
    public static String transLongKpreToString(long kpre) {
        return String.format("%016X", kpre);
    }
}
