package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BleApprovedKeySyncRequest; data byte 0 is the action (the special command word of 1411).
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x8E)})
public class BleApprovedKeySyncResponse extends BleBaseResponse {

    public byte getAction() {
        return data.length > 0 ? data[0] : 0;
    }
}
