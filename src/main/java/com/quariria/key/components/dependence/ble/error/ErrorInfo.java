package com.quariria.key.components.dependence.ble.error;

/**
 * Why a request got no usable response: the BLE layer's code (ErrorMessages) and, when the vehicle
 * answered with a refusal, the status byte it sent.
 */
public class ErrorInfo {
    private final int errorCode;
    private final Object status;
    private final String message;

    public ErrorInfo(int errorCode) {
        this(errorCode, null);
    }

    public ErrorInfo(int errorCode, Object status) {
        this.errorCode = errorCode;
        this.status = status;
        this.message = ErrorMessages.getMessage(errorCode);
    }

    protected ErrorInfo(ErrorInfo source) {
        this(source == null ? 0 : source.errorCode, source == null ? null : source.status);
    }

    public int getErrorCode() {
        return errorCode;
    }

    /** The vehicle's status byte (a Byte), or null. */
    public Object getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{errorCode=" + errorCode + ", status=" + status
                + ", message=" + message + "}";
    }
}
