package com.quariria.key.components.dependence.bluetooth.gatt.device;

import com.quariria.key.components.dependence.ble.client.device.BleTarget;

/**
 * The connected peripheral as the key-sync and personalization code names it.
 */
public interface PeripheralDevice extends BleTarget {
}
