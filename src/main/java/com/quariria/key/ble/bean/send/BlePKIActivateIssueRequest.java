/*
 * Encodes the request for the vehicle's certificate download request as a single length-prefixed
 * VIN field.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Asks the vehicle for the certificate download request (0x05): body vin.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BlePKIActivateIssueResponse.class, codes = {@ProtocolCode(code = 0x05)})
public class BlePKIActivateIssueRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public byte[] encode() {
        // An unset VIN gives an empty field, two zero length bytes, not a missing one.
        return fields(text(vin));
    }
}
