/*
 * An immutable result made only through the two factories. Success always has code 0, a null
 * message and the given data; failure always has null data. Read isSuccess rather than testing the
 * code, because a failure can carry code 0, as getCertInfo does when the engine returns no bytes.
 */
package com.quariria.key.security.provider;

/**
 * Result of a security provider call: success or an error code with a message, and the data.
 */
public final class ProviderResult {
    private final boolean success;
    private final int code;
    private final String message;
    private final Object data;

    private ProviderResult(boolean success, int code, String message, Object data) {
        this.success = success;
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static ProviderResult success(Object data) {
        // The data may be null, as storeKey and verifySession pass.
        return new ProviderResult(true, 0, null, data);
    }

    public static ProviderResult failure(int code, String message) {
        return new ProviderResult(false, code, message, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
