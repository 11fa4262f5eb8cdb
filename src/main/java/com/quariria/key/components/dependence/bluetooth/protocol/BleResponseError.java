package com.quariria.key.components.dependence.bluetooth.protocol;

import com.quariria.key.components.dependence.ble.error.ErrorInfo;

/**
 * A response failure in the form BleResponseCallback hands to bluetooth-side callers.
 */
public class BleResponseError extends ErrorInfo {
    public BleResponseError(ErrorInfo source) {
        super(source);
    }
}
