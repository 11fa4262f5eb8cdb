package com.quariria.key.ble.send;

import com.quariria.key.components.dependence.ble.error.ErrorInfo;

/**
 * Response callback whose failure arrives as a BleResponseError. Subclasses override one of the
 * two onFail forms; the ble.error form hands on to the bluetooth.protocol form by default.
 */
public abstract class BleResponseCallback<T> implements ProtocolCallback<T> {
    @Override
    public final void onFail(ErrorInfo error) {
        onFail(new com.quariria.key.components.dependence.ble.error.BleResponseError(error));
    }

    public void onFail(com.quariria.key.components.dependence.ble.error.BleResponseError error) {
        onFail(new com.quariria.key.components.dependence.bluetooth.protocol.BleResponseError(error));
    }

    public void onFail(com.quariria.key.components.dependence.bluetooth.protocol.BleResponseError error) {
    }
}
