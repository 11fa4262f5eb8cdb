package com.quariria.key.components.dependence.ble.client.exception;

import com.quariria.key.components.dependence.ble.error.ErrorMessages;

/**
 * Why a BLE write failed: a code from ErrorMessages, or a GATT status, and a description.
 */
public class BleError {
    private final int code;
    private String description;

    public BleError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    protected BleError(BleError source) {
        this(source.code, source.description);
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** A CodedBleError for the code, with its ErrorMessages text. */
    public static BleError of(int code) {
        return new CodedBleError(code, ErrorMessages.getMessage(code));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", description=" + description + "}";
    }
}
