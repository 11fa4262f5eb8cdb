package com.quariria.key.ble.bean.send;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Vehicle command (0x0F): body vin, then the command code (one byte) and any extra data.
 * Answered by BleVehicleControlResponse (0x8F).
 */
@ProtocolBinding(value = com.quariria.key.ble.bean.recv.BleVehicleControlResponse.class, codes = {@ProtocolCode(code = 0x0F)})
public class BleVehicleControlRequest extends BleBaseRequest {
    private String vin;
    private int commandCode;
    private byte[] extraData;

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setCommandCode(int commandCode) {
        this.commandCode = commandCode;
    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    @Override
    public byte[] encode() {
        return fields(text(vin), new byte[]{(byte) commandCode}, extraData);
    }
}
