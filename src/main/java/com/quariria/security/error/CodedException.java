package com.quariria.security.error;

public class CodedException extends Exception {
    /**
     * Default error code; only the byte constructor replaces it.
     */
    private int errorCode = 9800;

    public CodedException() {
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    // The byte argument only selects the -1 error code.
    public CodedException(byte marker) {
        this.errorCode = -1;
    }
}
