/*
 * Rewraps a BleError as the GATT-side failure type, built from the source error.
 */
package com.quariria.key.components.dependence.bluetooth.gatt.failure;

/**
 * A write failure as DataWriteCallback receives it.
 */
public class BleFailure extends com.quariria.key.components.dependence.ble.client.exception.BleError {
    public BleFailure(com.quariria.key.components.dependence.ble.client.exception.BleError source) {
        super(source);
    }

    /**
     * Alias that returns the parent's getCode.
     */
    public int getFailureCode() {
        return getCode();
    }
}
