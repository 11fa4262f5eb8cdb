/*
 * Encodes the approved-key sync command as two length-prefixed fields: the VIN, fixed at
 * construction, and the key list as Gson JSON, set later through setKeyList.
 */
package com.quariria.key.ble.bean.send;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.http.response.bean.ApprovedKeyList;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Approved key list for the vehicle (0x0E): body vin, then the list as JSON.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BleApprovedKeySyncResponse.class, codes = {@ProtocolCode(code = 0x0E)})
public class BleApprovedKeySyncRequest extends BleBaseRequest {
    private final String vin;
    private ApprovedKeyList keyList;

    public BleApprovedKeySyncRequest(String vin) {
        this.vin = vin;
    }

    public void setKeyList(ApprovedKeyList keyList) {
        this.keyList = keyList;
    }

    @Override
    public byte[] encode() {
        // Gson writes an unset list as the text null, so the second field then holds those four
        // bytes, not an empty field.
        return fields(text(vin), text(new Gson().toJson(keyList)));
    }
}
