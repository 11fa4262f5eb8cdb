package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BleCustomPlaintextRequest; data is the vehicle's reply.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x89)})
public class BleCustomPlaintextResponse extends BleBaseResponse {
}
