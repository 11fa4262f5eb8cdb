package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BlePKIConnectAuthRequest; result 0 passes, 0x56 means the vehicle certificate is expired or missing.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x83)})
public class BlePKIConnectAuthResponse extends BleBaseResponse {
    /** The vehicle's authentication result code (0 = passed). */
    public int getAuthResultCode() {
        return result & 0xFF;
    }

    public byte getErrCode() {
        return result;
    }
}
