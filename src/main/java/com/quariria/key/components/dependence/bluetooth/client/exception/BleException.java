/*
 * Gives a BleError the bluetooth.client type by building a new instance from it. It adds nothing
 * else.
 */
package com.quariria.key.components.dependence.bluetooth.client.exception;

/**
 * A write failure as bluetooth.client.callback.BleWriteCallback receives it.
 */
public class BleException extends com.quariria.key.components.dependence.ble.client.exception.BleError {
    public BleException(com.quariria.key.components.dependence.ble.client.exception.BleError source) {
        super(source);
    }
}
