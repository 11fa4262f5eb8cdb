/*
 * A CodedException whose byte constructor sets error code -1.
 */
package com.quariria.security.error;

public final class ProtocolException extends CodedException {
    public ProtocolException() {
    }

    public ProtocolException(byte marker) {
        super(marker);
    }
}
