/*
 * Encodes the PKI personalization profile as two length-prefixed UTF-8 fields, VIN then profile
 * text, the same layout as BlePersonalizedRequest under its own command code.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Personalization profile (0x0D): body vin, then the profile text.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BlePKIPersonalizedResponse.class, codes = {@ProtocolCode(code = 0x0D)})
public class BlePKIPersonalizedRequest extends BleBaseRequest {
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
        // Either value left unset becomes an empty field with length 0.
        return fields(text(vin), text(profile));
    }
}
