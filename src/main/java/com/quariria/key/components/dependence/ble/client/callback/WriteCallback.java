package com.quariria.key.components.dependence.ble.client.callback;

import com.quariria.key.components.dependence.ble.client.exception.BleError;

/**
 * Outcome of one characteristic write: the offset and length written and the bytes, or why it
 * failed.
 */
public interface WriteCallback {
    void onWriteFailure(BleError exception);

    void onWriteSuccess(int start, int realLength, byte[] realData);
}
