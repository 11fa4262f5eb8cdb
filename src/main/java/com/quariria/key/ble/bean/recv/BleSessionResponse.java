package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BleSessionRequest; the session is set up when accepted.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x82)})
public class BleSessionResponse extends BleBaseResponse {
}
