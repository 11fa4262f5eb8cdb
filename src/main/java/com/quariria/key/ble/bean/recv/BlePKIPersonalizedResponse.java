package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BlePKIPersonalizedRequest; result as BlePersonalizedResponse.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x8D)})
public class BlePKIPersonalizedResponse extends BleBaseResponse {
}
