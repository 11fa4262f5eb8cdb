/*
 * Adapts the shared ErrorInfo failure to a BleError, so subclasses implement onReceive and only
 * the BleError form of onFail; the ErrorInfo form is final.
 */
package com.quariria.key.ble.send;

import com.quariria.key.components.dependence.ble.error.BleError;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;

/**
 * Response callback whose failure arrives as a ble.error.BleError.
 */
public abstract class BleProtocolListener implements ProtocolCallback<Object> {
    @Override
    public final void onFail(ErrorInfo error) {
        onFail(new BleError(error));
    }

    public abstract void onFail(BleError e);
}
