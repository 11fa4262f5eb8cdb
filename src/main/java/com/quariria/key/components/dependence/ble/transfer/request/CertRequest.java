package com.quariria.key.components.dependence.ble.transfer.request;

import com.quariria.key.components.dependence.ble.client.device.BleTarget;

/**
 * The connected peripheral as the certificate authentication code names it.
 */
public interface CertRequest extends BleTarget {
}
