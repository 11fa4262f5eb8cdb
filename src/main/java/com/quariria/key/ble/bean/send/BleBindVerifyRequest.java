package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Second bind command (0x08): body vin, then the server's signature text for the vehicle to verify.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BleBindVerifyResponse.class, codes = {@ProtocolCode(code = 0x08)})
public class BleBindVerifyRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    private String signature;

    public void setSignature(String signature) {
        this.signature = signature;
    }

    @Override
    public byte[] encode() {
        return fields(text(vin), text(signature));
    }
}
