package com.quariria.key.multi.business.core;

import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;

/**
 * A connection that writes a packet itself (BleDataSender.sendByService).
 */
public interface BleService {
    void sendData(byte[] data, WriteCallback callback);
}
