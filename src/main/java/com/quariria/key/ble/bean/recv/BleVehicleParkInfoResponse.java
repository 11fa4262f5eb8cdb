package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Parking frame the vehicle sends unasked. Body: type (1 status, 2 challenge), then for status the status bytes (at least 12), for a challenge flag, operation and payload. getData is the part after the type.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0xB1)})
public class BleVehicleParkInfoResponse extends BleBaseResponse {

    public static final byte TYPE_STATUS = 1;
    public static final byte TYPE_CHALLENGE = 2;

    private byte type;

    @Override
    public void decode(byte[] body) {
        if (body == null || body.length == 0) {
            throw new IllegalArgumentException("empty parking frame");
        }
        type = body[0];
        data = new byte[body.length - 1];
        System.arraycopy(body, 1, data, 0, data.length);
    }

    public byte getType() {
        return type;
    }
}
