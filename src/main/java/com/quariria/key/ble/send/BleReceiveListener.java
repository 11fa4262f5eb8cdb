/*
 * Turns each ErrorInfo failure into a ResponseError and passes it to the abstract onFail, which
 * subclasses implement along with onReceive. The final ErrorInfo form cannot be overridden.
 */
package com.quariria.key.ble.send;

import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.components.dependence.bluetooth.error.ResponseError;

/**
 * Response callback whose failure arrives as a ResponseError.
 */
public abstract class BleReceiveListener<T> implements ProtocolCallback<T> {
    @Override
    public final void onFail(ErrorInfo error) {
        onFail(new ResponseError(error));
    }

    public abstract void onFail(ResponseError responseError);
}
