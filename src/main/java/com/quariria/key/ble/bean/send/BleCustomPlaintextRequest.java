package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Custom data in plain text (0x09): the body is the data itself.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BleCustomPlaintextResponse.class, codes = {@ProtocolCode(code = 0x09)})
public class BleCustomPlaintextRequest extends BleBaseRequest {
    private final byte[] data;

    public BleCustomPlaintextRequest(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data == null ? new byte[0] : data;
    }
}
