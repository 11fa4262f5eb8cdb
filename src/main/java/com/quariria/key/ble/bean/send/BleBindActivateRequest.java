package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * First bind command of an activation (0x07): body vin, then the owner's phone number.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BleBindActivateResponse.class, codes = {@ProtocolCode(code = 0x07)})
public class BleBindActivateRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public byte[] encode() {
        return fields(text(vin), text(phone));
    }
}
