package com.quariria.key.ble.send;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;

/**
 * Receives the response matched to a sent request, or the reason none came.
 */
public interface ProtocolCallback<T> {
    void onReceive(T response, BleWholeProtocol protocol);

    void onFail(ErrorInfo error);
}
