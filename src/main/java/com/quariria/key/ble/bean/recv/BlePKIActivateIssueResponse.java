package com.quariria.key.ble.bean.recv;

import com.quariria.key.business.custom.protocol.ProtocolBinding;
import com.quariria.key.business.custom.protocol.ProtocolCode;

/**
 * Answer to BlePKIActivateIssueRequest; data is the certificate download request.
 */
@ProtocolBinding(codes = {@ProtocolCode(code = 0x85)})
public class BlePKIActivateIssueResponse extends BleBaseResponse {
}
