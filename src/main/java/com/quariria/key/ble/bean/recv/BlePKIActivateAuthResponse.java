package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BlePKIActivateAuthRequest; result 0 passes.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x84)})
public class BlePKIActivateAuthResponse extends BleBaseResponse {
    /** The vehicle's authentication result code (0 = passed). */
    public int getAuthResultCode() {
        return result & 0xFF;
    }
}
