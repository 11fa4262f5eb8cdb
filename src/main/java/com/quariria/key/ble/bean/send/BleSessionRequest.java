/*
 * Encodes the session set-up: the VIN, then the signature DKTAHelper.signData makes over the data
 * given through setData, each as a length-prefixed field.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Session set-up (0x02): body vin, then the key's signature over the vehicle's auth answer.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BleSessionResponse.class, codes = {@ProtocolCode(code = 0x02)})
public class BleSessionRequest extends BleBaseRequest {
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
        // Signing runs during encode, so setVin and setData must both come first; a failed
        // signature throws from require.
        return fields(text(vin), require(DKTAHelper.getInstance().signData(vin, data), "signData"));
    }
}
