package com.quariria.key.components.dependence.ble.client.exception;

/**
 * A write failure as client.callback.BleWriteCallback receives it.
 */
public class BleException extends com.quariria.key.components.dependence.ble.client.exception.BleError {
    public BleException(com.quariria.key.components.dependence.ble.client.exception.BleError source) {
        super(source);
    }
}
