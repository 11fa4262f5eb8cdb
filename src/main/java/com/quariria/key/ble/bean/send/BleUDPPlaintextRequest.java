package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Raw data for the vehicle (0x70, one-way): the body is the data itself.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.IBaseProtocol.class, codes = {@ProtocolCode(code = 0x70)})
public class BleUDPPlaintextRequest extends BleBaseRequest {
    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        return data == null ? new byte[0] : data;
    }
}
