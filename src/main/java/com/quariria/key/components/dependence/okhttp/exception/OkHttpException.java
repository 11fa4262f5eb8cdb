package com.quariria.key.components.dependence.okhttp.exception;

/**
 * A failed SDK server request: the server's error code and message, or 4000 (network) and 3003
 * (unreadable answer) for failures of the transport itself.
 */
public class OkHttpException extends Exception {

    public static final int NETWORK_ERROR = 4000;
    public static final int DATA_ERROR = 3003;

    private final int errorCode;
    private final String errorMessage;

    public OkHttpException(int errorCode, String errorMessage) {
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage == null ? "" : errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "OkHttpException{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
