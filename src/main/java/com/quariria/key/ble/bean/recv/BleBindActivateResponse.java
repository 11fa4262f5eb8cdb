package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BleBindActivateRequest; data is the vehicle's signature (text) for the server.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x87)})
public class BleBindActivateResponse extends BleBaseResponse {

    public String getSignature() {
        return new String(data, java.nio.charset.Charset.forName("UTF-8"));
    }
}
