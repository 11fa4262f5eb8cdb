/*
 * Wraps another BleError through the parent constructor and exposes its description as the
 * exception message.
 */
package com.quariria.key.components.dependence.ble.transfer.failure;

/**
 * A write failure as transfer.callback.WriteCallback receives it.
 */
public class WriteFailure extends com.quariria.key.components.dependence.ble.client.exception.BleError {
    public WriteFailure(com.quariria.key.components.dependence.ble.client.exception.BleError source) {
        super(source);
    }

    /**
     * Callers that read the message get getDescription.
     */
    public String getMessage() {
        return getDescription();
    }
}
