/*
 * Encodes the personalization profile as two length-prefixed UTF-8 fields, VIN then profile text;
 * both values are set through setters before encode.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Personalization profile (0x0C): body vin, then the profile text.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BlePersonalizedResponse.class, codes = {@ProtocolCode(code = 0x0C)})
public class BlePersonalizedRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    private String profile;

    public void setProfile(String profile) {
        this.profile = profile;
    }

    @Override
    public byte[] encode() {
        // A profile of 300 UTF-8 bytes gets the length bytes 0x01 0x2C before its text.
        return fields(text(vin), text(profile));
    }
}
