/*
 * Encodes custom data enciphered for the vehicle under the PKI command: the VIN, then
 * DKTAHelper.encryptData's output for the VIN and data given at construction.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Custom data enciphered with the vehicle's key (0x0B): body vin, then the ciphertext.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BlePKICustomCiphertextResponse.class, codes = {@ProtocolCode(code = 0x0B)})
public class BlePKICustomCiphertextRequest extends BleBaseRequest {
    private final String vin;
    private final byte[] data;

    public BlePKICustomCiphertextRequest(String vin, byte[] data) {
        this.vin = vin;
        this.data = data;
    }

    @Override
    public byte[] encode() {
        // Encryption runs anew on each encode; a failed result throws from require and no body is
        // built.
        return fields(text(vin), require(DKTAHelper.getInstance().encryptData(vin, data), "encryptData"));
    }
}
