package com.quariria.key.components.dependence.ble.core.exception;

/**
 * A write failure as BleWriteListener receives it.
 */
public class BleError extends com.quariria.key.components.dependence.ble.client.exception.BleError {
    public BleError(com.quariria.key.components.dependence.ble.client.exception.BleError source) {
        super(source);
    }
}
