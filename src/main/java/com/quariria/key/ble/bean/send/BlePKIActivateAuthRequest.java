/*
 * Encodes the activation authentication command: the VIN, then the auth data DKTAHelper builds
 * from that VIN under the SE root certificate, both as length-prefixed fields.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Activation authentication (0x04): body vin, then auth data under the SE root certificate.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BlePKIActivateAuthResponse.class, codes = {@ProtocolCode(code = 0x04)})
public class BlePKIActivateAuthRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public byte[] encode() {
        // setVin must come first; a failed or non-byte result makes require throw and stops the
        // send.
        return fields(text(vin), require(DKTAHelper.getInstance().requestAuthWithSERootCert(vin),
                "requestAuthWithSERootCert"));
    }
}
