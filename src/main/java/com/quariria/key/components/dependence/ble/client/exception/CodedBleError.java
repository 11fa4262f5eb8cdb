package com.quariria.key.components.dependence.ble.client.exception;

/**
 * A write failure raised by the SDK itself, with a code from ErrorMessages.
 */
public class CodedBleError extends BleError {
    public CodedBleError(int code, String description) {
        super(code, description);
    }
}
