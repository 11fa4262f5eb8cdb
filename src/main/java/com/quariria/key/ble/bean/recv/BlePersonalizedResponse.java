package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BlePersonalizedRequest; result 0 or -13 (0xF3) is success, 0x3F and 0x03 failure.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x8C)})
public class BlePersonalizedResponse extends BleBaseResponse {
}
