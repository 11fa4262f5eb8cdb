package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BlePKICustomCiphertextRequest; data is the vehicle's reply.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x8B)})
public class BlePKICustomCiphertextResponse extends BleBaseResponse {
}
