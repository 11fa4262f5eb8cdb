/*
 * Encodes the certificate authentication sent on connect: the VIN, then the certificate auth data
 * DKTAHelper returns for it, each as a length-prefixed field.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Certificate authentication on connect (0x03): body vin, then the key's certificate auth data.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BlePKIConnectAuthResponse.class, codes = {@ProtocolCode(code = 0x03)})
public class BlePKIConnectAuthRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public byte[] encode() {
        // A failed requestAuthWithCert throws from require, so this command is never built without
        // auth data.
        return fields(text(vin), require(DKTAHelper.getInstance().requestAuthWithCert(vin), "requestAuthWithCert"));
    }
}
