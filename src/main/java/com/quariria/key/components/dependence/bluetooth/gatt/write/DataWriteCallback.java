/*
 * Adapts the client WriteCallback for GATT writers. The final bridge method converts each BleError
 * into a BleFailure and forwards it to the abstract overload that subclasses implement.
 */
package com.quariria.key.components.dependence.bluetooth.gatt.write;

import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleError;

/**
 * GATT write callback whose failure arrives as a BleFailure.
 */
public abstract class DataWriteCallback implements WriteCallback {
    @Override
    public final void onWriteFailure(BleError exception) {
        // A BleFailure is only cast, so it is not wrapped a second time; anything else becomes a
        // new BleFailure.
        onWriteFailure(exception instanceof com.quariria.key.components.dependence.bluetooth.gatt.failure.BleFailure ? (com.quariria.key.components.dependence.bluetooth.gatt.failure.BleFailure) exception : new com.quariria.key.components.dependence.bluetooth.gatt.failure.BleFailure(exception));
    }

    public abstract void onWriteFailure(com.quariria.key.components.dependence.bluetooth.gatt.failure.BleFailure exception);
}
