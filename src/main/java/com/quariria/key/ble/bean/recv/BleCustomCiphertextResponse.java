package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BleCustomCiphertextRequest; data is the vehicle's reply.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x8A)})
public class BleCustomCiphertextResponse extends BleBaseResponse {
}
