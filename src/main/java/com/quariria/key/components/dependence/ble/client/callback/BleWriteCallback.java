/*
 * Turns the generic WriteCallback failure into a call to a typed overload taking
 * client.exception.BleException. An error that already is one is passed on unchanged; any other is
 * copied into a new one with the same code and description, so a subclass such as CodedBleError
 * loses its type but not its values.
 */
package com.quariria.key.components.dependence.ble.client.callback;

import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleError;

/**
 * Write callback whose failure arrives as a client.exception.BleException.
 */
public abstract class BleWriteCallback implements WriteCallback {
    /**
     * Final so subclasses implement only the typed overload and every failure goes through the
     * conversion.
     */
    @Override
    public final void onWriteFailure(BleError exception) {
        onWriteFailure(exception instanceof com.quariria.key.components.dependence.ble.client.exception.BleException ? (com.quariria.key.components.dependence.ble.client.exception.BleException) exception : new com.quariria.key.components.dependence.ble.client.exception.BleException(exception));
    }

    public abstract void onWriteFailure(com.quariria.key.components.dependence.ble.client.exception.BleException exception);
}
