/*
 * Immutable outcome of a business step; every constructor ends in the two-argument one, so the
 * message is never null.
 */
package com.quariria.key.compat.stone.business.model;

import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * Outcome of a business step: 0 for success, else an error code and message.
 */
public class StoneBusinessResult {

    private final int errorCode;
    private final String errorMsg;

    public StoneBusinessResult(int errorCode) {
        this(errorCode, QuaririaErrorCode.getErrorCodeDes(errorCode));
    }

    public StoneBusinessResult(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        // Null becomes an empty string; the one-argument form takes its text from getErrorCodeDes
        // for the code.
        this.errorMsg = errorMsg == null ? "" : errorMsg;
    }

    /** A BLE response failure, with its code and message. */
    public StoneBusinessResult(ErrorInfo error) {
        // A null error gives code 9999 with an empty message; otherwise the ErrorInfo's own code
        // and message are kept as they are.
        this(error == null ? 9999 : error.getErrorCode(), error == null ? null : error.getMessage());
    }

    public boolean isSuccess() {
        return errorCode == 0;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    @Override
    public String toString() {
        return "StoneBusinessResult{errorCode=" + errorCode + ", errorMsg='" + errorMsg + "'}";
    }
}
