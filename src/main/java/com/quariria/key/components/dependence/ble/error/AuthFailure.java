package com.quariria.key.components.dependence.ble.error;

/**
 * An authentication response failure; the reason is the vehicle's status byte.
 */
public class AuthFailure extends ErrorInfo {
    public AuthFailure(ErrorInfo source) {
        super(source);
    }

    /** The vehicle status byte that caused the failure, or null. */
    public Object getReason() {
        return getStatus();
    }
}
