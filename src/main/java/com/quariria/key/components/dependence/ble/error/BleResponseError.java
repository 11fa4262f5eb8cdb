package com.quariria.key.components.dependence.ble.error;

/**
 * A response failure reported to a BleResponseCallback.
 */
public class BleResponseError extends AuthFailure {
    public BleResponseError(ErrorInfo source) {
        super(source);
    }
}
