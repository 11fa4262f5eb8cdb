package com.quariria.key.park.internal.rpa.constants;

/**
 * Values of the VCU ready bit of the status frame (byte 3, bit 3).
 */
public final class VcuVehRdyStatus {
    public static final int NOT_READY = 0;
    public static final int READY = 1;

    private VcuVehRdyStatus() {
    }
}
