package com.quariria.key.components.dependence.ble.core.device;

import com.quariria.key.components.dependence.ble.client.device.BleTarget;

/**
 * The connected peripheral as the activation code names it.
 */
public interface BleDevice extends BleTarget {
}
