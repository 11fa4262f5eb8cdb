package com.quariria.key.components.dependence.bluetooth.client.service;

import com.quariria.key.components.dependence.ble.client.device.BleTarget;

/**
 * The connected peripheral as the authentication and custom-data code names it.
 */
public interface BleService extends BleTarget {
}
