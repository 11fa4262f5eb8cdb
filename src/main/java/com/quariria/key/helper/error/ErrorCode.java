package com.quariria.key.helper.error;

import com.quariria.key.config.constants.QuaririaErrorCode;

/**
 * Error codes DKTAHelper reports, with the SDK's numbers for them.
 */
public enum ErrorCode {
    UN_EXIST_KEY(QuaririaErrorCode.KEY_NOT_EXIST),
    INPUT(QuaririaErrorCode.INVALID_PARAMETER);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
