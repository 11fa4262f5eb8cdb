package com.quariria.key.components.dependence.bluetooth.error;

import com.quariria.key.components.dependence.ble.error.ErrorInfo;

/**
 * A response failure reported to a BleReceiveListener.
 */
public class ResponseError extends ErrorInfo {
    public ResponseError(ErrorInfo source) {
        super(source);
    }
}
