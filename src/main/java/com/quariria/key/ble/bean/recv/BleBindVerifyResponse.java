package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BleBindVerifyRequest; result 0 when the vehicle accepted the signature, data is the vehicle's signature (text) for the verify step.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x88)})
public class BleBindVerifyResponse extends BleBaseResponse {

    public String getSignature() {
        return new String(data, java.nio.charset.Charset.forName("UTF-8"));
    }
}
