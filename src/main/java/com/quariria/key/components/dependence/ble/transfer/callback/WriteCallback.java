/*
 * Narrows the client write callback's failure to a WriteFailure and hands it to the abstract
 * overload that subclasses implement.
 */
package com.quariria.key.components.dependence.ble.transfer.callback;

import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.transfer.failure.WriteFailure;

/**
 * Write callback whose failure arrives as a WriteFailure.
 */
public abstract class WriteCallback
        implements com.quariria.key.components.dependence.ble.client.callback.WriteCallback {
    @Override
    public final void onWriteFailure(BleError exception) {
        // A WriteFailure passes through unchanged; any other BleError is wrapped first.
        onWriteFailure(exception instanceof WriteFailure ? (WriteFailure) exception : new WriteFailure(exception));
    }

    public abstract void onWriteFailure(WriteFailure failure);
}
