package com.quariria.key.components.dependence.ble.error;

/**
 * A response failure reported to a BleReceiveCallback.
 */
public class BleReceiveError extends ErrorInfo {
    public BleReceiveError(ErrorInfo source) {
        super(source);
    }
}
