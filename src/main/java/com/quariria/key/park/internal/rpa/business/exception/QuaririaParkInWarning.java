package com.quariria.key.park.internal.rpa.business.exception;

/**
 * A warning the vehicle gives with a finished parking-in: its code (the vehicle's quit
 * indication) and a text.
 */
public class QuaririaParkInWarning {
    private final int code;
    private final String message;

    public QuaririaParkInWarning(int code) {
        this.code = code;
        this.message = "泊入完成提示(" + code + ")";
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "QuaririaParkInWarning{code=" + code + ", message=" + message + "}";
    }
}
