package com.quariria.key.exception;

import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * The SDK's error: a numeric code and a message. A code without a message takes the SDK's own
 * description of that code (QuaririaErrorCode).
 */
public class QuaririaException extends Exception {

    /** Read directly by callers, like getErrorCode(). */
    public final int errorCode;
    /** Read directly by callers, like getErrorMsg(). */
    public final String errorMsg;

    /**
     * A failure without a known cause: the general error code 9999.
     */
    public QuaririaException() {
        this(9999);
    }

    public QuaririaException(int errorCode) {
        this(errorCode, QuaririaErrorCode.getErrorCodeDes(errorCode));
    }

    public QuaririaException(int errorCode, String errorMsg) {
        super(errorMsg);
        this.errorCode = errorCode;
        this.errorMsg = errorMsg == null ? "" : errorMsg;
    }

    /**
     * A failure known only by its message; it carries the general error code 9999.
     */
    public QuaririaException(String errorMsg) {
        this(9999, errorMsg);
    }

    /**
     * A BLE write failure, with the BLE layer's code and description.
     */
    public QuaririaException(com.quariria.key.components.dependence.ble.client.exception.BleError error) {
        this(error == null ? 9999 : error.getCode(), error == null ? null : error.getDescription());
    }

    /**
     * A BLE response failure, with the BLE layer's code and message.
     */
    public QuaririaException(com.quariria.key.components.dependence.ble.error.ErrorInfo error) {
        this(error == null ? 9999 : error.getErrorCode(), error == null ? null : error.getMessage());
    }

    public static QuaririaException get(int errorCode, String errorMsg) {
        return new QuaririaException(errorCode, errorMsg);
    }

    /** The exception as handed on to the vehicle-side callers (the same object). */
    public QuaririaException toVckException() {
        return this;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "QuaririaException{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
