package com.quariria.key.park.internal.rpa.constants;

/**
 * Values of the APA authentication field of the status frame (byte 7, bits 3-2).
 */
public final class ApaAuthStatus {
    public static final int NONE = 0;
    public static final int PASS = 1;
    public static final int FAIL = 2;

    private ApaAuthStatus() {
    }
}
