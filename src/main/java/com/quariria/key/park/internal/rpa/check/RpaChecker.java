package com.quariria.key.park.internal.rpa.check;

/**
 * Reads the vehicle's self-check result (status frame byte 10): 0 passed, 0xFF still checking,
 * 0x01-0x7F failed with that reason (10100 + reason), 0x80-0xFE failed so that parking must stop
 * (10100 + the low seven bits).
 */
public class RpaChecker {
    public interface Callback {
        void onResult(int code);

        void onStop(int code);
    }

    public void executeCheck(byte[] bytes, Callback callback) {
        if (bytes.length < 11) {
            return;
        }
        int result = bytes[10] & 0xFF;
        if (result == 0xFF) {
            return;
        }
        if (result == 0) {
            callback.onResult(0);
        } else if (result < 0x80) {
            callback.onResult(10100 + result);
        } else {
            callback.onStop(10100 + (result & 0x7F));
        }
    }
}
