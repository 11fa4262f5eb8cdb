/*
 * Encodes the one-way certificate hand-over: the VIN, then the certificate bytes as given, each as
 * a length-prefixed field. The binding names IBaseProtocol as the response type.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Hands the vehicle a certificate (0x76, one-way): body vin, then the certificate.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.IBaseProtocol.class, codes = {@ProtocolCode(code = 0x76)})
public class BlePKISendCertRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    private byte[] data;

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    public byte[] encode() {
        // Unset data is written as a zero-length field.
        return fields(text(vin), data);
    }
}
