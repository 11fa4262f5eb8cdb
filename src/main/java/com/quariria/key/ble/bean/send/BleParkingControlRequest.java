package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Remote parking control (0x71, one-way): body action byte, then its payload. Actions: 1 handshake, 2 start (pressed), 3 pause (released), 4 cancel, 5 complete, 6 heartbeat, 7 park-out start (payload direction), 8 challenge answer.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.IBaseProtocol.class, codes = {@ProtocolCode(code = 0x71)})
public class BleParkingControlRequest extends BleBaseRequest {
    private final byte action;
    private final byte[] payload;

    public BleParkingControlRequest(byte action, byte[] payload) {
        this.action = action;
        this.payload = payload == null ? new byte[0] : payload;
    }

    public byte getAction() {
        return action;
    }

    @Override
    public byte[] encode() {
        byte[] body = new byte[1 + payload.length];
        body[0] = action;
        System.arraycopy(payload, 0, body, 1, payload.length);
        return body;
    }
}
