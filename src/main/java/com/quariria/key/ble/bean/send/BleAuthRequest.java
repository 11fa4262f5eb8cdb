/*
 * Encodes the AES key authentication command as two length-prefixed fields: the VIN, then the auth
 * data DKTAHelper makes for that VIN and the connected device's address.
 */
package com.quariria.key.ble.bean.send;

import com.quariria.key.ble.BleTools;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * AES key authentication (0x01): body vin, then the key's auth data for the vehicle's address.
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BleAuthResponse.class, codes = {@ProtocolCode(code = 0x01)})
public class BleAuthRequest extends BleBaseRequest {
    private String vin;

    public void setVin(String vin) {
        this.vin = vin;
    }

    @Override
    public byte[] encode() {
        // Colons are stripped so hexStringToBytes gets plain hex, e.g. AA:BB:CC:DD:EE:FF becomes
        // six bytes; with no device the empty string goes on.
        String mac = BleTools.getConnections().get(vin).getDevice() == null ? ""
                : BleTools.getConnections().get(vin).getDevice().getAddress().replace(":", "");
        return fields(text(vin), require(DKTAHelper.getInstance().requestAuthWithKey(vin,
                ByteTools.hexStringToBytes(mac)), "requestAuthWithKey"));
    }
}
