package com.quariria.key.park.internal.rpa.config;

/**
 * The vehicle's parking settings as seen in its status frames: pressType 1 when the vehicle
 * supports a short press (the app then sends a heartbeat while pressed), 0 otherwise.
 */
public class QuaririaParkConfig {
    private int pressType;

    public int getPressType() {
        return pressType;
    }

    public void setPressType(int pressType) {
        this.pressType = pressType;
    }
}
