package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to a vehicle command; result 0x00 success, 0x01-0x06 the vehicle's failure reasons.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x8F)})
public class BleVehicleControlResponse extends BleBaseResponse {
}
