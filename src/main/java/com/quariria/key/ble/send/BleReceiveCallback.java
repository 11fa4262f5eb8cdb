/*
 * Wraps each ErrorInfo failure in a BleReceiveError before handing it to the abstract onFail. The
 * ErrorInfo form is final, so subclasses cannot bypass the wrapping.
 */
package com.quariria.key.ble.send;

import com.quariria.key.components.dependence.ble.error.BleReceiveError;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;

/**
 * Response callback whose failure arrives as a BleReceiveError.
 */
public abstract class BleReceiveCallback<T> implements ProtocolCallback<T> {
    @Override
    public final void onFail(ErrorInfo error) {
        onFail(new BleReceiveError(error));
    }

    public abstract void onFail(BleReceiveError failure);
}
