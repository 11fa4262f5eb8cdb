package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BleAuthRequest; data is the vehicle's challenge for the session step.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x81)})
public class BleAuthResponse extends BleBaseResponse {
}
