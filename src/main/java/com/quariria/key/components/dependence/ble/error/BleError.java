package com.quariria.key.components.dependence.ble.error;

/**
 * A response failure reported to a BleProtocolListener.
 */
public class BleError extends ErrorInfo {
    public BleError(ErrorInfo source) {
        super(source);
    }
}
