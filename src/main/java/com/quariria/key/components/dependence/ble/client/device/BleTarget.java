package com.quariria.key.components.dependence.ble.client.device;

/**
 * A connected vehicle peripheral that BleClient can write to.
 */
public interface BleTarget {
    /** The peripheral's Bluetooth address. */
    String getAddress();
}
